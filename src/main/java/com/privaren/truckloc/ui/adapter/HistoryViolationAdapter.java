/*
 * Lists WzQueryResponseVO2 records by car number and reports a tapped record to a
 * HistoryViolationListener. setVos replaces the list and redraws everything; a null list gives
 * zero rows, so onBindViewHolder runs only once a list is set.
 */
package com.privaren.truckloc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;

import java.util.List;

public class HistoryViolationAdapter extends RecyclerView.Adapter<HistoryViolationAdapter.HistoryViolationViewHolder> {
    private List<WzQueryResponseVO2> vos;
    private HistoryViolationListener listener;

    public HistoryViolationAdapter(HistoryViolationListener _listener) {
        super();
        this.listener = _listener;
    }

    /**
     * Holds no click logic of its own; taps are wired on each bind in onBindViewHolder.
     */
    static class HistoryViolationViewHolder extends RecyclerView.ViewHolder {
        private TextView carNoText;
        private CardView itemLayout;

        public HistoryViolationViewHolder(@NonNull View itemView) {
            super(itemView);
            // The car number is shown in the view with id tvName.
            carNoText = itemView.findViewById(R.id.tvName);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Does nothing when no listener was supplied.
     */
    private void onVoClicked(WzQueryResponseVO2 vo, View view) {
        if (listener != null) {
            listener.onVoSelected(vo);
        }
    }

    /**
     * Stores the caller's reference without copying; passing null clears the list.
     */
    public void setVos(List<WzQueryResponseVO2> _vos) {
        this.vos = _vos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryViolationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_violation, parent, false);
        return new HistoryViolationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViolationViewHolder holder, int position) {
        WzQueryResponseVO2 vo = vos.get(position);

        holder.carNoText.setText(vo.getCarNo());

        // Captures the record bound at this position; a recycled holder gets a fresh handler on
        // its next bind.
        holder.itemLayout.setOnClickListener(v -> onVoClicked(vo, v));
    }

    @Override
    public int getItemCount() {
        if (vos == null) return 0;
        return vos.size();
    }

    public interface HistoryViolationListener {
        void onVoSelected(WzQueryResponseVO2 vo);
    }
}
