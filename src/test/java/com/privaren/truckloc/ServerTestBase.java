package com.privaren.truckloc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.privaren.truckloc.data.RouteStore;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.InterfaceManager;

import backend.BackendServer;

/**
 * Starts the backend replacement once per test sandbox, on a free loopback port, and points the
 * app's API_BASE_URL setting at it before the app makes its first call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static BackendServer server;

    static {
        // The real SDKs the app starts (crash reports, statistics) would call their servers: send
        // every HTTP call that isn't for this machine to a closed local port instead.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                return Collections.singletonList("127.0.0.1".equals(host) || "localhost".equals(host)
                        ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_BASE_URL", server.baseUrl());
    }

    /**
     * The next test starts as a new process would: no background call of this one still running (its
     * answer would land in the next test's preferences and EventBus), a new default EventBus, so no
     * screen of this one stays subscribed, and no route handed over (the route screen clears it when destroyed).
     */
    @After
    public void newProcess() throws Exception {
        waitForBackgroundCalls();
        RouteStore.routePathData = null;
        RouteStore.gridRouterPathData = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Waits until the app's network pool has run all that it was given. */
    protected static void waitForBackgroundCalls() throws Exception {
        Field pool = AppExecutors.class.getDeclaredField("networkIO");
        pool.setAccessible(true);
        ThreadPoolExecutor network = (ThreadPoolExecutor) pool.get(null);
        long end = System.currentTimeMillis() + 30000;
        while (network.getActiveCount() > 0 || !network.getQueue().isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("background calls still running");
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the screen that the activity asks for and returns its intent. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Leaves the screen and lets half a minute pass: nothing of it (a location scan posts every 10 s) is left to run. */
    protected static void leaveAndCheckNothingScheduled(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Grants the app the location permissions it asks for. */
    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Gives the device a GPS fix at the point, as Android's location service would. */
    protected static void deviceAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Logs the user (password 123456) in as the login dialog does. */
    protected static void logIn(String user) {
        InterfaceManager.LoginInterface.Login(user, "123456");
        waitFor(CacheUtils::isLogin);
    }

    /** Whether the view or one inside it shows the text. */
    protected static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper while the app's background calls finish, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
