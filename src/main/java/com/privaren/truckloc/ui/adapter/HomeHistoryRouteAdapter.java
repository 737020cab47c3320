/*
 * Lists RouterPathDataVO route history entries by car number and time string and reports a tapped
 * entry to a HomeRouteListener. setRoutes stores the new list, constructs a RandomSeeds object and
 * then redraws every row. getItemCount returns 0 while the list is null, so no bind runs before a
 * list is set.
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
import com.privaren.truckloc.util.RandomSeeds;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;

import java.util.List;

public class HomeHistoryRouteAdapter extends RecyclerView.Adapter<HomeHistoryRouteAdapter.HomeRouteViewHolder> {
    private List<RouterPathDataVO> routes;
    private HomeRouteListener listener;

    public HomeHistoryRouteAdapter(HomeRouteListener _listener) {
        super();
        this.listener = _listener;
    }

    static class HomeRouteViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView nameText;
        private CardView itemLayout;

        public HomeRouteViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tvTime);
            nameText = itemView.findViewById(R.id.tvName);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    /**
     * A null listener makes taps do nothing.
     */
    private void onRouteClicked(RouterPathDataVO vo, View view) {
        if (listener != null) {
            listener.onRouteSelected(vo);
        }
    }

    /**
     * Stores the caller's list reference without copying; null clears the rows.
     */
    public void setRoutes(List<RouterPathDataVO> _routes) {
        this.routes = _routes;
        // instance is not kept; only its construction runs
        new RandomSeeds();
        // Runs after the list swap so that RecyclerView rereads the count and rebinds from the new
        // list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeRouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_history_route, parent, false);
        return new HomeRouteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRouteViewHolder holder, int position) {
        // position is below getItemCount, so it indexes within routes.
        RouterPathDataVO vo = routes.get(position);

        // The car number fills the view with id tvName.
        holder.nameText.setText(vo.getCarNO());
        holder.timeText.setText(vo.getTimeStr());

        // Replaced on each bind so that the handler matches the route on screen.
        holder.itemLayout.setOnClickListener(v -> onRouteClicked(vo, v));
    }

    @Override
    public int getItemCount() {
        if (routes == null) return 0;
        return routes.size();
    }

    public interface HomeRouteListener {
        void onRouteSelected(RouterPathDataVO vo);
    }
}
