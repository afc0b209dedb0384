/*
 * Robolectric tests of the time helpers. todayAt builds its timestamps from the current clock, so
 * the day-name cases hold on whatever day the tests run.
 */
package com.zalrelia.common.ext.util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeExtTest {
    /**
     * Moves back whole days first and then sets the time of day, leaving milliseconds as they are;
     * daysBack = 1 with 23:59 gives yesterday at 23:59:00.
     */
    private fun todayAt(hour: Int, minute: Int, daysBack: Int = 0): Long = Calendar.getInstance().apply {
        add(Calendar.DATE, -daysBack)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0)
    }.timeInMillis

    @Test
    fun timeSpanByNowNamesTheDay() {
        assertEquals("00:05", getTimeSpanByNow(todayAt(0, 5)))
        assertEquals("昨天 23:59", getTimeSpanByNow(todayAt(23, 59, daysBack = 1)))
        assertEquals("前天 08:30", getTimeSpanByNow(todayAt(8, 30, daysBack = 2)))
        // A date long before the day before yesterday shows as the date alone.
        assertEquals("2001-02-03", getTimeSpanByNow(string2millis("2001-02-03 04:05:06")))
    }

    @Test
    fun secondToTimeLeavesOutZeroParts() {
        // 90061 = 86400 + 3600 + 60 + 1, one of each unit.
        assertEquals("1天1小时1分钟1秒", secondToTime(90061))
        assertEquals("2分钟", secondToTime(120))
        assertEquals("", secondToTime(0))
    }

    @Test
    fun duringTimeExcludesBothEnds() {
        assertTrue(duringTime("10:00", "09:00", "11:00"))
        assertFalse(duringTime("09:00", "09:00", "11:00"))
        assertFalse(duringTime("11:00", "09:00", "11:00"))
        // A start after the end is not read as wrapping past midnight.
        assertFalse(duringTime("10:00", "11:00", "09:00"))
        // Input that cannot be parsed gives false rather than throwing.
        assertFalse(duringTime("bad", "09:00", "11:00"))
    }

    @Test
    fun formatDurationShowsHoursOnlyWhenSet() {
        // 3725 seconds is 1 h 2 min 5 s; 125 seconds has no hours, so only minutes and seconds
        // appear.
        assertEquals("01:02:05", formatDuration(3725))
        assertEquals("02:05", formatDuration(125))
    }
}
