/*
 * Shows a centered notice with a vehicle's network-access state and a single OK button that closes
 * it. The caller creates the dialog, fills it through the chainable setState and setCarNo, then
 * shows it. Both setters ignore null or empty input, so the layout's own text stays in place when
 * nothing is given.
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
 * 入网状态的dialog
 */
public class NetInDialog extends Dialog implements View.OnClickListener {
    private TextView carNoText;
    private TextView okButton;
    private TextView stateText;

    public NetInDialog(@NonNull Context context) {
        super(context, R.style.vipDialogTheme);

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_net_in);


        WindowManager.LayoutParams lp = null;
        Window dialogWindow = this.getWindow();
        setCanceledOnTouchOutside(false);

        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        }

        if (lp != null) {
            // Width is 80% of the screen width, e.g. 1080 px gives 864 px; height follows the
            // content.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
        }

        carNoText = findViewById(R.id.tvCarNo);
        okButton = findViewById(R.id.btOk);
        okButton.setOnClickListener(this);

        stateText = findViewById(R.id.tvNetInState);

    }

    /**
     * Null or empty input keeps whatever text the layout already holds.
     */
    public NetInDialog setState(String state) {
        if (!TextUtils.isEmpty(state)) {
            stateText.setText(state);
        }
        return this;
    }

    public NetInDialog setCarNo(String carNo) {
        if (!TextUtils.isEmpty(carNo)) {
            carNoText.setText(carNo);
            // The car-number view is made visible here and only when a number is supplied.
            carNoText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOk:
                // Closing is the only action; the dialog reports nothing back to its caller.
                dismiss();

            default:
                break;
        }
    }

}
