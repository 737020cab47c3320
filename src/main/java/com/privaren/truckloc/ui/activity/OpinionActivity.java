/*
 * Collects a contact phone number and feedback text, checks them in order, then shows a loading
 * state for two seconds before thanking the user and closing. The form contents are not read again
 * after the checks.
 */
package com.privaren.truckloc.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityOpinionBinding;

public class OpinionActivity extends BaseActivity<ActivityOpinionBinding> implements View.OnClickListener{

    @Override
    protected int getLayoutId(Bundle savedInstance) {
        return R.layout.activity_opinion;
    }

    /**
     * Waits 2000 ms on a CountDownTimer; the 1000 ms ticks do nothing, and onFinish hides the
     * loading indicator, shows the thank-you toast and closes the screen.
     */
    private void submitFeedback() {
        showLoading();

        new CountDownTimer(2000,1000){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideProgress();
                Toast.makeText(OpinionActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();

                finish();
            }
        }.start();
    }

    @Override
    public void initData() {
        super.initData();

        setTitle("意见反馈");

        binding.btCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCommit:
                // Checks stop at the first failure: an empty phone, then a phone that
                // PhoneNumberUtils.isGlobalPhoneNumber rejects, then empty content. Each value is
                // tested after trim.
                if (TextUtils.isEmpty(binding.etPhone.getEditableText().toString().trim())) {
                    // An empty error string still marks the field, while the message itself goes
                    // to the Snackbar.
                    binding.etPhone.setError("");
                    Snackbar.make(binding.etPhone, "请输入联系人手机号", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneNumberUtils.isGlobalPhoneNumber(binding.etPhone.getEditableText().toString().trim())) {
                    binding.etPhone.setError("");
                    Snackbar.make(binding.etPhone, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // Content has only an emptiness check and, unlike the phone field, no error mark.
                if (TextUtils.isEmpty(binding.etContent.getEditableText().toString().trim())) {
                    Snackbar.make(binding.etContent, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                submitFeedback();

                break;
        }
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        adManager.showBanner(binding.adContainer, this);
    }
}
