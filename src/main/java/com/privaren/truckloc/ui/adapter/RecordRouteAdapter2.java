/*
 * Displays GridRouterPathData records in rows of the item_record_route layout, each showing a car
 * number and time string, and forwards taps to an OnGridRouteItemClickListener. After construction
 * the owner must call setItems before any rows appear, since a null list counts as zero items.
 * onBindViewHolder reads the record at the given position and writes it into the views held by
 * GridRouteViewHolder. It also attaches a tap handler and sets a 12dp top margin on the first row
 * only.
 */
package com.privaren.truckloc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dsy.idcardlib.util.ScreenUtil;
import com.huoche.truck.R;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.net.common.vo.GridRouterPathData;

import java.util.List;

public class RecordRouteAdapter2 extends RecyclerView.Adapter<RecordRouteAdapter2.GridRouteViewHolder> {
    /**
     * Optional; a null value makes taps do nothing.
     */
    private OnGridRouteItemClickListener listener;
    private List<GridRouterPathData> items;

    public RecordRouteAdapter2(OnGridRouteItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GridRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent without attaching lets the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_route, parent, false);
        return new GridRouteViewHolder(view);
    }

    static class GridRouteViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private View itemLayout;
        private View contentView;

        /**
         * The four view lookups run once per created row and are reused across binds.
         */
        public GridRouteViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            timeText = itemView.findViewById(R.id.tvTime);
            itemLayout = itemView.findViewById(R.id.item_layout);
            contentView = itemView.findViewById(R.id.rlItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GridRouteViewHolder holder, int position) {
        // Reached only for positions below getItemCount, so items is set and the index is in
        // range.
        GridRouterPathData data = items.get(position);
        holder.nameText.setText(data.getCarNO());
        holder.timeText.setText(data.getTimeStr());
        // Replaced on every bind, so after recycling a tap delivers the record now at this
        // position.
        holder.itemLayout.setOnClickListener(v -> handleItemClick(data, v));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.contentView.getLayoutParams();
        // Example: position 0 yields 12dp and position 5 yields 0. Writing 0 removes a margin left
        // from row 0 on a reused holder. The cast fails unless contentView's parent is a
        // ConstraintLayout.
        layoutParams.topMargin = ScreenUtil.dpToPx(MyApplication.getInstance(), position == 0 ? 12.0F : 0.0F);
        holder.contentView.setLayoutParams(layoutParams);
    }

    private void handleItemClick(GridRouterPathData data, View view) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public void setItems(List<GridRouterPathData> items) {
        this.items = items;
        // The stored list is the caller's own object. Every row is redrawn after the swap.
        notifyDataSetChanged();
    }

    // 点击事件接口
    public interface OnGridRouteItemClickListener {
        void onItemClick(GridRouterPathData data);
    }
}
