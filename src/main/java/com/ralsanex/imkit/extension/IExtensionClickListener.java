/*
 * Receives the input bar's events: text edits through TextWatcher and keys through OnKeyListener,
 * plus one callback per control. Toggle clicks get the clicked view and its layout, panel changes
 * report the panel type and height, sends report the typed content, and the voice toggle receives
 * raw touch events.
 */
package com.ralsanex.imkit.extension;

import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.LinkedHashMap;

/**
 * 输入扩展栏的事件：输入框的文本变化和按键、各按钮的点击、面板的切换和展开收起
 */
public interface IExtensionClickListener extends TextWatcher, View.OnKeyListener {

    void onTabSwitched(ExtensionTabType tabType, int height);

    void onEditTextClick(EditText editText);

    void onSwitchToggleClick(View v, ViewGroup layout);

    void onEmoticonToggleClick(View v, ViewGroup layout);

    void onPluginToggleClick(View v, ViewGroup layout);

    void onExtensionExpanded(int layoutHeight);

    void onExtensionCollapsed();

    void onSendToggleClick(View v, String content);

    void onVoiceInputToggleTouch(View v, MotionEvent event);

    void onPluginContainerChanged(LinkedHashMap<String, Integer> pluginContainer, boolean isMusicBot);
}
