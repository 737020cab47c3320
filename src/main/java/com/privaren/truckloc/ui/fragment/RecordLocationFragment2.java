/*
 * Same flow as the other location history list, but for GridTransTimeManageData records stored
 * under "history_location2". The list is read on AppExecutors.runNetworkIO, posted to the UI
 * thread and shown in a RecyclerView with RecordLocationAdapter2. A tap hands the record to
 * CarLocationDetailActivity through startWithGridData. Refresh and load-more gestures are off, so
 * data arrives only through initListener and calls to loadData.
 */
package com.privaren.truckloc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.privaren.truckloc.databinding.FragmentRecordLocationBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.common.vo.GridTransTimeManageData;
import com.privaren.truckloc.ui.activity.CarLocationDetailActivity;
import com.privaren.truckloc.ui.adapter.RecordLocationAdapter2;

import java.lang.reflect.Type;
import java.util.List;

public class RecordLocationFragment2 extends BaseFragment<FragmentRecordLocationBinding> implements View.OnClickListener {

    private RecordLocationAdapter2 locationAdapter;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_record_location;
    }

    @Override
    protected void initListener() {
        initRecyclerView();
        loadData();
    }

    /**
     * Turning off both gestures leaves the refresh layout as a plain container. Row taps reach
     * openLocationDetail through the adapter callback.
     */
    private void initRecyclerView() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        locationAdapter = new RecordLocationAdapter2(this::openLocationDetail);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(locationAdapter);
    }

    private void openLocationDetail(GridTransTimeManageData response) {
        CarLocationDetailActivity.startWithGridData(requireActivity(), response);
    }

    /**
     * The adapter's count after setItems decides which view shows: with 0 rows llEmpty is visible
     * and the list is gone; otherwise the list is visible and llEmpty is gone.
     */
    private void refreshList(List<GridTransTimeManageData> list) {
        locationAdapter.setItems(list);
        binding.refreshLayout.setVisibility(locationAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.llEmpty.setVisibility(locationAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Runs on the executor thread. The TypeToken subclass carries the generic
     * List<GridTransTimeManageData> type into the read so the elements come back as that class,
     * not a raw List.
     */
    private void loadLocations() {
        Type gridLocationType = new TypeToken<List<GridTransTimeManageData>>() {
        }.getType();

        List<GridTransTimeManageData> gridLocations = PreferenceJsonUtils.readObjectByType("history_location2", gridLocationType);

        // Drops the result when the fragment is detached or the activity is finishing, so no
        // views are updated on a screen that is closing.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> refreshList(gridLocations));
    }

    /**
     * Schedules the read and returns at once. Repeated calls each trigger one read and one list
     * update.
     */
    public void loadData() {
        AppExecutors.runNetworkIO(this::loadLocations);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
