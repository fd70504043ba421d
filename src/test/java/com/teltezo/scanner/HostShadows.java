/*
 * Each nested class replaces one Robolectric shadow for every test in the run, not only for the
 * tab tests.
 */
package com.teltezo.scanner;

import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up for the tab screens, applied through robolectric.properties. Robolectric's own
 * TabHost shadows record tabs without building them; these empty shadows give back the real
 * TabHost, and the sandbox check that LocalActivityManager's launch stops at answers false.
 */
public class HostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * isInAndroidSdk false lets the shadow name a class that the compile SDK may lack.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(android.content.Context context, Intent intent) {
            return false;
        }
    }
}
