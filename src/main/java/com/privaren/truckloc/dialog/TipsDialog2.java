/*
 * Shows a centred modal dialog from R.layout.dialog_tips2 at 80% of screen width, with a
 * description and confirm and cancel labels. Callers chain the setters to override any label and
 * to register a TipsClickListener, then show it; a tap on either label reports to the listener, if
 * one is set, and then dismisses the dialog.
 */
package com.privaren.truckloc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;

/**
 * Confirmation with a text and confirm/cancel buttons; the layout's texts ask to confirm a delete,
 * shown when a caller sets none.
 */
public class TipsDialog2 extends Dialog implements View.OnClickListener {
    private TextView desText;
    private TextView confirmText;
    private TextView cancelText;
    private TipsClickListener listener;

    public TipsDialog2(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        initView();
    }

    private void initView() {
        // Must come before the findViewById calls below, which search this content view.
        setContentView(R.layout.dialog_tips2);
        // Outside taps no longer dismiss, but the back key still cancels, and that path calls
        // neither listener method.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // For example, a 1080-pixel screen gives 1080 * 0.8 = 864 pixels, truncated to int.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        desText = findViewById(R.id.tvDes);
        confirmText = findViewById(R.id.tvConfirm);
        cancelText = findViewById(R.id.tvCancel);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    public TipsDialog2 setDesText(String text) {
        // Null or empty text keeps the layout's default string, so callers may pass null to skip a
        // label.
        if (!TextUtils.isEmpty(text)) desText.setText(text);
        return this;
    }

    public TipsDialog2 setConfirmText(String text) {
        if (!TextUtils.isEmpty(text)) confirmText.setText(text);
        return this;
    }

    public TipsDialog2 setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) cancelText.setText(text);
        return this;
    }

    public TipsDialog2 setListener(TipsClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any other id counts as cancel; only the two labels are registered, so that means
            // tvCancel.
            if (v.getId() == R.id.tvConfirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        // Runs after the callback whether or not a listener is set, so the dialog closes on every
        // tap.
        dismiss();
    }

    public interface TipsClickListener {
        void onConfirm();

        void onCancel();
    }
}
