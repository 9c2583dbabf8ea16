/*
 * Callbacks that a manual playback control reports through, from starting and pausing to switching
 * definition and releasing.
 */
package com.ralsanex.szb.pull.listener;

import com.ralsanex.szb.util._MediaController;

/***
 * desc : 播放器手动控制的监听
 * 包括 播放/暂停 等
 */
public interface MediaControlListener {
    
    void onStart();
    
    void onPause();
    
    void onResume();
    
    void onStop();
    
    void onSwitchDefinition(_MediaController.Definition code, int index);
    
    void onRelease();
}
