/*
 * Shows a general message with an optional tips line, a content text, an OK button and an optional
 * cancel button. The caller sets each part through chained setters, which ignore empty input
 * except setCancelText. OK and cancel notify TipsListener and then dismiss. A cardGoVip branch
 * opens PayVipActivity when the user is logged in; otherwise it first shows a LoginDialog whose
 * listener is goToPayVip.
 */
package com.privaren.truckloc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.ui.activity.PayVipActivity;

/**
 * 提示对话框
 */
public class TipsDialog extends Dialog implements View.OnClickListener {

    private TextView cancelText;
    private TextView contentText;
    private Context context;
    private TipsListener listener;
    private TextView okText;
    private TextView tipsText;

    public TipsDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_tips);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = null;
        setCanceledOnTouchOutside(false);
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        }

        if (lp != null) {
            // Width is 90% of the screen width, e.g. 1080 px gives 972 px; height follows the
            // content.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
        }


        tipsText = findViewById(R.id.tips);


        okText = findViewById(R.id.bt_ok);

        cancelText = findViewById(R.id.tvCancel);

        contentText = findViewById(R.id.text1);

        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

    }

    /**
     * Passed to LoginDialog as its listener; it opens PayVipActivity and then closes this dialog.
     */
    private void goToPayVip() {
        context.startActivity(new Intent(context, PayVipActivity.class));
        dismiss();
    }

    /**
     * Null or empty text hides the cancel button, which leaves a single-button dialog.
     */
    public TipsDialog setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText.setText(cancelText);
            this.cancelText.setVisibility(View.VISIBLE);
        } else {
            this.cancelText.setVisibility(View.GONE);
        }


        return this;
    }

    /**
     * Null or empty input keeps the layout's own content text.
     */
    public TipsDialog setContentText(String contentText) {
        if (!TextUtils.isEmpty(contentText)) {
            this.contentText.setText(contentText);
        }
        return this;
    }

    public TipsDialog setOkText(String okText) {
        if (!TextUtils.isEmpty(okText)) {
            this.okText.setText(okText);
        }

        return this;
    }

    public TipsDialog setListener(TipsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The tips line becomes visible only when non-empty text is supplied.
     */
    public TipsDialog setTipsText(String text) {

        if (!TextUtils.isEmpty(text)) {
            tipsText.setText(text);
            tipsText.setVisibility(View.VISIBLE);
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_ok:
                if (listener != null) {
                    // The listener runs before dismiss; with a null listener the tap only closes
                    // the dialog.
                    listener.onOk();
                }

                dismiss();
                break;
            case R.id.cardGoVip:

                // When not logged in, the return keeps this dialog open behind LoginDialog;
                // goToPayVip closes it later.
                if (!CacheUtils.isLogin()) {
                    LoginDialog dialog = new LoginDialog(context);
                    dialog.setListener(this::goToPayVip);

                    dialog.show();
                    return;
                }
                context.startActivity(new Intent(context, PayVipActivity.class));
                dismiss();
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onCancel();
                }

                dismiss();

                break;
        }

    }


    /**
     * Exactly one method is called per button tap: onOk for bt_ok, onCancel for tvCancel.
     */
    public interface TipsListener {
        void onOk();

        void onCancel();
    }

}
