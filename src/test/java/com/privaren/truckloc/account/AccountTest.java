/*
 * Drives the Me tab's account dialogs against the test backend from ServerTestBase. Each UI test
 * builds MainActivity with openMeTab and finds the dialog it opened with shown. It then fills
 * fields with type and taps with click, which waits for the expected toast text. Login,
 * registration with an SMS code, exit and account deletion are each checked through the dialogs'
 * visible state and through CacheUtils. register skips the UI: it creates the account through the
 * API and then logs in, so a test can start from a fresh account.
 */
package com.privaren.truckloc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.dialog.LoginDialog;
import com.privaren.truckloc.dialog.LogoutDialog;
import com.privaren.truckloc.dialog.RegisterDialog;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.HttpUtils;
import com.privaren.truckloc.net.common.CommonApiService;
import com.privaren.truckloc.net.common.dto.UserNameDto;
import com.privaren.truckloc.net.event.BaseMessageEvent;
import com.privaren.truckloc.net.util.SharePreferenceUtils;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.util.PreferenceJsonUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, log out and delete the account from the Me tab's dialogs. */
public class AccountTest extends ServerTestBase {

    /** MainActivity after the privacy consent the app stores, switched to the Me tab. */
    private static MainActivity openMeTab() {
        // The consent flag is stored and initMap called before the activity is built, the same
        // order CarsTest uses before building MainActivity.
        SharePreferenceUtils.put("isReadPrivacy", true);
        MyApplication.getInstance().initMap();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab4).performClick();
        // Running the queued main-looper tasks lets the tab switch finish before callers look up
        // Me-tab views.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Scans Robolectric's shown-dialog list from the end, so the most recent dialog of the type
     * wins. With a register dialog opened over the login dialog, shown(LoginDialog.class) still
     * returns the login one. If none matches, the test fails with an AssertionError naming the
     * type.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) return type.cast(dialogs.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * The tap is followed by a wait on the latest toast rather than an immediate assert, so
     * messages raised after a server answer are seen. Because only the latest toast is compared,
     * successive clicks expecting different texts are told apart.
     */
    private static void click(Dialog dialog, int id, String toast) {
        dialog.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void register(String phone) {
        // Creates the account through the API service with the fixed password 123456, which
        // deleteAccountWithPassword later types, then logs in with the base class's logIn.
        assertTrue(HttpUtils.getInstance().getService(CommonApiService.class).register(new UserNameDto(phone, "123456")).success());
        logIn(phone);
    }

    private static TextView userName(MainActivity main) {
        return main.findViewById(R.id.tvUserName);
    }

    @Test
    public void logInFromMeTab() {
        MainActivity main = openMeTab();
        // With no login the not-logged-in block is visible, and tapping its container opens the
        // login dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llNotLoggedIn).getVisibility());
        main.findViewById(R.id.llLoginContainer).performClick();
        LoginDialog login = shown(LoginDialog.class);
        // Validation is hit one step at a time: first the empty user name, then the empty
        // password, then the server's wrong-credentials reply for 654321. The dialog stays open
        // and nothing is cached.
        click(login, R.id.tvLogin, "用户名不能为空");
        type(login, R.id.etPhone, "13800000001");
        click(login, R.id.tvLogin, "密码不能为空");
        type(login, R.id.etName, "654321");
        click(login, R.id.tvLogin, "用户名或密码错误");
        assertTrue(login.isShowing());
        assertFalse(CacheUtils.isLogin());

        // Closed and shown again, the same dialog still gets the answer.
        login.findViewById(R.id.close).performClick();
        // Only the password is retyped, because the phone typed earlier is still in the field
        // after close and show.
        login.show();
        type(login, R.id.etName, "123456");
        click(login, R.id.tvLogin, "登录成功");
        assertFalse(login.isShowing());
        assertTrue(CacheUtils.isLogin());
        // Besides the login flag, a successful login caches certification, authorisation, a valid
        // expiry time, the typed password and a non-empty feature list. The Me tab then shows the
        // phone number as the user name.
        assertTrue(CacheUtils.hasCertification() && CacheUtils.hasZyAuth() && CacheUtils.isExpireTimeValid());
        assertEquals("123456", CacheUtils.getUserPassword().getPassword());
        assertFalse(CacheUtils.getLoginData().getUserFeatures().isEmpty());
        assertEquals("13800000001", userName(main).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llLoggedIn).getVisibility());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.llLoginContainer).performClick();
        LoginDialog login = shown(LoginDialog.class);
        login.findViewById(R.id.tvGoRegister).performClick();
        RegisterDialog register = shown(RegisterDialog.class);
        // The code row's visibility is waited for, not asserted, before the SMS step.
        waitFor(() -> register.findViewById(R.id.llCode).getVisibility() == View.VISIBLE);

        String phone = "13900000011";
        type(register, R.id.etPhone, phone);
        TextView getCode = register.findViewById(R.id.tvGetCode);
        getCode.performClick();
        // Once the code is requested, the button text becomes a countdown ending in the resend
        // suffix, and the button is disabled.
        waitFor(() -> getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());
        type(register, R.id.etVerification, "123");
        // Three checks fail in turn: the wrong code 123, then the mismatched passwords abc123 and
        // abc124, then the unticked agreement box. Only with all three corrected does registration
        // succeed.
        click(register, R.id.tvLogin, "验证码错误");
        // server.lastSmsCode returns the code the test backend sent to this phone, so the real
        // code is typed.
        type(register, R.id.etVerification, server.lastSmsCode(phone));
        type(register, R.id.etName, "abc123");
        type(register, R.id.etName2, "abc124");
        click(register, R.id.tvLogin, "两次输入的密码不一致");
        type(register, R.id.etName2, "abc123");
        click(register, R.id.tvLogin, "请阅读并同意《用户协议》和《隐私政策》");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.tvLogin, "注册成功");
        assertFalse(register.isShowing());

        // The register dialog closes back onto the login dialog, which is reused for the new
        // account's credentials.
        type(login, R.id.etPhone, phone);
        type(login, R.id.etName, "abc123");
        click(login, R.id.tvLogin, "登录成功");
        assertEquals(phone, userName(main).getText().toString());
    }

    @Test
    public void exitLoginClearsLoginAndCarFeatures() {
        // Features are fetched before logout, and their presence asserted, so that the later
        // assertNull shows logout removes the stored car_feature entry.
        logIn("13800000001");
        BaseMessageEvent<Object> features = new BaseMessageEvent<>();
        CarInterface.carQueryFeature(features);
        waitFor(() -> features.success);
        assertNotNull(PreferenceJsonUtils.readObjectByClass("car_feature", List.class));
        MainActivity main = openMeTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvExit).getVisibility());

        main.findViewById(R.id.tvExit).performClick();
        // Exit asks for confirmation in a TipsDialog. The looper is idled after OK so the logout's
        // UI updates land before the asserts.
        shown(TipsDialog.class).findViewById(R.id.bt_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(CacheUtils.isLogin());
        // The stored user name becomes empty, and the exit button turns INVISIBLE rather than
        // GONE.
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertNull(PreferenceJsonUtils.readObjectByClass("car_feature", List.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llNotLoggedIn).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tvExit).getVisibility());
    }

    @Test
    public void deleteAccountWithPassword() {
        String phone = "13900000012";
        // A fresh phone is registered so the deletion leaves the accounts that other tests log
        // into untouched.
        register(phone);
        MainActivity main = openMeTab();
        main.findViewById(R.id.tvLogout).performClick();
        // Deletion passes through a confirming TipsDialog, then a LogoutDialog that asks for the
        // password.
        shown(TipsDialog.class).findViewById(R.id.bt_ok).performClick();
        LogoutDialog logout = shown(LogoutDialog.class);
        click(logout, R.id.tvLogin, "密码不能为空");
        type(logout, R.id.etName, "000000");
        // A wrong password keeps the user logged in. The dialog is then closed and reopened before
        // the correct password is typed.
        click(logout, R.id.tvLogin, "密码错误");
        assertTrue(CacheUtils.isLogin());
        logout.findViewById(R.id.close).performClick();
        logout.show();

        type(logout, R.id.etName, "123456");
        click(logout, R.id.tvLogin, "注销成功");
        assertFalse(logout.isShowing());
        assertFalse(CacheUtils.isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llNotLoggedIn).getVisibility());

        main.findViewById(R.id.llLoginContainer).performClick();
        LoginDialog login = shown(LoginDialog.class);
        type(login, R.id.etPhone, phone);
        type(login, R.id.etName, "123456");
        // Logging in with the deleted account's credentials now gets the wrong-credentials reply.
        click(login, R.id.tvLogin, "用户名或密码错误");
    }
}
