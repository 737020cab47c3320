/*
 * Shows UserCar rows, each with a check box for selection, and reports each toggle to a
 * CarCheckListener. The cars list starts null and is filled by setCars or addCars.
 * onBindViewHolder copies each car's check flag into its box and wires a tap on the card to
 * onCheckToggled. That method flips the car's flag, rebinds the row and then tells the listener.
 */
package com.privaren.truckloc.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.huoche.truck.R;
import com.privaren.truckloc.net.common.vo.UserCar;

import java.util.ArrayList;
import java.util.List;

public class CarManagerAdapter extends RecyclerView.Adapter<CarManagerAdapter.CarManagerViewHolder> {
    private List<UserCar> cars;
    private CarCheckListener listener;

    public CarManagerAdapter(CarCheckListener _listener) {
        super();
        this.listener = _listener;
    }

    /**
     * Static, so it cannot reach the adapter; all click wiring happens in onBindViewHolder.
     */
    static class CarManagerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private TextView remarkText;
        private TextView carNoText;
        private TextView vinText;
        private CardView itemLayout;

        public CarManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
            remarkText = itemView.findViewById(R.id.tvRemark);
            carNoText = itemView.findViewById(R.id.tvNo);
            vinText = itemView.findViewById(R.id.tvVin);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        @Override
        public void onClick(View v) {

        }
    }

    private void onCheckToggled(UserCar car, CarManagerViewHolder holder, int position, View view) {
        // The new flag is the inverse of what the box shows, and bind set the box from
        // car.isCheck(); a car shown unchecked becomes checked. The box itself is not touched
        // here.
        car.setCheck(!holder.checkBox.isChecked());
        // Rebinding this row redraws the box from the updated flag.
        notifyItemChanged(position);

        if (listener != null) {
            // position is the value captured when the row was bound.
            listener.onCarChecked(position, car);
        }
    }

    public void addCars(List<UserCar> _cars) {
        // Null or empty input changes nothing and triggers no redraw.
        if (_cars == null || _cars.isEmpty()) {
            return;
        }

        // Creates the list on first use; after setCars it appends into the caller's list object.
        if (cars == null) {
            cars = new ArrayList<>();
        }

        cars.addAll(_cars);
        notifyDataSetChanged();
    }

    public void setCars(List<UserCar> _cars) {
        this.cars = _cars;
        notifyDataSetChanged();
    }

    public List<UserCar> getCars() {
        return cars;
    }

    @NonNull
    @Override
    public CarManagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_manager, parent, false);
        return new CarManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarManagerViewHolder holder, int position) {
        // Reached only when cars is non-null, since getItemCount returns 0 otherwise.
        UserCar car = cars.get(position);
        holder.carNoText.setText(car.getCarNo());
        holder.vinText.setText(car.getClassno());
        holder.remarkText.setText(TextUtils.isEmpty(car.getRemark()) ? "无备注" : car.getRemark());
        holder.checkBox.setChecked(car.isCheck());

        // The lambda captures car, holder and position from this bind; each rebind replaces it.
        holder.itemLayout.setOnClickListener(v -> onCheckToggled(car, holder, position, v));
    }

    @Override
    public int getItemCount() {
        if (cars == null) return 0;
        return cars.size();
    }

    public interface CarCheckListener {
        void onCarChecked(int position, UserCar car);
    }
}
