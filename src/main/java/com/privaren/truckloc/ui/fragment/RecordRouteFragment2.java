/*
 * Twin of the other route history list, for GridRouterPathData stored under "history_route2". A
 * read on AppExecutors.runNetworkIO feeds RecordRouteAdapter2 through refreshList on the UI
 * thread, with a loading indicator shown before the read and hidden after it. Tapping a route
 * stores it in the static RouteStore.gridRouterPathData and then launches CarRoutePathActivity.
 * Refresh and load-more callbacks are wired to this fragment, where they change pageIndex and
 * reload.
 */
package com.privaren.truckloc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.privaren.truckloc.data.RouteStore;
import com.privaren.truckloc.databinding.FragmentRecordRouteBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.common.vo.GridRouterPathData;
import com.privaren.truckloc.ui.activity.CarRoutePathActivity;
import com.privaren.truckloc.ui.adapter.RecordRouteAdapter2;

import java.lang.reflect.Type;
import java.util.List;

public class RecordRouteFragment2 extends BaseFragment<FragmentRecordRouteBinding> implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener {

    private RecordRouteAdapter2 routeAdapter;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_record_route;
    }

    @Override
    protected void initListener() {
        initRecyclerView();
        loadData();
    }

    /**
     * The fragment registers as both pull listeners and then disables both gestures, so neither
     * callback fires from a pull while they stay off.
     */
    private void initRecyclerView() {
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        routeAdapter = new RecordRouteAdapter2(this::openRouteDetail);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(routeAdapter);
    }

    /**
     * The route reaches CarRoutePathActivity only through RouteStore.gridRouterPathData, so the
     * field is set before launch; skipping it would leave the screen with any earlier value.
     */
    private void openRouteDetail(GridRouterPathData response) {
        RouteStore.gridRouterPathData = response;
        CarRoutePathActivity.launch(requireActivity());
    }

    /**
     * Hides the loading indicator first, then fills the adapter. The resulting count picks the
     * view: 0 rows shows llEmpty, more shows the list.
     */
    private void refreshList(List<GridRouterPathData> list) {
        hideProgressDialog();
        routeAdapter.setItems(list);

        binding.refreshLayout.setVisibility(routeAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.llEmpty.setVisibility(routeAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Executes on the executor. The anonymous TypeToken keeps the List<GridRouterPathData> element
     * type, which erasure would drop from a plain class literal.
     */
    private void loadRoutes() {
        Type gridRouteType = new TypeToken<List<GridRouterPathData>>() {
        }.getType();

        List<GridRouterPathData> gridRoutes = PreferenceJsonUtils.readObjectByType("history_route2", gridRouteType);
        // Drops the result when the fragment is detached or the activity is finishing, so no
        // views are updated on a screen that is closing.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> refreshList(gridRoutes));
    }

    /**
     * Shows the indicator, then queues the read; the indicator is hidden by refreshList when the
     * result is delivered.
     */
    public void loadData() {
        showLoading();
        AppExecutors.runNetworkIO(this::loadRoutes);
    }

    /**
     * Advances pageIndex by one, such as 2 to 3, then reloads.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadData();
    }

    /**
     * Sets pageIndex back to 0 before reloading.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
