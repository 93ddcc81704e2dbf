/*
 * Formats and parses timestamps for display. The convertDate overloads treat their input as Unix
 * seconds. getMomentShowDateStr parses an ISO-8601 string through convertStringToDate and hands
 * the Date to getTimeShowString. That method labels the date against local midnight as today,
 * yesterday, the day before, a weekday in the current week, or a full date. In abbreviated mode,
 * times from today are delegated to getTodayTimeBucket, while isSameWeekDates and getWeekOfDate
 * supply the weekday case. Each call builds fresh SimpleDateFormat and Calendar objects, so no
 * state is shared between calls.
 */
package com.pelrira.wallet.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtils {
  /**
   * The timestamp is in seconds and is multiplied by 1000, so 1 becomes Date(1000 ms). A null or
   * empty pattern falls back to yyyy-MM-dd HH:mm:ss in the default locale and time zone.
   */
  public static String convertDate(long timestamp, String fmt) {
    fmt = TextUtils.isEmpty(fmt) ? "yyyy-MM-dd HH:mm:ss" : fmt;
    return new SimpleDateFormat(fmt).format(new Date(timestamp * 1000L));
  }
  /**
   * Null or empty input returns an empty string. Non-numeric text makes Long.valueOf throw
   * NumberFormatException, which is not caught here.
   */
  public static String convertDate(String timestamp, String fmt) {
    if (TextUtils.isEmpty(timestamp)) {
      return "";
    }
    fmt = TextUtils.isEmpty(fmt) ? "yyyy-MM-dd HH:mm:ss" : fmt;
    return new SimpleDateFormat(fmt).format(new Date(Long.valueOf(timestamp) * 1000L));
  }
  /**
   * Returns errMessage when the string cannot be parsed; otherwise it returns the abbreviated
   * relative label from getTimeShowString.
   */
  public static String getMomentShowDateStr(String momentShowDateStr, String errMessage) {
    Date momentShowDate = convertStringToDate(momentShowDateStr);
    if (momentShowDate == null) {
      return errMessage;
    }
    return getTimeShowString(momentShowDate, true);
  }
  public static Date convertStringToDate(String time) {
    // Expects ISO-8601 with milliseconds and an offset; XXX accepts forms like +08:00 or Z. On a
    // parse failure this returns null.
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    try {
      return format.parse(time);
    } catch (ParseException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Day boundaries come from a Calendar in the default time zone, truncated to today's midnight;
   * the earlier boundaries step back one fixed day each. Any date at or after that midnight,
   * including a future one, counts as today. Worked example: at 10:00 today, a date of yesterday
   * at 23:30 is before todayStart but not before yesterday, so it reads 昨天. With abbreviate the
   * method returns just 昨天; without it, 昨天 23:30.
   */
  public static String getTimeShowString(Date date, boolean abbreviate) {
    Date today = new Date();
    Calendar calendar = Calendar.getInstance();//获取日历对象
    calendar.set(Calendar.HOUR_OF_DAY, 0);//设置小时为0
    calendar.set(Calendar.MINUTE, 0);//设置分钟为0
    calendar.set(Calendar.SECOND, 0);//设置秒为0
    calendar.set(Calendar.MILLISECOND, 0);//设置毫秒为0
    Date todayStart = calendar.getTime();//从日历对象中获取日期对象://今天零点零分零秒的钟声
    // 3600 * 24 * 1000 = 86,400,000 still fits in an int, so the int product does not overflow
    // before it is subtracted from the long.
    Date yesterday = new Date(todayStart.getTime() - 3600 * 24 * 1000);//昨天 86400000=1000*60*60*24(1天 24小时的毫秒数)
    Date beforeYesterday = new Date(yesterday.getTime() - 3600 * 24 * 1000);//前天
    String timeStr = "", dateStr = "";
    if (!date.before(todayStart)) {//发送时间和今天零点比较
      dateStr = "今天";
    } else if (!date.before(yesterday)) {//发送时间和昨天零点比较
      dateStr = "昨天";
    } else if (!date.before(beforeYesterday)) {//发送时间和前天零点比较
      dateStr = "前天";
    } else if (isSameWeekDates(date, today)) {//前天外的时间，这里获取到的是周几
      dateStr = getWeekOfDate(date);
    } else {
      dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
    timeStr = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    // In abbreviated mode, today's dates get a period-of-day label such as 上午 09:15, and earlier
    // dates get only the day label with no time.
    if (abbreviate) {
      if (!date.before(todayStart)) {
        return getTodayTimeBucket(date);
      } else {
        return dateStr;
      }
    }
    return dateStr + " " + timeStr;
  }

  /**
   * Uses the same classification as the Date overload, but this time is in milliseconds, unlike
   * convertDate, which takes seconds.
   */
  public static String getTimeShowString(long time, boolean abbreviate) {
    Date date = new Date(time);
    Date today = new Date();
    Calendar calendar = Calendar.getInstance();//获取日历对象
    calendar.set(Calendar.HOUR_OF_DAY, 0);//设置小时为0
    calendar.set(Calendar.MINUTE, 0);//设置分钟为0
    calendar.set(Calendar.SECOND, 0);//设置秒为0
    calendar.set(Calendar.MILLISECOND, 0);//设置毫秒为0
    Date todayStart = calendar.getTime();//从日历对象中获取日期对象://今天零点零分零秒的钟声
    Date yesterday = new Date(todayStart.getTime() - 3600 * 24 * 1000);//昨天 86400000=1000*60*60*24(1天 24小时的毫秒数)
    Date beforeYesterday = new Date(yesterday.getTime() - 3600 * 24 * 1000);//前天
    String timeStr = "", dateStr = "";
    if (!date.before(todayStart)) {//发送时间和今天零点比较
      dateStr = "今天";
    } else if (!date.before(yesterday)) {//发送时间和昨天零点比较
      dateStr = "昨天";
    } else if (!date.before(beforeYesterday)) {//发送时间和前天零点比较
      dateStr = "前天";
    } else if (isSameWeekDates(date, today)) {//前天外的时间，这里获取到的是周几
      dateStr = getWeekOfDate(date);
    } else {
      dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
    timeStr = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    if (abbreviate) {
      if (!date.before(todayStart)) {
        return getTodayTimeBucket(date);
      } else {
        return dateStr;
      }
    }
    return dateStr + " " + timeStr;
  }

  //判断两个日期是否在同一周
  public static boolean isSameWeekDates(Date date1, Date date2) {
    Calendar cal1 = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    cal1.setTime(date1);
    cal2.setTime(date2);
    // WEEK_OF_YEAR comes from the default Calendar, so which weekday starts a week and how week 1
    // is chosen follow the device locale.
    int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
    if (0 == subYear) { // subYear==0,说明是同一年
      // Early January and a late December counted as week 1 share the number but not the week.
      if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)
          && Math.abs(cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR)) < 7)
        return true;
    } else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) { // 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周
      // Here date1 is in the following year and date2 in December. A late-December date whose week
      // number has already rolled to 1 matches a January date in week 1.
      if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
        return true;
    } else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {
      // Mirror case, with date1 in December and date2 in the following year.
      if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
        return true;
    }
    return false;
  }

  /**
   * Hours are read from the 24-hour field: 0–4 is 凌晨, 5–11 上午, 12–17 下午 and 18–23 晚上. The morning
   * pattern KK runs 0–11 and the afternoon pattern hh runs 1–12, so 00:30 renders as 凌晨 00:30,
   * 12:30 as 下午 12:30, and 15:05 as 下午 03:05.
   */
  public static String getTodayTimeBucket(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    SimpleDateFormat am = new SimpleDateFormat("KK:mm", Locale.getDefault());
    SimpleDateFormat pm = new SimpleDateFormat("hh:mm", Locale.getDefault());
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    if (hour >= 0 && hour < 5) {
      return "凌晨 " + am.format(date);
    }
    if (hour >= 5 && hour < 12) {
      return "上午 " + am.format(date);
    }
    if (hour >= 12 && hour < 18) {
      return "下午 " + pm.format(date);
    }
    if (hour >= 18 && hour < 24) {
      return "晚上 " + pm.format(date);
    }
    // HOUR_OF_DAY is always 0–23, so the four ranges above cover every value and this line is not
    // reached.
    return "";
  }

  /**
   * 获取当前日期是星期几<br>
   *
   * @return 当前日期是星期几
   */
  public static String getWeekOfDate(Date date) {
    String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 maps Sunday to index 0.
    return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
  }
}
