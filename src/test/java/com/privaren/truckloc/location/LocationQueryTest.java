/*
 * Runs plate location queries from the Home location page under Robolectric and compares what the
 * app shows with what the server answers. openHome logs in and stores MainActivity and the
 * location page in fields that search, waitForStarted and openDetail then use, so each test calls
 * it first. Expected values come from serverAnswer, which posts the plate straight to the server
 * with the app's token, so the checks follow whatever data the server holds. The other tests check
 * prompts chosen by account state: a free trial, pay screens with a payType extra, adding the car,
 * and the lock on fast-mode input.
 */
package com.privaren.truckloc.location;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.ui.activity.AddCarActivity;
import com.privaren.truckloc.ui.activity.CarLocationDetailActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.activity.PayVipActivity;
import com.privaren.truckloc.ui.fragment.HomeHistoryLocFragment;
import com.privaren.truckloc.util.PreferenceJsonUtils;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Location queries from the Home tab's "查位置" page to CarLocationDetailActivity. */
public class LocationQueryTest extends ServerTestBase {
    /**
     * Set by openHome and null until it runs.
     */
    private MainActivity main;
    private View page;

    /** Logs in as the app does and opens MainActivity, whose Home tab shows the location page. */
    private void openHome(String user) {
        logIn(user);
        MyApplication.getInstance().initMap();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The location page is the HomeHistoryLocFragment among HomeFragment's children; get()
        // throws if there is none.
        page = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof HomeHistoryLocFragment).findFirst().get().getView();
    }

    /** Chooses the mode, types the plate and taps search. */
    private void search(boolean fast, String plate) {
        // The mode is clicked before the plate is typed and search is tapped.
        page.findViewById(fast ? R.id.fuzzyCheckLayout : R.id.accurateCheckLayout).performClick();
        ((EditText) page.findViewById(R.id.etCarLocationNo)).setText(plate);
        page.findViewById(R.id.ivLocationSearch).performClick();
    }

    private Intent waitForStarted(Class<? extends Activity> cls) {
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] started = new Intent[1];
        // Each poll takes the next started intent, so intents for other activities are dropped
        // until one for cls appears, and a later call cannot see them.
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(cls.getName()));
        return started[0];
    }

    /**
     * Kept so a test can drive the detail screen's lifecycle after openDetail, as the grid test
     * does when leaving it.
     */
    private ActivityController<CarLocationDetailActivity> detailController;

    /** Opens the detail screen the app asked for; the map stand-in reports loaded on the next loop. */
    private CarLocationDetailActivity openDetail() {
        detailController = Robolectric.buildActivity(CarLocationDetailActivity.class,
                waitForStarted(CarLocationDetailActivity.class)).setup();
        CarLocationDetailActivity detail = detailController.get();
        // Returns only once something is drawn, so callers can index the overlays at once.
        waitFor(() -> !overlays(detail).isEmpty());
        return detail;
    }

    private static List<Overlay> overlays(Activity detail) {
        return ((MapView) detail.findViewById(R.id.mapView)).getMap().getOverlays();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asks the server directly, with the app's token, what it answers for the plate now. */
    private static JsonObject serverAnswer(String api, String plate) throws Exception {
        // Posts to api/<api> on the test server with the same token header the app sends.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/" + api).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("token", CacheUtils.getToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"vclN\":\"" + plate + "\"}").getBytes(UTF_8));
        }
        // Returns the response's data object, which the tests read expected fields from.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }

    private static double deg(JsonObject o, String key) {
        // Divides server coordinates by 600000 to get degrees, e.g. 23,400,000 becomes 39.0.
        return o.get(key).getAsDouble() / 600000;
    }

    private static void confirm(Dialog dialog) {
        // cardGoVip is the confirm button of every prompt dialog these tests answer: trial,
        // payment or adding the car.
        dialog.findViewById(R.id.cardGoVip).performClick();
    }

    @Test
    public void preciseQueryShowsServerPositionOnMapAndInHistory() throws Exception {
        openHome("13800000001");
        search(false, "冀B12345");
        CarLocationDetailActivity detail = openDetail();
        // The expected position comes from transTimeManager, the endpoint used for precise mode.
        JsonObject pos = serverAnswer("transTimeManager", "冀B12345");

        Marker marker = (Marker) overlays(detail).get(0);
        // The server's GPS degrees are converted to the map's coordinates and must match the first
        // overlay, the car marker, to 1e-9.
        LatLng expected = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(deg(pos, "lat"), deg(pos, "lon"))).convert();
        assertEquals(expected.latitude, marker.getPosition().latitude, 1e-9);
        assertEquals(expected.longitude, marker.getPosition().longitude, 1e-9);
        assertEquals("冀B12345", text(detail, R.id.tvCarNo));
        assertEquals(pos.get("adr").getAsString(), text(detail, R.id.tvAddress));
        assertEquals(pos.get("drc").getAsString(), text(detail, R.id.tvDirection));
        // Speed and distance are shown with their units appended to the server's values.
        assertEquals(pos.get("spd").getAsString() + " km/h", text(detail, R.id.tvSpeed));
        assertEquals(pos.get("runDistance").getAsString() + " km", text(detail, R.id.tvRunDistance));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llCarInfo).getVisibility());

        RecyclerView history = page.findViewById(R.id.recyclerView);
        // After a successful query the plate appears as one row in the Home location history.
        waitFor(() -> history.getAdapter().getItemCount() == 1);
    }

    @Test
    public void fastQueryShowsServerGridOnMap() throws Exception {
        // Location is granted first, because the fast detail screen scans the device location.
        grantLocation();
        openHome("13800000001");
        search(true, "苏E24680");
        CarLocationDetailActivity detail = openDetail();
        JsonObject grid = serverAnswer("gridTransTimeManager", "苏E24680");

        // The overlays are the grid circle and then its marker, placed at exactly the same point.
        Circle circle = (Circle) overlays(detail).get(0);
        Marker marker = (Marker) overlays(detail).get(1);
        assertEquals(circle.getCenter().latitude, marker.getPosition().latitude, 0);
        assertEquals(circle.getCenter().longitude, marker.getPosition().longitude, 0);
        // The marker is the centre of the server's grid cell, GPS converted to the map's BD09 as
        // the precise position is.
        LatLng centre = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(
                (deg(grid, "girdLeftLat") + deg(grid, "girdRightLat")) / 2, (deg(grid, "girdLeftLng") + deg(grid, "gridRightLng")) / 2)).convert();
        assertEquals(centre.latitude, marker.getPosition().latitude, 1e-9);
        assertEquals(centre.longitude, marker.getPosition().longitude, 1e-9);
        assertEquals("苏E24680", text(detail, R.id.tvGridCarNo));
        // The area text joins the three server fields with no separator.
        assertEquals(grid.get("girdProvince").getAsString() + grid.get("girdCity").getAsString()
                + grid.get("girdCountry").getAsString(), text(detail, R.id.tvGridArea));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llGridInfo).getVisibility());
        // The grid panel shows and the precise panel is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.llCarInfo).getVisibility());
        // Leaving the screen ends its device location scan.
        leaveAndCheckNothingScheduled(detailController);
    }

    @Test
    public void fastQueryOffersTheFreeTrialOnceThenThePayPrompt() {
        openHome("13900020002");
        search(true, "苏E24680");
        TextView offer = ShadowDialog.getLatestDialog().findViewById(R.id.tvDes);
        // The trial offer text is checked exactly; confirming it starts the detail screen.
        assertEquals("新功能“极速查车”免费体验1次，是否立即使用？", offer.getText().toString());
        confirm(ShadowDialog.getLatestDialog());
        waitForStarted(CarLocationDetailActivity.class);

        // A second fast search after the trial is spent leads to the pay screen with payType 3 and
        // the plate passed on.
        page.findViewById(R.id.ivLocationSearch).performClick();
        confirm(ShadowDialog.getLatestDialog());
        Intent pay = waitForStarted(PayVipActivity.class);
        assertEquals(3, pay.getIntExtra("payType", 0));
        assertEquals("苏E24680", pay.getStringExtra("carNo"));
    }

    @Test
    public void usedUpLocationFeatureShowsThePayPrompt() {
        openHome("13900020001");
        search(false, "冀B12345");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip) != null);
        confirm(ShadowDialog.getLatestDialog());
        Intent pay = waitForStarted(PayVipActivity.class);
        // A spent precise feature leads to payType 1.
        assertEquals(1, pay.getIntExtra("payType", 0));
        assertEquals("冀B12345", pay.getStringExtra("carNo"));
    }

    @Test
    public void lastBoughtQueryIsUsedUpSoTheNextAsksToPay() {
        openHome("13900020003");
        search(false, "冀B12345");
        waitForStarted(CarLocationDetailActivity.class);
        // The app reloads its copy of the car features with the car list (Cars tab).
        main.findViewById(R.id.tab2).performClick();
        // Waits until the first stored car_feature entry has amount 0, so the second search sees
        // the spent count.
        waitFor(() -> PreferenceJsonUtils.<List<CarQueryFeatureVO>>readObjectByType("car_feature",
                new TypeToken<List<CarQueryFeatureVO>>() {}.getType()).get(0).getAmount() == 0);
        // Back to the Home tab, where the location page lives.
        main.findViewById(R.id.tab1).performClick();
        search(false, "冀B12345");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip) != null);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(1, waitForStarted(PayVipActivity.class).getIntExtra("payType", 0));
    }

    @Test
    public void carNotOnTheAccountShowsTheAddCarPrompt() {
        openHome("13800000001");
        search(false, "苏E24680");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip) != null);
        // A plate not on the account gets the add-car prompt, and confirming it opens
        // AddCarActivity.
        assertEquals("添加该车辆后才能进行查询！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDes)).getText().toString());
        confirm(ShadowDialog.getLatestDialog());
        waitForStarted(AddCarActivity.class);
    }

    @Test
    public void fastInputStaysLockedWithoutZyAuthWhilePreciseIsOpen() {
        openHome("13800000003");
        EditText plate = page.findViewById(R.id.etCarLocationNo);
        assertEquals("点击极速查车实名认证", plate.getHint().toString());
        // Without fast-mode authentication the plate field cannot take focus and search is
        // disabled; tapping the field opens the authentication dialog.
        assertFalse(plate.isFocusable());
        assertFalse(page.findViewById(R.id.ivLocationSearch).isEnabled());
        plate.performClick();
        assertEquals("极速查车实名认证", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());

        // Switching to precise mode restores the normal hint and enables search.
        page.findViewById(R.id.accurateCheckLayout).performClick();
        assertEquals("输入车牌号查位置", plate.getHint().toString());
        assertTrue(page.findViewById(R.id.ivLocationSearch).isEnabled());
    }

    @Test
    public void emptyPlateAsksForOne() {
        openHome("13800000001");
        search(false, "");
        // An empty plate only shows a toast, and no activity is started.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
