package pl.branerix.aktyprawne;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads the Android API level through the system class loader, which under Robolectric
 * is the raw android-all jar whose static init fails; its schedulers then fail to load. This
 * shadow gives it the level of the running Robolectric SDK instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
