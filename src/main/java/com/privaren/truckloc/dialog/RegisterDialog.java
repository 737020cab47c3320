/*
 * Runs the registration form: phone number, password, confirmation, an optional SMS code and the
 * agreement checkbox. On construction it registers with EventBus and calls checkNetwork, which
 * requests the config. The ConfigEvent reply sets needVerification and shows or hides the code
 * row. The get-code button validates the phone and requests an SMS; SendSMSEvent then starts a
 * 90-second countdown or re-enables the button. tvLogin runs validateAndRegister, which registers
 * either with or without the code. RegisterEvent reports failure with a toast, or notifies the
 * listener and closes the dialog.
 */
package com.privaren.truckloc.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.huoche.truck.R;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.InterfaceManager.RegisterInterface;
import com.privaren.truckloc.net.common.dto.SendSmsCodeDto;
import com.privaren.truckloc.net.event.ConfigEvent;
import com.privaren.truckloc.net.event.RegisterEvent;
import com.privaren.truckloc.net.event.SendSMSEvent;
import com.privaren.truckloc.net.util.PublicUtil;
import com.privaren.truckloc.ui.activity.PrivacyActivity;
import com.privaren.truckloc.util.NetUtils;
import com.privaren.truckloc.util.PhoneNumberValidator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册用户的dialog
 */
public class RegisterDialog extends LoadingDialog implements View.OnClickListener {
    /**
     * The enabled state of this button is shared by its click handler, the countdown, the config
     * reply and the SMS reply.
     */
    private TextView getCodeButton;
    private EditText codeEdit;
    private CheckBox agreementCheckBox;
    private AppCompatEditText confirmEdit;
    private AppCompatEditText passwordEdit;
    private AppCompatEditText phoneEdit;
    private Context context;
    private RegisterListener listener;
    /**
     * Mirrors the trimmed code field through the TextWatcher; it stays null until the field is
     * first edited.
     */
    private String verificationCode;

    // 是否需要验证码
    private boolean needVerification;

    /**
     * Counts down 90 s in 1 s ticks; the label shows whole seconds by integer division, e.g. 45300
     * ms left gives "45秒后重发".
     */
    CountDownTimer countDownTimer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);

            getCodeButton.setText((millisUntilFinished / 1000 + "") + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label, whether the countdown ran out or was
            // ended in onDetachedFromWindow.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
        }
    };

    public RegisterDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;

        initView();
    }

    private void checkNetwork() {
        boolean connection = NetUtils.isNetworkAvailable(context);

        // Without a connection no config is requested, so needVerification keeps its default false
        // and the code row stays hidden.
        if (!connection) {
            Toast.makeText(context, "无法连接网络，请退出重新进入。", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress indicator stays up until ConfigEvent arrives and loadConfigsEvent hides it.
        showProgress();

        LoginInterface.onlyNeedVerification();

    }

    private void initView() {
        // Registration happens before checkNetwork, so the ConfigEvent reply has a subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_register);


        // 宽度全屏
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();

        }
        if (lp != null) {
            // Full screen width; height is the screen height minus 50 dp converted to pixels.
            lp.width = ScreenUtils.getScreenWidth();
            lp.height = ScreenUtils.getScreenHeight() - PublicUtil.dip2Px(context, 50.0F);
            dialogWindow.setAttributes(lp);
        }
        getCodeButton = findViewById(R.id.tvGetCode);
        codeEdit = findViewById(R.id.etVerification);
        agreementCheckBox = findViewById(R.id.checkbox);
        confirmEdit = findViewById(R.id.etName2);
        passwordEdit = findViewById(R.id.etName);
        phoneEdit = findViewById(R.id.etPhone);

        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvGoRegister).setOnClickListener(this);

        // needVerification still holds its default false at this point, so the code row starts
        // hidden until the config reply arrives.
        findViewById(R.id.llCode).setVisibility(needVerification ? View.VISIBLE : View.GONE);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {

                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!PhoneNumberValidator.isValid(phoneEdit.getText().toString().trim())) {
                    Toast.makeText(context, "用户名只能输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Disabling the button blocks repeat requests; sendSMSEvent re-enables it on
                // failure, and the countdown's onFinish does so on success.
                getCodeButton.setEnabled(false);

                RegisterInterface.getVerificationCode(new SendSmsCodeDto(phoneEdit.getText().toString().trim()));
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps verificationCode current so validateAndRegister can read it without
                // querying the field.
                verificationCode = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs last, after every view is found, because loadConfigsEvent uses getCodeButton and
        // the llCode row.
        checkNetwork();
    }

    private void doRegister(String user, String password) {
        showProgress();

        // needVerification, set from the config reply, picks the endpoint; only the SMS path sends
        // the code.
        if (needVerification) {
            RegisterInterface.registerBySmsCode(user, password, verificationCode);
        } else {
            RegisterInterface.loadRegister(user, password);
        }
    }

    /**
     * Checks the fields in order: user, code (only when required, exactly 4 characters), password,
     * confirmation, match, then the checkbox. The first failure shows a toast and stops, e.g. a
     * code "12345" gives "验证码错误".
     */
    private void validateAndRegister(String user, String password, String confirmPassword) {

        if (TextUtils.isEmpty(user)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (needVerification) {
            if (TextUtils.isEmpty(verificationCode)) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            if (verificationCode.length() != 4) {
                Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both values are already trimmed, so "abc " and "abc" count as equal.
        if (!password.equals(confirmPassword)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!agreementCheckBox.isChecked()) {
            Toast.makeText(context, "请阅读并同意《用户协议》和《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }

        doRegister(user, password);

    }

    public RegisterDialog setListener(RegisterListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfigsEvent(ConfigEvent event) {
        // Hides the progress indicator that checkNetwork showed.
        dismissProgress();
        if (event != null) {
            // A null event keeps the previous needVerification value.
            needVerification = event.isNeedVerificationCode();
        }

        // The code button is re-enabled whatever the config says.
        getCodeButton.setEnabled(true);
        findViewById(R.id.llCode).setVisibility(needVerification ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(RegisterEvent event) {
        // The progress indicator from doRegister is hidden on both success and failure.
        dismissProgress();
        if (event != null) {
            if (!event.isSucceed()) {
                // On failure the dialog stays open with its fields intact so the user can retry.
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();

            } else {
                if (listener != null) {
                    listener.onRegisterSuccess();
                }

                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            // tvGoRegister only closes this dialog, the same as close.
            case R.id.tvGoRegister:
                dismiss();
                break;
            case R.id.tvLogin:
                String user = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                String confirmPassword = confirmEdit.getText().toString().trim();

                validateAndRegister(user, password, confirmPassword);

                break;
            case R.id.tvAgreement:
                PrivacyActivity.start(context, 1);

                break;
            case R.id.tvPrivacy:
                PrivacyActivity.start(context, 2);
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The countdown ends with the dialog, leaving the code button ready for a later show.
        countDownTimer.cancel();
        // cancel() does not run onFinish, so it is called directly to re-enable the button and
        // restore its label.
        countDownTimer.onFinish();
    }

    /**
     * No progress indicator is involved here, because the SMS request does not show one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSMSEvent(SendSMSEvent event) {

        if (event != null) {
            if (event.isSuccess()) {

                // onTick keeps the button disabled until the countdown finishes.
                countDownTimer.start();
            } else {
                getCodeButton.setEnabled(true);
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            // A null event also re-enables the button, so the user is never left unable to request
            // a code.
            getCodeButton.setEnabled(true);

        }
    }

    /**
     * Called once for a successful RegisterEvent, just before the dialog dismisses.
     */
    public interface RegisterListener {
        void onRegisterSuccess();
    }
}
