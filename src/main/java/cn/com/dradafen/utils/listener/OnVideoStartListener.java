/*
 * Callback reporting that video playback started for the item at the given position.
 */
package cn.com.dradafen.utils.listener;

public interface OnVideoStartListener {

    void videoStartListener(int position);
}
