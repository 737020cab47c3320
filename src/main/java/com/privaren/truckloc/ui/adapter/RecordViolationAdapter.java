/*
 * Shows WzQueryResponseVO2 records in a RecyclerView through the item_record_violation layout, one
 * row per record with its car number and time text, and passes taps to an
 * OnViolationItemClickListener. The listener is fixed at construction and the list arrives through
 * setItems. Until then getItemCount returns 0. On each bind the row's cached views in
 * ViolationViewHolder are filled, a click handler is attached and the top margin is set.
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
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;

import java.util.List;

public class RecordViolationAdapter extends RecyclerView.Adapter<RecordViolationAdapter.ViolationViewHolder> {
    /**
     * May be null, in which case handleItemClick swallows taps.
     */
    private OnViolationItemClickListener listener;
    private List<WzQueryResponseVO2> items;

    public RecordViolationAdapter(OnViolationItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViolationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the returned row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_violation, parent, false);
        return new ViolationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViolationViewHolder holder, int position) {
        // Positions stay below getItemCount, so a null list never reaches this lookup.
        WzQueryResponseVO2 data = items.get(position);
        holder.nameText.setText(data.getCarNo());
        holder.timeText.setText(data.getTimeStr());
        // Each bind installs a new handler holding this row's record, so recycled rows never
        // report a stale one.
        holder.itemLayout.setOnClickListener(view -> handleItemClick(data, view));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.contentView.getLayoutParams();
        // The first row gets 12dp above it and all others get 0. The 0 is needed to undo the gap
        // on a recycled holder that last showed row 0. contentView must be a child of a
        // ConstraintLayout for the cast.
        layoutParams.topMargin = ScreenUtil.dpToPx(MyApplication.getInstance(), position == 0 ? 12.0F : 0.0F);
        holder.contentView.setLayoutParams(layoutParams);
    }
    private void handleItemClick(WzQueryResponseVO2 data, View view) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public void setItems(List<WzQueryResponseVO2> items) {
        // Stores the caller's list by reference. Changes made to it later appear only after
        // another notify or setItems call.
        this.items = items;
        notifyDataSetChanged();
    }

    // 点击事件接口
    public interface OnViolationItemClickListener {
        void onItemClick(WzQueryResponseVO2 data);
    }

    static class ViolationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private View itemLayout;
        private View contentView;

        public ViolationViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            timeText = itemView.findViewById(R.id.tvTime);
            itemLayout = itemView.findViewById(R.id.item_layout);
            contentView = itemView.findViewById(R.id.rlItem);
        }
    }
}
