package com.privaren.truckloc.violation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.ui.activity.CarViolationActivity;
import com.privaren.truckloc.ui.activity.CarViolationDetailActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.activity.PayViolationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The violation query from the Violations tab, its list, detail and history. */
public class ViolationTest extends ServerTestBase {

    /** Logs the user in, opens the Violations tab and searches the plate; returns MainActivity. */
    private static MainActivity search(String user, String plate) {
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        waitFor(() -> main.findViewById(R.id.etCarNo) != null);
        ((TextView) main.findViewById(R.id.etCarNo)).setText(plate);
        main.findViewById(R.id.ivSearch).performClick();
        return main;
    }

    /** Waits for the screen that the activity starts and brings it up. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.item_layout).performClick();
    }

    @Test
    public void plateWithViolationsShowsTotalsDetailAndHistory() {
        MainActivity main = search("13900040001", "冀B12345");
        CarViolationActivity result = next(main, CarViolationActivity.class);
        waitFor(() -> text(result, R.id.tvTotalCount).equals("3"));
        // data.json: three violations of 冀B12345, one handled (sign 3); totals count the other two
        assertEquals("冀B12345", text(result, R.id.tvCarNo));
        assertEquals("2", text(result, R.id.tvUnhandledCount));
        assertEquals("6", text(result, R.id.tvScoreTotal));
        assertEquals("350", text(result, R.id.tvFindTotal));
        assertEquals(View.GONE, result.findViewById(R.id.emptyView).getVisibility());

        tapRow(result.findViewById(R.id.recyclerView), 0);
        CarViolationDetailActivity detail = next(result, CarViolationDetailActivity.class);
        assertEquals("2024-03-02 14:20:00", text(detail, R.id.tvVioTime));
        assertEquals("冀B12345", text(detail, R.id.tvCarNo));
        assertEquals("大型车", text(detail, R.id.tvCarType));
        assertEquals("京港澳高速石家庄段K275", text(detail, R.id.tvVioAddress));
        assertEquals("200", text(detail, R.id.tvVioFine));
        assertEquals("3", text(detail, R.id.tvVioScore));
        assertEquals("未处理未缴费", text(detail, R.id.tvHandleState));
        assertEquals("无", text(detail, R.id.tvDecisionNum));

        RecyclerView history = main.getSupportFragmentManager().findFragmentByTag("ViolationFragment").getView().findViewById(R.id.recyclerView);
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        tapRow(history, 0);
        CarViolationActivity stored = next(main, CarViolationActivity.class);
        assertEquals("3", text(stored, R.id.tvTotalCount));
        assertEquals("2", text(stored, R.id.tvUnhandledCount));
        assertEquals(text(result, R.id.tvTime), text(stored, R.id.tvTime));
    }

    @Test
    public void plateWithoutViolationsShowsEmptyView() {
        CarViolationActivity result = next(search("13900040001", "津A40001"), CarViolationActivity.class);
        waitFor(() -> result.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("0", text(result, R.id.tvTotalCount));
    }

    @Test
    public void chargedAndNotBoughtAsksToPay() {
        MainActivity main = search("13900040002", "冀B12345");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        next(main, PayViolationActivity.class);
    }
}
