/*
 * Holds a car number, a time string and a list of feature records, with setters that return this
 * for chaining. Equality and hashing use the car number alone, with null and empty treated as the
 * same value; timeStr and list play no part, so a HashSet of these keeps one entry per car number.
 */
package com.privaren.truckloc.ui.bean;

import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class HistoryPayCarListModel implements Serializable {
    private String carNO;
    private String timeStr;

    private List<CarQueryFeatureVO> list;

    public String getCarNO() {
        return carNO;
    }

    public HistoryPayCarListModel setCarNO(String carNO) {
        this.carNO = carNO;
        return this;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public HistoryPayCarListModel setTimeStr(String timeStr) {
        this.timeStr = timeStr;
        return this;
    }

    public List<CarQueryFeatureVO> getList() {
        return list;
    }

    public HistoryPayCarListModel setList(List<CarQueryFeatureVO> list) {
        this.list = list;
        return this;
    }

    /**
     * Both null or empty gives true; otherwise oldValue must be non-empty and equal newValue.
     * Example: "" against null is true, "" against "A1" is false, "A1" against "A1" is true.
     */
    private boolean equalsStr(String oldValue, String newValue) {
        if (StringUtils.isEmpty(oldValue) && StringUtils.isEmpty(newValue)) {
            //都是empty
            return true;
        } else {
            //oldValue不为空时
            return !StringUtils.isEmpty(oldValue) && oldValue.equals(newValue);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (obj instanceof HistoryPayCarListModel) {
            HistoryPayCarListModel model = (HistoryPayCarListModel) obj;
            return equalsStr(carNO, model.getCarNO());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Null and empty car numbers both hash to 0, which matches equalsStr treating them as
        // equal.
        return StringUtils.isEmpty(carNO) ? 0 : carNO.hashCode();
    }
}
