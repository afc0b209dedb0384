/*
 * Converts between epoch seconds, epoch milliseconds and date strings, mostly by handing a pattern
 * to TimeUtils, and builds display text for relative dates and durations. Several conversions
 * format a value and then parse it back, which drops any field the pattern leaves out. Day, week
 * and month boundaries are computed with Calendar and then cut to local midnight by the same
 * format-then-parse step. The current time comes from TimeAsyncManager in duringTime and
 * getExpiredDay, but from the device clock in getTimeSpanByNow, isThisTime and the boundary
 * helpers.
 */
package com.zalrelia.common.ext.util

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.zalrelia.common.R
import com.zalrelia.common.log.ALog
import com.zalrelia.common.utils.TimeAsyncManager
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getCurrentTimeStamp(): Long {
    return TimeAsyncManager.getCurrentTimeStamp()
}

/**
 * second转换成格式化string（默认：yyyy-MM-dd HH:mm:ss）
 * @param second
 * @param pattern 日期格式
 */
fun second2String(second: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    return millis2String(second * 1000, pattern)
}

fun second2second(
    second: Long,
    pattern: String = "yyyy-MM-dd HH:mm:ss",
    toPattern: String = pattern
): Long {
    // Writing with pattern and reading back with toPattern drops what pattern omits, so toPattern
    // must be able to read what pattern wrote. For example, "yyyy-MM-dd" turns any second of a day
    // into that day's local midnight.
    return string2millis(millis2String(second * 1000, pattern), toPattern) / 1000
}

fun string2second(second: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    // Integer division drops the sub-second part.
    return string2millis(second, pattern) / 1000
}

fun string2String(
    second: String,
    pattern: String = "yyyy-MM-dd HH:mm:ss",
    toPattern: String = pattern
): String {
    return millis2String(string2millis(second, pattern), toPattern)
}

/**
 * 毫秒转日期（默认时间格式：yyyy-MM-dd HH:mm:ss）
 */
fun millis2String(
    millis: Long = System.currentTimeMillis(),
    pattern: String = "yyyy-MM-dd HH:mm:ss"
): String {
    return TimeUtils.millis2String(millis, TimeUtils.getSafeDateFormat(pattern))
}

fun millis2millis(
    millis: Long,
    pattern: String = "yyyy-MM-dd HH:mm:ss",
    toPattern: String = pattern
): Long {
    return TimeUtils.string2Millis(
        TimeUtils.millis2String(millis, TimeUtils.getSafeDateFormat(pattern)),
        TimeUtils.getSafeDateFormat(toPattern)
    )
}

fun string2millis(millis: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    return TimeUtils.string2Millis(millis, TimeUtils.getSafeDateFormat(pattern))
}

fun string2millis(millis: String, pattern: String, toPattern: String): Long {
    // The text is parsed with pattern, and then toPattern is used for both formatting and parsing,
    // so the result is cut to toPattern's precision.
    return millis2millis(
        TimeUtils.string2Millis(millis, TimeUtils.getSafeDateFormat(pattern)),
        toPattern,
        toPattern
    )
}

fun getTimeSpanByNow(millis: String): String {
    return getTimeSpanByNow(string2millis(millis))
}

// 按距今天的远近格式化时间：今天只显示时分，其次昨天、前天、今年、更早
fun getTimeSpanByNow(millis: Long): String {
    // Sets the calendar to local midnight today, which is the base for the today, yesterday and
    // day-before checks.
    val todayCalendar = Calendar.getInstance()
    todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
    todayCalendar.set(Calendar.SECOND, 0)
    todayCalendar.set(Calendar.MINUTE, 0)
    todayCalendar.set(Calendar.MILLISECOND, 0)
    val calendar = todayCalendar.timeInMillis
    if (millis >= calendar) {
        // %tR formats the millis as 24-hour HH:mm. For example, 09:05 today gives "09:05".
        return String.format("%tR", millis)
    } else if (millis >= calendar - TimeConstants.DAY) {
        return getString(R.string.time_format_yesterday, millis)
    } else if (millis >= calendar - 2 * TimeConstants.DAY) {
        return getString(R.string.time_format_before_yesterday, millis)
    }
    // Anything older uses the shorter pattern if it is in the current year and the full-date
    // pattern otherwise.
    return if (isThisYear(millis)) {
        millis2String(
            millis,
            getString(R.string.time_format)
        )
    } else {
        millis2String(millis, getString(R.string.time_format_yyyyMMdd))
    }
}

fun secondToTime(second: Long): String {
    var second = second
    var day: Long = 0
    var hour: Long = 0
    var minute: Long = 0
    // For example, 90061 gives 1 day, 1 hour, 1 minute and 1 second. Zero parts are left out, so
    // an input of 0 returns an empty string.
    day = second / (24 * 3600)
    hour = second % (24 * 3600) / 3600
    minute = second % 3600 / 60
    second = second % 3600 % 60
    return (if (day > 0) day.toString() + getString(R.string.day) else "") +
            (if (hour > 0) hour.toString() + getString(R.string.hour) else "") +
            (if (minute > 0) minute.toString() + getString(R.string.minute) else "") +
            (if (second > 0) second.toString() + getString(R.string.second) else "")
}

/**
 * 获得本周一的日期 时分秒都为0
 */
fun getWeekStartDate(): Date {
    val cal = Calendar.getInstance()
    // Monday is resolved inside the calendar's current week, and where that week starts depends on
    // the default locale.
    cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
    val date: Date = cal.time
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    // Formatting to a date only and then parsing it back gives local midnight of that day.
    return sdf.parse(sdf.format(date), ParsePosition(0))
}

/**
 * 获得下周一的日期 时分秒都为0
 */
fun getWeekEndDate(): Date {
    val cal = Calendar.getInstance()
    cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
    // Monday of the following week.
    cal.add(Calendar.DATE, 7)
    val date: Date = cal.time
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    return sdf.parse(sdf.format(date), ParsePosition(0))
}

/**
 * 获得相邻（前后）日期 时分秒都为0
 */
fun getAdjacentStartMilliseconds(diffDay: Int = 0): Long {
    return getAdjacentStartDate(null, diffDay).time
}

/**
 * 获得相邻（前后）日期 时分秒都为0
 */
fun getAdjacentStartDate(diffDay: Int = 0): Date {
    return getAdjacentStartDate(null, diffDay)
}

/**
 * 获得相邻（前后）日期 时分秒都为0
 *
 * @param date
 * @param diffDay 前天为-2，昨天为-1，明天为+1，后天为+2, n天为+n, 以此类推
 */
fun getAdjacentStartDate(date: Date? = null, diffDay: Int = 0): Date {
    val cal = Calendar.getInstance()
    // A null date means the result is counted from now.
    date?.let {
        cal.time = date
    }
    cal.add(Calendar.DATE, diffDay)
    val lastDate: Date = cal.time
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    return sdf.parse(sdf.format(lastDate), ParsePosition(0))
}

/**
 * 获得相邻月份的第一天 时分秒都为0
 */
fun getAdjacentMonthStartDate(diffMonth: Int = 0): Date {
    val cal: Calendar = Calendar.getInstance()
    // Sets the day to 1 of the shifted month. The lenient Calendar rolls months over, so December
    // plus one becomes January of the next year.
    cal[cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + diffMonth] = 1
    val date: Date = cal.time
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    return sdf.parse(sdf.format(date), ParsePosition(0))
}

fun isThisYear(millis: Long): Boolean {
    return isThisTime(Date(millis), "yyyy")
}

fun isThisTime(time: Date, pattern: String): Boolean {
    val sdf = SimpleDateFormat(pattern, Locale.CHINA)
    // Both dates are compared as formatted text, so "yyyy" checks the year only.
    val param: String = sdf.format(time)
    //参数time
    val now: String = sdf.format(Date())
    //当前时间
    return param == now
}

/**
 * 判断当前时间是否在指定时间（时分）范围内
 *
 * @param startTime
 * @param endTime
 */
fun duringTime(startTime: String, endTime: String): Boolean {
    val currentTime: String = millis2String(getCurrentTimeStamp(), "HH:mm")
    ALog.dToFile("duringTime currentTime: $currentTime, startTime: $startTime, endTime: $endTime")
    return duringTime(currentTime, startTime, endTime)
}

fun duringTime(time: String, startTime: String, endTime: String): Boolean {
    val nowTime: Date? = TimeUtils.string2Date(time, "HH:mm")
    val beginTime: Date? = TimeUtils.string2Date(startTime, "HH:mm")
    val overTime: Date? = TimeUtils.string2Date(endTime, "HH:mm")
    // Both bounds are strict, so a time equal to the start or the end is false. When start is
    // later than end, as in 22:00 to 06:00, the result can never be true.
    return nowTime != null && beginTime != null && overTime != null
            && nowTime.after(beginTime) && nowTime.before(overTime)
}

fun getExpiredDay(openEndDate: String): Int {
    // The current time is first cut to whole seconds. Division by one day truncates, so an end 3.5
    // days away gives 3.
    return ((string2millis(openEndDate) - millis2millis(getCurrentTimeStamp())) / (3600 * 24 * 1000)).toInt()
}

/**
 * 获取今天日期
 */
fun getTodayString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    return TimeUtils.getNowString(TimeUtils.getSafeDateFormat(pattern))
}

fun formatDuration(duration: Long): String {
    // For example, 3725 gives "01:02:05" and 125 gives "02:05". The hour field appears only when
    // it is non-zero and is not capped at 24.
    val hour = duration / 3600
    val minute = (duration % 3600) / 60
    val second = duration % 60
    val result = StringBuilder()
    if (hour > 0) {
        result.append(if (hour < 10) "0$hour" else hour).append(":")
    }
    result.append(if (minute < 10) "0$minute" else minute).append(":")
        .append(if (second < 10) "0$second" else second)
    return result.toString()
}
