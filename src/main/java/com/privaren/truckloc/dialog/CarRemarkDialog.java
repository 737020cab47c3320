/*
 * Centered dialog that shows a car's number and class number and lets the user edit its remark. On
 * confirm the remark is written back into the same UserCar object, which is handed to the
 * listener; cancel leaves the car untouched. Setters can be chained after construction because the
 * views are looked up in the constructor.
 */
package com.privaren.truckloc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;
import com.privaren.truckloc.net.common.vo.UserCar;

public class CarRemarkDialog extends Dialog implements View.OnClickListener {
    private CarRemarkListener listener;
    private Button confirmButton, cancelButton;
    private TextView titleView, vinView;
    private AppCompatEditText remarkEdit;
    /**
     * The same object passed to the constructor is edited and given to onConfirm. It may be null,
     * in which case the views keep their layout text.
     */
    private UserCar car;

    public CarRemarkDialog(@NonNull Context context, UserCar car) {
        super(context, R.style.vipDialogTheme);
        this.car = car;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_car_manager_remark);
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            // 90% of the screen width.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        titleView = findViewById(R.id.tvTitle);
        vinView = findViewById(R.id.tvVin);
        remarkEdit = findViewById(R.id.tvRemark);
        // The onClick switch depends on these two ids, cardGoVip for confirm and tvCancel for
        // cancel.
        confirmButton = findViewById(R.id.cardGoVip);
        cancelButton = findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if (car != null) {
            // The title shows the car number and the second line shows the class number.
            titleView.setText(car.getCarNo());
            vinView.setText(car.getClassno());
            // The current remark is the field's text, so confirming without typing keeps it.
            remarkEdit.setText(car.getRemark());
        }
    }

    public CarRemarkDialog setListener(CarRemarkListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An empty or null hint is ignored.
     */
    public CarRemarkDialog setRemarkHint(String text) {
        if (!TextUtils.isEmpty(text)) remarkEdit.setHint(text);
        return this;
    }

    /**
     * A non-empty title replaces the car number set in initView and makes the title visible; an
     * empty title keeps the car number.
     */
    public CarRemarkDialog setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardGoVip:
                if (listener != null && car != null) {
                    // The field starts with the old remark, so only the user's edit changes it. The
                    // remark is written only when a listener is set and there is a car.
                    car.setRemark(remarkEdit.getText().toString().trim());
                    listener.onConfirm(car);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                // Cancel does not change the car's remark.
                if (listener != null) listener.onCancel();
                dismiss();
                break;
        }
    }

    public interface CarRemarkListener {
        void onConfirm(UserCar car);

        void onCancel();
    }
}
