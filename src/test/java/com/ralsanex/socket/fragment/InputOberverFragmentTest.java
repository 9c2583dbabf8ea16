/*
 * Robolectric test of the chat box's input bar. The preference, database and context singletons
 * are initialised with the application and a user id before ChatBoxFragment is hosted for one
 * sender. A click on the bar's extension toggle must then show the plug panel, and a click on its
 * second plug must start a camera capture.
 */
package com.ralsanex.socket.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.im.socket.R;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.ui.widget.InputObserverView;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputOberverFragmentTest {

    @Test
    public void theCameraPlugOfTheExtendedPanelAsksTheCameraForAPhoto() {
        Application app = RuntimeEnvironment.getApplication();
        IMSharedPrefUtil.init(app);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, "visitor-8");
        IMContentDB.init(app);
        IMContext.init(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatBoxFragment chat = new ChatBoxFragment();
        chat.setUri(Uri.parse("chat://box?chat_query_parameter_from_uid=agent-7"));
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, chat).commit();
        activity.getFragmentManager().executePendingTransactions();
        // Executing the pending transactions attaches the fragment and builds its views at once.
        // Idling the main looper then runs anything posted while that happened.
        shadowOf(Looper.getMainLooper()).idle();

        InputObserverView bar = (InputObserverView) activity.findViewById(R.id.im_input);
        // The panel is expected to be visible right after the click, with no further looper
        // idling.
        bar.getExtLayout().performClick();
        assertEquals(View.VISIBLE, bar.getExtended_function().getVisibility());
        // plugs in IMContext's order: album, camera
        ViewGroup plugs = (ViewGroup) bar.getExtended_function();
        assertEquals(2, plugs.getChildCount());
        plugs.getChildAt(1).performClick();

        Intent capture = shadowOf(activity).getNextStartedActivity();
        // With EXTRA_OUTPUT set, the camera app writes the full photo to the given URI instead of
        // returning a small thumbnail.
        assertNotNull(capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
