// Stand-in for Android-PickerView's TimePickerView: hands on to Android's DatePickerDialog, then TimePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder builder;
    private final DatePickerDialog dialog;
    private Calendar date;
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        date = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        dialog = new DatePickerDialog(builder.context, this::onDateSet,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.startDate != null) {
            dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialog.getDatePicker();
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    /**
     * Only the hour and minute flags take effect here: the date dialog always asks for a full date
     * and seconds are never picked, unlike the library, whose wheels show each field the type
     * flags enable.
     */
    private void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(year, month, day);
        if (!builder.type[3] && !builder.type[4]) {
            select(chosen);
            return;
        }
        new TimePickerDialog(builder.context, (timeView, hour, minute) -> {
            chosen.set(Calendar.HOUR_OF_DAY, hour);
            chosen.set(Calendar.MINUTE, minute);
            select(chosen);
        }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true).show();
    }

    private void select(Calendar chosen) {
        if (!builder.type[5]) {
            chosen.set(Calendar.SECOND, 0);
        }
        // Keep the choice inside the range, as the wheels do.
        if (builder.startDate != null && chosen.before(builder.startDate)) {
            chosen.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && chosen.after(builder.endDate)) {
            chosen.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        date = chosen;
        builder.listener.onTimeSelect(chosen.getTime(), clickView);
    }
}
