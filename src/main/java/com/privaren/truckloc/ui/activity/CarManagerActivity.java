/*
 * Lists the user's cars page by page and lets the user tick cars, edit the remark of one ticked
 * car, or delete the ticked cars. Each request goes through CarInterface with a fresh event
 * object, and each reply comes back as an EventBus event handled on the main thread. The page
 * field is shared by the request and reply paths: load-more raises it before asking, and a failed
 * later page lowers it again. checkedCars maps adapter position to car; it sets whether edit is
 * enabled and which ids a delete sends. After a successful delete an UpdateCarListEvent is posted,
 * which this screen also receives, and it then reloads from page 0.
 */
package com.privaren.truckloc.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huoche.truck.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.privaren.truckloc.dialog.CarRemarkDialog;
import com.privaren.truckloc.dialog.TipsDialog2;
import com.privaren.truckloc.databinding.ActivityCarManagerBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.PagedList;
import com.privaren.truckloc.net.common.dto.DeleteListDto;
import com.privaren.truckloc.net.common.dto.UpdateCarRemarkDto;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.adapter.CarManagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车牌管理页面
 */
public class CarManagerActivity extends BaseActivity<ActivityCarManagerBinding> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * 车辆列表适配器
     */
    private CarManagerAdapter adapter;
    /**
     * 当前选中的车辆
     */
    private Map<Integer, UserCar> checkedCars = new HashMap<>();
    /**
     * 当前选中的车辆位置
     */
    private int selectedPosition = -1;
    /**
     * 编辑后车辆信息
     */
    private UserCar remarkCar;
    /**
     * 当前的列表请求
     */
    private StreetMessageEvent.CarListMessageEvent carListRequest;

    /**
     * 初始化控件设置
     */
    private void initViews() {
        // This activity handles both pull-to-refresh and load-more, but both start disabled.
        // Load-more is switched on by updateListView only when a reply shows that further pages
        // exist.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        // 适配器
        adapter = new CarManagerAdapter(new CarManagerAdapter.CarCheckListener() {
            @Override
            public void onCarChecked(int position, UserCar car) {
                // Ticks are keyed by adapter position, so unticking removes that position's entry,
                // and ticking the same position again just overwrites it.
                if (car.isCheck()) {
                    checkedCars.put(position, car);
                } else {
                    checkedCars.remove(position);
                }
                // Edit stays enabled with zero or one ticked car and is disabled and greyed with
                // two or more. With zero ticked, tapping it only shows the "no car selected" toast
                // from editCheckedCar.
                binding.tvEdit.setEnabled(checkedCars.size() <= 1);
                binding.tvEdit.setTextColor(Color.parseColor(checkedCars.size() <= 1 ? "#1E75F9" : "#95979C"));
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 更新车辆列表
     *
     * @param carPage 车辆
     */
    private void updateListView(PagedList<UserCar> carPage) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // 是否还有下一页
        binding.refreshLayout.setEnableLoadMore(carPage != null && carPage.getTotalPages() - 1 > page);
        // Visibility follows the adapter's item count, not this reply, so a failed later page
        // leaves the earlier rows shown.
        binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 将选定的车辆删除
     */
    private void removeCheckedCars() {
        // This runs only after the server confirms a delete. It removes each ticked car object
        // from the adapter's own list with List.remove(Object), then clears the ticks and
        // re-enables edit, because nothing is ticked any more.
        if (checkedCars != null && checkedCars.size() > 0) {
            List<UserCar> cars = adapter.getCars();
            if (cars == null || cars.isEmpty()) {
                return;
            }
            for (Map.Entry<Integer, UserCar> entry : checkedCars.entrySet()) {
                cars.remove(entry.getValue());
            }
            checkedCars.clear();
            binding.tvEdit.setEnabled(true);
            binding.tvEdit.setTextColor(Color.parseColor("#1E75F9"));
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(CarManagerActivity.this, "未选择车辆", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 编辑选中的车辆
     */
    private void editCheckedCar() {
        if (checkedCars != null && checkedCars.size() > 0) {
            UserCar car = null;
            // The loop leaves car and selectedPosition at the last entry in map order. Edit is
            // enabled only with at most one tick, so in that case this is the single ticked car.
            for (Map.Entry<Integer, UserCar> entry : checkedCars.entrySet()) {
                car = entry.getValue();
                selectedPosition = entry.getKey();
            }
            if (car != null) {
                CarRemarkDialog dialog = new CarRemarkDialog(CarManagerActivity.this, car);
                dialog.setTitleText(car.getCarNo());
                dialog.setRemarkHint(car.getRemark());
                dialog.setListener(new CarRemarkDialog.CarRemarkListener() {
                    @Override
                    public void onConfirm(UserCar car) {
                        showLoading();
                        // The edited car is kept so that updateCarRemarkEvent can copy its remark
                        // into the row at selectedPosition once the server accepts it.
                        remarkCar = car;
                        // The request carries the cached login user name and id. Its reply arrives
                        // in updateCarRemarkEvent.
                        UpdateCarRemarkDto dto = new UpdateCarRemarkDto(CacheUtils.getLoginData().getUserName(), CacheUtils.getLoginData().getUserId());
                        dto.setId(car.getId());
                        dto.setRemark(car.getRemark());
                        CarInterface.updateCarRemark(dto, new StreetMessageEvent.CarUpdateRemarkEvent());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }
        } else {
            Toast.makeText(CarManagerActivity.this, "未选择车辆", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载车辆列表
     */
    private void loadCarList() {
        showLoading();
        // A new event object is stored for every request, so getCarListEvent can match its reply
        // by identity and drop replies to older requests.
        carListRequest = new StreetMessageEvent.CarListMessageEvent();
        CarInterface.getCarList(page, carListRequest);
    }

    /**
     * 显示删除车辆
     */
    private void confirmDeleteCars() {
        // Nothing is sent until the dialog is confirmed. The ids are then taken from the ticks at
        // that moment.
        if (checkedCars != null && checkedCars.size() > 0) {
            List<UserCar> cars = adapter.getCars();
            if (cars == null || cars.isEmpty()) {
                return;
            }
            TipsDialog2 tipsDialog = new TipsDialog2(CarManagerActivity.this);
            tipsDialog.setListener(new TipsDialog2.TipsClickListener() {
                @Override
                public void onConfirm() {
                    showLoading();
                    List<Long> ids = new ArrayList<>();
                    for (Map.Entry<Integer, UserCar> entry : checkedCars.entrySet()) {
                        ids.add(entry.getValue().getId());
                    }
                    DeleteListDto dto = new DeleteListDto();
                    dto.setIds(ids);
                    // The outcome arrives in deleteCarsEvent.
                    CarInterface.deleteCars(dto, new StreetMessageEvent.DeleteCarEvent());
                }

                @Override
                public void onCancel() {
                }
            });
            tipsDialog.show();
        } else {
            Toast.makeText(CarManagerActivity.this, "未选择车辆", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载更多车辆
     *
     * @param refreshLayout 刷新布局
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; getCarListEvent steps it back if that page
        // fails.
        ++page;
        loadCarList();
    }

    /**
     * 加载刷新车辆列表
     *
     * @param refreshLayout 刷新布局
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 从第一页开始加载
        page = 0;
        loadCarList();
    }

    /**
     * 对象加载
     */
    @Override
    public void initData() {
        super.initData();
        // The click listeners and views are set up before the first load, so the reply handler has
        // an adapter to fill.
        binding.tvEdit.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        initViews();
        loadCarList();
    }

    /**
     * 获取车辆列表返回
     *
     * @param event 车辆列表信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarListEvent(StreetMessageEvent.CarListMessageEvent event) {
        // The Cars tab's pages come as the same event: only this list's latest request counts.
        if (event != carListRequest) {
            return;
        }
        hideProgress();
        PagedList<UserCar> carPage = null;
        if (event.response == null) {
            // A failed later page keeps the cars shown and steps back, so it is asked again.
            if (page == 0) {
                adapter.setCars(null);
            } else {
                --page;
            }
        } else {
            carPage = event.response.getData();
            // When the server answers but reports failure, page 0 empties the list, a later page
            // steps back, and the server's result text is shown.
            if (event != null && event.success) {
                if (carPage != null && carPage.getContent() != null) {
                    List<UserCar> cars = carPage.getContent();
                    // Page 0 replaces the list and its ticks; any later page is appended to it.
                    if (page == 0) {
                        adapter.setCars(cars);
                        // Ticks are cleared because their keys are positions in the replaced list.
                        checkedCars.clear();
                    } else {
                        adapter.addCars(cars);
                    }

                }

            } else {
                if (page == 0) {
                    adapter.setCars(null);
                } else {
                    --page;
                }
                Toast.makeText(CarManagerActivity.this, "" + event.result, Toast.LENGTH_SHORT).show();
            }
        }
        // carPage stays null on every failure path, which turns load-more off.
        updateListView(carPage);
    }

    /**
     * 车辆变更后重新加载列表
     *
     * @param event 车辆列表变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(StreetMessageEvent.UpdateCarListEvent event) {
        // An edit or a delete reloads from the first page, as the Cars tab does.
        page = 0;
        // The reply for page 0 replaces the adapter list and clears the ticks.
        loadCarList();
    }

    /**
     * 删除车辆返回结果
     *
     * @param event 删除车辆信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteCarsEvent(StreetMessageEvent.DeleteCarEvent event) {
        hideProgress();
        if (event != null && event.success) {
            // The ticked rows are removed locally first, so the list changes at once. The reload
            // triggered by the post below then brings in the server's list.
            removeCheckedCars();
            Toast.makeText(CarManagerActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            // This is posted on the default bus; updateList in this activity receives it and
            // reloads page 0.
            EventBus.getDefault().post(new StreetMessageEvent.UpdateCarListEvent());
        } else {
            Toast.makeText(CarManagerActivity.this, "删除失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatch is by view id; only edit and delete have this listener.
        if (id == R.id.tvEdit) {
            editCheckedCar();
        } else if (id == R.id.tvDelete) {
            confirmDeleteCars();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_manager;
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is loaded into adContainer on every resume, not only on the first start.
        ActivityHelper.loadAd(binding.adContainer, this);

    }

    /**
     * 跟新车辆备注
     *
     * @param event 车辆备注信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarRemarkEvent(StreetMessageEvent.CarUpdateRemarkEvent event) {
        hideProgress();
        // Patching needs a success, a position recorded when the dialog opened, and the edited
        // car. Neither field is reset afterwards, so a later success reuses them.
        if (event != null && event.success && selectedPosition != -1 && remarkCar != null) {
            List<UserCar> cars = adapter.getCars();
            // Only this row's remark is changed in the adapter's list, and only that item is
            // redrawn, without reloading the list.
            cars.get(selectedPosition).setRemark(remarkCar.getRemark());
            adapter.notifyItemChanged(selectedPosition);
        } else {
            Toast.makeText(CarManagerActivity.this, "更新失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
