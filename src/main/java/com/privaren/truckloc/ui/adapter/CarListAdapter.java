/*
 * Shows a list of UserCar rows in a RecyclerView and forwards taps to a CarActionListener. The
 * cars field starts null and is filled by setCars, which replaces it, or addCars, which appends to
 * it; getItemCount treats null as empty. onBindViewHolder fills each row from its car and wires a
 * tap on the whole card to onCarSelected. Each holder is an inner class that routes taps on its
 * three check texts to onCarAction with an action code, reading the car from getCars at tap time.
 */
package com.privaren.truckloc.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.privaren.truckloc.net.common.vo.UserCar;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarListViewHolder> {
    /**
     * Null until setCars or addCars runs; setCars keeps the caller's list object itself, so a
     * later addCars appends into that same object.
     */
    private List<UserCar> cars;
    /**
     * May be null; each callback path checks it before calling.
     */
    private CarActionListener listener;

    public CarListAdapter(CarActionListener _listener) {
        super();
        this.listener = _listener;
    }

    /**
     * Non-static so that onClick can reach the adapter's listener and its current list.
     */
    class CarListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView locationIcon;
        private ImageView routeIcon;
        private ImageView violationIcon;
        private TextView checkLocationText;
        private TextView checkRouteText;
        private TextView checkViolationText;
        private TextView remarkText;
        private TextView carNoText;
        private TextView vinText;
        private CardView itemLayout;

        public CarListViewHolder(@NonNull View itemView) {
            super(itemView);
            locationIcon = itemView.findViewById(R.id.ivValid);
            routeIcon = itemView.findViewById(R.id.ivValid2);
            violationIcon = itemView.findViewById(R.id.ivValid3);
            checkLocationText = itemView.findViewById(R.id.tvCheckLocation);
            checkRouteText = itemView.findViewById(R.id.tvCheckRoute);
            checkViolationText = itemView.findViewById(R.id.tvCheckViolation);
            remarkText = itemView.findViewById(R.id.tvRemark);
            carNoText = itemView.findViewById(R.id.tvNo);
            vinText = itemView.findViewById(R.id.tvVin);
            itemLayout = itemView.findViewById(R.id.item_layout);

            // The holder itself is the one click handler for all three action texts; onClick tells
            // them apart by view id.
            if (! checkLocationText.hasOnClickListeners()) {
                checkLocationText.setOnClickListener(this);
            }
            if (! checkRouteText.hasOnClickListeners()) {
                checkRouteText.setOnClickListener(this);
            }
            if (! checkViolationText.hasOnClickListeners()) {
                checkViolationText.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
            // detached or an update is waiting for layout; returning here keeps getCars().get from
            // being called with -1.
            if (getAdapterPosition() < 0) {
                return;
            }

            // action codes: 1 = location, 2 = route, 3 = violation
            int id = v.getId();
            // The car is looked up at tap time rather than captured at bind, so a tap on the route
            // text of the row at position 2 calls onCarAction(getCars().get(2), 2).
            if (id == R.id.tvCheckLocation) {
                if (listener != null) {
                    listener.onCarAction(getCars().get(getAdapterPosition()), 1);
                }
            } else if (id == R.id.tvCheckRoute) {
                if (listener != null) {
                    listener.onCarAction(getCars().get(getAdapterPosition()), 2);
                }
            } else if (id == R.id.tvCheckViolation) {
                if (listener != null) {
                    listener.onCarAction(getCars().get(getAdapterPosition()), 3);
                }
            }
        }
    }

    /**
     * Target of the card tap set in onBindViewHolder; the view argument is not used.
     */
    private void onCarClicked(UserCar car, View view) {
        if (listener != null) {
            listener.onCarSelected(car);
        }
    }

    public void addCars(List<UserCar> _cars) {
        // Null or empty input returns before notifying, so nothing is redrawn.
        if (_cars == null || _cars.isEmpty()) {
            return;
        }

        // Creates the list on first use so that addCars works before any setCars call.
        if (cars == null) {
            cars = new ArrayList<>();
        }

        cars.addAll(_cars);
        // Redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    /**
     * Stores the given reference as is; passing null shows zero rows through getItemCount.
     */
    public void setCars(List<UserCar> _cars) {
        this.cars = _cars;
        notifyDataSetChanged();
    }

    public List<UserCar> getCars() {
        return cars;
    }

    @NonNull
    @Override
    public CarListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        return new CarListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarListViewHolder holder, int position) {
        // cars is non-null here because getItemCount reports 0 while it is null, so RecyclerView
        // never asks to bind.
        UserCar car = cars.get(position);
        holder.carNoText.setText(car.getCarNo());
        holder.vinText.setText(car.getClassno());
        // A null or empty remark shows a fixed placeholder string instead.
        holder.remarkText.setText(TextUtils.isEmpty(car.getRemark()) ? "无备注" : car.getRemark());
        // INVISIBLE rather than GONE keeps each icon's space, so rows line up whether or not a
        // check is valid.
        holder.locationIcon.setVisibility(car.isLocationValid() ? View.VISIBLE : View.INVISIBLE);
        holder.routeIcon.setVisibility(car.isRouteValid() ? View.VISIBLE : View.INVISIBLE);
        holder.violationIcon.setVisibility(car.isVioValid() ? View.VISIBLE : View.INVISIBLE);

        // Set again on every bind so that a recycled card refers to the car it now shows.
        holder.itemLayout.setOnClickListener(v -> onCarClicked(car, v));
    }

    @Override
    public int getItemCount() {
        if (cars == null) return 0;
        return cars.size();
    }

    public interface CarActionListener {
        void onCarSelected(UserCar car);
        void onCarAction(UserCar car, int action);
    }
}
