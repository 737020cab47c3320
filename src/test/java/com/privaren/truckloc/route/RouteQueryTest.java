/*
 * Tests route queries made from the Home tab's route page through to CarRoutePathActivity, which
 * draws the track on a Baidu map and plays it back. openRoutePage opens the page; fillQuery enters
 * a plate and times through the date and time dialogs and presses search; openStarted builds the
 * started route screen and waits for its first overlays. The fields main, page and screen carry
 * state between these helpers, so openRoutePage must run first. Overlays are read back by type to
 * check markers, line points and width, and the map centre. Precise, fast and stored history
 * routes are covered, as are the two-day limit and a single-point route.
 */
package com.privaren.truckloc.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.ui.activity.CarRoutePathActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.fragment.HomeFragment;
import com.privaren.truckloc.ui.fragment.HomeHistoryRouteFragment;
import com.privaren.truckloc.util.PreferenceJsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Route queries from Home tab → 查轨迹, drawn on the map and played back. */
public class RouteQueryTest extends ServerTestBase {
    /**
     * One hour in milliseconds, used to build query ranges.
     */
    private static final long HOUR = 3600000L;
    private MainActivity main;
    private View page;
    /**
     * Kept so a test can drive the route screen's lifecycle after its checks, as the fast-route
     * test does when leaving.
     */
    private ActivityController<CarRoutePathActivity> screen;

    /** Starts the main screen (logged in as the data user when asked) and opens the 查轨迹 page. */
    private void openRoutePage(boolean login) {
        MyApplication.getInstance().initMap();
        if (login) {
            // History tests pass false because their route comes from the local store, not from a
            // server query.
            logIn("13800000001");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvCheckRoute).performClick();
        // Runs the pending fragment work so that the route page's view exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        // The route page is a child fragment of HomeFragment. If no HomeHistoryRouteFragment is
        // attached, page stays null.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeHistoryRouteFragment) page = f.getView();
        }
    }

    /** Taps a time field and answers the date, then the time dialog, the picker stand-in opens. */
    private void pickTime(int field, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        page.findViewById(field).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, just like the month argument of updateDate, so the value
        // passes straight through.
        date.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date answer open the time dialog before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only hour and minute are set, so seconds are dropped. For example, now - HOUR at
        // 10:37:52 is entered as 09:37.
        time.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void fillQuery(String plate, long from, long to) {
        ((EditText) page.findViewById(R.id.etCarRouteNo)).setText(plate);
        pickTime(R.id.tvStartTime, from);
        pickTime(R.id.tvEndTime, to);
        page.findViewById(R.id.routeSearch).performClick();
    }

    /** Builds the route screen the app started and waits until the map holds a drawn route. */
    private CarRoutePathActivity openStarted(Intent intent) {
        screen = Robolectric.buildActivity(CarRoutePathActivity.class, intent).setup();
        CarRoutePathActivity act = screen.get();
        // Waits for any overlay at all, so the route is drawn before the checks read the map.
        waitFor(() -> !map(act).getOverlays().isEmpty());
        return act;
    }

    private static BaiduMap map(CarRoutePathActivity act) {
        return ((MapView) act.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Keeps the map's own overlay order, which the tests rely on as start marker first and end
     * marker second.
     */
    private static <T extends Overlay> List<T> drawn(CarRoutePathActivity act, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Overlay overlay : map(act).getOverlays()) if (type.isInstance(overlay)) list.add(type.cast(overlay));
        return list;
    }

    private static void assertNear(double lat, double lon, LatLng point, double tolerance) {
        assertEquals(lat, point.latitude, tolerance);
        assertEquals(lon, point.longitude, tolerance);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void preciseRouteIsDrawnFromTheServerTrackAndPlayedBack() {
        openRoutePage(true);
        page.findViewById(R.id.checkAccurate).performClick();
        long now = System.currentTimeMillis();
        fillQuery("冀B12345", now - 24 * HOUR, now - HOUR);
        Intent intent = started(main, CarRoutePathActivity.class);
        // A precise query passes isFuzzy false. The default of true makes a missing extra fail the
        // check.
        assertFalse(intent.getBooleanExtra("isFuzzy", true));
        CarRoutePathActivity act = openStarted(intent);

        // The data truck waits in Changsha until 4 h ago, then drives towards Guangzhou: one
        // point every 10 minutes, the start marker in Changsha, the end 3 h down the road.
        List<Marker> markers = drawn(act, Marker.class);
        List<Polyline> lines = drawn(act, Polyline.class);
        assertEquals(2, markers.size());
        assertEquals(1, lines.size());
        // 23 hours of track at one point per 10 minutes gives 23 × 6 = 138 points, and a
        // difference of one is allowed.
        assertEquals(138, lines.get(0).getPoints().size(), 1);
        assertNear(28.2282, 112.9388, markers.get(0).getPosition(), 0.02);
        // The end marker gets a tolerance of 0.12, against 0.02 for the start marker.
        assertNear(28.2282 - 5.0991 * 3 / 8, 112.9388 + 0.3256 * 3 / 8, markers.get(1).getPosition(), 0.12);
        double middle = (markers.get(0).getPosition().latitude + markers.get(1).getPosition().latitude) / 2;
        // The map is centred on the latitude halfway between the two markers.
        assertEquals(middle, map(act).getMapStatus().target.latitude, 0.01);
        assertEquals("冀B12345", text(act.getWindow().getDecorView(), R.id.tvCarNo));
        // The query lands in the route history on the home page.
        RecyclerView list = page.findViewById(R.id.routeList);
        // The home page's history list must hold exactly this one query.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        View play = act.findViewById(R.id.btStartPlay);
        play.performClick();
        // Playback draws a trace overlay on the same points as the route line and disables the
        // play button.
        assertEquals(lines.get(0).getPoints(), map(act).getTraceOverlays().get(0).getOptions().getPoints());
        assertFalse(play.isEnabled());
        // Four seconds of the main looper let playback finish: the button is enabled again and the
        // trace is removed.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(play.isEnabled());
        assertTrue(map(act).getTraceOverlays().isEmpty());
    }

    @Test
    public void fastRouteIsDrawnFromGridCellsAfterTheFreeTrialOffer() {
        grantLocation();
        openRoutePage(true);
        long now = System.currentTimeMillis();
        fillQuery("冀B12345", now - 24 * HOUR, now - HOUR);
        // Without the precise switch, the search shows the free-trial offer, and its button starts
        // the fast route screen.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("免费体验", text(offer.getWindow().getDecorView(), R.id.tvTitle));
        offer.findViewById(R.id.cardGoVip).performClick();
        Intent intent = started(main, CarRoutePathActivity.class);
        // A fast query passes isFuzzy true. The default of false makes a missing extra fail the
        // check.
        assertTrue(intent.getBooleanExtra("isFuzzy", false));
        CarRoutePathActivity act = openStarted(intent);

        // Grid cells are 0.1 degree; the start is the middle of Changsha's cell.
        List<Polyline> lines = drawn(act, Polyline.class);
        assertEquals(50, lines.get(0).getWidth());
        assertTrue(lines.get(0).getPoints().size() >= 10);
        // Changsha at 28.2282, 112.9388 lies in the cell from 28.2 to 28.3 and 112.9 to 113.0.
        // That cell's middle is 28.25, 112.95.
        assertNear(28.25, 112.95, drawn(act, Marker.class).get(0).getPosition(), 0.02);
        assertEquals("冀B12345", text(act.getWindow().getDecorView(), R.id.tvCarNo));
        assertTrue(text(act.getWindow().getDecorView(), R.id.tvTips).startsWith("极速查车查询的轨迹在五公里范围内"));

        // The device's first fix comes after the route is drawn: the map stays on the route.
        MapStatus shown = map(act).getMapStatus();
        deviceAt(39.9, 116.4);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // The tolerance is zero: neither the target nor the zoom may move at all after the fix.
        assertNear(shown.target.latitude, shown.target.longitude, map(act).getMapStatus().target, 0);
        assertEquals(shown.zoom, map(act).getMapStatus().zoom, 0);
        leaveAndCheckNothingScheduled(screen);
    }

    @Test
    public void rangeOverTwoDaysIsRefused() {
        openRoutePage(true);
        page.findViewById(R.id.checkAccurate).performClick();
        long now = System.currentTimeMillis();
        // There are 79 hours between start and end, which is over the two-day limit, so only a
        // toast is shown.
        fillQuery("冀B12345", now - 80 * HOUR, now - HOUR);
        assertEquals("开始时间和结束时间不能超过2天", ShadowToast.getTextOfLatestToast());
        // Idling first ensures that any start queued after the toast would also be caught.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static String point(double lat, double lon) {
        // Stored coordinates are integers equal to degrees × 600000. For example, 30.0 becomes
        // 18000000 and 114.1 becomes 68460000.
        return "{\"lat\":\"" + Math.round(lat * 600000) + "\",\"lon\":\"" + Math.round(lon * 600000) + "\"}";
    }

    /** Saves one route into the history as a finished query does (JSON), and picks it on the home list. */
    private CarRoutePathActivity openHistoryRoute(String... track) {
        // Written before the page opens, so the route list loads this single stored entry.
        PreferenceJsonUtils.saveString("history_route", "[{\"carNO\":\"测A00001\",\"startTime\":\"2024-05-01 08:00:00\","
                + "\"endTime\":\"2024-05-01 09:00:00\",\"timeStr\":\"2024-05-01 09:05\",\"trackArray\":[" + String.join(",", track) + "]}]");
        openRoutePage(false);
        RecyclerView list = page.findViewById(R.id.routeList);
        // Waits until the list has laid out its one row before clicking it.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return openStarted(started(main, CarRoutePathActivity.class));
    }

    @Test
    public void historyRouteIsDrawnFromRouteStoreWithoutAQuery() {
        CarRoutePathActivity act = openHistoryRoute(point(30.0, 114.0), point(30.1, 114.1), point(30.2, 114.2));
        View root = act.getWindow().getDecorView();
        assertEquals("测A00001", text(root, R.id.tvCarNo));
        assertEquals("2024-05-01 08:00:00", text(root, R.id.tvStartTime));
        List<LatLng> points = drawn(act, Polyline.class).get(0).getPoints();
        assertEquals(3, points.size());
        // Converted to the map's BD09 coordinates, a few hundred metres off the raw ones.
        assertNear(30.1, 114.1, points.get(1), 0.02);
        // Not exactly equal, so the converted point was drawn rather than the raw one.
        assertFalse(points.get(1).latitude == 30.1);
    }

    @Test
    public void singlePointRouteShowsItsMarkerAndNoLine() {
        CarRoutePathActivity act = openHistoryRoute(point(30.0, 114.0));
        // A single point draws its marker but no line, and playback answers with a toast instead.
        assertEquals(1, drawn(act, Marker.class).size());
        assertTrue(drawn(act, Polyline.class).isEmpty());
        act.findViewById(R.id.btStartPlay).performClick();
        assertEquals("暂无轨迹可播放", ShadowToast.getTextOfLatestToast());
    }
}
