package com.sina.sinavideo.sdk;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sina.sinavideo.sdk.utils.MD5Utils;
import com.sina.sinavideo.sdk.utils.VDSharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player core's plugin manager. The SDK's error reports go through its native log library (com.sina), built for
 * Android only: instrumented here, as the tests' robolectric.properties instruments the other SDKs' native bridges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.sina.")
public class PluginManagerTest {

    @Test
    public void anInstalledPluginWhosePlayerClassWillNotLoadEndsTheSetUpAndTheGettersAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the core installed by an earlier run, from the asset MINIplayercore-1.apk, unchanged since
        File installed = new File(context.getFilesDir(), "sinaplugin/MINIplayercore.apk");
        installed.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(installed)) {
            out.write("a player core built for another device".getBytes("UTF-8"));
        }
        VDSharedPreferencesUtil.setPluginMD5(context, MD5Utils.md5sum(installed.getPath()));
        VDSharedPreferencesUtil.setPluginPath(context, installed.getAbsolutePath());
        VDSharedPreferencesUtil.setPluginVersion(context, 1);
        PluginDownloadManager.getInstance(context).isFirstInstall();
        PluginManager manager = new PluginManager(context) {
            @Override
            public String getNewPluginName() {
                return "MINIplayercore-1.apk";
            }
        };

        manager.copyMINIcore();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(manager.getRemoteView(VDVideoConfig.eVDDecodingType.eVDDecodingTypeSoft));
    }
}
