/*
 * Persists login state, credentials, server configuration and trial and permission bookkeeping in
 * SharedPreferences. Most values live in a file named after the package, and the trial counter
 * lives in a separate "freeCount" file. init must be called before anything else, because the
 * context and file name stay null until then. Login data is stored as JSON under "loginData", and
 * its token is copied under "loginData.token". setLoginData writes both keys together, and
 * getToken and isLogin read only the copied key. Writes use apply, which updates the in-memory
 * preferences at once and saves them to disk later.
 */
package com.privaren.truckloc.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.privaren.truckloc.net.common.vo.LoginVO;
import com.privaren.truckloc.net.common.vo.UserFeatureVO;
import com.privaren.truckloc.net.common.vo.UserPassword;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.constants.SysConfigEnum;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.net.util.GsonUtil;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheUtils {
    /**
     * The preference file name, set to the package name by init.
     */
    private static String SHARED_PREFERENCE_KEY;
    private static Context context;
    /**
     * Written only in setLoginData: true when the saved token is non-empty.
     */
    public static AtomicBoolean isLoginSuccess = new AtomicBoolean(false);

    public static boolean canUse(final FeatureEnum feature) {
        LoginVO loginData = getLoginData();
        // Takes the first feature entry whose feature equals the argument; with no match the
        // method returns false.
        UserFeatureVO data = (UserFeatureVO) Linq.of(loginData.getUserFeatures()).first(o -> o.getFeature().equals(feature));
        return data != null && data.isValid();
    }

    /**
     * Blanks the stored credentials and the identity fields of the stored login data, but keeps
     * its other fields. Saving it through setLoginData clears the token key and sets
     * isLoginSuccess to false. Only after that are both events posted, so listeners read the
     * logged-out state.
     */
    public static void exitLogin() {
        setUserNamePassword("", "");

        LoginVO loginData = getLoginData();
        loginData.setUserName("");
        loginData.setUserId("");
        loginData.setToken("");
        loginData.setUserFeatures(null);
        CacheUtils.setHasCertification(false);
        CacheUtils.setZyAuth(false);

        setLoginData(loginData);
        EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());
        EventBus.getDefault().post(new StreetMessageEvent.UpdateCarListEvent());
    }

    public static String getADConfig(String key, String defaultValue) {
        // Reads keys written by save or setConfigs, whereas getConfig reads from the config held
        // inside the stored login data.
        return getPublicPreferences().getString(key, defaultValue);
    }

    public static String getADConfig(SysConfigEnum sce) {
        return getPublicPreferences().getString(sce.getKeyName(), sce.getValue());
    }

    /**
     * desc: 获取服务器设置的key对应value
     *
     * @param key          配置名称
     * @param defaultValue 默认值
     * @return config
     */
    public static String getConfig(String key, String defaultValue) {
        return getLoginData().getConfig(key, defaultValue);
    }

    public static String getConfig(SysConfigEnum sce) {
        return getLoginData().getConfig(sce.getKeyName(), sce.getValue());
    }

    public static boolean getConfigBoolean(String key, boolean defaultValue) {
        // The default is turned into a string so that a missing key returns it unchanged.
        // Boolean.valueOf gives true only for "true" in any letter case, so a stored "1" yields
        // false.
        String value = String.valueOf(defaultValue);
        value = getConfig(key, value);
        try {
            return Boolean.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getConfigBoolean(SysConfigEnum sce) {
        String key = sce.getKeyName();
        boolean defaultValue = sce.getValueBoolean();
        return getConfigBoolean(key, defaultValue);
    }

    public static int getConfigInt(String key, int defaultValue) {
        String value = String.valueOf(defaultValue);
        value = getConfig(key, value);
        try {
            // A non-numeric value such as "abc" throws NumberFormatException, which is caught, and
            // the default is returned; a stored "5" yields 5.
            return Integer.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getConfigInt(SysConfigEnum sce) {
        String key = sce.getKeyName();
        int defaultValue = sce.getValueInt();
        return getConfigInt(key, defaultValue);
    }

    public static boolean getIsFirstFree() {
        // Returns true until setIsFirstFreeBoolean stores a value.
        return getPublicPreferences().getBoolean(SysConfigEnum.FIRST_FREE.getKeyName(), true);
    }

    /**
     * desc: 获取登录信息
     *
     * @return LoginVO
     */
    public static LoginVO getLoginData() {
        SharedPreferences sp = getPublicPreferences();
        // An absent key, empty JSON and a parse failure all fall back to a new LoginVO. Each call
        // deserializes a new object, so edits are kept only after they are passed back to
        // setLoginData.
        if (!sp.contains("loginData")) {
            return new LoginVO();
        }
        String json = sp.getString("loginData", "");
        if (TextUtils.isEmpty(json)) {
            return new LoginVO();
        }
        try {
            LoginVO loginData = (LoginVO) GsonUtil.fromJson(json, new TypeToken<LoginVO>() {
            }.getType());
            return loginData;
        } catch (Exception e) {
            e.printStackTrace();
            return new LoginVO();
        }
    }

    private static SharedPreferences getPublicPreferences() {
        return getSharedPreferences(SHARED_PREFERENCE_KEY);
    }

    private static SharedPreferences getSharedPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * desc: 获取登录token
     *
     * @return token
     */
    public static String getToken() {
        // Reads the copied token key, which matches the JSON only because setLoginData writes both
        // keys.
        return getPublicPreferences().getString("loginData.token", "");
    }

    public static int getUsedCount() {
        return getSharedPreferences("freeCount").getInt(SysConfigEnum.FREE_TRIALS.getKeyName(),
                0);
    }

    public static UserPassword getUserPassword() {
        SharedPreferences sharedPreferences = getPublicPreferences();
        // Only the user-name key is checked. After exitLogin both keys hold empty strings, so this
        // returns a UserPassword built from two empty strings, not the no-argument one.
        if (sharedPreferences.contains("login.userName")) {
            String userName = sharedPreferences.getString("login.userName", "");
            String password = sharedPreferences.getString("login.password", "");
            return new UserPassword(userName, password);
        }
        return new UserPassword();
    }

    public static long getZyAuthTime() {
        return getPublicPreferences().getLong("zyAuthTime", 0);
    }

    public static boolean hasCertification() {
        return getPublicPreferences().getBoolean("hasCertification", false);

    }

    public static boolean hasZyAuth() {
        return getPublicPreferences().getBoolean("zyAuth", false);
    }

    public static void init(Context mContext) {
        context = mContext;
        SHARED_PREFERENCE_KEY = context.getPackageName();
    }

    public static boolean isCanRequestPermission() {
        SharedPreferences sharedPreferences = getPublicPreferences();
        long times = sharedPreferences.getLong("isRequestPermission", 0);
        // The window is 24*60*60*1000*2 = 172,800,000 ms, which is two days. On the first call the
        // stored time is 0, so the check passes, the current time is recorded and true is
        // returned. Further calls return false until two days have passed.
        if (System.currentTimeMillis() - times < 24 * 60 * 60 * 1000 * 2) {
            return false;
        } else {
            getPublicPreferences().edit().putLong("isRequestPermission",
                    System.currentTimeMillis()).apply();
            return true;
        }
    }

    public static boolean isExpireTimeValid() {
        // The stored expiry is in epoch milliseconds and defaults to 0, so this is false until
        // setZyAuthTime stores a future time.
        return getZyAuthTime() - System.currentTimeMillis() > 0;
    }

    public static boolean isFirstFree() {
        // Both the server flag and the local flag must be true.
        return getConfigBoolean(SysConfigEnum.FIRST_FREE) && getIsFirstFree();
    }

    public static boolean isFreeCountUse() {
        // With FREE_TRIALS set to 3, a used count of 2 gives true and a used count of 3 gives
        // false.
        return getConfigInt(SysConfigEnum.FREE_TRIALS) - getUsedCount() > 0;
    }

    public static boolean isLogin() {
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        // The token must split into exactly three dot-separated parts. The middle part is URL-safe
        // Base64 JSON that holds an "exp" claim in seconds.
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return false;
        }
        byte[] body = Base64.decode(parts[1], Base64.URL_SAFE);
        Charset charset = Charset.forName("utf-8");
        String json = charset.decode(ByteBuffer.wrap(body)).toString();
        try {
            Log.d("lhp", "token payload: " + json);
            final JSONObject jo = new JSONObject(json);
            // A payload with no "exp" defaults to one day from now, so such a token counts as
            // logged in. For example, exp 1,700,000,000 becomes 1,700,000,000,000 ms, which is
            // compared with the current time in milliseconds.
            final long exp = jo.optLong("exp", TimeUtils.getTimeAfterNow(1, TimeUnitEnum.DAY).getTime() / 1000);
            return exp*1000 > System.currentTimeMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A payload that is not valid JSON is treated as logged out.
        return false;
    }

    public static boolean isNeedPay() {
        LoginVO loginVO = getLoginData();
        return loginVO.getConfigBoolean("ischarge", false);
    }

    public static void save(String key, String value) {
        getPublicPreferences().edit().putString(key, value).apply();
    }

    public static void setConfigs(Map<String, String> args) {
        SharedPreferences.Editor editor = getPublicPreferences().edit();
        Set<String> keys = args.keySet();
        for (String key : keys) {
            // All entries go through one editor and a single apply, so each key becomes visible
            // through getADConfig at the same moment.
            editor.putString(key, args.get(key));
        }
        editor.apply();
    }

    public static void setHasCertification(boolean hasCertification) {
        getPublicPreferences().edit().putBoolean("hasCertification",
                hasCertification).apply();
    }

    public static void setIsFirstFreeBoolean(boolean isBoolean) {
        getPublicPreferences().edit().putBoolean(SysConfigEnum.FIRST_FREE.getKeyName(),
                isBoolean).apply();
    }

    public static void setLoginData(LoginVO loginData) {
        String json = GsonUtil.toJson(loginData);
        // Updated before the write so the in-memory flag and the saved token agree.
        isLoginSuccess.set(!TextUtils.isEmpty(loginData.getToken()));
        // The JSON and the copied token are put in the same edit, so they are applied together.
        getPublicPreferences().edit().putString("loginData", json).putString("loginData" +
                ".token", loginData.getToken()).apply();
    }

    public static void setUsedCountConfigInt(int value) {
        getSharedPreferences("freeCount").edit().putInt(SysConfigEnum.FREE_TRIALS.getKeyName(),
                value).apply();
    }

    public static void setUserNamePassword(String userName, String password) {
        getPublicPreferences().edit().putString("login.userName", userName)
                .putString("login.password", password).apply();
    }

    public static void setZyAuth(boolean zyAuth) {
        getPublicPreferences().edit().putBoolean("zyAuth", zyAuth).apply();
    }

    /**
     * isExpireTimeValid compares this value with System.currentTimeMillis, so it must be epoch
     * milliseconds.
     */
    public static void setZyAuthTime(long expTime) {
        getPublicPreferences().edit().putLong("zyAuthTime", expTime).apply();
    }
}
