/*
 * Collects a user's real name and ID number from photos of both sides of an ID card, read by an
 * OCR service, and submits them for certification, with an SMS verification code when the
 * configuration asks for one. initData wires the click handlers, starts the camera's native
 * quality helper and calls LoginInterface.onlyNeedVerification; a ConfigEvent then decides whether
 * the code row shows. Tapping a card side opens CameraActivity, which writes to one shared temp
 * file. onActivityResult hands that file to recognizeIdCard, whose OCR callback fills the name and
 * ID fields from the front side and sets backSideScanned from the back side. Submit checks name,
 * ID, code and back side before uploading, and server replies arrive as EventBus events on the
 * main thread.
 */
package com.privaren.truckloc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityAuthenticationBinding;
import com.privaren.truckloc.util.PhoneNumberValidator;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.InterfaceManager.RegisterInterface;
import com.privaren.truckloc.net.common.dto.SendSmsCodeDto;
import com.privaren.truckloc.net.event.ConfigEvent;
import com.privaren.truckloc.net.event.SendSMSEvent;
import com.privaren.truckloc.net.event.StreetMessageEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份证信息认证
 */
public class AuthenticationActivity extends BaseActivity<ActivityAuthenticationBinding> implements View.OnClickListener {

    /**
     * Created in initData and reused by every showDialog call, so a dialog must not be requested
     * before initData has run.
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * Set only when OCR reports a back side, and never reset here; submission is refused while it
     * is false.
     */
    private boolean backSideScanned;
    /**
     * Starts false and changes only through a non-null ConfigEvent; it controls both the code
     * row's visibility and the code checks on submit.
     */
    private boolean needVerificationCode;
    /**
     * Mirrors the trimmed code field on every edit; null until the user types, which the submit
     * check treats as empty.
     */
    private String verificationCodeText;

    /**
     * Opens this screen from any context, putting pos into the intent extras.
     */
    public static void start(Context context, int pos) {
        Intent i = new Intent(context, AuthenticationActivity.class);
        i.putExtra("pos", pos);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_authentication;
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Wraps the call in runOnUiThread so OCR and camera callbacks can use it from any thread; the
     * shared builder's title and message are overwritten on each call.
     */
    private void showDialog(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertBuilder.setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
            }
        });
    }

    /**
     * One fixed path serves as the camera's output and as the OCR input for request 102, so each
     * capture replaces the previous photo; that is why recognition runs right after every capture.
     */
    public File getTempImageFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * A null event keeps the previous flag (false at first) but still re-enables the get-code
     * button and refreshes the row's visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfigsEvent(ConfigEvent event) {
        hideProgress();
        if (event != null) {
            needVerificationCode = event.isNeedVerificationCode();
        }
        binding.tvGetCode.setEnabled(true);
        findViewById(R.id.llVerificationCode).setVisibility(needVerificationCode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // Built before CameraNativeHelper.init so that helper's error callback can already show a
        // dialog.
        alertBuilder = new AlertDialog.Builder(this);
        binding.cardFront.setOnClickListener(this);
        binding.cardBack.setOnClickListener(this);
        binding.btCommit.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        // 提前初始化相机图像识别功能
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
            @Override
            public void onError(int errorCode, Throwable throwable) {
                // Codes 10, 11 and 12 map to fixed messages; any other code is shown as its bare
                // number, e.g. 13 shows "13".
                String msg;
                switch (errorCode) {
                    case 10:
                        msg = "加载so失败，请确保apk中存在ui部分的so";
                        break;
                    case 11:
                        msg = "授权本地质量控制token获取失败";
                        break;
                    case 12:
                        msg = "本地质量控制";
                        break;
                    default:
                        msg = String.valueOf(errorCode);
                }
                showDialog("", msg);
            }
        });
        // The phone text is trimmed and checked for emptiness, then by PhoneNumberValidator; only
        // after both pass is the button disabled, so repeat taps cannot send a second request
        // while one is pending.
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                    Toast.makeText(AuthenticationActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneNumberValidator.isValid(binding.etPhone.getText().toString().trim())) {
                    Toast.makeText(AuthenticationActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                binding.tvGetCode.setEnabled(false);
                //获取注册验证码
                RegisterInterface.getVerificationCode(new SendSmsCodeDto(binding.etPhone.getText().toString().trim()));
            }
        });
        // Only onTextChanged does anything: it copies the current text into verificationCodeText.
        binding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verificationCodeText = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Until this configuration query is answered, needVerificationCode stays false and
        // submission needs no code.
        LoginInterface.onlyNeedVerification();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored entirely. Requests 201 and 202 resolve an image Uri to
        // a path, while 102 comes from CameraActivity and reads its own temp file.
        if (data != null) {
            // 识别身份证正面
            if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String filePath = getPathFromUri(uri);
                recognizeIdCard("front", filePath);
            }
            // 识别身份证背面
            if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                String filePath = getPathFromUri(uri);
                recognizeIdCard("back", filePath);
            }
            // 扫码正反面识别返回的结果界面
            if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                String contentType = data.getStringExtra("contentType");
                String filePath = getTempImageFile(getApplicationContext()).getAbsolutePath();
                // The contentType echoed back by the camera picks the side; an empty or unknown
                // value runs no recognition.
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back", filePath);
                    }
                }
            }
        }
    }

    /**
     * 扫码正反面识别
     */
    private void recognizeIdCard(String idCardSide, String filePath) {
        // The preview is decoded from the same file before recognition, so the picture shows even
        // if OCR later fails.
        if ("front".equals(idCardSide)) {
            binding.ivCardFront.setImageBitmap(BitmapFactory.decodeFile(filePath));
        } else if ("back".equals(idCardSide)) {
            binding.ivCardBack.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
        showLoading();
        // Recognition uses direction detection and quality 100; the side sent is the argument, but
        // the callback acts on the side the result reports.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(100);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Progress is hidden before the null check, so a null result also ends the loading
                // state.
                hideProgress();
                if (result != null) {
                    if ("front".equals(result.getIdCardSide())) {
                        // A missing name or number sets the field to an empty string, clearing
                        // text from an earlier scan.
                        binding.etName.setText(result.getName() == null ? "" : result.getName().toString());
                        binding.etIdNumber.setText(result.getIdNumber() == null ? "" : result.getIdNumber().toString());
                    } else if ("back".equals(result.getIdCardSide())) {
                        backSideScanned = true;
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                hideProgress();
                showDialog("", error.getMessage());
            }
        });
    }

    /**
     * 根据Uri返回文件路径
     */
    private String getPathFromUri(final Uri uri) {
        // With no cursor the Uri's own path is returned, as for a file Uri; otherwise the DATA
        // column of the first row is read and the cursor closed.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String data;
        if (null == cursor) {
            data = uri.getPath();
        } else {
            cursor.moveToFirst();
            data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            cursor.close();
        }
        return data;
    }

    @Override
    public void onClick(View v) {
        // Both card taps start CameraActivity with request 102 and the same output file; only
        // contentType differs, and it comes back in the result to choose the side.
        switch (v.getId()) {
            case R.id.tvPrivacy://隐私协议
                PrivacyActivity.start(AuthenticationActivity.this, 2);
                break;
            case R.id.cardFront://点击上传身份证正面
                Intent intent = new Intent(AuthenticationActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        getTempImageFile(getApplication()).getAbsolutePath());
                intent.putExtra("nativeEnable",
                        true);
                // 模型由CameraNativeHelper手动初始化和释放
                intent.putExtra("nativeEnableManual",
                        true);
                intent.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(intent, 102);
                break;
            case R.id.cardBack://点击上传身份证反面
                Intent intent1 = new Intent(AuthenticationActivity.this, CameraActivity.class);
                intent1.putExtra("outputFilePath",
                        getTempImageFile(getApplication()).getAbsolutePath());
                intent1.putExtra("nativeEnable",
                        true);
                // 模型由CameraNativeHelper手动初始化和释放
                intent1.putExtra("nativeEnableManual",
                        true);
                intent1.putExtra("contentType",
                        "IDCardBack");
                startActivityForResult(intent1, 102);
                break;
            case R.id.btCommit://点击提交
                // Checks run in order (name and ID, then code if needed, then back side); the
                // first failure shows a toast and stops submission.
                if (TextUtils.isEmpty(binding.etName.getText().toString().trim())
                        || TextUtils.isEmpty(binding.etIdNumber.getText().toString().trim())) {
                    Toast.makeText(this, "真实姓名或身份证号不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the config asks for it, a code of 4 characters is needed too, as on register.
                if (needVerificationCode) {
                    if (TextUtils.isEmpty(verificationCodeText)) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the length is checked locally, e.g. "12345" or "123" is rejected and
                    // "1234" passes.
                    if (verificationCodeText.length() != 4) {
                        Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!backSideScanned) {
                    Toast.makeText(this, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading state ends in uploadUserCertificationEvent.
                showLoading();
                LoginInterface.uploadUserCertification(binding.etName.getText().toString().trim(), binding.etIdNumber.getText().toString().trim(), new StreetMessageEvent.RenZhengMessageEvent());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native model started in initData, and cancels the countdown so no tick
        // touches the button after the screen is gone.
        CameraNativeHelper.release();
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper.showAd(binding.adLayout, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSMSEvent(SendSMSEvent event) {
        if (event != null) {
            if (event.isSuccess()) {
                countDownTimer.start();
            } else {
                binding.tvGetCode.setEnabled(true);
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(this, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            binding.tvGetCode.setEnabled(true);
        }
    }

    //获取验证码CD
    CountDownTimer countDownTimer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvGetCode.setEnabled(false);
            binding.tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setText("获取验证码");
        }
    };

    //提交个人认证返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUserCertificationEvent(StreetMessageEvent.RenZhengMessageEvent event) {
        // Success closes the screen; failure shows the server's result text and keeps the entered
        // data.
        hideProgress();
        if (event.success) {
            Toast.makeText(this, "上传认证成功!", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "上传认证失败：" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

}
