/*
 * Drives the notice broadcast receiver directly under Robolectric, calling onReceive with
 * hand-built intents rather than real broadcasts. One test feeds a reminder alarm, first with a
 * type extra and then without one, and reads back the posted notification by the id taken from
 * Intent.EXTRA_UID. It then checks that notification's title, its text and the activity its tap
 * opens. The other test logs a user in, writes a matching reminder into the notice Realm, sends a
 * boot-completed intent and checks when the alarm manager's next alarm fires. The server class
 * rule is shared by both tests.
 */
package com.ralsanex.platform.mine.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.mine.bean.NoticeModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class NoticeReceiverTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void theTourAlarmPostsItsReminderWhichOpensTheToursAndAnUntypedOneOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing every notification first means the lookups by id below can only find what this
        // receiver call posted.
        manager.cancelAll();

        // what the tour list's reminder alarm (CondoTourFragment.scheduleAlarm) hands the receiver
        Intent alarm = new Intent(app, NoticeReceiver.class)
                .setAction("com.ralsanex.platform.NOTICE")
                .putExtra("tag_notice_type", "1")
                .putExtra("tag_notice_title", "看房团提醒:")
                .putExtra("tag_notice_content", "您预约的望京看房团看房团已接近出发时间，请做好准备")
                .putExtra(Intent.EXTRA_UID, 4107);
        new NoticeReceiver().onReceive(app, alarm);

        // The notification id is the EXTRA_UID value, 4107 here, which is how the test finds it
        // among posted notifications.
        Notification shown = shadowOf(manager).getNotification(4107);
        assertEquals("看房团提醒:", shadowOf(shown).getContentTitle().toString());
        assertEquals("您预约的望京看房团看房团已接近出发时间，请做好准备", shadowOf(shown).getContentText().toString());
        // Type "1" is what makes the content intent target MainActivity, with the condo-tour deep
        // link as its data.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("lejuplatform://mine/condoTour", opens.getDataString());

        // the boot restore's alarms carry no type: the reminder shows, and opens no screen
        new NoticeReceiver().onReceive(app, new Intent(app, NoticeReceiver.class)
                .setAction("com.ralsanex.platform.NOTICE")
                .putExtra("tag_notice_title", "专车提醒:")
                .putExtra("tag_notice_content", "您预约的望京新城看房专车已接近出发时间，请做好准备")
                .putExtra(Intent.EXTRA_UID, 4108));
        Notification untyped = shadowOf(manager).getNotification(4108);
        assertEquals("专车提醒:", shadowOf(untyped).getContentTitle().toString());
        // Without a type the content intent still exists but names no component, so tapping this
        // reminder starts no screen.
        assertNull(shadowOf(untyped.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void aBootSetsTheAlarmOfTheUsersStoredReminderAgain() {
        Application app = RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.uid = "71";
        // The notice stored below carries the same uid, "71", as this logged-in user.
        LoginManager.getInstance().login(user);
        // a tour reminder as CondoTourFragment.saveNotice stores it
        Realm.init(app);
        // The same Realm file name as the notice store, so the receiver reads the row written
        // here.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("notice.realm").build());
        // One day ahead (86,400,000 ms), so the stored reminder still lies in the future when the
        // boot is handled.
        long at = System.currentTimeMillis() + 86400000L;
        realm.beginTransaction();
        NoticeModel notice = realm.createObject(NoticeModel.class, "4109");
        notice.setType("1");
        notice.setUid("71");
        notice.setNotice("望京看房团");
        notice.setTime(at);
        realm.commitTransaction();

        new NoticeReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // The re-set alarm fires exactly at the stored time, not at a time the receiver works out
        // from it.
        assertEquals(at, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
    }
}
