// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the privacy consent, the context and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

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

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    /** The context given to initialize; bitmap descriptors read resources through it. */
    public static Context getContext() {
        return context;
    }
}
