/*
 * Shows the privacy-consent prompt that the user must answer with one of its two buttons. Back
 * presses and outside taps cannot close it. The two text links open PrivacyActivity with code 1 or
 * 2 and leave the dialog open. The agree and disagree buttons dismiss the dialog first, then call
 * the matching PrivacyListener method. The width comes from the Activity's display metrics, so the
 * context must be an Activity.
 */
package com.privaren.truckloc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huoche.truck.R;
import com.privaren.truckloc.ui.activity.PrivacyActivity;

/**
 * 隐私政策弹窗
 */
public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private PrivacyListener listener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;

        initView();
    }

    private void initView() {

        setContentView(R.layout.dialog_privacy_policy);

        // With cancel disabled, the only ways out are btOpen and btClose, so the listener always
        // learns the choice.
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);

            lp = window.getAttributes();
        }

        if (lp != null) {
            // The cast below requires an Activity context and throws ClassCastException otherwise;
            // width is 90% of the display width, e.g. 1080 px gives 972 px.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            lp.width = (int) (dm.widthPixels * 0.9);
            window.setAttributes(lp);
        }

        findViewById(R.id.tvPrivacy).setOnClickListener(this);

        findViewById(R.id.tvUserAgreement).setOnClickListener(this);

        findViewById(R.id.btOpen).setOnClickListener(this);

        findViewById(R.id.btClose).setOnClickListener(this);
    }

    public PrivacyPolicyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvUserAgreement:
                // RegisterDialog passes the same codes, 1 and 2, for its agreement and privacy
                // links.
                PrivacyActivity.start(context, 1);

                break;
            case R.id.tvPrivacy:
                PrivacyActivity.start(context, 2);

                break;
            case R.id.btOpen:
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing.
                dismiss();

                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.btClose:
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }

                break;

        }

    }

    /**
     * Each button press calls exactly one of these methods, and a null listener makes the press
     * only dismiss.
     */
    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }


}
