/*
 * Lists WzDetail2 violation records, filling score, fine, city, action, address and time texts for
 * each one, and passes a tapped record to a ViolationListener. setDetails swaps in a new list and
 * redraws every row. While the list is null, getItemCount reports 0 and no bind runs.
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
import com.privaren.truckloc.net.common.vo.WzDetail2;

import java.util.List;

public class CarViolationListAdapter extends RecyclerView.Adapter<CarViolationListAdapter.CarViolationViewHolder> {
    /**
     * Null until setDetails is called; holds the caller's list object rather than a copy.
     */
    private List<WzDetail2> violations;
    private ViolationListener listener;

    public CarViolationListAdapter(ViolationListener _listener) {
        super();
        this.listener = _listener;
    }

    static class CarViolationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView scoreText;
        private TextView fineText;
        private TextView cityText;
        private TextView activityText;
        private TextView addressText;
        private TextView timeText;
        private CardView itemLayout;

        public CarViolationViewHolder(@NonNull View itemView) {
            super(itemView);
            // The ids map by name to fields: tvFen to scoreText, tvMoney to fineText, tvWzCity to
            // cityText.
            scoreText = itemView.findViewById(R.id.tvFen);
            fineText = itemView.findViewById(R.id.tvMoney);
            cityText = itemView.findViewById(R.id.tvWzCity);
            activityText = itemView.findViewById(R.id.tvActivity);
            addressText = itemView.findViewById(R.id.tvAddress);
            timeText = itemView.findViewById(R.id.tvTime);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * A null listener makes taps do nothing.
     */
    private void onDetailClicked(WzDetail2 detail, View view) {
        if (listener != null) {
            listener.onDetailSelected(detail);
        }
    }

    /**
     * Passing null empties the view through getItemCount.
     */
    public void setDetails(List<WzDetail2> details) {
        this.violations = details;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarViolationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_violation_detail, parent, false);
        return new CarViolationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarViolationViewHolder holder, int position) {
        // position comes from RecyclerView and is below getItemCount, so it indexes within
        // violations.
        WzDetail2 detail = violations.get(position);

        // Each getter's result goes straight to setText, with no formatting and no fallback for
        // empty values.
        holder.scoreText.setText(detail.getVioScore());
        holder.fineText.setText(detail.getVioFine());
        holder.cityText.setText(detail.getVioCityName());
        holder.activityText.setText(detail.getVioAction());
        holder.addressText.setText(detail.getVioAddress());
        holder.timeText.setText(detail.getVioTime());

        // Captures this record; rebinding a recycled holder replaces the handler.
        holder.itemLayout.setOnClickListener(v -> onDetailClicked(detail, v));
    }

    @Override
    public int getItemCount() {
        if (violations == null) return 0;
        return violations.size();
    }

    public interface ViolationListener {
        void onDetailSelected(WzDetail2 detail);
    }
}
