/*
 * Lists RouterPathDataVO records in a RecyclerView using the item_record_route layout, with car
 * number and time text per row, and reports row taps to an OnRouteItemClickListener. The caller
 * passes the listener at construction and then calls setItems, which swaps in the list and redraws
 * all rows. With no list set, getItemCount returns 0 and nothing is bound. Binding fills
 * RouteViewHolder's cached views, installs the click handler and adjusts the top margin.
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
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;

import java.util.List;

public class RecordRouteAdapter extends RecyclerView.Adapter<RecordRouteAdapter.RouteViewHolder> {
    /**
     * Can be null; handleItemClick checks it before each call.
     */
    private OnRouteItemClickListener listener;
    private List<RouterPathDataVO> items;

    public RecordRouteAdapter(OnRouteItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView attaches it when it lays out the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_route, parent, false);
        return new RouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
        // Safe from a null list because positions never reach getItemCount, which is 0 when items
        // is null.
        RouterPathDataVO data = items.get(position);
        holder.nameText.setText(data.getCarNO());
        holder.timeText.setText(data.getTimeStr());
        // The handler is set again on each bind, so a recycled row reports its new record rather
        // than its old one.
        holder.itemLayout.setOnClickListener(view -> handleItemClick(data, view));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.contentView.getLayoutParams();
        // Only position 0 receives the 12dp gap. Other positions are reset to 0 so that reused
        // rows lose it. The cast requires contentView's parent to be a ConstraintLayout.
        layoutParams.topMargin = ScreenUtil.dpToPx(MyApplication.getInstance(), position == 0 ? 12.0F : 0.0F);
        holder.contentView.setLayoutParams(layoutParams);
    }
    private void handleItemClick(RouterPathDataVO data, View view) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public void setItems(List<RouterPathDataVO> items) {
        // Holds the given list itself, not a copy, and rebinds all rows.
        this.items = items;
        notifyDataSetChanged();
    }

    // 点击事件接口
    public interface OnRouteItemClickListener {
        void onItemClick(RouterPathDataVO data);
    }

    static class RouteViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private View itemLayout;
        private View contentView;

        public RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            timeText = itemView.findViewById(R.id.tvTime);
            itemLayout = itemView.findViewById(R.id.item_layout);
            contentView = itemView.findViewById(R.id.rlItem);
        }
    }
}
