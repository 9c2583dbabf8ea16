/*
 * Robolectric tests that drive EvaluationActivity against one server shared by the whole class,
 * acting as a user would. Each test opens the page through the intent that
 * EvaluationActivity.start builds. It then waits on a condition by sleeping in real time while
 * advancing the paused main looper, and reads or taps the RecyclerView's rows once they are
 * scrolled into place. Taps go through the window, so only the part of a row that shows can take
 * them. The server's base URL and its named records let tests check what a vote, a ticket claim or
 * a subscription produced. ClickThrottle's static last-tap time is reset before each test, and
 * again before any second tap on the same control.
 */
package com.ralsanex.platform.buildinginfo.evaluation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.ralsanex.platform.Finger;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.buildinginfo.widget.SurveyWidget;
import com.ralsanex.platform.car.ui.TicketAllowanceStateActivity;
import com.ralsanex.platform.live.ui.widget.LoginDialog;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.SurveyPrefs;
import com.ralsanex.platform.widget.SecurityCodeView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    /**
     * One server serves the whole class; tests read its base URL and the JSON records it keeps
     * under names such as "eval32_tickets" and "subscriptions".
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void freshClickThrottle() throws Exception {
        // the throttle keeps the time of the last tap in a static field, across tests
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        // getDeclaredField also finds non-public fields, and setAccessible lets the reflective
        // write below go through.
        last.setAccessible(true);
        // Zero puts the last tap at the epoch, so the clock's distance from it is as large as it
        // can be for the next tap.
        last.setLong(ClickThrottle.INSTANCE, 0L);
    }

    /** Opens the page as an evaluation card's screen does (EvaluationActivity.start) and waits for its rows. */
    private static EvaluationActivity open(String city, String hid, int rows) throws Exception {
        // A bare Activity is the caller, so start() runs unchanged and its shadow hands back the
        // intent start() built, extras included.
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        EvaluationActivity.start(card, city, hid);
        Intent intent = shadowOf(card).getNextStartedActivity();
        // Launching from that intent gives the page city and hid exactly as start() packs them.
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_evaluation);
        // Stops at rows items or at the empty layout; a building without a review reaches the
        // latter, and callers assert which one happened, since await itself never fails.
        await(() -> list.getAdapter().getItemCount() >= rows || activity.findViewById(R.id.emptyLayout).isShown());
        return activity;
    }

    /**
     * Polls at most 800 times; each round sleeps 25 ms of real time so other threads can progress,
     * then runs 25 ms of main-looper work, for about 20 s in all. On timeout it returns quietly
     * and leaves the failure to the caller's asserts.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** The row at that position, laid out as the user scrolls to it. */
    private static View row(EvaluationActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_evaluation);
        // The idle after the scroll lets the layout pass run; without it
        // findViewHolderForAdapterPosition can return null and the call below throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at that position, swiped up to the top of the list. */
    private static View rowAtTop(EvaluationActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_evaluation);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap at the view's centre, sent through its window: it reaches the view only where the view shows. */
    private static void tap(View view) {
        // Idling first flushes pending layout so the view's on-screen position is current; the 100
        // ms afterwards runs work the tap posts, delayed posts within that span included.
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The y coordinate within the window, used to compare where two views sit on screen.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The user taps the field, which takes the focus, and types. */
    private static void type(EditText field, String text) {
        // Tapping, instead of requesting focus in code, checks that a touch really gives the field
        // focus; the text is then set directly rather than typed key by key.
        tap(field);
        assertTrue(field.isFocused());
        field.setText(text);
    }

    @Test
    public void showsTheReviewsRowsOfEveryKind() throws Exception {
        EvaluationActivity activity = open("bj", "101", 13);
        RecyclerView list = activity.findViewById(R.id.rv_evaluation);
        // basic info, the menu's eleven blocks in order, then the recommended houses
        int[] kinds = {0, 1, 2, 3, 5, 6, 7, 12, 8, 9, 13, 10, 11};
        for (int i = 0; i < kinds.length; i++) assertEquals(kinds[i], list.getAdapter().getItemViewType(i));
        View basic = row(activity, 0);
        assertEquals("翠湖花园", ((TextView) basic.findViewById(R.id.name)).getText().toString());
        assertEquals("海淀·翠湖", ((TextView) basic.findViewById(R.id.tv_loup)).getText().toString()); // its district and area, as its other pages put it
        assertEquals("8.6", ((TextView) basic.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(4, ((android.view.ViewGroup) basic.findViewById(R.id.ll_score)).getChildCount());
        View houseTypes = row(activity, 3);
        assertEquals(2, ((RecyclerView) houseTypes.findViewById(R.id.recycler_houses)).getAdapter().getItemCount());
        View transport = row(activity, 4);
        assertTrue(((TextView) transport.findViewById(R.id.tv_travel_score)).getText().toString().contains("8.8"));
        View price = row(activity, 6);
        assertEquals(6, ((LineChart) price.findViewById(R.id.px_linechart_price_trend)).getData().getEntryCount());
        // The WebView's shadow keeps the last HTML given to loadDataWithBaseURL, so the review
        // body is checked without rendering it.
        assertTrue(shadowOf((android.webkit.WebView) row(activity, 9).findViewById(R.id.html_content))
                .getLastLoadDataWithBaseURL().data.contains("东侧楼栋有噪音"));
    }

    @Test
    public void theReviewShowsItsBrandHallGroupPollsAndCouponsAndAVoteShowsTheShares() throws Exception {
        EvaluationActivity activity = open("bj", "101", 13);
        View basic = row(activity, 0);
        // Child 1 of the brand hall holds the brand names joined by two spaces, a bar and two
        // spaces.
        assertEquals("万科  |  华润置地", ((TextView) ((ViewGroup) basic.findViewById(R.id.brand_hall)).getChildAt(1)).getText().toString());
        assertTrue(basic.findViewById(R.id.topGroup).isShown());
        assertEquals("翠湖花园购房群", ((TextView) basic.findViewById(R.id.tv_shequn_h)).getText().toString());
        basic.findViewById(R.id.brand_hall).performClick();
        // The brand page's URL is the test server's base URL plus "brand/101.html", passed in the
        // "url" extra.
        assertEquals(SERVER.server().baseUrl() + "brand/101.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertEquals("你最喜欢哪个户型？", ((TextView) row(activity, 3).findViewById(R.id.tvMultiOptionsQuestion)).getText().toString());
        assertEquals("优惠活动(2)", ((TextView) row(activity, 10).findViewById(R.id.promotionWidget).findViewById(R.id.tv_title)).getText().toString());
        View transport = row(activity, 4);
        assertEquals("你觉得翠湖花园通勤方便吗？", ((TextView) transport.findViewById(R.id.tvSurveyTwoOptionsQuestion)).getText().toString());
        transport.findViewById(R.id.mYes).performClick(); // v70/survey/answer.json answers the poll with the vote counted
        TextView yes = transport.findViewById(R.id.tvLeftPercent1);
        // The shares change only after the server's answer arrives, so this waits for 62%; the
        // assert below still runs because await does not fail.
        await(() -> "62%".contentEquals(yes.getText()));
        assertEquals("62%", yes.getText().toString());
        // The server's record of the vote names option o1, the option behind mYes.
        assertEquals("o1", SERVER.server().stored("content7_survey_votes").get(0).get("option_id").getAsString());
    }

    @Test
    public void aPollVotedBeforeShowsItsSharesOnADeviceWithACommaDecimalSeparator() {
        Locale before = Locale.getDefault();
        // Germany's locale writes decimals with a comma, so a share formatted through the default
        // locale could come out as "50,0"; the asserts expect "50%".
        Locale.setDefault(Locale.GERMANY);
        try {
            SurveyWidget survey = new SurveyWidget(Robolectric.buildActivity(Activity.class).setup().get());
            // The key joins the signed-in uid with the same "900", "bj" and "s900" passed to
            // bindSurvey below, and its value marks option o1 as chosen, so the widget binds as
            // already voted.
            SurveyPrefs.INSTANCE.putString2(LoginManager.getInstance().getUid() + "-900-bj-s900", "s900-q1-o1");
            EvaluationInfo.Question question = new EvaluationInfo.Question("", "q1", "你觉得翠湖花园通勤方便吗？", "", 2, "8",
                    new ArrayList<>(Arrays.asList(
                            new EvaluationInfo.Option("", "o1", "q1", "方便", "", "1", "4", "50"),
                            new EvaluationInfo.Option("", "o2", "q1", "不方便", "", "2", "4", "50"))));
            survey.bindSurvey("900", "bj", new EvaluationInfo.SurveyData("s900", "", "", question));
            assertEquals("50%", ((TextView) survey.findViewById(R.id.tvLeftPercent1)).getText().toString());
            assertEquals("50%", ((TextView) survey.findViewById(R.id.tvRightPercent1)).getText().toString());
        } finally {
            // Restoring in finally keeps the German locale from leaking into later tests, even
            // when an assert fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aRecommendedHouseOpensItsBuilding() throws Exception {
        EvaluationActivity activity = open("bj", "101", 13);
        // Row 12 is the recommended houses; its first house is clicked directly and the started
        // intent carries hid "102".
        RecyclerView houses = row(activity, 12).findViewById(R.id.around_houses).findViewById(R.id.mHouseRecyclerView);
        houses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent building = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), building.getComponent().getClassName());
        assertEquals("102", building.getStringExtra("hid"));
    }

    @Test
    public void aGuestClaimingTheTicketSignsInAndTheClaimIsKept() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication()); // a later launch: the chat SDK that signing in signs in to is up
        EvaluationActivity activity = open("bj", "101", 13);
        // Swiped to the top so the claim button is on screen and the window-level tap reaches it.
        TextView claim = rowAtTop(activity, 4).findViewById(R.id.tv_cta);
        assertEquals("立即领取", claim.getText().toString());
        tap(claim);
        // The first tap, made while signed out, shows a LoginDialog instead of claiming.
        LoginDialog closed = (LoginDialog) ShadowDialog.getLatestDialog();
        tap(closed.findViewById(R.id.iv_close)); // the close mark closes the sign-in dialog
        assertFalse(closed.isShowing());
        freshClickThrottle(); // a while later the guest taps 立即领取 again
        tap(claim);
        LoginDialog login = (LoginDialog) ShadowDialog.getLatestDialog();
        // Each tap builds a new dialog, so the second one is a different instance and is the one
        // showing.
        assertTrue(login != closed && login.isShowing());
        type(login.findViewById(R.id.et_phone_number), "13800000001");
        type(login.findViewById(R.id.et_sms_code), "1234");
        tap(login.findViewById(R.id.iv_login_box));
        tap(login.findViewById(R.id.tv_confirm_login));
        // Waits for both the server's ticket record and the button's new label, since either can
        // land first.
        await(() -> !SERVER.server().stored("eval32_tickets").isEmpty() && "激活中".contentEquals(claim.getText()));
        assertTrue(LoginManager.getInstance().isLoggedIn());
        List<JsonObject> kept = SERVER.server().stored("eval32_tickets");
        // The stored claim names activity "ev101".
        assertEquals("ev101", kept.get(0).get("activity_id").getAsString());
        assertEquals("激活中", claim.getText().toString());
        long until = System.currentTimeMillis() + 1500; // the page's refresh of the ticket list lands before the test ends
        await(() -> System.currentTimeMillis() > until);
        // reopened, the page shows the ticket as the user's claim left it
        assertEquals("激活中", ((TextView) row(open("bj", "101", 13), 4).findViewById(R.id.tv_cta)).getText().toString());
        ServerRule.awaitChatLink();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the dialog's window is as wide as its content
    public void aGuestSubscribesToPriceChangesThroughTheSubscribeDialog() throws Exception {
        EvaluationActivity activity = open("bj", "101", 13);
        tap(rowAtTop(activity, 6).findViewById(R.id.tv_price_trend_subscription));
        // Found by type among the fragment manager's fragments, because another fragment sits
        // there too.
        SubscribeAttentionDialogFragment dialog = (SubscribeAttentionDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubscribeAttentionDialogFragment).findFirst().get(); // beside the page's picture loader's
        // Type "3" is the kind of subscription this entry opens, and it reappears in the server's
        // record below.
        assertEquals("3", dialog.getType());
        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        type(shown.findViewById(R.id.et_mobile), "13800000001");
        // The picture code is read from the SecurityCodeView itself, so what is typed always
        // matches it.
        type(shown.findViewById(R.id.et_graph_code), ((SecurityCodeView) shown.findViewById(R.id.graphVerfyCode)).getVerifyCode());
        type(shown.findViewById(R.id.et_code), "1234");
        CompoundButton agree = (CompoundButton) ((ViewGroup) shown.findViewById(R.id.mBottomAgree)).getChildAt(0);
        assertTrue(agree.getHeight() >= agree.getButtonDrawable().getIntrinsicHeight()); // the agreement's box shows whole
        tap(agree);
        View confirm = shown.findViewById(R.id.btn_confirm);
        assertEquals("确认订阅", ((TextView) confirm).getText().toString());
        // Compares window y positions: the code field must sit above the confirm button.
        assertTrue(top(shown.findViewById(R.id.et_code)) < top(confirm)); // the fields come before 确认订阅
        tap(confirm);
        // Waits for both the stored subscription and the dialog's dismissal.
        await(() -> !SERVER.server().stored("subscriptions").isEmpty() && !shown.isShowing());
        List<JsonObject> kept = SERVER.server().stored("subscriptions");
        assertEquals("101", kept.get(0).get("hid").getAsString());
        assertEquals("3", kept.get(0).get("type").getAsString());
        assertEquals("13800000001", kept.get(0).get("mobile").getAsString()); // the typed phone and code go with it
        assertEquals("1234", kept.get(0).get("code").getAsString());
        assertFalse(shown.isShowing());
    }

    @Test
    public void theSubscribeDialogShownWhenTheScreenTurnsClosesInsteadOfCrashing() throws Exception {
        // A second page is built from the first page's intent so the test holds an
        // ActivityController, which recreate() needs.
        ActivityController<EvaluationActivity> screen = Robolectric.buildActivity(EvaluationActivity.class, open("bj", "101", 13).getIntent()).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_evaluation);
        // The new page loads its own rows, so the wait runs again on its list.
        await(() -> list.getAdapter().getItemCount() >= 13);
        tap(rowAtTop(screen.get(), 6).findViewById(R.id.tv_price_trend_subscription));
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubscribeAttentionDialogFragment));
        screen.recreate(); // the device turns while the dialog shows
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the rebuilt page's fragment manager holds no subscribe dialog.
        assertFalse(screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubscribeAttentionDialogFragment));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: the dialog's window is as wide as its content
    public void aMistypedPictureCodeIsToldAndNoSmsCodeIsSent() throws Exception {
        EvaluationActivity activity = open("bj", "101", 13);
        tap(rowAtTop(activity, 6).findViewById(R.id.tv_price_trend_subscription));
        SubscribeAttentionDialogFragment dialog = (SubscribeAttentionDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SubscribeAttentionDialogFragment).findFirst().get();
        Dialog shown = dialog.getDialog();
        type(shown.findViewById(R.id.et_mobile), "13800000001");
        String picture = ((SecurityCodeView) shown.findViewById(R.id.graphVerfyCode)).getVerifyCode();
        // Always types a wrong code: if the picture reads "abcd" in any letter case it types
        // "abce", otherwise "abcd".
        type(shown.findViewById(R.id.et_graph_code), "abcd".equalsIgnoreCase(picture) ? "abce" : "abcd");
        TextView sms = shown.findViewById(R.id.tv_code);
        assertTrue(sms.isEnabled());
        tap(sms);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(sms.isEnabled()); // no code was asked for, so no countdown runs
    }

    @Test
    public void aClaimedTicketsProgressListsIt() throws Exception {
        // Signed in beforehand with uid "u45", so the first tap claims the ticket directly and no
        // sign-in dialog appears.
        UserBean user = new UserBean();
        user.uid = "u45";
        LoginManager.getInstance().login(user);
        EvaluationActivity activity = open("bj", "101", 13);
        TextView claim = rowAtTop(activity, 4).findViewById(R.id.tv_cta);
        tap(claim);
        await(() -> "激活中".contentEquals(claim.getText()));
        freshClickThrottle(); // a while later the user taps 激活中
        tap(claim);
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketAllowanceStateActivity.class.getName(), progress.getComponent().getClassName());
        TicketAllowanceStateActivity page = Robolectric.buildActivity(TicketAllowanceStateActivity.class, progress).setup().get();
        RecyclerView steps = page.findViewById(R.id.rv_ticket_allowance);
        // Waits until the progress page sets its adapter or shows its empty layout; the assert
        // after it fails in the empty case.
        await(() -> steps.getAdapter() != null || page.findViewById(R.id.emptyLayout).isShown());
        assertEquals(3, steps.getAdapter().getItemCount());
        // Idles so the list lays out its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("领取车票", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_ticket_title)).getText().toString());
        assertEquals("已领取", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_ticket_content)).getText().toString());
    }

    @Test
    public void theReviewNamesTheCrowdTheBuildingSuits() throws Exception {
        // Shanghai's building 201 has a three-row review, so open() waits for three rows.
        EvaluationActivity activity = open("sh", "201", 3);
        assertEquals("适合人群：看重江景的改善家庭", ((TextView) row(activity, 0).findViewById(R.id.tv_idealFor)).getText().toString());
    }

    @Test
    public void aBuildingWithoutAReviewShowsTheEmptyState() throws Exception {
        // Asking for one row still returns, because open() also stops once the empty layout shows.
        EvaluationActivity activity = open("bj", "102", 1);
        assertTrue(activity.findViewById(R.id.emptyLayout).isShown());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_evaluation)).getAdapter().getItemCount());
    }
}
