/*
 * Turns restaurant Schedule entries into localized opening-hours text, using string resources from
 * the Context and handing the schedule logic to ScheduleProcessor: parsing days off, reducing to
 * today's schedules, grouping into intervals and checking activity. Each public formatting method
 * reads the current time in the given zone, resolves days off through the processor, picks one
 * schedule or group and passes it to a private formatter. The class holds no mutable state, so its
 * methods can be called in any order.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import android.content.Context
import com.zenvara.client.StringResources2
import com.zenvara.client.core.models.menu.Schedule
import com.zenvara.client.ext.formatWeekday
import com.zenvara.client.ext.isToday
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrow
import com.zenvara.client.ext.isTomorrowAt
import com.zenvara.client.ext.toDateTime
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ScheduleFormatter(
    private val context: Context,
    val processor: ScheduleProcessor
) {

    /**
     * Chooses the string by group size: one entry gives weekday, start and end; seven give a
     * single everyday string; any other size spans the first entry's weekday and start to the last
     * entry's weekday and end. The list must not be empty, since first() and last() are read on
     * every branch.
     */
    private fun formatInterval(intervals: List<Schedule>): String {
        return with(context.resources) {
            when (intervals.size) {
                1 -> {
                    val schedule = intervals.first()
                    getString(
                        StringResources2.date_interval,
                        formatWeekday(schedule.start.toLocalDateTime()),
                        schedule.start.formatTime(),
                        schedule.end.formatTime(),
                    )
                }

                // For a full week only the first opening and the last closing time are shown, so
                // different hours on the days in between are not reflected.
                7 -> {
                    val openTime = intervals.first().start.formatTime()
                    val close = formatTime(intervals.last().end.toLocalDateTime())
                    getString(StringResources2.everyday_date, openTime, close)
                }

                else -> {
                    // Example: three entries running Monday to Wednesday, 10:00–22:00, give the
                    // range string with Monday, Wednesday, 10:00 and 22:00.
                    val start = intervals.first()
                    val end = intervals.last()

                    getString(
                        StringResources2.dates_interval,
                        formatWeekday(start.start.toLocalDateTime()),
                        formatWeekday(end.end.toLocalDateTime()),
                        start.start.formatTime(),
                        formatTime(end.end.toLocalDateTime()),
                    )
                }
            }
        }
    }

    private fun formatScheduleIntervals(
        schedules: List<List<Schedule>>,
        timeZoneId: ZoneId,
    ): List<Pair<String, Boolean>> {
        val now = ZonedDateTime.now(timeZoneId)
        val list = ArrayList<Pair<String, Boolean>>()
        schedules.forEach { intervals ->
            val enabled = intervals.any {
                it.start.isTodayAt(now) && processor.isScheduleActive(now.toLocalDateTime(), it)
            }

            list.add(formatInterval(intervals) to enabled)
        }
        return list
    }

    /**
     * Uses the tomorrow wording when start falls tomorrow, otherwise names the weekday.
     */
    private fun getFullString(start: LocalDateTime, end: LocalDateTime): String {
        return with(context.resources) {
            if (start.isTomorrow())
                getString(StringResources2.tomorrow_interval, formatTime(start), formatTime(end))
            else
                getString(
                    StringResources2.date_interval, formatWeekday(start), formatTime(start), formatTime(end)
                )
        }
    }

    private fun getNextDateString(
        now: ZonedDateTime,
        schedules: List<Schedule>,
        daysOff: List<ZonedDateTime>,
    ): String {
        // An empty string comes back when the processor finds no upcoming schedule.
        val indexedNextIntervals = processor.getNextDaySchedule(now, schedules, daysOff) ?: return ""
        val start = indexedNextIntervals.start.toLocalDateTime()
        val end = indexedNextIntervals.end.toLocalDateTime()
        return getFullString(start, end)
    }

    fun getAvailableFrom(
        schedules: List<Schedule>,
        dayOffs: List<String>,
        timeZoneId: ZoneId,
    ): String {
        val now = ZonedDateTime.now(timeZoneId)
        val daysOff = processor.parseDaysOff(dayOffs, schedules, now.zone)
        // Sorted ascending by epoch seconds, so lastOrNull picks the latest parsed day off, not
        // the earliest.
        val nearestDayOff = daysOff.sortedBy { it.toEpochSecond() }.lastOrNull()
        val todaySchedules = processor.reduceSchedules(schedules, nearestDayOff)
        val start: ZonedDateTime
        if (todaySchedules.isNotEmpty())
            start = todaySchedules.first().start
        else if (nearestDayOff != null && schedules.isNotEmpty()) {
            val todaySchedule = schedules.first()
            val newStartTime = todaySchedule.start.plusWeeks(1)
            val newEndTime = todaySchedule.end.plusWeeks(1)
            start = todaySchedule.copy(newStartTime, newEndTime).start
        } else return ""

        with(context.resources) {
            return when {
                // Wording is picked by distance from now: today shows the time only, tomorrow uses
                // the tomorrow variant, and anything later adds the date.
                start.isTodayAt(now) -> getString(StringResources2.available_from, start.formatTime())

                start.isTomorrowAt(now) -> getString(
                    StringResources2.available_from_n_tomorrow,
                    start.formatTime()
                )

                else -> getString(
                    StringResources2.available_from_n,
                    start.formatTime(),
                    start.formatDate()
                )
            }
        }
    }

    fun getNextWorkingInterval(schedules: List<Schedule>): String {
        val availableIntervals = processor.composeIntervals(schedules)
        // The group with the earliest start is the next one, also across the year end.
        val nextSchedules = availableIntervals.minByOrNull { dailySchedules ->
            dailySchedules.minOf { it.start.toEpochSecond() }
        } ?: return ""

        return formatInterval(nextSchedules)
    }

    fun getWorkingTime(
        schedules: List<Schedule>,
        dayOffs: List<String>,
        timeZoneId: ZoneId,
    ): String {
        val now = ZonedDateTime.now(timeZoneId)
        val daysOff = processor.parseDaysOff(dayOffs, schedules, now.zone).sortedBy { it.toEpochSecond() }
        val nearestDayOff = daysOff.lastOrNull()
        val todaySchedules = processor.reduceSchedules(schedules, nearestDayOff)

        // If no schedule remains for today, the text describes the next working day instead.
        val nearestSchedule =
            todaySchedules.firstOrNull() ?: return getNextDateString(now, schedules, daysOff)

        val interval = nearestSchedule
        // Wrapping the three times in the same type lets them be compared with in and < below.
        val nowTime = toDateTime(now.toLocalDateTime())
        val startTime = toDateTime(interval.start.toLocalDateTime())
        val endTime = toDateTime(interval.end.toLocalDateTime())

        return with(context.resources) {
            when {
                // Example: open today 09:00–18:00. At 12:00 the text says open until 18:00, at
                // 07:00 it shows the 09:00–18:00 range, and after 18:00 it moves to the next
                // working day of today's reduced schedules.
                startTime.value.isToday() -> when {
                    nowTime in startTime..endTime -> getString(
                        StringResources2.available_until,
                        formatTime(endTime.value)
                    )

                    nowTime < startTime -> getString(
                        StringResources2.time_interval,
                        formatTime(startTime.value),
                        formatTime(endTime.value)
                    )

                    else -> getNextDateString(now, todaySchedules, daysOff)
                }

                startTime.value.isTomorrow() -> getString(
                    StringResources2.tomorrow_interval,
                    formatTime(startTime.value),
                    formatTime(endTime.value)
                )

                else -> getFullString(startTime.value, endTime.value)
            }
        }
    }

    fun getWorkingTimeFull(
        schedules: List<Schedule>,
        dayOffs: List<String>,
        timeZoneId: ZoneId,
    ): List<Pair<String, Boolean>> {
        val now = ZonedDateTime.now(timeZoneId)
        val daysOff = processor.parseDaysOff(dayOffs, schedules, now.zone).sortedBy { it.toEpochSecond() }

        // firstPart and lastPart bound the block of schedules that fall on a day off. Without any
        // day off both stay 0, so every schedule goes into the second slice.
        var firstPart = 0
        var lastPart = 0

        var isSeparatedDay = false

        // Remember where the run of days off starts and where the schedules resume after it
        schedules.forEachIndexed { index, schedule ->
            val test = daysOff.find { it.isTodayAt(schedule.start) } != null
            // Example: seven schedules with days off on indexes 2 and 3 set firstPart to 2 and
            // lastPart to 4, so indexes 0–1 and 4–6 are kept. With several separate runs, later
            // runs overwrite both values, so only the last run is cut out.
            if (isSeparatedDay && !test) {
                lastPart = index
            } else if (!isSeparatedDay && test) {
                firstPart = index
            }

            isSeparatedDay = test
        }
        // A run that lasts to the final schedule drops everything from firstPart to the end.
        if (isSeparatedDay) lastPart = schedules.size

        val firstSchedules = schedules.subList(0, firstPart)
        val lastSchedules = schedules.subList(lastPart, schedules.size)

        // Each slice is grouped on its own, so no interval spans the removed days off.
        val list = (processor.composeIntervals(firstSchedules)
                + processor.composeIntervals(lastSchedules))

        return formatScheduleIntervals(list, timeZoneId)
    }

    /**
     * Delegates to the processor unchanged.
     */
    fun isItemActive(schedules: List<Schedule>, dayOffs: List<String>, timeZoneId: ZoneId): Boolean {
        return processor.isItemActive(schedules, dayOffs, timeZoneId)
    }
}
