/*
 * Edits a start and end time range without choosing times itself. Taps on the two time fields are
 * passed to SetTimeListener, which is expected to fill them back through setStartTime and
 * setEndTime. Confirm requires both fields to be filled. The start must not be later than the end
 * when both are parsed as "yyyy-MM-dd HH:mm", and the day difference must be below 2. Only then is
 * onConfirm called and the dialog dismissed. Callers read the accepted values through getStartTime
 * and getEndTime.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;
import com.privaren.truckloc.util.DateUtils;

/**
 * 设置时间
 */
public class SetTimeDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton;
    private Button confirmButton;
    private Context context;
    private TextView endTimeText;
    private SetTimeListener listener;
    private TextView startTimeText;

    /**
     * Title label, shown only after setDialogTitle receives non-empty text.
     */
    private TextView titleText;


    public SetTimeDialog(@NonNull Context context) {
        super(context, R.style.vipDialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_set_time);

        WindowManager.LayoutParams lp;
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        } else {
            lp = null;
        }
        if (lp != null) {
            // Width is 90% of the screen width, e.g. 720 px gives 648 px; height follows the
            // content.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }


        ImageView topImageView = findViewById(R.id.ivTop);
        titleText = findViewById(R.id.tvTitle);

        // Confirmation is bound to the view with id cardGoVip, which onClick treats as the confirm
        // action.
        confirmButton = findViewById(R.id.cardGoVip);

        cancelButton = findViewById(R.id.tvCancel);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        startTimeText = findViewById(R.id.tvStartTime);
        endTimeText = findViewById(R.id.tvEndTime);

        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
    }

    /**
     * Returns the trimmed label text; onClick validates it, and callers read it after onConfirm.
     */
    public String getEndTime() {
        return endTimeText.getText().toString().trim();
    }

    public String getStartTime() {
        return startTimeText.getText().toString().trim();
    }

    /**
     * Null or empty input leaves the current text unchanged, so it cannot clear a time already
     * set.
     */
    public SetTimeDialog setEndTime(String endTime) {

        if (!TextUtils.isEmpty(endTime)) {
            endTimeText.setText(endTime);
        }
        return this;
    }

    public SetTimeDialog setListener(SetTimeListener listener) {
        this.listener = listener;
        return this;
    }

    public SetTimeDialog setStartTime(String startTime) {

        if (!TextUtils.isEmpty(startTime)) {
            startTimeText.setText(startTime);
        }
        return this;
    }

    /**
     * The title becomes visible only for non-empty text; otherwise its layout state is kept.
     */
    public SetTimeDialog setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardGoVip:
                if (TextUtils.isEmpty(getStartTime())) {
                    Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(getEndTime())) {
                    Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both strings must match the pattern; equal times pass, while a start of 10:00
                // against an end of 09:30 on the same day is rejected.
                if (DateUtils.parseToMillis(getStartTime(), "yyyy-MM-dd HH:mm") > DateUtils.parseToMillis(getEndTime(),
                        "yyyy-MM-dd HH:mm")) {
                    Toast.makeText(context, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A day difference of 2 or more is rejected, so only 0 or 1 lets confirm proceed.
                if (DateUtils.getDayDifference(getStartTime(), getEndTime()) >= 2) {
                    Toast.makeText(context, "开始时间和结束时间不能超过2天", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The listener runs only after every check has passed; a null listener just
                // dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }

                dismiss();

                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onCancel();
                }

                // Cancel notifies the listener and then dismisses, with no validation.
                dismiss();

                break;
            case R.id.tvStartTime:
                if (listener != null) {
                    // Hands the tapped view to the listener; the dialog leaves the field's text
                    // unchanged.
                    listener.onStartTimeClick(v);
                }

                break;
            case R.id.tvEndTime:
                if (listener != null) {
                    listener.onEndTimeClick(v);
                }

                break;
        }

    }


    /**
     * Every method is optional for the dialog itself; with no listener set, confirm and cancel
     * only dismiss.
     */
    public interface SetTimeListener {
        void onConfirm();

        void onStartTimeClick(View view);

        void onEndTimeClick(View view);

        void onCancel();
    }

}
