/*
 * Shows the saved violation records: the list stored under "history_violation" is read on
 * AppExecutors.runNetworkIO and passed to the UI thread. There it fills a RecyclerView through
 * RecordViolationAdapter, or shows llEmpty when there are no rows. Tapping a record opens
 * CarViolationActivity with that WzQueryResponseVO2. Both pull gestures are off, so the list loads
 * at setup and on later calls to loadData.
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
import com.privaren.truckloc.databinding.FragmentRecordViolationBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;
import com.privaren.truckloc.ui.activity.CarViolationActivity;
import com.privaren.truckloc.ui.adapter.RecordViolationAdapter;

import java.lang.reflect.Type;
import java.util.List;

public class RecordViolationFragment extends BaseFragment<FragmentRecordViolationBinding> implements View.OnClickListener {

    private RecordViolationAdapter violationAdapter;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_record_violation;
    }

    @Override
    protected void initListener() {
        initRecyclerView();
        loadData();
    }

    /**
     * With refresh and load-more disabled the list cannot be pulled; row taps go to
     * openViolationDetail through the adapter's callback.
     */
    private void initRecyclerView() {
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        violationAdapter = new RecordViolationAdapter(this::openViolationDetail);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(violationAdapter);
    }

    private void openViolationDetail(WzQueryResponseVO2 response) {
        CarViolationActivity.startWithResponse(requireActivity(), response);
    }

    /**
     * Uses the adapter's count after setItems: 0 hides the list and shows llEmpty; one or more
     * rows shows the list and hides llEmpty.
     */
    private void refreshList(List<WzQueryResponseVO2> list) {
        violationAdapter.setItems(list);
        binding.refreshLayout.setVisibility(violationAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.llEmpty.setVisibility(violationAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Runs on the executor. The TypeToken subclass holds the full List<WzQueryResponseVO2> type so
     * the stored JSON is read into that element class.
     */
    private void loadViolations() {
        Type violationType = new TypeToken<List<WzQueryResponseVO2>>() {
        }.getType();

        List<WzQueryResponseVO2> violationRecords = PreferenceJsonUtils.readObjectByType("history_violation", violationType);

        // Drops the result when the fragment is detached or the activity is finishing, so no
        // views are updated on a screen that is closing.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> refreshList(violationRecords));
    }

    /**
     * Only schedules the read; the views are updated later by refreshList on the UI thread.
     */
    public void loadData() {
        AppExecutors.runNetworkIO(this::loadViolations);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
