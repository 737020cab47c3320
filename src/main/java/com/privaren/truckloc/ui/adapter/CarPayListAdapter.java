/*
 * Lists HistoryPayCarListModel entries, each row showing a car number and a time string, and hands
 * a tapped entry to a PayCarListener. setModels replaces the whole list and redraws. A null list
 * shows no rows because getItemCount returns 0, which also keeps onBindViewHolder from running
 * without a list.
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
import com.privaren.truckloc.ui.bean.HistoryPayCarListModel;

import java.util.List;

public class CarPayListAdapter extends RecyclerView.Adapter<CarPayListAdapter.CarPayListViewHolder> {
    private List<HistoryPayCarListModel> models;
    private PayCarListener listener;

    public CarPayListAdapter(PayCarListener _listener) {
        super();
        this.listener = _listener;
    }

    static class CarPayListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView carNoText;
        private TextView dateText;
        private CardView itemLayout;

        public CarPayListViewHolder(@NonNull View itemView) {
            super(itemView);
            carNoText = itemView.findViewById(R.id.tvNo);
            dateText = itemView.findViewById(R.id.tvDate);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * A null listener makes taps do nothing.
     */
    private void onModelClicked(HistoryPayCarListModel model, View view) {
        if (listener != null) {
            listener.onModelSelected(model);
        }
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes show only after another
     * notify.
     */
    public void setModels(List<HistoryPayCarListModel> _models) {
        this.models = _models;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarPayListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pay_list, parent, false);
        return new CarPayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarPayListViewHolder holder, int position) {
        // position is below getItemCount, so it indexes within models.
        HistoryPayCarListModel model = models.get(position);

        holder.carNoText.setText(model.getCarNO());
        holder.dateText.setText(model.getTimeStr());

        // Reassigned on every bind so that a recycled card reports the model it currently shows.
        holder.itemLayout.setOnClickListener(v -> onModelClicked(model, v));
    }

    @Override
    public int getItemCount() {
        if (models == null) return 0;
        return models.size();
    }

    public interface PayCarListener {
        void onModelSelected(HistoryPayCarListModel model);
    }
}
