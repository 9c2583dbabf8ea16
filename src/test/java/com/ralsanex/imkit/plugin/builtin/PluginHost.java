package com.ralsanex.imkit.plugin.builtin;

import android.text.Spannable;
import android.text.SpannableString;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.tools.DoubleUtils;
import com.ralsanex.imkit.ImManager;
import com.ralsanex.imkit.widget.ImExtension;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.data.MessageDispatcher;
import com.ralsanex.imlib.model.MessageContent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A screen holding a chat's input bar (ImExtension) for a private chat with PARTNER, as the chat
 * screen binds it, without the message list.
 */
final class PluginHost {
    static final String PARTNER = "3001";

    final AppCompatActivity activity;
    final Fragment fragment;
    final ImExtension extension;

    PluginHost() {
        // What ImManager.init installs: the message service every sent message goes through.
        ImManager.getInstance2().setMessageService(new MessageDispatcher(RuntimeEnvironment.getApplication()) {
            @Override
            public Spannable toSpannable(MessageContent content) {
                return new SpannableString("");
            }

            @Override
            public MessageContent createContent(String type, String content) {
                return null;
            }
        });
        DataManager.clearAll();
        // PictureSelector ignores a second launch within 800 ms.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "chat").commitNow();
        extension = new ImExtension(activity);
        extension.setConversation(SessionType.PRIVATE, PARTNER);
        extension.setFragment(fragment);
    }

    /** The picker's result, as the chat screen hands it to the input bar. */
    void deliver(com.ralsanex.imkit.plugin.Plugin plugin, int pluginCode, int resultCode, android.content.Intent data) {
        extension.onActivityPluginResult(extension.getPluginRequestCode(pluginCode, plugin), resultCode, data);
    }
}
