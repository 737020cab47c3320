/*
 * Maps each unit to the Calendar field that TimeUtils.getTimeAfterNow adds to.
 */
package com.privaren.truckloc.net;

import java.util.Calendar;

public enum TimeUnitEnum {
    DAY(Calendar.DAY_OF_MONTH),
    MONTH(Calendar.MONTH),
    YEAR(Calendar.YEAR);

    final int calendarField;

    TimeUnitEnum(int calendarField) {
        this.calendarField = calendarField;
    }
}
