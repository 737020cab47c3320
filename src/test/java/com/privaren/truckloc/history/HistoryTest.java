/*
 * Drives MainActivity and RecordActivity under Robolectric against the server that ServerTestBase
 * provides, and checks how plate queries are recorded in the history lists and the Me counters.
 * Each test logs in, clicks through the Home, violation and Me tabs, then polls with waitFor,
 * because the lists reload on background threads after a query answers. The static helpers find a
 * fragment's view by its class, read RecyclerView row counts and texts, lay a list out so its rows
 * exist, and run a network check that returns the answer dialog. The last test holds the network
 * executor busy so that history reads finish only after both screens are destroyed.
 */
package com.privaren.truckloc.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.baidu.mapapi.map.MapView;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.common.dto.GridRouterPathDto;
import com.privaren.truckloc.net.common.dto.GridTransTimeManageDto;
import com.privaren.truckloc.net.common.dto.RouterPathDto;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.net.util.SharePreferenceUtils;
import com.privaren.truckloc.data.RouteStore;
import com.privaren.truckloc.ui.activity.CarLocationDetailActivity;
import com.privaren.truckloc.ui.activity.CarRoutePathActivity;
import com.privaren.truckloc.ui.activity.CarViolationActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.activity.RecordActivity;
import com.privaren.truckloc.ui.fragment.HomeFragment;
import com.privaren.truckloc.ui.fragment.HomeHistoryLocFragment;
import com.privaren.truckloc.ui.fragment.HomeHistoryNetFragment;
import com.privaren.truckloc.ui.fragment.HomeHistoryRouteFragment;
import com.privaren.truckloc.ui.fragment.RecordLocationFragment2;
import com.privaren.truckloc.ui.fragment.RecordRouteFragment;
import com.privaren.truckloc.ui.fragment.RecordRouteFragment2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The freight-network check and the query histories. */
public class HistoryTest extends ServerTestBase {

    /**
     * Logs in before the activity is built, so MainActivity is created with the session in place;
     * setup() takes it through create, start and resume.
     */
    private static ActivityController<MainActivity> openMain() {
        logIn("13900040001");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Returns the view of the first fragment in the manager that is an instance of cls, or null if
     * there is none.
     */
    private static View page(FragmentManager fm, Class<?> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * Counts the adapter's items rather than laid-out children, so it works before the list is
     * measured; the page must hold a RecyclerView with id recyclerView whose adapter is set.
     */
    private static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The counter that the Me tab shows in the given entry. */
    private static String count(View me, int entry) {
        // The entry is a ViewGroup whose first child is the TextView holding the number, so a
        // counter reads as a string such as "2".
        return ((TextView) ((ViewGroup) me.findViewById(entry)).getChildAt(0)).getText().toString();
    }

    /** Lays the page's list out and returns the row at the position. */
    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // A list that has never been measured and laid out has no row views, so findViewByPosition
        // would return null; a 1000 by 1000 layout gives it room to bind the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Types the plate, taps search and returns the view of the dialog that the answer opens. */
    private static View check(View page, String plate) {
        // Remembers the latest dialog so the wait below can tell the new answer apart from an
        // earlier one when the same page is checked several times.
        Dialog before = ShadowDialog.getLatestDialog();
        ((TextView) page.findViewById(R.id.carNetInInput)).setText(plate);
        page.findViewById(R.id.searchIcon).performClick();
        // The dialog must be new, showing and contain tvNetInState, so a dialog of another kind
        // opened in between is not taken as the answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvNetInState) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void repeatedFastAndViolationQueriesKeepThePlateOnceAtTheTop() {
        logIn("13900070001");
        // The map is initialised before the activity is built, because the loop below reads
        // overlays from the route screen's MapView.
        MyApplication.getInstance().initMap();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        View loc = page(home.getChildFragmentManager(), HomeHistoryLocFragment.class);
        // Selects fast mode on the location page.
        loc.findViewById(R.id.fuzzyCheckLayout).performClick();
        // Switches Home to the route page before its view is looked up in the child manager.
        main.findViewById(R.id.tvCheckRoute).performClick();
        View route = page(home.getChildFragmentManager(), HomeHistoryRouteFragment.class);
        // The range runs from 20 hours to 1 hour before now, to the minute; at 12:00 that is 16:00
        // the day before to 11:00.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        ((TextView) route.findViewById(R.id.tvStartTime)).setText(minutes.format(new Date(System.currentTimeMillis() - 20 * 3600000L)));
        ((TextView) route.findViewById(R.id.tvEndTime)).setText(minutes.format(new Date(System.currentTimeMillis() - 3600000L)));
        // Three rounds with the first plate repeated: afterwards each history should hold two
        // plates, with the repeated one on top.
        for (String plate : new String[]{"苏E24680", "冀B12345", "苏E24680"}) {
            ((TextView) loc.findViewById(R.id.etCarLocationNo)).setText(plate);
            loc.findViewById(R.id.ivLocationSearch).performClick();
            started(main, CarLocationDetailActivity.class);
            ((TextView) route.findViewById(R.id.etCarRouteNo)).setText(plate);
            route.findViewById(R.id.routeSearch).performClick();
            MapView map = Robolectric.buildActivity(CarRoutePathActivity.class, started(main, CarRoutePathActivity.class))
                    .setup().get().findViewById(R.id.mapView);
            // Waits until the route screen has drawn something, so each route query has answered
            // before the next plate is sent.
            waitFor(() -> !map.getMap().getOverlays().isEmpty());
        }
        main.findViewById(R.id.tab3).performClick();
        // The violation page exists under its tag only after the tab click has been handled.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ViolationFragment") != null);
        View violations = main.getSupportFragmentManager().findFragmentByTag("ViolationFragment").getView();
        // The first plate comes again after a different one; the list must keep it once at the top
        // and the other plate second.
        for (String plate : new String[]{"冀B12345", "鲁C67890", "冀B12345"}) {
            ((TextView) violations.findViewById(R.id.etCarNo)).setText(plate);
            violations.findViewById(R.id.ivSearch).performClick();
            Robolectric.buildActivity(CarViolationActivity.class, started(main, CarViolationActivity.class)).setup();
            // The list reloads after the violation screen answers, so the wait lasts until the
            // newest row shows the plate just queried.
            waitFor(() -> rows(violations) > 0 && text(row(violations, 0), R.id.tvName).equals(plate));
        }
        assertEquals(2, rows(violations));
        assertEquals("鲁C67890", text(row(violations, 1), R.id.tvName));

        main.findViewById(R.id.tab4).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MeFragment") != null);
        View me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
        // Both counters read 2, not 3, because the third round repeated the first plate.
        assertEquals("2", count(me, R.id.llHistoryLocation2));
        assertEquals("2", count(me, R.id.llHistoryRoute2));
        me.findViewById(R.id.llHistoryLocation2).performClick();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, started(main, RecordActivity.class)).setup().get();
        // Each of the two record pages lists the plates once, newest first.
        for (Class<?> cls : new Class<?>[]{RecordLocationFragment2.class, RecordRouteFragment2.class}) {
            View records = page(record.getSupportFragmentManager(), cls);
            waitFor(() -> rows(records) == 2);
            assertEquals("苏E24680", text(row(records, 0), R.id.tvName));
            assertEquals("冀B12345", text(row(records, 1), R.id.tvName));
        }
    }

    @Test
    public void netCheckAnswersFromRegistryAndKeepsPlatesOnceNewestFirst() {
        MainActivity main = openMain().get();
        // Switches Home to the network-check page.
        main.findViewById(R.id.tvCheckNetIn).performClick();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        View page = page(home.getChildFragmentManager(), HomeHistoryNetFragment.class);
        View dialog = check(page, "冀B12345");
        assertEquals("冀B12345", text(dialog, R.id.tvCarNo));
        assertEquals("该车辆已登记入网", text(dialog, R.id.tvNetInState));
        // A plate the server does not know gets the other state text, so the answer depends on the
        // server and not on the input alone.
        assertEquals("该车辆未登记入网", text(check(page, "粤A99999"), R.id.tvNetInState));
        // Checking the first plate again must move it to the top of a two-row history instead of
        // adding a third row.
        check(page, "冀B12345");
        // The list reloads on a background thread after the dialog shows: wait for the repeat to move up.
        waitFor(() -> rows(page) == 2 && text(row(page, 0), R.id.tvName).equals("冀B12345"));
        // Tapping a history row opens the answer dialog again for that row's plate.
        row(page, 0).performClick();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("冀B12345", text(dialog, R.id.tvCarNo));
        assertEquals("该车辆已登记入网", text(dialog, R.id.tvNetInState));
    }

    @Test
    public void meCountersAndClearingOneRecordPageLeavesTheOthers() {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The window is the last six hours to the second, e.g. from 06:00:00 to 12:00:00 when run
        // at noon.
        String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 6 * 3600000L));
        for (String plate : new String[]{"冀B12345", "苏E24680"}) {
            // Queries go through CarInterface directly; each plate is awaited in the
            // history_route2 preference before the next call is made.
            CarInterface.getCarRoutePath2(new GridRouterPathDto("13900040001", "123456").setVclN(plate).setQryBtm(before).setQryEtm(now),
                    new StreetMessageEvent.CarRoutePathMessageEvent2());
            waitFor(() -> SharePreferenceUtils.get("history_route2", "").toString().contains(plate));
        }
        // One precise route query and one grid location query feed two more histories, and the
        // wait needs both preferences to be non-empty.
        CarInterface.getCarRoutePath(new RouterPathDto().setVclN("冀B12345").setQryBtm(before).setQryEtm(now),
                new StreetMessageEvent.CarRoutePathMessageEvent());
        CarInterface.getCarLocation2(new GridTransTimeManageDto("13900040001", "123456").setVclN("苏E24680"), new StreetMessageEvent.CarLocationMessageEvent2());
        waitFor(() -> !"".equals(SharePreferenceUtils.get("history_route", "")) && !"".equals(SharePreferenceUtils.get("history_location2", "")));

        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        RecyclerView homeRoutes = page(home.getChildFragmentManager(), HomeHistoryRouteFragment.class).findViewById(R.id.routeList);
        // The Home route list ends with one row, matching the single getCarRoutePath query, not
        // the two getCarRoutePath2 queries.
        waitFor(() -> homeRoutes.getAdapter().getItemCount() == 1);
        main.findViewById(R.id.tab4).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MeFragment") != null);
        View me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
        waitFor(() -> count(me, R.id.llHistoryRoute2).equals("2"));
        assertEquals("1", count(me, R.id.llHistoryRoute));
        assertEquals("1", count(me, R.id.llHistoryLocation2));
        // No query of this kind ran, so its counter stays at 0.
        assertEquals("0", count(me, R.id.llHistoryLocation));

        me.findViewById(R.id.llHistoryRoute2).performClick();
        // The intent the click started is read back and used to build RecordActivity, so the
        // screen opens on this entry's tab, shown by btTab2 turning white.
        Intent intent = shadowOf(main).getNextStartedActivity();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        View routes2 = page(record.getSupportFragmentManager(), RecordRouteFragment2.class);
        View locs2 = page(record.getSupportFragmentManager(), RecordLocationFragment2.class);
        waitFor(() -> rows(routes2) == 2 && rows(locs2) == 1);
        assertEquals(Color.WHITE, ((TextView) record.findViewById(R.id.btTab2)).getCurrentTextColor());
        record.findViewById(R.id.tvClear).performClick();
        // Clearing asks for confirmation; confirming must empty only the page that is showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> rows(routes2) == 0);
        assertEquals(View.VISIBLE, routes2.findViewById(R.id.llEmpty).getVisibility());
        // The route2 page shows its empty view while the location2 and route pages keep their
        // rows.
        assertEquals(1, rows(locs2));
        View routes = page(record.getSupportFragmentManager(), RecordRouteFragment.class);
        assertEquals(1, rows(routes));
        record.findViewById(R.id.btTab4).performClick();
        assertEquals(Color.WHITE, ((TextView) record.findViewById(R.id.btTab4)).getCurrentTextColor());
        // Tapping a route record opens CarRoutePathActivity and stores that record's plate in
        // RouteStore.routePathData.
        row(routes, 0).findViewById(R.id.item_layout).performClick();
        assertEquals(CarRoutePathActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        assertEquals("冀B12345", RouteStore.routePathData.getCarNO());

        // Pausing and resuming MainActivity makes the Me counters reread: 0 for the cleared
        // history, still 1 for the other.
        controller.pause().resume();
        assertEquals("0", count(me, R.id.llHistoryRoute2));
        assertEquals("1", count(me, R.id.llHistoryRoute));
    }

    @Test
    public void leavingScreensBeforeTheirHistoryReadsEndCrashesNothing() throws Exception {
        logIn("13900040001");
        // The four network threads are busy, so the history reads wait until both screens are gone.
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 4; i++) {
            // Each task blocks on busy until countDown, so reads queued by the screens cannot
            // start before then.
            AppExecutors.runNetworkIO(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, so an interrupted wait ends the task without
                    // hiding the interruption.
                    Thread.currentThread().interrupt();
                }
            });
        }
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions from every thread; the previous handler is put back in finally so
        // later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Opening the route and network pages queues their history reads behind the blocked
            // tasks.
            main.get().findViewById(R.id.tvCheckRoute).performClick();
            main.get().findViewById(R.id.tvCheckNetIn).performClick();
            ActivityController<RecordActivity> record = Robolectric.buildActivity(RecordActivity.class).setup();
            // Both screens are destroyed while their reads still wait, and only then is the latch
            // released.
            record.pause().stop().destroy();
            main.pause().stop().destroy();
            busy.countDown();
            // Waiting for the background calls plus a short sleep gives the reads, and any UI work
            // they post, time to run.
            waitForBackgroundCalls();
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Passes only if no thread threw an uncaught exception.
        assertEquals(Collections.emptyList(), crashes);
    }
}
