/*
 * Shows a feature announcement dialog at most once per date string, until the user picks the
 * do-not-remind button.
 */
package com.privaren.truckloc.tip;

import android.app.Activity;

import com.privaren.truckloc.dialog.TipsDialog2;
import com.privaren.truckloc.net.TimeUtils;
import com.privaren.truckloc.net.util.SharePreferenceUtils;

import java.util.Objects;

public class FeatureTipHelper {

    public static void showTip(Activity activity) {
        boolean not_warn = (boolean) SharePreferenceUtils.get("not_warn", false);
        if (not_warn) return;
        // The stored date is compared with the system time formatted as yyyyMMdd and saved before
        // the dialog shows. So the tip counts as shown even if the dialog is closed without a
        // choice.
        Object lastShownDate = SharePreferenceUtils.get("dashangDate", "");
        if (Objects.equals(lastShownDate, TimeUtils.getSystemTime("yyyyMMdd"))) return;
        SharePreferenceUtils.put("dashangDate", TimeUtils.getSystemTime("yyyyMMdd"));
        TipsDialog2 tips = new TipsDialog2(activity);
        tips.setDesText("尊敬的用户，新增“极速查车”功能，输入车牌号即可查询车辆位置信息(位置偏差五公里范围内)");
        tips.setConfirmText("知道了");
        tips.setCancelText("不再提示");
        tips.setListener(new TipsDialog2.TipsClickListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                SharePreferenceUtils.put("not_warn", true);
            }
        });
        tips.show();
    }
}
