/*
 * Lists WzQueryResponseVO items in rows that show only the inflated item_car_pay_detail layout,
 * with no item data bound, and passes a tapped item to a PayDetailListener. Items come from
 * setVos, which replaces the list, or from addVos, which appends to it. getItemCount reports 0
 * while the list is null, so no bind runs.
 */
package com.privaren.truckloc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO;

import java.util.ArrayList;
import java.util.List;

public class CarPayDetailAdapter extends RecyclerView.Adapter<CarPayDetailAdapter.CarPayDetailViewHolder> {
    private List<WzQueryResponseVO> vos;
    private PayDetailListener listener;

    public CarPayDetailAdapter(PayDetailListener _listener) {
        super();
        this.listener = _listener;
    }

    static class CarPayDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemLayout;

        public CarPayDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Does nothing when the adapter was built with a null listener.
     */
    private void onVoClicked(WzQueryResponseVO vo, View view) {
        if (listener != null) {
            listener.onVoSelected(vo);
        }
    }

    public void addVos(List<WzQueryResponseVO> _vos) {
        // Null or empty input returns without a redraw.
        if (_vos == null || _vos.isEmpty()) {
            return;
        }

        // Creates the list on first use so that appending works before setVos; after setVos it
        // appends into the caller's list object.
        if (vos == null) {
            vos = new ArrayList<>();
        }

        vos.addAll(_vos);
        notifyDataSetChanged();
    }

    public void setVos(List<WzQueryResponseVO> _vos) {
        // Keeps the caller's reference, not a copy; null clears the rows.
        this.vos = _vos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarPayDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pay_detail, parent, false);
        return new CarPayDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarPayDetailViewHolder holder, int position) {
        // The item is read only so the tap handler can capture it; no view text comes from it.
        WzQueryResponseVO vo = vos.get(position);

        // Replaced on each bind so that a recycled row reports the item it now shows.
        holder.itemLayout.setOnClickListener(v -> onVoClicked(vo, v));
    }

    @Override
    public int getItemCount() {
        if (vos == null) return 0;
        return vos.size();
    }

    public interface PayDetailListener {
        void onVoSelected(WzQueryResponseVO vo);
    }
}
