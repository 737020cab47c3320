/*
 * Exercises the Cars tab against the test backend. openCars logs in, builds MainActivity, keeps
 * its controller in mainScreen and returns the tab's CarListFragment; openManager starts
 * CarManagerActivity from the fragment's recorded intent. The helpers read list state through the
 * adapter count (rows), attached children (rowOf), view holders (row) and the latest dialog
 * (dialogText). pull drives SmartRefreshLayout and steps the looper clock until the layout
 * settles. Each 139000500xx account holds the cars one test needs, while 13800000001 has one car
 * with the location feature and one without.
 */
package com.privaren.truckloc.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.net.HttpUtils;
import com.privaren.truckloc.net.common.CommonApiService;
import com.privaren.truckloc.net.common.dto.PageDto;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.ui.activity.AddCarActivity;
import com.privaren.truckloc.ui.activity.CarLocationDetailActivity;
import com.privaren.truckloc.ui.activity.CarManagerActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.activity.PayVipActivity;
import com.privaren.truckloc.ui.adapter.CarListAdapter;
import com.privaren.truckloc.ui.fragment.CarListFragment;
import backend.BackendServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Cars tab: list paging, add a car, manage cars, the map, per-car actions. */
public class CarsTest extends ServerTestBase {

    /** Logs the user in the way the app does and opens the Cars tab of MainActivity. */
    private static CarListFragment openCars(String user) {
        // Logging in before the activity is built lets the tab open on this user's cars.
        logIn(user);
        return openCars();
    }

    /**
     * Holds the controller of the last MainActivity built. Each openCars call replaces it, and
     * leavingTheMapWithoutADeviceFixEndsTheScan passes it to leaveAndCheckNothingScheduled.
     */
    private static ActivityController<MainActivity> mainScreen;

    private static CarListFragment openCars() {
        MyApplication.getInstance().initMap();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.tab2).performClick();
        // The fragment appears under the tag CarListFragment only after the tab click, so the
        // lookup is waited for before it is returned.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CarListFragment") != null);
        return (CarListFragment) main.getSupportFragmentManager().findFragmentByTag("CarListFragment");
    }

    /** The list tab's manage button. */
    private static View openManager(CarListFragment cars) {
        // Rows are awaited so the manage button is tapped on a loaded list. The manager's decor
        // view is returned so the same helpers find its views as on the fragment's root.
        waitFor(() -> rows(cars.getView()) > 0);
        cars.getView().findViewById(R.id.ivHelp).performClick();
        return Robolectric.buildActivity(CarManagerActivity.class,
                shadowOf(cars.requireActivity()).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    }

    private static int rows(View root) {
        // Counts the adapter's items, not the laid-out children, so off-screen rows count too.
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition stays null until the row is laid out, hence the wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowOf(View root, String carNo) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Only the children attached to the RecyclerView are scanned, so a car that is not laid
        // out yields null, the same as an absent car.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvNo).equals(carNo)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the location feature mark of 13800000001's car 冀B12345. */
    private static void waitForLocatable(View root) {
        // rowOf is called twice because the row may not exist on the first check. A VISIBLE
        // ivValid marks a car with the location feature; 鲁C67890 shows it INVISIBLE.
        waitFor(() -> rowOf(root, "冀B12345") != null && rowOf(root, "冀B12345").findViewById(R.id.ivValid).getVisibility() == View.VISIBLE);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or it lacks the view, so waitFor
        // conditions keep waiting instead of throwing.
        return dialog == null || dialog.findViewById(id) == null ? "" : text(dialog.getWindow().getDecorView(), id);
    }

    private static void commit(Activity add, String plate) {
        ((EditText) add.findViewById(R.id.etCarNo)).setText(plate);
        add.findViewById(R.id.btCommit).performClick();
    }

    /** Pulls the list as a user does, and waits until the layout is idle again with the given rows. */
    private static void pull(View root, boolean refresh, int rows) {
        SmartRefreshLayout layout = root.findViewById(R.id.refreshLayout);
        // A false return means the layout refused to start; listLoadsMoreAndRefreshesAgainAndAgain
        // relies on this at 21 rows to show that no third page exists.
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
        // Its animations and the pause after an answer run on the clock.
        waitFor(() -> {
            // Each poll advances the clock 100 ms. The wait ends only with both the expected count
            // and the layout back in None, so a count reached mid-animation does not end it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rows(root) == rows && layout.getState() == RefreshState.None;
        });
    }

    @Test
    public void listLoadsMoreAndRefreshesAgainAndAgain() {
        CarListFragment cars = openCars("13900050001");
        View root = cars.getView();
        // This account's first page has 20 cars and load-more adds 1, giving 21; a further
        // load-more is refused, and refresh drops back to 20.
        waitFor(() -> rows(root) == 20);
        pull(root, false, 21);
        assertFalse(((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore());
        pull(root, true, 20);
        pull(root, false, 21);
        // The car manager's first page is its own: the list under it keeps its two pages.
        View manager = openManager(cars);
        waitFor(() -> rows(manager) == 20);
        assertEquals(21, rows(root));
        // After an edit the manager reloads its first page, and the list reloads its own.
        pull(manager, false, 21);
        row(manager, 0).performClick();
        manager.findViewById(R.id.tvEdit).performClick();
        // Confirming the edit dialog without typing still reloads both lists' first pages.
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        waitFor(() -> rows(manager) == 20 && rows(root) == 20);
    }

    /** Pulls for the next page while the server can't be reached; the rows stay as they were. */
    private static void pullNextPageOffline(View root, int rows) {
        // The old port is reused for the restarted server. The restart sits in finally, so the
        // server is back even if the pull fails.
        int port = server.port();
        server.stop();
        try {
            // The row count passed is the current one: a failed page must leave the list unchanged
            // with the layout idle again.
            pull(root, false, rows);
        } finally {
            server = BackendServer.start(port);
        }
    }

    @Test
    public void failedLaterPageKeepsTheCarsShown() {
        CarListFragment cars = openCars("13900050001");
        View root = cars.getView();
        waitFor(() -> rows(root) == 20);
        pullNextPageOffline(root, 20);
        logIn("13900050001");
        View manager = openManager(cars);
        waitFor(() -> rows(manager) == 20);
        pullNextPageOffline(manager, 20);
    }

    @Test
    public void loggingInOnTheTabShowsTheUsersCars() {
        View root = openCars().getView();
        // Without a login the tab shows its empty view, whose authentication card opens the login
        // dialog.
        waitFor(() -> root.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.cardAuthentication).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etName)).setText("123456");
        login.findViewById(R.id.tvLogin).performClick();
        waitForLocatable(root);
        // 13800000001 has two cars, and once they show, the empty view is GONE.
        assertEquals(2, rows(root));
        assertEquals(View.GONE, root.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void addCarFromLicencePhoto() throws Exception {
        CarListFragment cars = openCars("13900050002");
        View root = cars.getView();
        waitFor(() -> rows(root) == 1);
        root.findViewById(R.id.ivMenuAdd).performClick();
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class,
                shadowOf(cars.requireActivity()).getNextStartedActivity()).setup().get();
        // As in AuthTest, a small JPEG, here 8×8, is written to the files dir before the camera is
        // opened.
        try (FileOutputStream out = new FileOutputStream(new File(add.getFilesDir(), "camera_sample.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        add.findViewById(R.id.cardFront).performClick();
        Intent shot = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity camera = Robolectric.buildActivity(CameraActivity.class, shot).setup().get();
        shadowOf(add).receiveResult(shot, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The licence image appears only once the camera result has been handled, so it is waited
        // for.
        waitFor(() -> ((ImageView) add.findViewById(R.id.ivLicense)).getDrawable() != null);

        ((EditText) add.findViewById(R.id.etClassno)).setText("LZZ1CLVB5JA654321");
        ((EditText) add.findViewById(R.id.etEngineNo)).setText("JA7654321");
        ((CheckBox) add.findViewById(R.id.cbPrivacy)).setChecked(true);
        // The seven-character plate 冀B5432 is rejected with the plate-length toast before any
        // dialog appears.
        commit(add, "冀B5432");
        assertEquals("车牌号码长度有误，请重新拍摄/上传行驶证照片!", ShadowToast.getTextOfLatestToast());

        // 冀B12345 opens a confirmation dialog echoing the VIN and engine number. Confirming it
        // yields a message that the car is already in the list.
        commit(add, "冀B12345");
        assertEquals("LZZ1CLVB5JA654321", dialogText(R.id.tvJarNo));
        assertEquals("JA7654321", dialogText(R.id.tvClassNo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btOk).performClick();
        waitFor(() -> dialogText(R.id.tvDes).contains("已在车辆列表中"));

        // A new plate is confirmed, the activity finishes with the success toast, and the list
        // grows from 1 to 2 rows.
        commit(add, "冀B54321");
        assertEquals("冀B54321", dialogText(R.id.tvCarNo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btOk).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加车辆成功!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows(root) == 2);
        // getCars returns the adapter's data; index 0 is the car just added, saved with a positive
        // licence file id.
        UserCar added = ((CarListAdapter) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter()).getCars().get(0);
        assertEquals("冀B54321", added.getCarNo());
        assertTrue(added.getXszFileId() > 0);
    }

    @Test
    public void editRemarkOfTickedCar() throws Exception {
        CarListFragment cars = openCars("13900050003");
        View manager = openManager(cars);
        // Tapping a row ticks it. Edit opens a dialog titled with the ticked car's plate, and the
        // saved remark shows in both the manager and the Cars tab.
        row(manager, 0).performClick();
        manager.findViewById(R.id.tvEdit).performClick();
        assertEquals("津A11111", dialogText(R.id.tvTitle));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvRemark)).setText("新备注");
        dialog.findViewById(R.id.cardGoVip).performClick();
        waitFor(() -> text(row(manager, 0), R.id.tvRemark).equals("新备注"));
        waitFor(() -> text(row(cars.getView(), 0), R.id.tvRemark).equals("新备注"));

        // Confirming again without typing keeps the remark (the list has reloaded, unticked).
        waitForBackgroundCalls();
        ShadowLooper.idleMainLooper();
        row(manager, 0).performClick();
        manager.findViewById(R.id.tvEdit).performClick();
        assertEquals("津A11111", dialogText(R.id.tvTitle));
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        waitForBackgroundCalls();
        // Reads the first page straight from the API to check that the server still holds the
        // remark after an empty confirm.
        UserCar saved = HttpUtils.getInstance().getService(CommonApiService.class).getCarList(new PageDto()).getData().getContent().get(0);
        assertEquals("新备注", saved.getRemark());
    }

    @Test
    public void deleteTickedCarsOnce() {
        CarListFragment cars = openCars("13900050004");
        View manager = openManager(cars);
        waitFor(() -> rows(manager) == 3);
        // Two of the three cars are ticked and deleted after the confirm. 津A22222 remains, and the
        // Cars tab follows to 1 row.
        row(manager, 0).performClick();
        row(manager, 1).performClick();
        manager.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(manager));
        assertEquals("津A22222", text(row(manager, 0), R.id.tvNo));
        waitFor(() -> rows(cars.getView()) == 1);
        // The deleted cars are no longer ticked.
        manager.findViewById(R.id.tvDelete).performClick();
        // With nothing ticked, delete gives the no-car-selected toast.
        assertEquals("未选择车辆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloadedListDropsTheTicksSoOnlyTheTickedCarIsDeleted() {
        CarListFragment cars = openCars("13900050005");
        View manager = openManager(cars);
        // Rows are found by plate rather than by position.
        waitFor(() -> rowOf(manager, "冀B12345") != null && rowOf(manager, "津A55555") != null);
        rowOf(manager, "冀B12345").performClick();
        manager.findViewById(R.id.tvEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tvRemark)).setText("自有车");
        dialog.findViewById(R.id.cardGoVip).performClick();
        // The list reloads after the edit, its rows unticked.
        waitFor(() -> text(rowOf(manager, "冀B12345"), R.id.tvRemark).equals("自有车")
                && !((CheckBox) rowOf(manager, "冀B12345").findViewById(R.id.checkBox)).isChecked());
        rowOf(manager, "津A55555").performClick();
        // Edit being enabled with 津A55555 ticked shows a tick is set again after the reload. The
        // delete removes only that car, leaving 冀B12345 as the Cars tab's only row.
        assertTrue(manager.findViewById(R.id.tvEdit).isEnabled());
        manager.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(cars.getView()) == 1);
        assertEquals("冀B12345", text(row(cars.getView(), 0), R.id.tvNo));
    }

    @Test
    public void mapCentresOnDeviceAndMarksLocatableCars() {
        // Location is granted and the device placed at 30.5928, 114.3055 before the activity
        // starts. The map then zooms to 18 with its target within 0.02 degrees of that point.
        grantLocation();
        deviceAt(30.5928, 114.3055);
        View root = openCars("13800000001").getView();
        BaiduMap map = ((MapView) root.findViewById(R.id.mapView)).getMap();
        waitFor(() -> map.getMapStatus().zoom == 18f);
        assertEquals(30.5928, map.getMapStatus().target.latitude, 0.02);
        assertEquals(114.3055, map.getMapStatus().target.longitude, 0.02);
        waitForLocatable(root);
        // Switching to the map view marks only locatable cars, so two cars give one overlay.
        root.findViewById(R.id.tvCarLocation).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.mapView).getVisibility());
        waitFor(() -> map.getOverlays().size() == 1);
        // 冀B12345's route runs from Shijiazhuang to Guangzhou; 鲁C67890 has no location feature.
        LatLng truck = ((Marker) map.getOverlays().get(0)).getPosition();
        // The box, latitude 23 to 39 and longitude 112 to 115, spans the route, so any point along
        // it passes.
        assertTrue(truck.latitude > 23 && truck.latitude < 39 && truck.longitude > 112 && truck.longitude < 115);
    }

    @Test
    public void leavingTheMapWithoutADeviceFixEndsTheScan() {
        grantLocation();
        openCars("13800000001");
        // Location is granted but no device position is set, so the tab shows the no-location
        // toast before the activity is passed to leaveAndCheckNothingScheduled.
        waitFor(() -> "无法获取到位置信息，请检查网络或定位是否打开".equals(ShadowToast.getTextOfLatestToast()));
        leaveAndCheckNothingScheduled(mainScreen);
    }

    @Test
    public void carLocationOpensForPaidCarAndAsksPayForOther() {
        CarListFragment cars = openCars("13800000001");
        View root = cars.getView();
        waitForLocatable(root);
        // 鲁C67890's mark is INVISIBLE because the car lacks the location feature.
        assertEquals(View.INVISIBLE, rowOf(root, "鲁C67890").findViewById(R.id.ivValid).getVisibility());
        rowOf(root, "冀B12345").findViewById(R.id.tvCheckLocation).performClick();
        Activity shown = Robolectric.buildActivity(CarLocationDetailActivity.class,
                shadowOf(cars.requireActivity()).getNextStartedActivity()).setup().get();
        View detail = shown.getWindow().getDecorView();
        assertEquals("冀B12345", text(detail, R.id.tvCarNo));
        waitFor(() -> detail.findViewById(R.id.tvCarState).getVisibility() == View.VISIBLE);
        // The car state text must be exactly 在线 or 离线.
        assertTrue(text(detail, R.id.tvCarState).matches("在线|离线"));

        rowOf(root, "鲁C67890").findViewById(R.id.tvCheckLocation).performClick();
        // For the car without the feature no activity starts. Instead a dialog appears, and its go
        // button starts PayVipActivity.
        assertNull(shadowOf(cars.requireActivity()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        assertEquals(PayVipActivity.class.getName(), shadowOf(cars.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
