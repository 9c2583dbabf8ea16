/*
 * Shows CommentDialogFragment for dynamic d1 in a bare FragmentActivity. Once the comments load,
 * it checks that the list adapter holds the single expected comment and that the title reports a
 * count of one.
 */
package com.ralsanex.platform.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentDialogFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheDynamicsCommentsWithTheirCount() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // Called after init and before the dialog is shown, so the cleared key data is gone before
        // the comments request starts.
        KeyDataUtil.clearKeyData();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentDialogFragment dialog = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putString("dynamic_id", "d1");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "comments");
        shadowOf(Looper.getMainLooper()).idle();

        // The list sits inside the mCommentWidget view. Its adapter may still be null right after
        // show, which is why the wait checks for null.
        RecyclerView list = dialog.requireView().findViewById(R.id.mCommentWidget).findViewById(R.id.recycler_view);
        // Up to 400 polls of 25 ms real sleep, running queued main-thread work each time, until
        // the adapter exists and has at least one row. idle does not move the looper clock, so
        // only work that is already due runs.
        for (int i = 0; i < 400 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        CommentWidget.CommentAdapter adapter = (CommentWidget.CommentAdapter) list.getAdapter();
        assertEquals(1, adapter.getComments().size());
        assertEquals("三居的得房率怎么样？", adapter.getComments().get(0).getContent());
        assertEquals("共1条评论", ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
    }
}
