/*
 * Full-screen login dialog that checks the phone and password fields, starts the login request,
 * and waits for the result on the event bus. The result arrives as an AutoLoginEvent on the main
 * thread. On success the dialog notifies the listener and closes; on failure it shows the message
 * and stays open. The progress indicator from LoadingDialog is shown when the request starts and
 * dismissed when any event arrives. The register link opens a separate register dialog whose
 * success only shows a toast.
 */
package com.privaren.truckloc.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginDialog extends LoadingDialog implements View.OnClickListener {
    /**
     * Kept here because the parent class's context field is private.
     */
    private Context context;
    private AppCompatEditText phoneEdit, passwordEdit;
    private LoginListener listener;

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        // Registration is removed in onDetachedFromWindow and made again in onAttachedToWindow, so
        // the dialog receives events while it is shown, also when shown again after a dismiss.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            // The window is pinned to the top and sized to the screen width and height.
            dialogWindow.setGravity(Gravity.TOP);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenHeight();
            dialogWindow.setAttributes(lp);
        }
        phoneEdit = findViewById(R.id.etPhone);
        passwordEdit = findViewById(R.id.etName);
        findViewById(R.id.tvGoRegister).setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    private void showRegisterSuccess() {
        Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty phone or password shows a toast and returns without sending a request. The caller
     * trims both, so input of only spaces counts as empty.
     */
    private void login(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        LoginInterface.Login(phone, password);
    }

    public LoginDialog setListener(LoginListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        dismissProgress();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                if (listener != null) listener.onLoginSuccess();
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tvGoRegister:
                // A new register dialog is created on each tap, and this login dialog stays open
                // beneath it.
                RegisterDialog registerDialog = new RegisterDialog(context);
                registerDialog.setListener(() -> showRegisterSuccess());
                registerDialog.show();
                break;
            case R.id.tvLogin:
                // The password field has the id etName.
                login(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a dismissed dialog from reacting to later login events.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    public interface LoginListener {
        void onLoginSuccess();
    }
}
