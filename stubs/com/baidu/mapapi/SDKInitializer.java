// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the privacy consent and the context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /** Like the SDK, refuses to start before the user has agreed to the privacy policy. */
    public static void initialize(Context ctx) {
        if (!agreePrivacy) {
            throw new IllegalStateException("Please agree to the privacy policy before SDKInitializer.initialize");
        }
        context = ctx.getApplicationContext();
    }

    /** BD09LL is the only coordinate type there is here. */
    public static void setCoordType(CoordType type) {
    }

    /** The context given to initialize. */
    public static Context getContext() {
        return context;
    }
}
