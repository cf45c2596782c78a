/*
 * Carries one open date, which Gson reads from the JSON key open_date into a long.
 */
package com.zentevo.guangxi.student.bean.item;

import com.google.gson.annotations.SerializedName;

public class ItemCalender {
    @SerializedName("open_date")
    private long openDate;

    public long getOpenDate() {
        return openDate;
    }
}
