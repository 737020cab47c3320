/*
 * Shows one violation's fields, handed over as intent extras by start(). initData copies each
 * field into its view and turns the handle sign into one of three fixed status labels. A missing
 * or wrongly typed violation extra leaves the views as laid out.
 */
package com.privaren.truckloc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityCarVioDetailBinding;
import com.privaren.truckloc.net.common.vo.WzDetail2;

public class CarViolationDetailActivity extends BaseActivity<ActivityCarVioDetailBinding> implements View.OnClickListener{

    @Override
    protected int getLayoutId(Bundle savedInstance) {
        return R.layout.activity_car_vio_detail;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A ClassCastException from an extra of another type is caught and printed, leaving
            // the screen unfilled.
            try {
                WzDetail2 wzDetail2 = (WzDetail2)getIntent().getSerializableExtra("wzDetail");
                if (wzDetail2 != null) {
                    binding.tvVioTime.setText(wzDetail2.getVioTime());
                    // Plate and type label arrive as separate string extras written by start().
                    binding.tvCarNo.setText(getIntent().getStringExtra("carNo"));
                    binding.tvCarType.setText(getIntent().getStringExtra("carType"));
                    binding.tvVioCity.setText(wzDetail2.getVioCity());
                    binding.tvVioCityDetail.setText(wzDetail2.getVioCity());
                    binding.tvVioAddress.setText(wzDetail2.getVioAddress());
                    binding.tvVioAction.setText(wzDetail2.getVioAction());
                    binding.tvVioCode.setText(wzDetail2.getVioCode());
                    binding.tvVioFine.setText(wzDetail2.getVioFine());
                    binding.tvVioScore.setText(wzDetail2.getVioScore());
                    // Prefixing "" turns a null sign into the string "null", so null falls into
                    // the default label instead of throwing in the switch.
                    switch ("" + wzDetail2.getHandleSign()) {
                        case "2":
                            binding.tvHandleState.setText("已处理未缴费");
                            break;
                        case "3":
                            binding.tvHandleState.setText("已处理已缴费");
                            break;
                        default:
                            binding.tvHandleState.setText("未处理未缴费");
                            break;
                    }
                    // An empty or null decision number shows a fixed placeholder instead of a
                    // blank.
                    binding.tvDecisionNum.setText(TextUtils.isEmpty(wzDetail2.getDecisionNum()) ? "无" : wzDetail2.getDecisionNum());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * All three extras are read back in initData under these same keys; carType may be an empty
     * string when the caller has no type.
     */
    public static void start(Context cxt, WzDetail2 wzDetail2, String carNo, String carType) {
        Intent intent = new Intent(cxt, CarViolationDetailActivity.class);
        intent.putExtra("wzDetail",wzDetail2);
        intent.putExtra("carType",carType);
        intent.putExtra("carNo",carNo);
        cxt.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        adManager.showBanner(binding.adContainer, this);
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }
}
