/*
 * Drives the about-type screens from the main activity as a user would: it clicks a view, catches
 * the intent Robolectric records, and builds the target activity from it. Each test then checks
 * what the screen shows or sends against the backend replacement, whose config supplies the
 * download link and the privacy page. The daily tip test rewrites the stored date to move the
 * tip's clock instead of waiting a day.
 */
package com.privaren.truckloc.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.dialog.TipsDialog2;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.InterfaceManager;
import com.privaren.truckloc.net.util.PublicUtil;
import com.privaren.truckloc.net.util.SharePreferenceUtils;
import com.privaren.truckloc.tip.FeatureTipHelper;
import com.privaren.truckloc.ui.activity.AboutMeActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.activity.OpinionActivity;
import com.privaren.truckloc.ui.activity.PrivacyActivity;
import com.privaren.truckloc.ui.activity.ShareAppActivity;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Feedback, share, about, agreement pages and the daily tip, reached from the Me and Home tabs. */
public class AboutPagesTest extends ServerTestBase {

    private static MainActivity openMain() {
        // initMap runs first, so the main screen is created with the map already initialised.
        MyApplication.getInstance().initMap();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the intent of the activity the click started, or null when it started none; each
     * call consumes that recorded intent.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the target class first makes a wrong navigation fail with both class names.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void feedbackChecksItsFieldsThenThanksAndCloses() {
        MainActivity main = openMain();
        main.binding.tab4.performClick();
        // tab4 opens the Me tab; idling lets its fragment attach, so tvFeedback can be found.
        ShadowLooper.idleMainLooper();
        OpinionActivity activity = open(OpinionActivity.class, click(main, R.id.tvFeedback));
        activity.binding.etPhone.setText("13900010001");
        // The phone is filled but the content is empty, so commit shows the content prompt instead
        // of sending.
        activity.binding.btCommit.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(hasText(activity.getWindow().getDecorView(), "请输入反馈内容"));
        activity.binding.etContent.setText("定位很准");
        activity.binding.btCommit.performClick();
        // The screen does not close on commit; the thanks toast and the finish come after two
        // seconds of main looper time.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qrCodeDecodesBackToTheDownloadUrl() throws Exception {
        InterfaceManager.LoginInterface.loadConfigs();
        // The config is cached before the share screen opens, so its QR code is drawn from the
        // download link.
        waitFor(() -> !CacheUtils.getConfig("app_download_url", "").isEmpty());
        ShareAppActivity activity = open(ShareAppActivity.class, click(openMainOnMeTab(), R.id.ivShare));
        assertEquals(PublicUtil.getAppName(activity), activity.binding.tvAppName.getText().toString());
        Bitmap qr = ((BitmapDrawable) activity.binding.ivQrCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource reads the ARGB pixels straight from the bitmap.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The bitmap is the bare code, so it is read as one: the finder search misses about one port in 100.
        assertEquals(server.baseUrl() + "download.html",
                new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
    }

    @Test
    public void shareSendsTheLinkOrTextWithoutUrl() {
        ShareAppActivity activity = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        // Opened before any config load, the screen shares text with no link; the same screen
        // shares the link after loading, so the text is built at each click.
        assertFalse(sharedText(activity).contains("下载地址"));
        InterfaceManager.LoginInterface.loadConfigs();
        waitFor(() -> !CacheUtils.getConfig("app_download_url", "").isEmpty());
        assertTrue(sharedText(activity).endsWith("下载地址：" + server.baseUrl() + "download.html"));
    }

    private static String sharedText(ShareAppActivity activity) {
        Intent chooser = click(activity, R.id.btShare);
        // click returns the chooser; the ACTION_SEND intent it wraps carries the text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aboutShowsNameQqAndVersion() {
        AboutMeActivity activity = open(AboutMeActivity.class, click(openMainOnMeTab(), R.id.tvAbout));
        assertEquals(PublicUtil.getAppName(activity), activity.binding.tvAppName.getText().toString());
        assertEquals("QQ：10001", activity.binding.tvQq.getText().toString());
        assertEquals("V1.0", activity.binding.tvVersion.getText().toString());
    }

    @Test
    public void privacyPagesLoadTheirPageWithOrWithoutTheBridge() throws Exception {
        MainActivity main = openMainOnMeTab();
        PrivacyActivity agreement = open(PrivacyActivity.class, click(main, R.id.tvAgreement));
        WebView web = agreement.findViewById(R.id.webView);
        // The agreement loads a bundled page and exposes DuanZiObject, whose methods give the page
        // the app name, company and contact number.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        PrivacyActivity.AppInfoBridge bridge = (PrivacyActivity.AppInfoBridge) shadowOf(web).getJavascriptInterface("DuanZiObject");
        assertEquals(PublicUtil.getAppName(agreement), bridge.getAppName());
        assertEquals("货车定位示例公司", bridge.getCompany());
        assertEquals("10001", bridge.getKefuQQ());

        web = open(PrivacyActivity.class, click(main, R.id.tvPrivacy)).findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The privacy entry loads a page from the backend with query parameters and no bridge.
        assertTrue(url.startsWith(server.baseUrl() + "car_location.html?"));
        assertNull(shadowOf(web).getJavascriptInterface("DuanZiObject"));
        // toASCIIString percent-encodes non-ASCII characters in the query so the URL can be
        // opened; the fetched page must show the app name, company and contact number.
        try (InputStream in = new URL(URI.create(url).toASCIIString()).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("《" + PublicUtil.getAppName(main) + "》隐私政策"));
            assertTrue(page.contains("本应用由货车定位示例公司提供") && page.contains("客服QQ：10001"));
        }

        // Type 3 opens the combined agreement and privacy asset, again with the bridge.
        PrivacyActivity.start(main, 3);
        web = open(PrivacyActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement_and_privacy.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("DuanZiObject"));
    }

    @Test
    public void tipShowsOnceADayUntilTurnedOff() {
        MainActivity main = openMain();
        // Opening the main screen shows the tip dialog on its own.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TipsDialog2 && tip.isShowing());
        tip.findViewById(R.id.tvConfirm).performClick();
        // After confirming, a second showTip on the same day shows no new dialog.
        FeatureTipHelper.showTip(main);
        assertEquals(tip, ShadowDialog.getLatestDialog());

        // Storing a past day in dashangDate makes the tip due again; confirming did not turn it
        // off.
        SharePreferenceUtils.put("dashangDate", "20000101");
        FeatureTipHelper.showTip(main);
        tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Cancel turns the tip off: even with a past date, no new dialog appears.
        tip.findViewById(R.id.tvCancel).performClick();
        SharePreferenceUtils.put("dashangDate", "20000101");
        FeatureTipHelper.showTip(main);
        assertEquals(tip, ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the main screen and switches to the Me tab, idling so that its views exist.
     */
    private static MainActivity openMainOnMeTab() {
        MainActivity main = openMain();
        main.binding.tab4.performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
