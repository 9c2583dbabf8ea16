/*
 * Routes app links through UrlRouter.routeLink and reads the intent the host activity starts. A
 * review link opens EvaluationActivity with its city and hid query values as extras, and a review
 * link without hid starts nothing. A tel: link first shows an alert dialog, and the dial intent
 * starts only after the dialog's positive button is clicked and the main looper runs.
 */
package com.ralsanex.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    @Test
    public void aReviewLinkOpensTheBuildingsEvaluation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The leading space and the percent-encoded hid mean the link must be trimmed and its
        // query values URL-decoded before they are handed on.
        UrlRouter.routeLink(activity, " lejuplatform://newhouse/review?city=sh&hid=%E5%8D%8E%E5%BA%9C01");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("sh", started.getStringExtra("city"));
        assertEquals("华府01", started.getStringExtra("hid"));
    }

    @Test
    public void aReviewLinkWithoutItsBuildingOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UrlRouter.routeLink(activity, "lejuplatform://newhouse/review?city=sh");

        // With hid missing, nothing starts, rather than an evaluation screen with no building.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTelephoneLinkDialsItsNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UrlRouter.routeLink(activity, "tel:4001234567");
        // The number is not dialed straight away. The positive button of the latest dialog has to
        // be clicked, and idling the looper runs any work that click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("tel:4001234567", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
