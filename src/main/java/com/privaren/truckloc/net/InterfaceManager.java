/*
 * Wraps the CommonApiService calls for login, registration, certification and payment. Each public
 * method queues the blocking call on AppExecutors.runNetworkIO, writes any result into CacheUtils,
 * and only then posts its event, so subscribers reading the cache see fresh values. A refused
 * token anywhere in the net layer reaches checkToken, which repeats Login with the saved
 * credentials. Payment hands a created order to PayDao, which posts its own result.
 */
package com.privaren.truckloc.net;

import android.app.Activity;
import android.text.TextUtils;

import com.privaren.truckloc.net.common.CommonApiService;
import com.privaren.truckloc.net.common.dto.CreateOrderDto;
import com.privaren.truckloc.net.common.dto.DeleteUserBySelfDto;
import com.privaren.truckloc.net.common.dto.ProductListDto;
import com.privaren.truckloc.net.common.dto.RegisterBySmsCodeDto;
import com.privaren.truckloc.net.common.dto.SendSmsCodeDto;
import com.privaren.truckloc.net.common.dto.UploadUserCertificationDto;
import com.privaren.truckloc.net.common.dto.UserNameDto;
import com.privaren.truckloc.net.common.vo.ConfirmOrderVO;
import com.privaren.truckloc.net.common.vo.LoginVO;
import com.privaren.truckloc.net.common.vo.ProductVO;
import com.privaren.truckloc.net.common.vo.UserPassword;
import com.privaren.truckloc.net.common.vo.ZyAuthVO;
import com.privaren.truckloc.net.constants.Constant;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.constants.PayTypeEnum;
import com.privaren.truckloc.net.event.AutoLoginEvent;
import com.privaren.truckloc.net.event.BaseMessageEvent;
import com.privaren.truckloc.net.event.ConfigEvent;
import com.privaren.truckloc.net.event.DeleteUserEvent;
import com.privaren.truckloc.net.event.PayEvent;
import com.privaren.truckloc.net.event.RegisterEvent;
import com.privaren.truckloc.net.event.SendSMSEvent;
import com.privaren.truckloc.net.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Account, registration and payment requests. Each runs on AppExecutors.runNetworkIO and
 * answers only through an EventBus post.
 */
public class InterfaceManager {

    /**
     * Takes a fresh service proxy from the shared Retrofit on each call.
     */
    private static CommonApiService api() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static class LoginInterface {
        /**
         * Logs in and saves the user, the login data, the Zy authorisation and certification.
         */
        public static void Login(String userName, String password) {
            // Queued on the network executor because the service call blocks.
            AppExecutors.runNetworkIO(() -> {
                DataResponse<LoginVO> response = api().login(new UserNameDto(userName, password));
                LoginVO loginVO = response.getData();
                // A success code with null data still counts as failure: nothing is cached, and
                // the failed event carries the server message.
                if (!response.success() || loginVO == null) {
                    post(new AutoLoginEvent(false, response.getMessage()));
                    return;
                }
                // Credentials are saved only after a good login, and checkToken later reuses them.
                CacheUtils.setUserNamePassword(userName, password);
                CacheUtils.setLoginData(loginVO);
                ZyAuthVO zyAuth = loginVO.getZyAuth();
                // A missing zyAuth counts as not authorised, with expire time 0.
                CacheUtils.setZyAuth(zyAuth != null && zyAuth.isAuth());
                CacheUtils.setZyAuthTime(zyAuth == null ? 0 : zyAuth.getExpireTime());
                CacheUtils.setHasCertification(loginVO.isCertification());
                // Posted after every cache write; the update events follow the AutoLoginEvent.
                post(new AutoLoginEvent(true, response.getMessage()));
                post(new StreetMessageEvent.UpdateLoginEvent());
                post(new StreetMessageEvent.UpdateCarListEvent());
            });
        }

        /**
         * Code 900 means the server refused the token: the saved user is logged in again.
         */
        public static void checkToken(ApiResponse response) {
            UserPassword user = CacheUtils.getUserPassword();
            // Re-logs only when the code equals Constant.TOKEN_CODE and a user name is saved.
            // Login is queued, not awaited, so the caller still receives the refused response.
            if (response.getCode() == Constant.TOKEN_CODE && !TextUtils.isEmpty(user.getUserName())) {
                Login(user.getUserName(), user.getPassword());
            }
        }

        /**
         * Fetches the server config map into the cached login data; blocks.
         */
        private static DataResponse<Map<String, String>> fetchConfigs() {
            // Runs on the caller's thread; both public callers invoke it inside runNetworkIO.
            DataResponse<Map<String, String>> response = api().configs(new BaseDto());
            if (response.success()) {
                // The config map is merged into the cached LoginVO and saved back, so later reads
                // of the cached login data include it.
                LoginVO loginVO = CacheUtils.getLoginData();
                loginVO.setConfigs(response.getData());
                CacheUtils.setLoginData(loginVO);
            }
            return response;
        }

        /**
         * Loads the configs when no user is saved; only a failure is posted (AutoLoginEvent).
         */
        public static void loadConfigs() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<Map<String, String>> response = fetchConfigs();
                if (!response.success()) {
                    post(new AutoLoginEvent(false, response.getMessage()));
                }
            });
        }

        /**
         * Refreshes the configs, then posts ConfigEvent with the KEY_NEED_SMS flag, defaulting to
         * false. The event is posted even when the fetch fails, carrying whatever the cache held
         * before.
         */
        public static void onlyNeedVerification() {
            AppExecutors.runNetworkIO(() -> {
                fetchConfigs();
                post(new ConfigEvent(CacheUtils.getConfigBoolean(Constant.KEY_NEED_SMS, false)));
            });
        }

        /**
         * Deletes the account; on success the login is cleared before DeleteUserEvent is posted.
         */
        public static void logoutAccount(String password) {
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = api().deleteUserBySelf(new DeleteUserBySelfDto(password));
                if (response.success()) {
                    CacheUtils.exitLogin();
                }
                post(new DeleteUserEvent(response.success(), response.getMessage()));
            });
        }

        /**
         * Fills and posts the caller's event. success and response are set only on a success code,
         * while result always takes the server message. A false payload leaves the cached
         * certification flag as it was rather than clearing it.
         */
        public static void hasCertification(BaseMessageEvent event) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<Boolean> response = api().hasCertification(new BaseDto());
                if (response.success()) {
                    if (Boolean.TRUE.equals(response.getData())) {
                        CacheUtils.setHasCertification(true);
                    }
                    event.success = true;
                    event.response = response;
                }
                event.result = response.getMessage();
                post(event);
            });
        }

        public static void uploadUserCertification(String realName, String idcardNo, BaseMessageEvent event) {
            AppExecutors.runNetworkIO(() -> {
                UserPassword user = CacheUtils.getUserPassword();
                // The request carries the saved user name and password alongside the real name and
                // id number.
                UploadUserCertificationDto dto = new UploadUserCertificationDto(user.getUserName(), user.getPassword())
                        .setRealName(realName)
                        .setIdcardNo(idcardNo);
                ApiResponse response = api().uploadUserCertification(dto);
                if (response.success()) {
                    CacheUtils.setHasCertification(true);
                }
                event.success = response.success();
                event.result = response.getMessage();
                post(event);
            });
        }
    }

    public static class RegisterInterface {
        public static void getVerificationCode(SendSmsCodeDto dto) {
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = api().sendSmsCode(dto);
                // Posts the server's success and message; nothing is cached.
                post(new SendSMSEvent(response.success(), response.getMessage()));
            });
        }

        public static void registerBySmsCode(String userName, String password, String smsCode) {
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = api().registerBySmsCode(new RegisterBySmsCodeDto(userName, password, smsCode));
                // Neither register path logs in or stores credentials, so a separate Login call
                // follows registration.
                post(new RegisterEvent(response.success(), response.getMessage()));
            });
        }

        public static void loadRegister(String userName, String password) {
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = api().register(new UserNameDto(userName, password));
                post(new RegisterEvent(response.success(), response.getMessage()));
            });
        }
    }

    public static class PayInterface {
        /**
         * Posts the products as an ArrayList, an empty one on failure.
         */
        public static void getProductList(FeatureEnum feature) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> response = api().productList(new ProductListDto(feature));
                // A new list is made for each call, and subscribers receive the raw ArrayList
                // itself rather than a wrapper event.
                ArrayList<ProductVO> products = new ArrayList<>();
                if (response.success() && response.getData() != null) {
                    products.addAll(response.getData());
                }
                post(products);
            });
        }

        /**
         * Creates the order and hands it to PayDao, which starts the payment app.
         */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String customPrice, String carNo) {
            // PayDao's Alipay branch blocks until the user finishes, so it runs on this worker
            // thread too.
            AppExecutors.runNetworkIO(() -> {
                DataResponse<ConfirmOrderVO> response = api().createOrder(new CreateOrderDto(product.getId(), payType, carNo));
                if (response.success() && response.getData() != null) {
                    PayDao.getInstance().pay(response.getData());
                } else {
                    // Only this local failure posts PayEvent here, and it has no order number; on
                    // success PayDao posts the result.
                    post(new PayEvent().setSucceed(false).setMsg(response.getMessage()));
                }
            });
        }
    }
}
