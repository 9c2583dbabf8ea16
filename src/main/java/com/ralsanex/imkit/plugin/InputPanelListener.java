/*
 * Callback contract for an input panel; it extends TextWatcher, so text changes arrive alongside
 * height changes, key and touch events, voice switching, emoji loading and insertion, board show
 * and hide events, and plugin selection.
 */
package com.ralsanex.imkit.plugin;

import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.LinkedHashMap;

public interface InputPanelListener extends TextWatcher {
	void onHeightChanged(int height);

	boolean onKey(View v, int keyCode, KeyEvent event);

	void onVoiceSwitch();

	void onEditTextReady(EditText editText);

	void onInputTouch(View v, MotionEvent event);

	void onEmojiDataLoaded(LinkedHashMap<String, Integer> emojiMap,
			boolean isLoaded);

	void onExtensionBoardShow(View v, ViewGroup board);

	void onEmojiBoardShow(View v, ViewGroup board);

	void onEmojiBoardHide(View v, ViewGroup board);

	void onPluginSelected(Plugin plugin, int position);

	void onEmojiInserted(View v, String emoji);
}
