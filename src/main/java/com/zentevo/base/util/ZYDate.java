/*
 * Date and time helpers that format and parse timestamps, compare them, and build relative labels
 * such as "minutes ago" or "yesterday". Several methods accept either seconds or milliseconds and
 * tell them apart by digit count: a value of at most 10 digits is treated as seconds and
 * multiplied by 1000. Each call creates a new SimpleDateFormat in the default locale and time
 * zone. The labels and weekday names are Chinese text.
 */
package com.zentevo.base.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ZYDate {

    /** 一秒的毫秒数 */
    public static final long MILLISECOND = 1000L;

    /** 一分钟的秒数 */
    public static final long SECOND_OF_MINUTE = 60L;

    /** 一个小时的秒数 */
    public static final long SECOND_OF_HOUR = 60 * SECOND_OF_MINUTE;

    /** 一天的秒数 */
    public static final long SECOND_OF_DAY = 24 * SECOND_OF_HOUR;

    /** 一周的秒数 */
    public static final long SECOND_OF_WEEK = 7 * SECOND_OF_DAY;

    /** 一月的秒数 */
    public static final long SECOND_OF_MONTH = 28 * SECOND_OF_DAY;

    /** 一年的秒数 */
    public static final long SECOND_OF_YEAR = 366 * SECOND_OF_DAY;

    /** 格式：年 */
    public static final String FORMAT_YEAR = "yyyy";
    /** 格式：月 */
    public static final String FORMAT_MONTH = "MM";
    /** 格式：日 */
    public static final String FORMAT_DAY = "dd";
    /** 格式：时:分 */
    public static final String FORMAT_HOUR = "HH:mm";

    /** 格式：年-月-日 */
    public static final String FORMAT_DAY_LINE = "yyyy-MM-dd";
    /** 格式：年.月.日 */
    public static final String FORMAT_DAY_POINT = "yyyy.MM.dd";
    /** 格式：年/月/日 */
    public static final String FORMAT_DAY_SLASH = "yyyy/MM/dd";

    /** 格式：月-日 */
    public static final String FORMAT_MINUTES_DAY_LINE = "MM-dd";
    /** 格式：月.日 */
    public static final String FORMAT_MINUTES_DAY_POINT = "MM.dd";
    /** 格式：月/日 */
    public static final String FORMAT_MINUTES_DAY_SLASH = "MM/dd";

    /** 格式：年-月-日 时:分 */
    public static final String FORMAT_MINUTE_LINE = "yyyy-MM-dd HH:mm";
    /** 格式：年/月/日 时:分 */
    public static final String FORMAT_MINUTE_SLASH = "yyyy/MM/dd HH:mm";
    /** 格式：年月日 时:分 */
    public static final String FORMAT_MINUTE_WORD = "yyyy年MM月dd日 HH:mm";
    /** 格式：年-月-日 时:分:秒 */
    public static final String FORMAT_SECOND_LINE = "yyyy-MM-dd HH:mm:ss";
    /** 格式：年/月/日 时:分:秒 */
    public static final String FORMAT_SECOND_SLASH = "yyyy/MM/dd HH:mm:ss";
    /** 格式：年月日 时:分:秒 */
    public static final String FORMAT_SECOND_WORD = "yyyy年MM月dd日 HH:mm:ss";
    /** 格式：年月日 */
    public static final String FORMAT_DAY_WORD = "yyyy年MM月dd日";
    /** 格式：月日 */
    public static final String FORMAT_MINUTES_DAY_WORD = "MM月dd日";

    /**
     * 时间戳转日期
     * @param timestamp 时间戳
     * @param format 格式
     */
    public static String getDate(Long timestamp, String format) {
        // The digit count picks the unit. 1234567890 has 10 digits and becomes 1234567890000 ms,
        // while a 13-digit value is kept as is. Millisecond values under 10000000000 are therefore
        // also read as seconds. A null timestamp throws when toString is called on it.
        if ((timestamp.toString().length() <= 10)) timestamp = timestamp * MILLISECOND;
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        // The Long goes to DateFormat's Object overload, which reads a Number as milliseconds
        // since the epoch.
        return sf.format(timestamp);
    }

    /**
     * 日期转时间戳
     * @param date 日期
     * @param format 格式
     * @return 时间戳
     */
    public static long getTimestamp(String date, String format) {
        long timestamp = 0L;
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat
                    simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            // parse reads from the start of the text and ignores anything left after the pattern.
            // The parser is lenient by default, so out-of-range fields roll over, e.g. day 32
            // moves into the next month.
            timestamp = simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 比较两个时间
     * @param date1 被减数
     * @param date2 减数
     * @param format 格式
     * @return 时间差
     */
    public static long compareDate(String date1, String date2, String format) {
        // Both strings use the same format. A string that fails to parse counts as 0 in the
        // difference.
        long timestamp1 = getTimestamp(date1, format);
        long timestamp2 = getTimestamp(date2, format);

        return compareTimestamp(timestamp1, timestamp2);
    }

    /**
     * 比较两个时间
     * @param timestamp1 被减数
     * @param timestamp2 减数
     * @return 时间差
     */
    public static long compareTimestamp(Long timestamp1, Long timestamp2) {
        // Each side is normalised separately, so mixing units still gives milliseconds. For
        // example, 1000000000 and 1000000005000 give 1000000000000 minus 1000000005000 = -5000.
        // The result is positive when timestamp1 is later.
        if (timestamp1.toString().length() <= 10) timestamp1 = timestamp1 * MILLISECOND;
        if (timestamp2.toString().length() <= 10) timestamp2 = timestamp2 * MILLISECOND;

        return timestamp1 - timestamp2;
    }

    /**
     * 获取星座
     * @param month 月份
     * @param day 日
     * @return 星座
     */
    public static String getConstellation(int month, int day) {
        String[] constellationArr = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        // Index month - 1 is used when the day is before that month's edge day, otherwise index
        // month. This is why the first and last entries are the same sign. Month 1, day 10 gives
        // index 0; month 12, day 25 is not below 22 and gives index 12. A month outside 1 to 12
        // throws ArrayIndexOutOfBoundsException.
        return constellationArr[day < constellationEdgeDay[month - 1] ? month - 1 : month];
    }

    /**
     * 获取年龄
     * @param birthday 生日
     * @param format 日期格式
     * @return 年龄
     */
    public static long getAge(String birthday, String format) {
        // Whole years: the difference of the calendar years, less one while this year's birthday is
        // still to come.
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(getTimestamp(birthday, format));
        Calendar now = Calendar.getInstance();
        long age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Example: born in month 10 and now in month 3 of the year 30 later. Age starts at 30, the
        // shifted birth date is still after now, so 29 is returned. A birthday that fails to parse
        // is taken as timestamp 0.
        birth.add(Calendar.YEAR, (int) age);
        return birth.after(now) ? age - 1 : age;
    }

    /**
     * 将秒转换为日期:时间
     * @param second 秒
     * @param format 时间格式
     * @return 日期:时间
     */
    public static String getMinuteFromSecond(long second, String format) {
        // Seconds are always scaled here with no digit-count check, so pass seconds only.
        return getMinuteFromMillisecond(second * MILLISECOND, format);
    }

    /**
     * 将毫秒转换为日期:时间
     * @param millisecond 毫秒
     * @param format 时间格式
     * @return 日期:时间
     */
    public static String getMinuteFromMillisecond(long millisecond, String format) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(millisecond);
    }

    /**
     * 显示时间差
     * @param second 秒
     * @return 时间差 几分钟前，几小时前
     */
    public static String showTimeDifference(String second) {
        // The digit count of the text picks the unit, as in getDate. The text must hold a valid
        // long, otherwise parseLong throws NumberFormatException.
        long timestamp = Long.parseLong(second);
        if (second.length() <= 10) timestamp *= MILLISECOND;
        long currentTimestamp = System.currentTimeMillis();

        // Elapsed whole seconds. A future timestamp gives a negative value, fails every comparison
        // and lands in the final branch.
        long second_distance = (currentTimestamp - timestamp) / MILLISECOND;

        // Branches run from the largest unit down, and each count is truncated. 7200 s is above an
        // hour but not a day, so it gives 2 hours. Exactly 3600 s is not above an hour and gives
        // 60 minutes. Beyond 28 days (SECOND_OF_MONTH) the full date and time is shown instead.
        if (second_distance > SECOND_OF_MONTH) {

            return getDate(timestamp, FORMAT_MINUTE_SLASH);
        } else if (second_distance > SECOND_OF_WEEK) {

            return (second_distance / SECOND_OF_WEEK) + "周前";
        } else if (second_distance > SECOND_OF_DAY) {

            return (second_distance / SECOND_OF_DAY) + "天前";
        } else if (second_distance > SECOND_OF_HOUR) {

            return (second_distance / SECOND_OF_HOUR) + "时前";
        } else if (second_distance > SECOND_OF_MINUTE) {

            return (second_distance / SECOND_OF_MINUTE) + "分钟前";
        } else {

            return "刚刚";
        }
    }

    public static String showTimeDifference(long second) {
        // Goes through the string form so the digit count comes from the decimal text.
        return showTimeDifference(String.valueOf(second));
    }

    /**
     * 显示结束时间（使用场景：列表发布时间）
     *
     * @param timestamp 秒
     * @param hasHour 是否显示时间
     * @return 显示结束时间（昨天，周，日期）
     */
    public static String showNewTime(long timestamp, boolean hasHour) {
        if (String.valueOf(timestamp).length() <= 10) timestamp *= MILLISECOND;

        long currentTimestamp = System.currentTimeMillis();

        long second_distance = (currentTimestamp - timestamp) / MILLISECOND;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        Calendar yesterdayCalendar = Calendar.getInstance();
        // yesterdayCalendar is now minus one day; only its year and day of year are used below.
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);

        // Yesterday means the year and day of year of one day before now, also across a year end.
        boolean yesterday = yesterdayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && yesterdayCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);

        // A timestamp within the last 24 hours that is not on yesterday's date shows only the
        // time. For example, at 1 a.m. something from 3 hours ago falls on yesterday and goes to
        // the next branch. A future timestamp also lands here, because its distance is negative.
        if (second_distance < SECOND_OF_DAY && !yesterday) {

            return getDate(timestamp, FORMAT_HOUR);
        } else if (yesterday) {

            if (hasHour) {

                return "昨天 " + getDate(timestamp, FORMAT_HOUR);
            } else {

                return "昨天";
            }
        } else if (second_distance < SECOND_OF_WEEK) {

            // Older than yesterday but under 7 days shows the weekday name, plus the time when
            // hasHour is set.
            if (hasHour) {

                return getWeekOfDate(timestamp, null) + " " + getDate(timestamp, FORMAT_HOUR);
            } else {

                return getWeekOfDate(timestamp, null);
            }
        } else {

            // A week or more shows the full date, with hours and minutes only when hasHour is set.
            if (hasHour) {

                return getDate(timestamp, FORMAT_MINUTE_SLASH);
            } else {

                return getDate(timestamp, FORMAT_DAY_SLASH);
            }
        }
    }

    /**
     * 获取日期是星期几
     * @param timestamp 时间戳
     * @param pre 在 一 ~ 六 前面的字
     * @return 星期x
     */
    public static String getWeekOfDate(long timestamp, String pre) {
        // Each entry is the prefix, or the default weekday word when pre is null or empty,
        // followed by the day character. Index 0 is Sunday, matching Calendar.
        String[] arr = {(TextUtils.isEmpty(pre) ? "星期" : pre) + "日", (TextUtils.isEmpty(pre) ? "星期" : pre) + "一", (TextUtils.isEmpty(pre) ? "星期" : pre) + "二", (TextUtils.isEmpty(pre) ? "星期" : pre) + "三", (TextUtils.isEmpty(pre) ? "星期" : pre) + "四", (TextUtils.isEmpty(pre) ? "星期" : pre) + "五", (TextUtils.isEmpty(pre) ? "星期" : pre) + "六",};
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(timestamp);

        int week_index = cl.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives indexes 0
        // to 6. This clamp only catches a value below 1.
        if (week_index < 0) week_index = 0;

        return arr[week_index];
    }

    /**
     * 格式化时间(02:11:11)
     */
    public static String getTime(int totalSecond) {
        // Splits the total into hours, minutes and seconds, each padded to at least two digits.
        // For example, 3671 gives 61 minutes and 11 seconds, then 1 hour and 1 minute, so
        // "01:01:11". Hours above 99 print in full, e.g. 360000 gives "100:00:00".
        int minute = 0;
        if (totalSecond >= 60) {
            minute = totalSecond / 60;
            totalSecond = totalSecond % 60;
        }
        int hour = 0;
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        return String.format("%02d:%02d:%02d", hour, minute, totalSecond);
    }

}
