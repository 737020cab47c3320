// Stand-in for the yingyongduoduo ad SDK's ad control: holds the "rated the app" flag.
package com.yingyongduoduo.ad;

public class AdControl {
    public static boolean isGiveHaoping;
}
