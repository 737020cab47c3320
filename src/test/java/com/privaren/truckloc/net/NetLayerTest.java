/*
 * Exercises the network layer against the test server: requests go through CarInterface or
 * InterfaceManager, and their answers arrive as EventBus posts that this class records. The call
 * helper hands a fresh BaseMessageEvent to a request, waits until that event is among the recorded
 * posts, and returns it filled in. Each test then reads success, result or response straight off
 * the returned event. The tests cover registration and a refused duplicate car, server error
 * codes, a route span longer than one request allows, and how a refused or expired token changes
 * the login state in CacheUtils.
 */
package com.privaren.truckloc.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.common.dto.AddCarDto;
import com.privaren.truckloc.net.common.dto.GridTransTimeManageDto;
import com.privaren.truckloc.net.common.dto.RouterPathDto;
import com.privaren.truckloc.net.common.dto.TransTimeManageDto;
import com.privaren.truckloc.net.common.vo.LoginVO;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;
import com.privaren.truckloc.net.event.BaseMessageEvent;
import com.privaren.truckloc.net.event.RegisterEvent;
import com.privaren.truckloc.util.DateUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;

/** CarInterface and InterfaceManager against the running backend replacement. */
public class NetLayerTest extends ServerTestBase {
    /**
     * Holds every event posted during the test, in arrival order. A CopyOnWriteArrayList lets the
     * waiting conditions stream over it while the subscriber appends from the posting thread.
     */
    private final List<Object> posted = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        // Registered before each test so that no answer posted during the test is missed.
        EventBus.getDefault().register(this);
    }

    /**
     * Taking Object subscribes to every event type, so the same list collects registration events
     * and request answers alike.
     */
    @Subscribe
    public void onEvent(Object event) {
        posted.add(event);
    }

    private BaseMessageEvent<Object> call(Consumer<BaseMessageEvent<Object>> request) {
        BaseMessageEvent<Object> event = new BaseMessageEvent<>();
        request.accept(event);
        // Waits for the exact event passed in, so answers to earlier requests cannot satisfy the
        // wait.
        waitFor(() -> posted.contains(event));
        return event;
    }

    @Test
    public void registerWithoutSmsAndRefusedSecondAdd() {
        InterfaceManager.RegisterInterface.loadRegister("13900000001", "123456");
        // Registration reports through its own RegisterEvent rather than a BaseMessageEvent, so
        // this waits for one with isSucceed set before logging in.
        waitFor(() -> posted.stream().anyMatch(e -> e instanceof RegisterEvent && ((RegisterEvent) e).isSucceed()));
        logIn("13900000001");

        AddCarDto car = new AddCarDto().setCarNo("冀B12345").setHpzl("01");
        assertTrue(call(e -> CarInterface.addCar(car, e)).success);
        BaseMessageEvent<Object> again = call(e -> CarInterface.addCar(car, e));
        assertFalse(again.success);
        assertEquals("车辆已添加", again.result);
    }

    @Test
    public void serverErrorCodesAndSplitRouteQuery() {
        logIn("13800000002");
        assertEquals("无结果", call(e -> CarInterface.getCarLocation(new TransTimeManageDto().setVclN("京A00000"), e)).result);

        // 96 h is more than the server takes in one request (72 h): success means the span was split.
        long end = System.currentTimeMillis();
        RouterPathDto route = new RouterPathDto().setVclN("冀B12345")
                .setQryBtm(DateUtils.formatMillis(end - 96 * 3600000L)).setQryEtm(DateUtils.formatMillis(end));
        RouterPathDataVO path = (RouterPathDataVO) call(e -> CarInterface.getCarRoutePath(route, e)).response.getData();
        String first = path.getTrackArray().get(0).getGtm(), last = path.getTrackArray().get(path.getTrackArray().size() - 1).getGtm();
        // The first point lies more than 95 hours back and the last lies within the final hour, so
        // both ends of the 96-hour span were fetched.
        assertTrue(DateUtils.parseToMillis(first, "yyyy-MM-dd HH:mm:ss") < end - 95 * 3600000L);
        assertTrue(DateUtils.parseToMillis(last, "yyyy-MM-dd HH:mm:ss") > end - 3600000L);
        // The end is one hour before the start, and the server answers with a parameter error
        // instead of an empty track.
        RouterPathDto backwards = new RouterPathDto().setVclN("冀B12345")
                .setQryBtm(DateUtils.formatMillis(end)).setQryEtm(DateUtils.formatMillis(end - 3600000L));
        assertEquals("参数不正确", call(e -> CarInterface.getCarRoutePath(backwards, e)).result);

        // 90000 (no Zy authorisation) also clears a stale local authorisation flag.
        CacheUtils.setZyAuth(true);
        BaseMessageEvent<Object> grid = call(e -> CarInterface.getCarLocation2(new GridTransTimeManageDto("13800000002", "123456").setVclN("冀B12345"), e));
        assertEquals("未实名认证", grid.result);
        assertFalse(CacheUtils.hasZyAuth());
    }

    private static String token(String payload) {
        // Builds three dot-separated parts with a fixed first and last part. Only the middle part
        // carries the JSON payload, Base64url-encoded with no padding or line breaks.
        return "e30." + Base64.encodeToString(payload.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
    }

    @Test
    public void refusedTokenAndTokenExpiry() {
        // A token the server refuses (900) makes the app log the saved user in again.
        long now = System.currentTimeMillis() / 1000;
        logIn("13800000002");
        LoginVO stale = CacheUtils.getLoginData();
        // The token expires ten minutes from now, and now is in seconds. So the new login is set
        // off by the server's refusal, not by expiry.
        String refused = token("{\"sub\":\"13800000002\",\"exp\":" + (now + 600) + "}");
        stale.setToken(refused);
        CacheUtils.setLoginData(stale);
        assertEquals("登录已失效，请重新登录", call(e -> CarInterface.getCarList(0, e)).result);
        // The new login happens after the failed answer, so this waits until the cached token
        // differs from the refused one before calling again.
        waitFor(() -> !refused.equals(CacheUtils.getToken()));
        assertNotEquals("", CacheUtils.getToken());
        assertTrue(call(e -> CarInterface.getCarList(0, e)).success);

        LoginVO saved = new LoginVO();
        saved.setToken(token("{\"sub\":\"x\"}"));
        CacheUtils.setLoginData(saved);
        // A token with no exp claim counts as logged in. Below, an exp 60 seconds in the past
        // makes isLogin false, and one 60 seconds ahead makes it true again.
        assertTrue(CacheUtils.isLogin());
        saved.setToken(token("{\"exp\":" + (now - 60) + "}"));
        CacheUtils.setLoginData(saved);
        assertFalse(CacheUtils.isLogin());
        saved.setToken(token("{\"exp\":" + (now + 60) + "}"));
        CacheUtils.setLoginData(saved);
        assertTrue(CacheUtils.isLogin());
    }
}
