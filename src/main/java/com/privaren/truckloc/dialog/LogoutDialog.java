/*
 * Collects the account password and asks the server to delete the account, then reacts to the
 * reply that arrives over EventBus. A tap on tvLogin goes to verifyAndLogout, which checks the
 * trimmed password and calls LoginInterface.logoutAccount. The DeleteUserEvent reply is delivered
 * on the main thread to logoutEvent. On success, logoutEvent shows a toast, broadcasts
 * UpdateLoginEvent, notifies the listener and dismisses the dialog. The bus registration follows
 * the window: it is added on attach and removed on detach.
 */
package com.privaren.truckloc.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.event.DeleteUserEvent;
import com.privaren.truckloc.net.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注销用户的Dialog
 */
public class LogoutDialog extends LoadingDialog implements View.OnClickListener {
    /**
     * Source of the password; onClick trims its text before verifyAndLogout sees it.
     */
    private EditText passwordEdit;
    private Context context;
    /**
     * Optional callback; null is allowed, and only a successful reply invokes it.
     */
    private LogoutListener listener;

    /**
     * Registers with the default EventBus in initView, so the DeleteUserEvent reply to
     * logoutAccount reaches logoutEvent.
     */
    public LogoutDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;

        initView();
    }

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_logout);


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();

        }
        if (lp != null) {
            // Width is 90% of the screen width truncated to int, e.g. 1080 px gives 972 px.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            dialogWindow.setAttributes(lp);
        }

        passwordEdit = findViewById(R.id.etName);

        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.tvClose).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

    }

    private void verifyAndLogout(String password) {


        if (TextUtils.isEmpty(password)) {
            // A non-null empty error still flags the field, while the toast carries the actual
            // reason.
            passwordEdit.setError("");
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress indicator stays up until a DeleteUserEvent arrives; logoutEvent hides it on
        // success, failure or a null event.
        showProgress();

        LoginInterface.logoutAccount(password);

    }

    /**
     * Returns this so the listener can be set in the same chain that builds and shows the dialog.
     */
    public LogoutDialog setListener(LogoutListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * MAIN mode puts the toasts and dismiss on the UI thread, whichever thread posted the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(DeleteUserEvent event) {
        dismissProgress();
        if (event != null) {
            if (!event.isSuccess()) {

                // Concatenating with "" turns a null message into the text "null" instead of
                // passing null to the toast; the dialog stays open so the user can retry.
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                // Tells other subscribers that the login state changed after the account was
                // removed.
                EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());

                if (listener != null) {
                    listener.onLogoutSuccess();
                }

                // Dismissing detaches the window, which in turn removes the bus registration.
                dismiss();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
            // Both close controls only dismiss; no request is sent.
            case R.id.close:
                dismiss();
                break;
            case R.id.tvLogin:
                verifyAndLogout(passwordEdit.getText().toString().trim());
                break;

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again when the same dialog is shown after a dismiss.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops replies from reaching a dialog that is no longer shown and
        // drops the bus's reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called at most once per successful DeleteUserEvent, after the success toast and before
     * dismiss.
     */
    public interface LogoutListener {
        void onLogoutSuccess();
    }
}
