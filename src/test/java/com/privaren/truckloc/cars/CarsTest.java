package com.privaren.truckloc.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.InterfaceManager;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.fragment.CarListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class CarsTest extends ServerTestBase {

    /** Logs the user in the way the app does and opens the Cars tab of MainActivity. */
    private static CarListFragment openCars(String user) {
        InterfaceManager.LoginInterface.Login(user, "123456");
        waitFor(CacheUtils::isLogin);
        MyApplication.getInstance().initMap();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CarListFragment") != null);
        return (CarListFragment) main.getSupportFragmentManager().findFragmentByTag("CarListFragment");
    }

    private static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void listPagesLoadsMoreAndRefreshes() {
        CarListFragment cars = openCars("13900050001");
        View root = cars.getView();
        waitFor(() -> rows(root) == 20);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("DBG loading=" + refresh.isLoading() + " retry=" + cars.retryCount + " state=" + refresh.getState());
        waitFor(() -> rows(root) == 21);
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> rows(root) == 20);
    }
}
