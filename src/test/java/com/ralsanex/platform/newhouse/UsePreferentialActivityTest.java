/*
 * Tests claiming an offer on UsePreferentialActivity, started with a TeHuiBean as the luxury
 * building page starts it. With which_flags false, the page first shows a rules dialog, and its
 * button opens the claim form. Submitting the form posts the claim, stores the offer with the
 * claimant in HouseTehuiDao, starts HousePreferntialDetailAct with the server's answer and
 * finishes the page. With which_flags true, the form opens directly, and an empty name is refused
 * there.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.daobean.HouseTehuiDao;
import com.ralsanex.platform.preferential.HousePreferntialDetailAct;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A building's offer, as the luxury building page opens it (extra TeHuiBean): its rules, then the claim. */
@RunWith(RobolectricTestRunner.class)
public class UsePreferentialActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Builds a new bean on each call, so the second test can flip which_flags without touching the
     * first.
     */
    private static TeHuiBean offer() {
        TeHuiBean offer = new TeHuiBean();
        offer.setId("801");
        offer.setName("城南花园");
        offer.setTitle("购房享9.5折");
        offer.setInfo("限首套房，每户一次。");
        offer.setHouse_id("101");
        offer.setPrice("1000");
        offer.setCity_name("bj");
        // False makes the page open with the rules dialog. The second test sets it to true to go
        // straight to the claim form.
        offer.setWhich_flags(false); // "使用条件与规则"
        return offer;
    }

    private static UsePreferentialActivity start(TeHuiBean offer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsePreferentialActivity.class);
        intent.putExtra("TeHuiBean", offer);
        return Robolectric.buildActivity(UsePreferentialActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRulesThenClaimsTheOfferAndOpensTheClaim() throws InterruptedException {
        AppContext.cityEN = "bj";
        UsePreferentialActivity activity = start(offer());
        // The rules dialog is shown while the activity is set up, so it is the latest dialog as
        // soon as start() returns.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("限首套房，每户一次。", ((TextView) rules.findViewById(R.id.yh_description_tv)).getText().toString());

        // The rules button replaces the rules dialog with the claim form, which then becomes the
        // latest dialog.
        rules.findViewById(R.id.yh_description_btn).performClick();
        Dialog claim = ShadowDialog.getLatestDialog();
        assertEquals("领取“城南花园”的优惠，请填写您的信息", ((TextView) claim.findViewById(R.id.use_youhui_tip)).getText().toString());
        ((EditText) claim.findViewById(R.id.use_youhui_name)).setText("张三");
        ((EditText) claim.findViewById(R.id.use_youhui_id)).setText("110101199001011234");
        ((EditText) claim.findViewById(R.id.use_youhui_num)).setText("13800000801");
        // The claim goes to the server off the main thread, so the next activity shows up only
        // after later looper turns.
        claim.findViewById(R.id.use_yh_ok).performClick();

        // Polls up to 200 times at 25 ms for the started intent, idling the looper each round so
        // the response handler can run.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HousePreferntialDetailAct.class.getName(), next.getComponent().getClassName());
        // The detail page gets the server's answer as a Serializable under "usepreferential". The
        // id and phone must match what was sent.
        UsePreferentialBean answer = (UsePreferentialBean) next.getSerializableExtra("usepreferential");
        assertEquals("801", answer.getId());
        assertEquals("13800000801", answer.getPhone());
        // The order number is only required to be non-empty, since the server issues it.
        assertTrue(answer.getOrder_number().length() > 0);
        // the offer is kept with the claimant
        assertEquals("张三", new HouseTehuiDao(activity).findById("801").getSign_name());
        // The page finishes itself once it has handed off to the detail page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClaimWithoutANameIsRefused() {
        AppContext.cityEN = "bj";
        TeHuiBean offer = offer();
        offer.setWhich_flags(true); // "立即使用"
        start(offer);
        Dialog claim = ShadowDialog.getLatestDialog();
        ((EditText) claim.findViewById(R.id.use_youhui_name)).setText("");
        // The name check runs before any request. It shows a toast and leaves the form open.
        claim.findViewById(R.id.use_yh_ok).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(claim.isShowing());
    }
}
