/*
 * Lists CheckTruckExistDto history entries, showing each one's getVclN value and time string, and
 * reports a tapped entry to a HomeNetListener. setDtos replaces the list and redraws. A null list
 * gives zero rows, which also keeps onBindViewHolder from indexing it.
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
import com.privaren.truckloc.net.common.dto.CheckTruckExistDto;

import java.util.List;

public class HomeHistoryNetAdapter extends RecyclerView.Adapter<HomeHistoryNetAdapter.HomeNetViewHolder> {
    private List<CheckTruckExistDto> dtos;
    private HomeNetListener listener;

    public HomeHistoryNetAdapter(HomeNetListener _listener) {
        super();
        this.listener = _listener;
    }

    static class HomeNetViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView nameText;
        private TextView checkTypeText;
        private CardView itemLayout;

        public HomeNetViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tvTime);
            nameText = itemView.findViewById(R.id.tvName);
            checkTypeText = itemView.findViewById(R.id.tvCheckType);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * Does nothing when the adapter was built with a null listener.
     */
    private void onDtoClicked(CheckTruckExistDto dto, View view) {
        if (listener != null) {
            listener.onDtoSelected(dto);
        }
    }

    /**
     * Stores the caller's reference, not a copy; null clears the rows.
     */
    public void setDtos(List<CheckTruckExistDto> _dtos) {
        this.dtos = _dtos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeNetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_history_net, parent, false);
        return new HomeNetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNetViewHolder holder, int position) {
        // Index is within dtos because RecyclerView asks only for positions below getItemCount.
        CheckTruckExistDto dto = dtos.get(position);

        // getVclN fills the view with id tvName.
        holder.nameText.setText(dto.getVclN());
        holder.timeText.setText(dto.getTimeStr());

        // Replaced on each bind so that a recycled card reports the entry it now shows.
        holder.itemLayout.setOnClickListener(v -> onDtoClicked(dto, v));
    }

    @Override
    public int getItemCount() {
        if (dtos == null) return 0;
        return dtos.size();
    }

    public interface HomeNetListener {
        void onDtoSelected(CheckTruckExistDto dto);
    }
}
