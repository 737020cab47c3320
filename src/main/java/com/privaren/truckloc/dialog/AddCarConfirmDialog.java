/*
 * Centered confirmation dialog that shows a car number, class number and jar number and reports
 * the user's choice to an optional listener. A touch outside does not close it. The views are
 * looked up in the constructor, so the chained setters can be called before show.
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

public class AddCarConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView carNoView, classNoView, jarNoView;
    private AddCarConfirmListener listener;

    public AddCarConfirmDialog(@NonNull Context context) {
        super(context, R.style.vipDialogTheme);
        initView();
    }

    /**
     * The content view is set before any findViewById call, because those lookups search that
     * view.
     */
    private void initView() {
        setContentView(R.layout.dialog_add_car_confirm);
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            // 80% of the screen width.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        carNoView = findViewById(R.id.tvCarNo);
        findViewById(R.id.btOk).setOnClickListener(this);
        findViewById(R.id.btCancel).setOnClickListener(this);
        classNoView = findViewById(R.id.tvClassNo);
        jarNoView = findViewById(R.id.tvJarNo);
    }

    /**
     * Null or empty text leaves whatever the layout shows; setJarNo behaves the same way.
     */
    public AddCarConfirmDialog setClassNo(String text) {
        if (!TextUtils.isEmpty(text)) classNoView.setText(text);
        return this;
    }

    public AddCarConfirmDialog setJarNo(String text) {
        if (!TextUtils.isEmpty(text)) jarNoView.setText(text);
        return this;
    }

    public AddCarConfirmDialog setListener(AddCarConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike the other setters, a non-empty car number also makes its view visible; with empty
     * text the view keeps its visibility from the layout.
     */
    public AddCarConfirmDialog setCarNo(String text) {
        if (!TextUtils.isEmpty(text)) {
            carNoView.setText(text);
            carNoView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both buttons notify the listener if one is set and then dismiss, so the dialog closes
        // even without a listener. Clicks on other views are ignored.
        switch (v.getId()){
            case R.id.btOk:
                if (listener != null) listener.onConfirm();
                dismiss();
                break;
            case R.id.btCancel:
                if (listener != null) listener.onCancel();
                dismiss();
                break;
        }
    }
    public interface AddCarConfirmListener{
        void onConfirm();
        void onCancel();
    }
}
