/*
 * Shows a centred prompt dialog built from R.layout.dialog_vip. The constructor wires every view,
 * so the chained setters can run straight after construction. Title, description and confirm
 * setters keep the layout text when given null or empty text, while the cancel and footnote
 * setters hide their view instead. A click on either button reports to the optional
 * VipClickListener and then dismisses the dialog.
 */
package com.privaren.truckloc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;

/**
 * Prompt with a top image, title, text, confirm/cancel buttons and a footnote; the layout's
 * texts are the pay prompt, shown when a caller sets none.
 */
public class VipDialog extends Dialog implements View.OnClickListener {
    private ImageView topImage;
    private TextView titleText;
    private TextView desText;
    private TextView confirmText;
    private TextView cancelText;
    private TextView tipsText;
    private VipClickListener listener;

    public VipDialog(@NonNull Context context) {
        super(context, R.style.vipDialogTheme);
        // initView must run after super, because setContentView, getWindow and findViewById need
        // the dialog that the super constructor sets up.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_vip);
        // Outside touches are ignored; a back-key cancel still closes the dialog but never reaches
        // the listener, since only onClick calls it.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 90% of the screen width, e.g. a 1080 px screen gives (int) 972.0 = 972 px,
            // and the height follows the content.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        topImage = findViewById(R.id.ivTop);
        titleText = findViewById(R.id.tvTitle);
        desText = findViewById(R.id.tvDes);
        // onClick compares against this id; any other clicked view counts as cancel.
        confirmText = findViewById(R.id.cardGoVip);
        cancelText = findViewById(R.id.tvCancel);
        tipsText = findViewById(R.id.tvTips);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    public VipDialog setTopImage(int resId) {
        topImage.setImageResource(resId);
        return this;
    }

    public VipDialog setTitleText(String text) {
        // Null or empty text leaves the current text, so the layout default stays.
        if (!TextUtils.isEmpty(text)) titleText.setText(text);
        return this;
    }

    public VipDialog setDesText(String text) {
        if (!TextUtils.isEmpty(text)) desText.setText(text);
        return this;
    }

    public VipDialog setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) confirmText.setText(text);
        return this;
    }

    /**
     * An empty text hides the cancel button.
     */
    public VipDialog setCancelText(String text) {
        setOrHide(cancelText, text);
        return this;
    }

    /**
     * An empty text hides the footnote.
     */
    public VipDialog setTipsText(String text) {
        setOrHide(tipsText, text);
        return this;
    }

    /**
     * The text is set even when empty, so a later non-empty call shows the view again with its new
     * text.
     */
    private void setOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public VipDialog setListener(VipClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same as setListener; either call replaces any earlier listener.
     */
    public VipDialog setClickListener(VipClickListener listener) {
        return setListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click still dismisses the dialog.
        if (listener != null) {
            if (v.getId() == R.id.cardGoVip) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        // dismiss runs after the callback, so the listener runs while the dialog is still showing.
        dismiss();
    }

    public interface VipClickListener {
        void onConfirm();

        void onCancel();
    }
}
