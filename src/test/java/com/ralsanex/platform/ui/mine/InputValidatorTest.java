/*
 * Calls validatePhone, the top-level Kotlin function reached through its InputValidatorKt facade,
 * with an empty phone, a number starting with 2, and a valid number. Each refusal returns false
 * and leaves a toast naming its reason, read back as the latest toast.
 */
package com.ralsanex.platform.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    @Test
    public void aLoginPhoneMustBeElevenDigitsStartingWithOneAndEachRefusalIsToasted() {
        Context context = RuntimeEnvironment.getApplication();

        assertFalse(InputValidatorKt.validatePhone(context, ""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Eleven digits but a leading 2, so the format message is shown rather than the
        // empty-phone one.
        assertFalse(InputValidatorKt.validatePhone(context, "23911112222"));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        assertTrue(InputValidatorKt.validatePhone(context, "13911112222"));
    }
}
