/*
 * Shows the violation payment history that is stored in preferences under "history_violation",
 * with an empty view when there are no entries. A list-reply event can also set the list on page 0
 * or append to it on a later page. Pull-to-refresh and load-more are both disabled, and taps on
 * rows or views do nothing.
 */
package com.privaren.truckloc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityCarPayDetailBinding;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.adapter.CarPayDetailAdapter;
import com.privaren.truckloc.util.PreferenceJsonUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarPayDetailActivity extends BaseActivity<ActivityCarPayDetailBinding> implements View.OnClickListener {
    private CarPayDetailAdapter adapter;

    /**
     * 初始化控件
     */
    private void initViews() {
        // With both pulls off, the list changes only through loadViolationHistory or getDataEvent.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        // The row listener is empty, so tapping a record does nothing.
        adapter = new CarPayDetailAdapter(vo -> {
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 加载缴费历史
     *
     */
    private void loadViolationHistory() {
        // The Gson TypeToken keeps the element type, so the stored JSON is read back as a list of
        // WzQueryResponseVO. The result goes to the adapter as it is.
        List<WzQueryResponseVO> vos = PreferenceJsonUtils.readObjectByType("history_violation", new TypeToken<List<WzQueryResponseVO>>() {
        }.getType());
        adapter.setVos(vos);
        // The adapter's item count decides whether the content or the empty view is shown.
        binding.contentLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 缴费记录回调
     *
     * @param event 监听结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEvent(StreetMessageEvent.RecordViolationListMessageEvent event) {
        hideProgress();
        if (event.success) {
            List<WzQueryResponseVO> data = event.response.getData();
            // Page 0 replaces the shown records and any later page appends to them, so the empty
            // check below counts both.
            if (page == 0) {
                adapter.setVos(data);
            } else {
                adapter.addVos(data);
            }
            binding.contentLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            binding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        } else {
            Toast.makeText(CarPayDetailActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 模块的数据加载
     */
    @Override
    public void initData() {
        initViews();
        loadViolationHistory();
    }

    @Override
    public void onClick(View v) {
        // The id is read but no view triggers any action.
        v.getId();

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_pay_detail;
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is loaded into adContainer on every resume.
        ActivityHelper.loadAd(binding.adContainer, this);
    }
}
