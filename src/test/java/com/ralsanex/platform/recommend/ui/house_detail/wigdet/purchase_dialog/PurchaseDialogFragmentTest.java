/*
 * Shows PurchaseDialogFragment for bj/101 over a bare host activity, with a logged-in user that
 * has only a uid. It polls until the coupon list is filled from the test server, tapping the error
 * view to retry. It then lays the list out so its rows can be reached and checks the first
 * coupon's name. Finally it taps the second row's apply button and checks that the consult form it
 * opens refuses an empty phone and stays open.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheBuildingsCouponsAndItsConsultFormRefusesAnEmptyPhone() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.uid = "u1";
        LoginManager.getInstance().login(user);
        // AppCompatActivity supplies the support fragment manager that show() needs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PurchaseDialogFragment dialog = PurchaseDialogFragment.newInstance("bj", "101");
        dialog.show(host.getSupportFragmentManager(), "PurchaseDialogFragment");
        // Runs the show transaction so getView() below returns the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.getView().findViewById(R.id.dialog_purchase_recyclerView);
        // Up to 800 passes of 25 ms, about 20 seconds. The adapter is already set but empty, so
        // its item count is the condition.
        for (int i = 0; i < 800 && list.getAdapter().getItemCount() == 0; i++) {
            if (dialog.getView().findViewById(R.id.view_loading_error).isShown()) {
                dialog.getView().findViewById(R.id.view_loading_error).performClick();
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Without being measured and laid out, the list creates no view holders, and
        // findViewHolderForAdapterPosition would return null. The 1080 by 1920 box just gives it
        // room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("总价立减2万", ((TextView) first.findViewById(R.id.item_purchase_dialog_name_tv)).getText().toString());

        // a coupon of another kind opens the consult form, which wants a phone number
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_purchase_dialog_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is a separate Dialog, reached through ShadowDialog rather than through the
        // fragment.
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ((EditText) form.findViewById(R.id.et_tel)).setText("");
        // The phone field was cleared first, so submit meets an empty value.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // The form stays open after the failed check, so the user can correct the number.
        assertTrue(form.isShowing());
    }
}
