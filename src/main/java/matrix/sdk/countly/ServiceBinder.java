/*
 * Answers any transaction code by echoing the request's first int, then the OpenUDID read straight
 * from shared preferences, so a stored value is returned even if sync never ran in this process.
 */
package matrix.sdk.countly;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

/**
 * OpenUDID_service 的 Binder：原样写回调用方传来的整数，再写出本机保存的 OpenUDID（未生成时为 null）
 */
class ServiceBinder extends Binder {
    private final Context context;

    ServiceBinder(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        reply.writeInt(data.readInt());
        reply.writeString(context.getSharedPreferences(OpenUDID_manager.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(OpenUDID_manager.PREF_KEY, null));
        return true;
    }
}
