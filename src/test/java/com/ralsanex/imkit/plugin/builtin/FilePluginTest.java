/*
 * Checks FilePlugin from the tap on its button to the message it sends. pickFrom opens the
 * plugin's bottom dialog and lays out its list so the rows exist. It then taps the row with the
 * given label and returns the picker intent that was started. The picked path is placed in
 * FilePickerManager, and a result with request code 100 is handed back through PluginHost. A
 * 2048-byte report.pdf is sent as a FileMessage, and tapping it starts a VIEW intent for
 * application/pdf when a viewer is registered. A file one byte over 20 MB is refused with a dialog
 * and nothing is sent.
 */
package com.ralsanex.imkit.plugin.builtin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.imkit.R;
import com.ralsanex.imkit.message.FileMessage;
import com.ralsanex.imkit.message.FileMessageItemProvider;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Message;

import me.rosuh.filepicker.config.FilePickerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePluginTest {
    private PluginHost chat;
    private AppCompatActivity activity;
    /**
     * pickFrom clicks this plugin and each test delivers its result to it, so the result reaches
     * the plugin that opened the picker. JUnit makes a new one for each test.
     */
    private final FilePlugin files = new FilePlugin();

    @Before
    public void openTheChat() {
        chat = new PluginHost();
        activity = chat.activity;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the source with this label in the bottom dialog and returns the picker that opened. */
    private Intent pickFrom(String label) {
        files.onClick(chat.fragment, chat.extension);
        Dialog sources = ShadowDialog.getLatestDialog();
        RecyclerView list = sources.findViewById(R.id.im_bottom_dialog_rv);
        // The dialog's RecyclerView has no row views until it is measured and laid out. An AT_MOST
        // height lets it take only what its rows need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.im_bottom_dialog_tv);
            if (label.equals(item.getText().toString())) {
                // Every row whose text equals the label is clicked; the started activity is then
                // read from the host activity.
                item.performClick();
            }
        }
        // Robolectric hands each started-for-result activity out once, so each call to pickFrom
        // reads the picker from its own click.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        return picker;
    }

    private File chatFile(String name, long size) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength makes the file exactly this many bytes without writing any content, so the
            // size checks need no real data.
            out.setLength(size);
        }
        return file;
    }

    @After
    public void settle() {
        // As in the camera test, idling around the clear lets pending sends finish and then runs
        // what the clear posted.
        shadowOf(Looper.getMainLooper()).idle();
        DataManager.clearAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChatFilePickedFromTheCacheIsSentWithItsNameAndSize() throws IOException {
        File report = chatFile("report.pdf", 2048);

        Intent picker = pickFrom("聊天文件");
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The chat-file source opens the system picker at the cache directory, which is where
        // chatFile writes.
        assertEquals(Uri.fromFile(activity.getCacheDir()), picker.getParcelableExtra("android.provider.extra.INITIAL_URI"));

        // The result intent is empty, so the test saves the picked path in FilePickerManager
        // before delivering the result. The plugin is expected to take the path from there.
        FilePickerManager.INSTANCE.saveData(Collections.singletonList(report.getAbsolutePath()));
        chat.deliver(files, 100, Activity.RESULT_OK, new Intent());

        List<Message> sent = DataManager.getMessages(PluginHost.PARTNER);
        assertEquals(1, sent.size());
        FileMessage file = (FileMessage) sent.get(0).getContent();
        assertEquals("report.pdf", file.getFileName());
        // This is the length chatFile set, 2048 bytes.
        assertEquals(2048, file.getFileSize());
        assertEquals(report.getAbsolutePath(), file.getLocalUrl());
    }

    @Test
    public void aPdfSentInTheChatOpensInTheInstalledPdfViewerWhenTapped() throws IOException {
        // A pdf viewer on the device.
        PackageManager packages = activity.getPackageManager();
        ComponentName viewer = new ComponentName("com.example.pdfviewer", "com.example.pdfviewer.ViewerActivity");
        shadowOf(packages).addActivityIfNotPresent(viewer);
        // CATEGORY_DEFAULT is added because an implicit intent passed to startActivity matches
        // only filters that declare it.
        IntentFilter pdfs = IntentFilter.create(Intent.ACTION_VIEW, "application/pdf");
        pdfs.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(packages).addIntentFilterForActivity(viewer, pdfs);
        File report = chatFile("report.pdf", 2048);

        pickFrom("聊天文件");
        FilePickerManager.INSTANCE.saveData(Collections.singletonList(report.getAbsolutePath()));
        chat.deliver(files, 100, Activity.RESULT_OK, new Intent());
        Message sent = DataManager.getMessages(PluginHost.PARTNER).get(0);
        // Taps the sent message through its item provider, giving it the activity that should
        // start the viewer.
        new FileMessageItemProvider().onItemClick(activity, null, 0, (FileMessage) sent.getContent(), sent);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        // Only the end of the path is checked, so the test does not depend on the directory part
        // of the opened uri.
        assertTrue(opened.getData().getPath().endsWith("/report.pdf"));
    }

    @Test
    public void aFileOverTwentyMegabytesIsRefusedWithADialog() throws IOException {
        // 20 * 1024 * 1024 + 1 is 20971521 bytes, one byte past the 20 MB that the refusal names.
        File video = chatFile("video.mp4", 20 * 1024 * 1024 + 1);

        Intent picker = pickFrom("手机存储");
        FilePickerManager.INSTANCE.saveData(Collections.singletonList(video.getAbsolutePath()));
        chat.deliver(files, 100, Activity.RESULT_OK, new Intent());

        assertTrue(DataManager.getMessages(PluginHost.PARTNER).isEmpty());
        Dialog refusal = ShadowDialog.getLatestDialog();
        // The title is read from alertTitle, the title view id of appcompat's alert dialog.
        TextView title = refusal.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("不能发送大于20MB的文件", title.getText().toString());
    }
}
