/*
 * Adds a vehicle from a photo of its licence. The user shoots the photo with the OCR camera
 * screen, and the recognised JSON fills the plate, VIN and engine fields, which the user confirms
 * after local checks. Submission then runs as a chain of EventBus replies: a duplicate check, then
 * a photo upload whose returned file id is sent with the form in an add request, and the screen
 * closes on success. photoFile and vehicleType are set by the photo result and OCR parsing and are
 * read at submission, so a photo must be taken before commit can go anywhere.
 */
package com.privaren.truckloc.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.huoche.truck.R;
import com.privaren.truckloc.data.VehicleLicenseOcr;
import com.privaren.truckloc.dialog.AddCarConfirmDialog;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.databinding.ActivityAddCarBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.common.dto.AddCarDto;
import com.privaren.truckloc.net.common.dto.CheckCarIsAddedDto;
import com.privaren.truckloc.net.event.StreetMessageEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCarActivity extends BaseActivity<ActivityAddCarBinding> implements View.OnClickListener {

    /**
     * Request code that ties the camera result in onActivityResult to the launch in onClick.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;

    /**
     * Set only after the camera returns RESULT_OK with a result Intent. It is null until then, and
     * both submitCarInfo and uploadCarPhoto refuse to go on without it.
     */
    private File photoFile;
    /**
     * Sent as hpzl in submitCar. It is "02" or "01" depending on the OCR vehicle type, or stays
     * empty if OCR gave no type.
     */
    private String vehicleType = "";
    /**
     * Created in initData and reused by showAlert for every alert, so initData must run before any
     * alert is shown.
     */
    private AlertDialog.Builder alertBuilder;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        alertBuilder = new AlertDialog.Builder(this);
        binding.cardFront.setOnClickListener(this);
        binding.btCommit.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        // Starts the camera's local quality-control setup with the OCR licence; any failure is
        // reported through showAlert.
        initAccessTokenLicenseFile();
    }

    private void showAlert(final String title, final String message) {
        // Posted to the UI thread so the alert can be raised from the init callback whatever
        // thread that callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertBuilder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    private void initAccessTokenLicenseFile() {
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Codes 10 to 12 get fixed messages; any other code is shown as its plain
                        // number.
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
                        showAlert("", msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent skips the photo entirely, even with RESULT_OK, so photoFile and the
        // form keep their previous values.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_VEHICLE_LICENSE:
                    if (resultCode == Activity.RESULT_OK) {
                        // The camera was told to write to this same path in onClick, so the photo
                        // is read back from the file and not from the Intent.
                        String filePath = getPhotoFile(getApplicationContext()).getAbsolutePath();
                        photoFile = new File(filePath);
                        binding.ivLicense.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        // The spinner stays up until the OCR callback calls hideProgress.
                        showLoading();
                        VehicleLicenseOcr.recognize(AddCarActivity.this, getPhotoFile(getApplicationContext()).getAbsolutePath(), new VehicleLicenseOcr.ResultCallback() {
                            @Override
                            public void onResult2(String result) {
                                hideProgress();
                                Log.e("AddCarActivity", "getCarResult = " + result);
                                parseRecognitionResult(result);
                            }
                        });
                    }
                    break;
            }
        }
    }

    private static final String CARPLATE_KEY = "号牌号码";
    private static final String ENGINE_KEY = "发动机号码";
    private static final String JAR_KEY = "车辆识别代号";
    private static final String CAR_TYPE_KEY = "车辆类型";
    private static final String WORDS_RESULT_NUM_KEY = "words_result_num";
    private static final String WORDS_RESULT_KEY = "words_result";
    private static final String WORDS_KEY = "words";

    /**
     * Fills the form from the OCR JSON. Nothing changes unless words_result_num is present and
     * positive. A missing plate, VIN, engine or type entry leaves that field as it was.
     */
    private void parseRecognitionResult(String json) {
        try {
            JSONObject obj = new JSONObject(json);

            if (obj.has(WORDS_RESULT_NUM_KEY)) {
                int num = obj.getInt(WORDS_RESULT_NUM_KEY);
                if (num > 0) {
                    JSONObject wordsResult = obj.optJSONObject(WORDS_RESULT_KEY);
                    if (wordsResult != null) {
                        JSONObject carplateObj = wordsResult.optJSONObject(CARPLATE_KEY);
                        if (carplateObj != null) {
                            String carplate = carplateObj.optString(WORDS_KEY);
                            binding.etCarNo.setText(carplate);
                        }
                        // The VIN entry fills etClassno, which submitCarInfo and submitCar read as
                        // the vehicle code.
                        JSONObject classObj = wordsResult.optJSONObject(JAR_KEY);
                        if (classObj != null) {
                            String classno = classObj.optString(WORDS_KEY);
                            binding.etClassno.setText(classno);
                        }
                        JSONObject engineObj = wordsResult.optJSONObject(ENGINE_KEY);
                        if (engineObj != null) {
                            String engineno = engineObj.optString(WORDS_KEY);
                            binding.etEngineNo.setText(engineno);
                        }
                        JSONObject typeObj = wordsResult.optJSONObject(CAR_TYPE_KEY);
                        if (typeObj != null) {
                            String type = typeObj.optString(WORDS_KEY);
                            if (!TextUtils.isEmpty(type)) {
                                // For example, a type beginning with the 小型 prefix sets "02" and
                                // shows a notice that location and track queries won't work. Both
                                // dialog buttons do nothing, so the car can still be submitted.
                                // Any other non-empty type sets "01", and an empty type leaves the
                                // previous code.
                                if (type.startsWith("小型")) {
                                    vehicleType = "02";
                                    showConfirmDialog("提示", "所添加车辆为小型汽车，无法查询定位和轨迹功能。", "知道了", "取消", new TipsDialog.TipsListener() {
                                        @Override
                                        public void onOk() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });

                                } else {
                                    vehicleType = "01";
                                }
                            }

                        }

                    }
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and the fields keep whatever they held.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the native camera helper set up in initAccessTokenLicenseFile before the base
        // teardown runs.
        CameraNativeHelper.release();
        super.onDestroy();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts in to EventBus delivery, which the @Subscribe handlers below need in order to
        // receive the request results.
        return true;
    }


    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_car;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCommit) {
            submitCarInfo();
        } else if (id == R.id.btnCancel) {
            finish();
        } else if (id == R.id.cardFront) {
            // The camera writes its shot to the outputFilePath given here, and onActivityResult
            // reads it back from the same place.
            Intent intent = new Intent(AddCarActivity.this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    getPhotoFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType", "general");
            startActivityForResult(intent,REQUEST_CODE_VEHICLE_LICENSE);
        } else if (id == R.id.tvPrivacy) {
            PrivacyActivity.start(this, 2);
        }
    }

    /**
     * Every call returns the same fixed file in app storage, so each new capture targets the path
     * of the previous one.
     */
    public File getPhotoFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    private void uploadCarPhoto() {
        if (photoFile == null) {
            Toast.makeText(this, "文件出错，请重新选择照片", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // The result comes back as an UploadPhotoEvent, handled by uploadPhoto.
        CarInterface.uploadPhoto(photoFile, new StreetMessageEvent.UploadPhotoEvent());
    }

    private void submitCarInfo() {
        // The checks run in order, and the first one that fails shows a toast and stops. For
        // example, a 6-character plate passes the empty check but fails the minimum of 7. Lengths
        // are counted after trimming, and the VIN needs at least 17 characters.
        if (photoFile != null && photoFile.exists()) {
            String carNo = binding.etCarNo.getText().toString().trim();
            String vehicleCode = binding.etClassno.getText().toString().trim();
            String engineNo = binding.etEngineNo.getText().toString().trim();
            if (TextUtils.isEmpty(carNo)) {
                Toast.makeText(this, "车牌号码为空，请重新拍摄/上传行驶证照片!",Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(vehicleCode)) {
                Toast.makeText(this, "车辆识别号为空，请重新拍摄/上传行驶证照片!",Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(engineNo)) {
                Toast.makeText(this, "发动机号为空，请重新拍摄/上传行驶证照片!",Toast.LENGTH_SHORT).show();
                return;
            }
            if (carNo.length() < 7) {
                Toast.makeText(this, "车牌号码长度有误，请重新拍摄/上传行驶证照片!",Toast.LENGTH_SHORT).show();
                return;
            }
            if (vehicleCode.length() < 17) {
                Toast.makeText(this, "车辆识别号长度有误，请重新拍摄/上传行驶证照片!",Toast.LENGTH_SHORT).show();
                return;
            }
            if (!binding.cbPrivacy.isChecked()) {
                Toast.makeText(this, "请阅读并同意隐私协议",Toast.LENGTH_SHORT).show();
                return;
            }
            // Nothing is sent until the user confirms; confirming starts the duplicate check in
            // checkCarAdded.
            AddCarConfirmDialog addCarConfirmDialog = new AddCarConfirmDialog(this);
            addCarConfirmDialog.setJarNo(vehicleCode);
            addCarConfirmDialog.setClassNo(engineNo);
            addCarConfirmDialog.setCarNo(carNo);
            addCarConfirmDialog.setListener(new AddCarConfirmDialog.AddCarConfirmListener() {
                @Override
                public void onConfirm() {
                    checkCarAdded();
                }

                @Override
                public void onCancel() {

                }
            });
            addCarConfirmDialog.show();
        } else {
            Toast.makeText(this, "行驶证照片不存在，请拍摄上传！", Toast.LENGTH_SHORT).show();

        }
    }

    private void checkCarAdded() {
        showLoading();
        CheckCarIsAddedDto carIsAddedDto = new CheckCarIsAddedDto();
        carIsAddedDto.setCarNo(binding.etCarNo.getText().toString().trim());
        // Only the plate is sent here. The reply arrives as an AddCarIsAddedEvent in
        // checkCarIsAdded.
        CarInterface.checkCarIsAdded(carIsAddedDto, new StreetMessageEvent.AddCarIsAddedEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadPhoto(StreetMessageEvent.UploadPhotoEvent event) {
        hideProgress();
        if (event.success) {
            // The response data is used as the file id of the uploaded licence photo in the add
            // request.
            submitCar(event.response.getData());
        } else {
            Toast.makeText(this, "上传照片失败：" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCarEvent(StreetMessageEvent.AddCarEvent event) {
        hideProgress();
        if (event.success) {
            Toast.makeText(this, "添加车辆成功!", Toast.LENGTH_SHORT).show();
            // The screen closes only on success; on failure the form stays open so the user can
            // retry.
            finish();
        } else {
            Toast.makeText(this, "添加车辆失败：" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCarIsAdded(StreetMessageEvent.AddCarIsAddedEvent event) {
        hideProgress();
        // A successful check shows showTipDialog and ends the chain. A failed check, whatever its
        // cause, goes on to upload the photo.
        if (event.success) {
            showTipDialog();
        } else {
            uploadCarPhoto();
        }
    }

    /**
     * The fields are read from the form again here, so edits made after the confirm dialog are
     * what gets sent, together with vehicleType and the remark.
     */
    private void submitCar(long fileId) {
        showLoading();
        AddCarDto addCarDto = new AddCarDto();
        addCarDto.setCarNo(binding.etCarNo.getText().toString().trim());
        addCarDto.setClassno(binding.etClassno.getText().toString().trim());
        addCarDto.setEngineno(binding.etEngineNo.getText().toString().trim());
        addCarDto.setXszFileId(fileId);
        addCarDto.setHpzl(vehicleType);
        addCarDto.setRemark(binding.etRemark.getText().toString().trim());
        CarInterface.addCar(addCarDto, new StreetMessageEvent.AddCarEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
