/*
 * Binds GridTransTimeManageData records to rows of the item_record_location layout, showing each
 * record's car number and time string and sending taps to an OnGridLocationItemClickListener.
 * Callers construct it with the listener and supply data through setItems. Before that, items
 * stays null and the list shows no rows. onBindViewHolder uses the views found once in
 * GridLocationViewHolder, and it gives only the first row extra space above it.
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
import com.privaren.truckloc.net.common.vo.GridTransTimeManageData;

import java.util.List;

public class RecordLocationAdapter2 extends RecyclerView.Adapter<RecordLocationAdapter2.GridLocationViewHolder> {
    /**
     * Null is allowed; taps are then ignored.
     */
    private OnGridLocationItemClickListener listener;
    private List<GridTransTimeManageData> items;

    public RecordLocationAdapter2(OnGridLocationItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GridLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView can attach and recycle
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_location, parent, false);
        return new GridLocationViewHolder(view);
    }

    static class GridLocationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private View itemLayout;
        private View contentView;

        /**
         * findViewById runs once per inflated row here, not on every bind.
         */
        public GridLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            timeText = itemView.findViewById(R.id.tvTime);
            itemLayout = itemView.findViewById(R.id.item_layout);
            contentView = itemView.findViewById(R.id.rlItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GridLocationViewHolder holder, int position) {
        // getItemCount limits position to the list size, so this lookup cannot run while items is
        // null.
        GridTransTimeManageData data = items.get(position);
        holder.nameText.setText(data.getCarNO());
        holder.timeText.setText(data.getTimeStr());
        // Rebinding replaces the handler, so the captured record always matches the row's current
        // position.
        holder.itemLayout.setOnClickListener(v -> handleItemClick(data, v));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.contentView.getLayoutParams();
        // Row 0 gets 12dp, every other row gets 0. The explicit 0 clears a margin left on a
        // recycled holder that last showed row 0. contentView must sit in a ConstraintLayout for
        // the cast above.
        layoutParams.topMargin = ScreenUtil.dpToPx(MyApplication.getInstance(), position == 0 ? 12.0F : 0.0F);
        holder.contentView.setLayoutParams(layoutParams);
    }

    private void handleItemClick(GridTransTimeManageData data, View view) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    public void setItems(List<GridTransTimeManageData> items) {
        // Every row is rebound because the adapter has no diff of old and new lists.
        this.items = items;
        notifyDataSetChanged();
    }

    // 点击事件接口
    public interface OnGridLocationItemClickListener {
        void onItemClick(GridTransTimeManageData data);
    }
}
