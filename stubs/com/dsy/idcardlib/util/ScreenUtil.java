// Stand-in for the dsy idcardlib ScreenUtil: dp to pixels from the context's display density.
package com.dsy.idcardlib.util;

import android.content.Context;

public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
