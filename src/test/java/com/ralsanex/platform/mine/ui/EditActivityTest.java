/*
 * Checks that the find-password mode of the edit screen, chosen by the arg_type extra, shows its
 * title and refuses a ten-digit phone with an inline hint, without any server.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Test
    public void aPhoneNumberShorterThanElevenDigitsIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("arg_type", "arg_type_find_pwd")
                .putExtra("arg_title", "找回密码");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertEquals("找回密码", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380013800");
        ((EditText) activity.findViewById(R.id.et_code)).setText("1234");
        // The phone typed above has 10 digits, one fewer than the 11 required.
        View done = activity.findViewById(R.id.tv_done);
        // The done button is enabled here, so the refusal comes from the click's own length check
        // and not from a disabled button.
        assertTrue(done.isEnabled());
        done.performClick();

        TextView hint = activity.findViewById(android.R.id.hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("请输入11位手机号", hint.getText().toString());
    }
}
