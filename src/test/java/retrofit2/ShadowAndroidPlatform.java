package retrofit2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit 2.9 picks its Android platform (callbacks on the main thread) only when java.vm.name is
 * "Dalvik", which a Robolectric run on the JVM is not. Tests of code that handles Retrofit
 * callbacks as the app does (on the main looper) add this shadow with @Config(shadows = ...).
 */
@Implements(value = Platform.class, isInAndroidSdk = false)
public class ShadowAndroidPlatform {

    @Implementation
    protected static Platform findPlatform() {
        return new Platform.Android();
    }
}
