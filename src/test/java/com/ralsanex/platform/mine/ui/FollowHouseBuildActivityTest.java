/*
 * Tests the followed-buildings list against the class-wide test server through the app's network
 * layer. Each test initialises the app, clears the stored key data, and logs a user in through
 * LoginManager. The first follows building 102 through HouseDetailModel's house_operate request,
 * then checks the single row's name and price and that tapping it starts
 * BuildingInformationActivity with the hid and city. The second logs in a user who follows nothing
 * and expects the empty layout.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.recommend.ui.model.HouseDetailModel;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.util.AppInitializer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FollowHouseBuildActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows up to 1200 rounds of 25 ms, about 30 s, advancing the main looper's clock each
        // round; it returns without failing when time runs out.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void listsTheFollowedBuildingsAndOpensOne() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // the start's IM sign-in makes the first key exchange; the follow (a toggle) waits for it, so no
        // key swapped in between sends it twice
        waitFor(() -> !SpUtil.getString("com.ralsanex.platform.MAUTH", "").isEmpty());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "71";
        user.token = "t71";
        LoginManager.getInstance().login(user);
        // the user follows a building through the app's own house_operate request first
        Map<String, String> follow = new HashMap<>();
        follow.put("uid", "71");
        follow.put("hid", "102");
        AtomicBoolean followed = new AtomicBoolean();
        // Only onNext sets the flag and errors are ignored, so a failed follow shows up as a
        // timeout and then a wrong row count.
        HouseDetailModel.getInstance().requestHouseOperate(follow, new Observer<BaseResponse<RegistInfoBean>>() {
            @Override public void onSubscribe(Disposable d) { }
            @Override public void onNext(BaseResponse<RegistInfoBean> response) { followed.set(true); }
            @Override public void onError(Throwable e) { }
            @Override public void onComplete() { }
        });
        waitFor(followed::get);

        FollowHouseBuildActivity activity = Robolectric.buildActivity(FollowHouseBuildActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.follow_house_lv);
        // The screen loads the list by request after creation; the test polls until exactly the
        // one followed building is there.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        // Makes the ListView create its child rows, so getChildAt(0) is not null when it has not
        // been laid out.
        shadowOf(list).populateItems();
        assertEquals("望京新城", ((TextView) list.getChildAt(0).findViewById(R.id.follow_house_name)).getText().toString());
        assertEquals("72000元/㎡", ((TextView) list.getChildAt(0).findViewById(R.id.follow_house_price)).getText().toString());

        // The tapped row's Intent is recorded rather than launched, and is read back as the next
        // started activity.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("hid"));
        // The test sets no city anywhere, so "bj" comes from the app's own state after
        // initialisation.
        assertEquals("bj", next.getStringExtra("city"));
    }

    @Test
    public void aUserWhoFollowsNoBuildingSeesTheEmptyView() throws Exception {
        // Unlike the first test, this one does not wait for the key exchange before logging in,
        // because it sends no follow request.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        UserBean user = new UserBean();
        user.uid = "73";
        user.token = "t73";
        LoginManager.getInstance().login(user);

        FollowHouseBuildActivity activity = Robolectric.buildActivity(FollowHouseBuildActivity.class).setup().get();
        View empty = activity.findViewById(R.id.emptyLayout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.follow_house_empty_text).getVisibility());
        // With no followed buildings the follow_house_smart view is hidden and the list adapter
        // holds no rows.
        assertEquals(View.GONE, activity.findViewById(R.id.follow_house_smart).getVisibility());
        assertEquals(0, ((ListView) activity.findViewById(R.id.follow_house_lv)).getAdapter().getCount());
    }
}
