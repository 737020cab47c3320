/*
 * Drives the payment flow through real activities on the test server. A logged-in main screen runs
 * a precise location query, which opens either the location detail or, through the VIP dialog, the
 * pay screen. WeChat's result is delivered the way the WeChat SDK sends it, through MMessageActV2
 * to WXPayEntryActivity. Meanwhile the server helpers mark orders paid, refunded or backdated. The
 * tests check which screen the next query opens, the dialogs and toasts shown for each outcome,
 * the purchase history list, and that order polling stops when a pay page is destroyed. Each test
 * logs in its own user.
 */
package com.privaren.truckloc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.privaren.truckloc.ServerTestBase;
import com.privaren.truckloc.dialog.VipDialog;
import com.privaren.truckloc.net.HttpUtils;
import com.privaren.truckloc.net.common.CommonApiService;
import com.privaren.truckloc.net.common.dto.CreateOrderDto;
import com.privaren.truckloc.net.constants.PayTypeEnum;
import com.privaren.truckloc.ui.activity.CarLocationDetailActivity;
import com.privaren.truckloc.ui.activity.MainActivity;
import com.privaren.truckloc.ui.activity.PayHistoryListActivity;
import com.privaren.truckloc.ui.activity.PayViolationActivity;
import com.privaren.truckloc.ui.activity.PayVipActivity;
import com.privaren.truckloc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends ServerTestBase {
    /**
     * The same plate is used for every query and every order in these tests.
     */
    private static final String CAR = "冀B12345";

    private static MainActivity openMain(String user) {
        logIn(user);
        // setup takes the activity through create, start and resume, so its views can be clicked
        // right away.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A precise location query on the Home tab; answers the pay dialog with "go pay" if it shows. */
    private static Intent queryLocation(MainActivity main) {
        main.findViewById(R.id.accurateCheckLayout).performClick();
        ((EditText) main.findViewById(R.id.etCarLocationNo)).setText(CAR);
        // Remembered so that a VipDialog left over from an earlier query is not taken as the
        // answer to this one.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.ivLocationSearch).performClick();
        // The && binds tighter than the ||. The wait ends either on a started activity, or on a
        // new latest dialog that is a VipDialog.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof VipDialog);
        // If no activity was started, the gate showed the VIP dialog instead, and tapping its
        // cardGoVip button is what starts the pay screen.
        if (shadowOf(main).peekNextStartedActivity() == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        }
        // getNextStartedActivity takes the intent off the queue, so the next query's check sees
        // only its own start.
        return shadowOf(main).getNextStartedActivity();
    }

    private static PayVipActivity openPayScreen(MainActivity main) {
        Intent pay = queryLocation(main);
        assertEquals(PayVipActivity.class.getName(), pay.getComponent().getClassName());
        PayVipActivity screen = Robolectric.buildActivity(PayVipActivity.class, pay).setup().get();
        Spinner products = screen.findViewById(R.id.spinner);
        // The product list comes from the server, so the price is checked only after both products
        // are in the spinner.
        waitFor(() -> products.getCount() == 2);
        assertEquals("30.0 元", ((TextView) screen.findViewById(R.id.tvPrice)).getText().toString());
        return screen;
    }

    /** WeChat's answer, sent the way WeChat sends it, to the app's WXPayEntryActivity. */
    private static Activity weChatAnswers(int errCode, String orderNo) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The order number travels in extData. The failure cases pass null because no order is
        // involved.
        resp.extData = orderNo;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The target class is named from the app package, so the intent resolves only if the entry
        // activity sits in that package's wxapi subpackage.
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails unless the manifest declares an activity that resolves the intent the SDK
        // produced.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void failedPaymentLeavesGateClosed() {
        MainActivity main = openMain("13900060002");
        PayVipActivity screen = openPayScreen(main);
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btAliy).performClick();
        // Alipay's SDK answers without a completed payment: its message is shown.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // errCode -2 closes the entry screen at once and shows its toast; -1 below shows a
        // different toast.
        assertTrue(weChatAnswers(-2, null).isFinishing());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        weChatAnswers(-1, null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        screen.finish();
        // With the pay screen finished and nothing paid, the next query still lands on
        // PayVipActivity.
        assertEquals(PayVipActivity.class.getName(), queryLocation(main).getComponent().getClassName());
    }

    @Test
    public void paymentMarkedPaidOpensGateThroughPolling() {
        MainActivity main = openMain("13900060001");
        PayVipActivity screen = openPayScreen(main);
        // What the WeChat button does once WeChat is installed: the order, then WeChat's success.
        String orderNo = HttpUtils.getInstance().getService(CommonApiService.class)
                .createOrder(new CreateOrderDto(1, PayTypeEnum.WXPAY_APP, CAR)).getData().getOrderNo();
        weChatAnswers(0, orderNo);
        // An answer of 0 for a still unpaid order keeps a progress dialog up while the app polls
        // the order.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        server.markPaid(orderNo);
        // Marking the order paid on the server ends the polling, and the progress dialog is then
        // replaced by the result dialog.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        // The pay screen returns RESULT_OK, and from now on the same query opens the location
        // detail.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(CarLocationDetailActivity.class.getName(), queryLocation(main).getComponent().getClassName());
    }

    @Test
    public void refundedAndClosedOrdersEndPollingWithTheirMessages() {
        openPayScreen(openMain("13900060005"));
        CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
        String refunded = api.createOrder(new CreateOrderDto(1, PayTypeEnum.WXPAY_APP, CAR)).getData().getOrderNo();
        // The order is paid and then refunded before WeChat's answer arrives, so polling ends with
        // the refund toast.
        server.markPaid(refunded);
        server.refund(refunded);
        weChatAnswers(0, refunded);
        waitFor(() -> "已退款".equals(ShadowToast.getTextOfLatestToast()));
        String closed = api.createOrder(new CreateOrderDto(1, PayTypeEnum.WXPAY_APP, CAR)).getData().getOrderNo();
        // The server backdates this unpaid order by 16, and polling then ends with the
        // closed-order toast.
        server.backdate(closed, 16);
        weChatAnswers(0, closed);
        waitFor(() -> "交易已关闭".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void purchaseHistoryGroupedByCar() {
        MainActivity main = openMain("13900060004");
        // The purchase-history entry lives on tab4, and its view appears only after that tab
        // loads, hence the wait.
        main.findViewById(R.id.tab4).performClick();
        waitFor(() -> main.findViewById(R.id.tvBuyHistory) != null);
        main.findViewById(R.id.tvBuyHistory).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PayHistoryListActivity.class.getName(), next.getComponent().getClassName());
        PayHistoryListActivity history = Robolectric.buildActivity(PayHistoryListActivity.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // This user's history is expected to show exactly two rows.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Whether a thread of the screen's order polling is running. */
    private static boolean polling(Class<?> screen) {
        // Scans every live thread for a frame of a nested or anonymous class of the screen. Frames
        // of the screen class itself do not match.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(screen.getName() + "$")));
    }

    /** WeChat reports a payment of a new, still pending order; then the user leaves the page. */
    private static void leaveWhilePending(ActivityController<?> page) {
        // The new order is never marked paid, so it stays pending and the screen keeps polling.
        String orderNo = HttpUtils.getInstance().getService(CommonApiService.class)
                .createOrder(new CreateOrderDto(1, PayTypeEnum.WXPAY_APP, CAR)).getData().getOrderNo();
        weChatAnswers(0, orderNo);
        waitFor(() -> polling(page.get().getClass()));
        // Destroying the page must end the polling, and the following wait checks that no polling
        // frame remains.
        page.pause().stop().destroy();
        waitFor(() -> !polling(page.get().getClass()));
    }

    @Test
    public void leavingThePayPagesEndsTheirOrderPolling() {
        MainActivity main = openMain("13900040002");
        // tab3 holds the violation query. Its search shows the VIP dialog, whose button starts
        // PayViolationActivity.
        main.findViewById(R.id.tab3).performClick();
        waitFor(() -> main.findViewById(R.id.etCarNo) != null);
        ((TextView) main.findViewById(R.id.etCarNo)).setText(CAR);
        main.findViewById(R.id.ivSearch).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cardGoVip).performClick();
        leaveWhilePending(Robolectric.buildActivity(PayViolationActivity.class, started(main, PayViolationActivity.class)).setup());
        // Back on the Home tab, a location query opens PayVipActivity for the same leaving check.
        main.findViewById(R.id.tab1).performClick();
        leaveWhilePending(Robolectric.buildActivity(PayVipActivity.class, queryLocation(main)).setup());
    }
}
