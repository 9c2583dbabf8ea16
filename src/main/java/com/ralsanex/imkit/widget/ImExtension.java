/*
 * The chat input bar: a text field and send button that can be swapped for a hold-to-talk button.
 * Clicks, key presses, text changes and voice touches go to a single listener. setFragment binds
 * every registered module to this bar and supplies the fragment that permission requests go
 * through. Permission and activity requests from plugins carry a code that records who asked, so
 * the results can be sent back to that same plugin or handler.
 */
package com.ralsanex.imkit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.extension.IExtensionClickListener;
import com.ralsanex.imkit.plugin.ExtensionModule;
import com.ralsanex.imkit.plugin.PermissionHandler;
import com.ralsanex.imkit.plugin.Plugin;
import com.ralsanex.imlib.core.SessionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话页底部的输入扩展栏：文字输入框和发送键，可切换成按住说话的语音键；事件交给会话页处理，
 * 已注册的扩展模块绑定到它上面
 */
public class ImExtension extends LinearLayout {
    private EditText inputEditText;
    private Button voiceButton;
    private ImageView voiceToggle;
    private Button sendButton;
    private IExtensionClickListener listener;
    private Fragment fragment;
    private SessionType conversationType;
    private String targetId;
    private boolean textInputMode = true;
    /**
     * A request code's high bits hold a 1-based index into this list. Owners are only ever added,
     * so an index stays valid for the life of the view.
     */
    private final List<Object> requestOwners = new ArrayList<>();

    public ImExtension(Context context) {
        super(context);
        init(context);
    }

    public ImExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        setOrientation(VERTICAL);
        // Inflated straight into this layout, so the child ids below can be found from this view.
        LayoutInflater.from(context).inflate(R.layout.im_input_extension, this, true);
        inputEditText = findViewById(R.id.im_ext_input_et);
        voiceButton = findViewById(R.id.im_ext_voice_btn);
        voiceToggle = findViewById(R.id.im_ext_voice_toggle);
        sendButton = findViewById(R.id.im_ext_send_btn);

        inputEditText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditTextClick(inputEditText);
            }
        });
        voiceToggle.setOnClickListener(v -> {
            // The mode flips before the listener is told, so the listener already sees the new
            // mode.
            setTextInputMode(!textInputMode);
            if (listener != null) {
                listener.onSwitchToggleClick(v, this);
            }
        });
        sendButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSendToggleClick(v, inputEditText.getText().toString());
            }
            // The field is cleared even when no listener is set, and only after the listener has
            // read the text.
            inputEditText.setText("");
        });
        voiceButton.setOnTouchListener((v, event) -> {
            if (listener != null) {
                listener.onVoiceInputToggleTouch(v, event);
            }
            // Always returns true, so the touch stream for hold-to-talk stays with this button.
            return true;
        });
    }

    private void setTextInputMode(boolean textMode) {
        textInputMode = textMode;
        inputEditText.setVisibility(textMode ? VISIBLE : GONE);
        sendButton.setVisibility(textMode ? VISIBLE : GONE);
        voiceButton.setVisibility(textMode ? GONE : VISIBLE);
        voiceToggle.setImageResource(textMode ? R.drawable.im_ext_toggle_voice : R.drawable.im_ext_toggle_keyboard);
        // Switching to voice hides the soft keyboard; switching back to text does not open it.
        if (!textMode) {
            hideKeyboard();
        }
    }

    public void setConversation(SessionType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        // Each call binds every registered module again; a module registered later is not bound
        // until the next call.
        for (ExtensionModule module : ExtensionManager.getExtensionModules()) {
            module.bind(this);
        }
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * 插件发起界面时用的请求码：低 8 位是插件自己的码，高位记下是哪个插件发起的
     */
    public int getPluginRequestCode(int requestCode, Plugin plugin) {
        // Example: the first plugin to ask with code 5 gets (1 << 8) + 5 = 261. The same plugin
        // asking again reuses index 0.
        return ownerCode(plugin, requestCode);
    }

    public void requestPermissionForPlugin(String[] permissions, int requestCode, PermissionHandler handler) {
        // Without a fragment no request is made and no result will come back.
        if (fragment != null) {
            fragment.requestPermissions(permissions, ownerCode(handler, requestCode));
        }
    }

    public void showPermissionDeniedMessage(String message) {
        showRequestPermissionFailedAlert(message);
    }

    /**
     * Only the low 8 bits of requestCode survive; 300 becomes 44. Owners are matched with equals.
     */
    private int ownerCode(Object owner, int requestCode) {
        int index = requestOwners.indexOf(owner);
        if (index < 0) {
            requestOwners.add(owner);
            index = requestOwners.size() - 1;
        }
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    private Object ownerOf(int code) {
        // Example: 261 gives index 0, the first owner. Any code below 256 gives -1, so no owner is
        // found.
        int index = (code >> 8) - 1;
        return index >= 0 && index < requestOwners.size() ? requestOwners.get(index) : null;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        // The old listener is removed as a text watcher so it stops getting changes; the key
        // listener is simply replaced.
        if (this.listener != null) {
            inputEditText.removeTextChangedListener(this.listener);
        }
        this.listener = listener;
        inputEditText.addTextChangedListener(listener);
        inputEditText.setOnKeyListener(listener);
    }

    public boolean isTextInputMode() {
        return textInputMode;
    }

    /**
     * 收起软键盘
     */
    public void collapseExtension() {
        hideKeyboard();
        if (listener != null) {
            listener.onExtensionCollapsed();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        }
    }

    /**
     * 交给各扩展模块的插件处理它们发起的界面结果
     */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        Object owner = ownerOf(requestCode);
        // A known plugin gets its own low-byte code back, and only that plugin is told.
        if (owner instanceof Plugin) {
            ((Plugin) owner).onActivityResult(requestCode & 0xff, resultCode, data, targetId);
            return;
        }
        // Codes with no known owner go unchanged to every plugin of every module for the current
        // session type.
        for (ExtensionModule module : ExtensionManager.getExtensionModules()) {
            for (Plugin plugin : module.getPlugins(conversationType)) {
                plugin.onActivityResult(requestCode, resultCode, data, targetId);
            }
        }
    }

    public void showRequestPermissionFailedAlert(String message) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Object owner = ownerOf(requestCode);
        // The handler is asked first. When it returns true the result is handled, and no alert is
        // shown.
        if (owner instanceof PermissionHandler && fragment != null
                && ((PermissionHandler) owner).onRequestPermissionsResult(fragment, this, requestCode & 0xff, permissions, grantResults)) {
            return;
        }
        // Any denied permission shows one alert; an empty result array shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showRequestPermissionFailedAlert(getResources().getString(R.string.im_permission_grant_needed));
                return;
            }
        }
    }

    /**
     * Drops the listener and fragment so the view keeps neither. The owner list and conversation
     * stay as they were.
     */
    public void onDestroy() {
        hideKeyboard();
        if (listener != null) {
            inputEditText.removeTextChangedListener(listener);
            inputEditText.setOnKeyListener(null);
        }
        listener = null;
        fragment = null;
    }
}
