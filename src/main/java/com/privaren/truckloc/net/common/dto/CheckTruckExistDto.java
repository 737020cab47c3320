/*
 * Describes a truck by plate, with a colour code that defaults to 2, a time string and a network
 * flag. Equality and hashing look only at the plate, so instances that differ only in the other
 * fields collapse to one entry in a hash set or map.
 */
package com.privaren.truckloc.net.common.dto;

import android.text.TextUtils;

import com.privaren.truckloc.net.BaseDto;

public class CheckTruckExistDto extends BaseDto {

    private String vclN;//  外部车牌
    private int vco = 2;// 1蓝 2黄 3黑 4白 9其他
    private String timeStr;
    private boolean isNetIn;

    /**
     * Treats null and empty as the same value: (null, "") gives true, ("", "A") gives false, and
     * ("A", "A") gives true through String.equals.
     */
    private boolean equalsStr(String str1, String str2) {
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        } else if (!TextUtils.isEmpty(str1) && str1.equals(str2)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof CheckTruckExistDto) {
            CheckTruckExistDto item = (CheckTruckExistDto) obj;
            // Only vclN decides the result; vco, timeStr and isNetIn are ignored.
            if (equalsStr(vclN, item.getVclN())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equalsStr, so null and empty plates both hash to 0 and equal objects share a
        // hash. Change vclN only before the object goes into a hash-based collection, because a
        // new plate changes the hash.
        return TextUtils.isEmpty(vclN) ? 0 : vclN.hashCode();
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getVclN() {
        return vclN;
    }

    public int getVco() {
        return vco;
    }

    public boolean isNetIn() {
        return isNetIn;
    }

    public CheckTruckExistDto setNetIn(boolean netIn) {
        isNetIn = netIn;
        return this;
    }

    public CheckTruckExistDto setTimeStr(String timeStr) {
        this.timeStr = timeStr;
        return this;
    }

    public CheckTruckExistDto setVclN(String vclN) {
        this.vclN = vclN;
        return this;
    }

    public CheckTruckExistDto setVco(int vco) {
        this.vco = vco;
        return this;
    }
}
