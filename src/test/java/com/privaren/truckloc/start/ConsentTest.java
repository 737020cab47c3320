/*
 * Tests the privacy consent dialog on WelcomeActivity and what follows it. Agreeing stores
 * isReadPrivacy, hands the application to the Baidu map SDK, loads the server configs and opens
 * MainActivity. Refusing closes the screen and leaves the map SDK uninitialised. When consent is
 * already stored, the dialog is skipped and the saved account logs in on its own. If that login
 * fails, a snackbar message is shown instead.
 */
package com.privaren.truckloc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.dialog.PrivacyPolicyDialog;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.util.SharePreferenceUtils;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.activity.WelcomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Privacy consent and start-up. */
public class ConsentTest extends ServerTestBase {

    private static Intent waitForStart(WelcomeActivity activity) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll advances the main looper by half a second, so delayed starts are reached
            // without real waiting.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void agreeStoresConsentStartsMapLoadsConfigsAndOpensMain() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        dialog.findViewById(R.id.btOpen).performClick();
        assertTrue((boolean) SharePreferenceUtils.get("isReadPrivacy", false));
        // The map SDK holds the application context once consent is given.
        assertSame(RuntimeEnvironment.getApplication(), SDKInitializer.getContext());
        assertEquals(MainActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        // The configs come from the test server, so the download URL begins with the server's base
        // URL.
        waitFor(() -> CacheUtils.getConfig("app_download_url", "").startsWith(server.baseUrl()));
        // Agreeing alone logs nobody in.
        assertFalse(CacheUtils.isLogin());
    }

    @Test
    public void disagreeTellsMapNoAndCloses() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btClose).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotSame(RuntimeEnvironment.getApplication(), SDKInitializer.getContext());
        // Without consent, the map SDK refuses initialisation outright.
        assertThrows(IllegalStateException.class, () -> SDKInitializer.initialize(RuntimeEnvironment.getApplication()));
        assertFalse((boolean) SharePreferenceUtils.get("isReadPrivacy", false));
    }

    @Test
    public void savedUserIsLoggedInWithoutAskingAgain() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        CacheUtils.setUserNamePassword("13800000001", "123456");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With consent already stored, the privacy dialog is not shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        waitFor(CacheUtils::isLogin);
        assertEquals("13800000001", CacheUtils.getLoginData().getUserName());
        assertEquals(MainActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
    }

    @Test
    public void failedAutoLoginShowsSnackbar() {
        SharePreferenceUtils.put("isReadPrivacy", true);
        CacheUtils.setUserNamePassword("13800000001", "wrong");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The wrong saved password makes the automatic login fail, so the screen shows this text
        // instead of moving on.
        waitFor(() -> hasText(activity.getWindow().getDecorView(), "初始化失败，请退出应用重新进入！"));
        assertFalse(CacheUtils.isLogin());
    }
}
