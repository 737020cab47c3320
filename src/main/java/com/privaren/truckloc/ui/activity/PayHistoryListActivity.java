/*
 * Lists past payments in one fixed page. initData builds the list and sends the request through
 * CarInterface. The answer returns as a PayHistoryFeature event on the main thread, which fills
 * the adapter and switches between the list and the empty view.
 */
package com.privaren.truckloc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityPayHistoryListBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.adapter.CarPayListAdapter;
import com.privaren.truckloc.ui.bean.HistoryPayCarListModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayHistoryListActivity extends BaseActivity<ActivityPayHistoryListBinding> implements View.OnClickListener{

    private CarPayListAdapter payListAdapter;

    @Override
    protected int getLayoutId(Bundle savedInstance) {
        return R.layout.activity_pay_history_list;
    }

    private void initRecyclerView() {
        // Refresh and load more are off, since the whole history comes from a single request.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);

        payListAdapter = new CarPayListAdapter(model -> {

        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(payListAdapter);
    }

    private void loadPayHistory() {
        // The result arrives as a PayHistoryFeature event, handled by payHistoryEvent.
        CarInterface.carPayHistoryList(new StreetMessageEvent.PayHistoryFeature());
    }

    @Override
    public void initData() {
        initRecyclerView();
        loadPayHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, PayHistoryListActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payHistoryEvent(StreetMessageEvent.PayHistoryFeature event) {
        hideProgress();
        if (event.success) {
            List<HistoryPayCarListModel> list = event.response.getData();
            // A null or empty list leaves the adapter as it was, so the visibility below follows
            // whatever it already held.
            if (list != null && !list.isEmpty()) {
                payListAdapter.setModels(list);
            }

            // Exactly one of the list and the empty view is visible, both decided by the adapter's
            // item count.
            binding.listContainer.setVisibility(
                    (payListAdapter.getItemCount() > 0) ? View.VISIBLE : View.GONE);
            binding.emptyView.setVisibility(
                    (payListAdapter.getItemCount() > 0) ? View.GONE : View.VISIBLE);

        } else {
            // On failure neither view's visibility is changed.
            Toast.makeText(this, "请求数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        adManager.showBanner(binding.adContainer, this);
    }
}
