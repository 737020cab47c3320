/*
 * Covers the two certification paths the Home tab prompts for. Accurate mode leads to
 * AuthenticationActivity, with an SMS code and ID-card photos taken through the OCR camera. Fast
 * mode leads to AutoAuthenticationActivity, which loads a web page and finishes when the page's JS
 * bridge reports authorisation. promptFromHome performs the shared steps up to the started intent.
 * Each test builds the next activity from that intent itself, since Robolectric records started
 * activities without launching them.
 */
package com.privaren.truckloc.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.ui.activity.AuthenticationActivity;
import com.privaren.truckloc.ui.activity.AutoAuthenticationActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Each test logs into the account whose state it needs: 13800000001 is already authorised, while
 * 13800000002 and 13900060003 are still prompted.
 */
public class AuthTest extends ServerTestBase {

    /** Logs in, opens the Home tab in the given mode and taps the plate input, which prompts for the mode's certification. */
    private static MainActivity promptFromHome(String user, boolean fast) {
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mode layout is tapped before the plate input, so the prompt dialog asks for that
        // mode's certification. Its go button starts the activity this method waits for.
        main.findViewById(fast ? R.id.fuzzyCheckLayout : R.id.accurateCheckLayout).performClick();
        main.findViewById(R.id.etCarLocationNo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return main;
    }

    @Test
    public void certificationStopsAtOcrLicence() throws Exception {
        // getNextStartedActivity consumes the intent, so it is read once and then used to build
        // the activity.
        Intent start = shadowOf(promptFromHome("13800000002", false)).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), start.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, start).setup().get();
        waitFor(() -> auth.findViewById(R.id.llVerificationCode).getVisibility() == View.VISIBLE);

        String phone = "13900060009";
        ((EditText) auth.findViewById(R.id.etPhone)).setText(phone);
        TextView getCode = auth.findViewById(R.id.tvGetCode);
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().endsWith("秒后重发"));
        // Only the code's existence is checked here; it is typed later, before the second commit.
        assertNotNull(server.lastSmsCode(phone));

        // A 40×25 bitmap is compressed as JPEG at quality 90 into the files dir, under
        // CameraActivity's sample file name, before the front-card tap opens the camera.
        File sample = new File(auth.getFilesDir(), CameraActivity.SAMPLE_FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(sample)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        auth.findViewById(R.id.cardFront).performClick();
        Intent camera = shadowOf(auth).getNextStartedActivityForResult().intent;
        ActivityController<CameraActivity> shot = Robolectric.buildActivity(CameraActivity.class, camera).setup();
        // The camera's result code and intent are handed back by hand with receiveResult, since
        // the camera activity was built separately rather than launched.
        shadowOf(auth).receiveResult(camera, shadowOf(shot.get()).getResultCode(), shadowOf(shot.get()).getResultIntent());
        assertNotNull(((ImageView) auth.findViewById(R.id.ivCardFront)).getDrawable());
        // OCR of the front image ends in an AlertDialog whose message ends with the invalid-token
        // text, while the photo stays shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(error.getText().toString().endsWith("Access token invalid or no longer valid"));

        ((EditText) auth.findViewById(R.id.etName)).setText("张三");
        ((EditText) auth.findViewById(R.id.etIdNumber)).setText("110101199001011234");
        auth.findViewById(R.id.btCommit).performClick();
        // Commit checks the fields in order. With name and ID number filled, it first asks for the
        // code. With the code filled, it asks for the back of the ID card. The activity stays open
        // throughout.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.etVerificationCode)).setText(server.lastSmsCode(phone));
        auth.findViewById(R.id.btCommit).performClick();
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
    }

    @Test
    public void authorisationThroughBridgeUnlocksFastMode() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted before the fast-mode prompt is opened.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = promptFromHome("13900060003", true);
        View plate = main.findViewById(R.id.etCarLocationNo);
        // Before authorisation the plate input is not focusable in fast mode; the final wait
        // checks that it becomes focusable.
        assertFalse(plate.isFocusable());
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(AutoAuthenticationActivity.class.getName(), start.getComponent().getClassName());
        AutoAuthenticationActivity auth = Robolectric.buildActivity(AutoAuthenticationActivity.class, start).setup().get();
        ViewGroup holder = auth.findViewById(R.id.webView);
        // The WebView is added to the holder at run time, so the test waits for its first child.
        waitFor(() -> holder.getChildCount() > 0);
        WebView page = (WebView) holder.getChildAt(0);
        // The loaded URL's preUserId query parameter is what the bridge message has to echo back.
        String preUserId = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("preUserId");
        // What the page's script does: spaceTimeGridJSBridge.postMessage(JSON.stringify({action, data: {preUserId}})).
        AutoAuthenticationActivity.ZyAuthJsBridge bridge = (AutoAuthenticationActivity.ZyAuthJsBridge) shadowOf(page).getJavascriptInterface("spaceTimeGridJSBridge");
        // The JSON is built by hand, with the preUserId inside quotes, giving
        // {"action":"auth","data":{"preUserId":"<id>"}}.
        bridge.postMessage("{\"action\":\"auth\",\"data\":{\"preUserId\":\"" + preUserId + "\"}}");
        waitFor(auth::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        waitFor(plate::isFocusable);
    }

    @Test
    public void alreadyAuthorisedClosesAtOnce() {
        logIn("13800000001");
        // Built without an intent for an already authorised account, the activity finishes during
        // setup and shows the already-certified toast.
        AutoAuthenticationActivity auth = Robolectric.buildActivity(AutoAuthenticationActivity.class).setup().get();
        assertTrue(auth.isFinishing());
        assertEquals("当前已是认证状态！", ShadowToast.getTextOfLatestToast());
    }
}
