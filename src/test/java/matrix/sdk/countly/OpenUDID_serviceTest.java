/*
 * Checks that OpenUDID_manager does not take the shared emulator ANDROID_ID as its id. It also
 * checks that the id stays the same when ANDROID_ID later changes and sync runs again. Finally,
 * the binder from OpenUDID_service must answer a transaction by echoing the int it was sent,
 * followed by that same id.
 */
package matrix.sdk.countly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenUDID_serviceTest {

    @Test
    public void theServiceHandsOutTheIdTheDeviceKeepsAcrossSyncs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        OpenUDID_manager.sync(context);
        String id = OpenUDID_manager.getOpenUDID();
        assertTrue(OpenUDID_manager.isInitialized());
        // the shared emulator ANDROID_ID is not used as an id
        assertFalse("9774d56d682e549c".equals(id));

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A different ANDROID_ID is in place now, yet the id chosen by the first sync must come
        // back unchanged.
        OpenUDID_manager.sync(context);
        assertEquals(id, OpenUDID_manager.getOpenUDID());

        IBinder binder = Robolectric.buildService(OpenUDID_service.class).create().get().onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInt(42);
        // Both parcels are rewound before reading, so the service reads the 42 from the start and
        // the test reads the reply from its first value.
        data.setDataPosition(0);
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
        reply.setDataPosition(0);
        assertEquals(42, reply.readInt());
        assertEquals(id, reply.readString());
    }
}
