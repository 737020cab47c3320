/*
 * Shows TransTimeManageDataVO records in a RecyclerView, one item_record_location row per record
 * with its car number and time text, and passes row taps to a listener given at construction. The
 * owner creates the adapter, then calls setItems. Until that call the list is null and
 * getItemCount reports zero rows. Each bind reads the record at the row's position, fills the
 * views cached in LocationViewHolder, attaches a click handler and sets the row's top margin.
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
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;

import java.util.List;

public class RecordLocationAdapter extends RecyclerView.Adapter<RecordLocationAdapter.LocationViewHolder> {
    /**
     * May be null; handleItemClick then drops taps without error.
     */
    private OnLocationItemClickListener listener;
    private List<TransTimeManageDataVO> items;

    public RecordLocationAdapter(OnLocationItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        // Only called for positions below getItemCount, so items is non-null here.
        TransTimeManageDataVO data = items.get(position);
        holder.nameText.setText(data.getCarNO());
        holder.timeText.setText(data.getTimeStr());
        // The lambda captures this row's record. Rebinding a recycled row replaces the handler, so
        // a tap always reports the record now shown.
        holder.itemLayout.setOnClickListener(view -> handleItemClick(data, view));
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.contentView.getLayoutParams();
        // Example: position 0 gets a 12dp top gap and position 3 gets 0. The 0 must be written
        // explicitly, since a recycled holder can still carry the margin from row 0. The cast
        // above requires contentView's parent to be a ConstraintLayout.
        layoutParams.topMargin = ScreenUtil.dpToPx(MyApplication.getInstance(), position == 0 ? 12.0F : 0.0F);
        holder.contentView.setLayoutParams(layoutParams);
    }

    private void handleItemClick(TransTimeManageDataVO data, View view) {
        if (listener != null) {
            listener.onItemClick(data);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<TransTimeManageDataVO> items) {
        // Keeps the caller's list by reference and redraws every row. Later edits to that list
        // show only after another notify or setItems call.
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnLocationItemClickListener {
        void onItemClick(TransTimeManageDataVO data);
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private View itemLayout;
        private View contentView;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            timeText = itemView.findViewById(R.id.tvTime);
            itemLayout = itemView.findViewById(R.id.item_layout);
            contentView = itemView.findViewById(R.id.rlItem);
        }
    }
}
