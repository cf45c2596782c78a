package com.zentevo.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** Date rules of the base library: the "yesterday" label of a list time and an age in whole years. */
public class ZYDateTest {

    @Test
    public void aTimeAYearAndADayAgoShowsItsDateNotYesterday() {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.YEAR, -1);
        then.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals(ZYDate.getDate(then.getTimeInMillis(), ZYDate.FORMAT_DAY_SLASH),
                ZYDate.showNewTime(then.getTimeInMillis(), false));
    }

    @Test
    public void ageOnTheThirtiethBirthdayIsThirty() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        assertEquals(30, ZYDate.getAge(ZYDate.getDate(birthday.getTimeInMillis(), ZYDate.FORMAT_DAY_LINE),
                ZYDate.FORMAT_DAY_LINE));
    }
}
