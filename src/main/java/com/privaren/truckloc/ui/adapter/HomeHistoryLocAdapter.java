/*
 * Lists TransTimeManageDataVO history entries by car number and time string and reports a tapped
 * entry to a HomeLocListener. setVos replaces the list and redraws all rows. getItemCount returns
 * 0 for a null list, so onBindViewHolder runs only once a list is set.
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
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;

import java.util.List;

public class HomeHistoryLocAdapter extends RecyclerView.Adapter<HomeHistoryLocAdapter.HomeLocViewHolder> {
    private List<TransTimeManageDataVO> vos;
    private HomeLocListener listener;

    public HomeHistoryLocAdapter(HomeLocListener _listener) {
        super();
        this.listener = _listener;
    }

    static class HomeLocViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView nameText;
        private TextView checkTypeText;
        private CardView itemLayout;

        public HomeLocViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tvTime);
            nameText = itemView.findViewById(R.id.tvName);
            checkTypeText = itemView.findViewById(R.id.tvCheckType);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * A null listener turns taps into no-ops.
     */
    private void onVoClicked(TransTimeManageDataVO vo, View view) {
        if (listener != null) {
            listener.onVoSelected(vo);
        }
    }

    /**
     * Keeps the caller's list object, so edits made to it later appear only after another notify;
     * null clears the rows.
     */
    public void setVos(List<TransTimeManageDataVO> _vos) {
        this.vos = _vos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeLocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_history_loc, parent, false);
        return new HomeLocViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeLocViewHolder holder, int position) {
        // Index is within vos because RecyclerView asks only for positions below getItemCount.
        TransTimeManageDataVO vo = vos.get(position);

        // The car number fills the view with id tvName.
        holder.nameText.setText(vo.getCarNO());
        holder.timeText.setText(vo.getTimeStr());

        // Replaced on each bind so that the handler always matches the entry on screen.
        holder.itemLayout.setOnClickListener(v -> onVoClicked(vo, v));
    }

    @Override
    public int getItemCount() {
        if (vos == null) return 0;
        return vos.size();
    }

    public interface HomeLocListener {
        void onVoSelected(TransTimeManageDataVO vo);
    }
}
