/*
 * Turns a weekly set of HH:mm time ranges into concrete zoned date-times placed in the current or
 * next week. convertInput walks the seven day lists in turn, hands every range to
 * parseScheduleTime together with its day, and finally sorts all results by start. Each range is
 * anchored to the current date in the given zone, so the output depends on when the conversion
 * runs.
 */
package com.zenvara.client.clean.data.repository.menu

import app.modifier.ScheduleFields
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.menu.DayOfWeek
import com.zenvara.client.core.models.menu.Schedule
import com.zenvara.client.utils.CrashReporting
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class ScheduleConverter(private val timeZoneId: ZoneId) : Converter<ScheduleFields.Week?, List<Schedule>> {

    /**
     * Requires two-digit hours, so "09:30" parses while "9:30" raises DateTimeParseException.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    private fun parseScheduleTime(dayOfWeek: DayOfWeek, start: String, end: String, timeZoneId: ZoneId): Schedule {
        val now = ZonedDateTime.now(timeZoneId)
        // diff is the number of days to step back from today to reach the entry's day; for
        // example, with diff 2 the time lands two days before today, which the checks below then
        // move one week ahead, and a negative diff steps forward instead.
        val diff = DayOfWeek.from(now.dayOfWeek.value).value - dayOfWeek.value

        val startDateTime = try {
            LocalDateTime
                .of(now.toLocalDate(), LocalTime.parse(start, dateTimeFormatter))
                .minusDays(diff.toLong())
        } catch (e: DateTimeParseException) {
            // A malformed time is reported and replaced by the current local date-time instead of
            // failing the whole schedule.
            CrashReporting.recordError(e)
            LocalDateTime.now()
        }

        val endDateTime = try {
            LocalDateTime
                .of(now.toLocalDate(), LocalTime.parse(end, dateTimeFormatter))
                .minusDays(diff.toLong())
        } catch (e: DateTimeParseException) {
            CrashReporting.recordError(e)
            LocalDateTime.now()
        }

        // Start and end are shifted independently, each only when its own date falls before today,
        // so both bounds are compared to today rather than to each other.
        var startDate = ZonedDateTime.of(startDateTime, timeZoneId)
        var endDate = ZonedDateTime.of(endDateTime, timeZoneId)

        // Shifting date to next week, cuz it was earlier in this week
        if (now.toLocalDate() > startDate.toLocalDate())
            startDate = startDate.plusWeeks(1)

        if (now.toLocalDate() > endDate.toLocalDate())
            endDate = endDate.plusWeeks(1)

        return Schedule(
            start = startDate,
            end = endDate
        )
    }

    override fun convertInput(input: ScheduleFields.Week?): List<Schedule> {
        // A missing week yields no schedules, and a missing day list is simply skipped.
        if (input == null) return emptyList()

        val schedules = ArrayList<Schedule>()

        input.monday
            ?.forEach {
                schedules += parseScheduleTime(DayOfWeek.MONDAY, it.timeRangeFields.start, it.timeRangeFields.end, timeZoneId)
            }

        input.tuesday
            ?.forEach {
                schedules += parseScheduleTime(DayOfWeek.TUESDAY, it.timeRangeFields.start, it.timeRangeFields.end, timeZoneId)
            }

        input.wednesday
            ?.forEach {
                schedules += parseScheduleTime(DayOfWeek.WEDNESDAY, it.timeRangeFields.start, it.timeRangeFields.end, timeZoneId)
            }

        input.thursday
            ?.forEach {
                schedules += parseScheduleTime(DayOfWeek.THURSDAY, it.timeRangeFields.start, it.timeRangeFields.end, timeZoneId)
            }

        input.friday
            ?.forEach {
                schedules += parseScheduleTime(DayOfWeek.FRIDAY, it.timeRangeFields.start, it.timeRangeFields.end, timeZoneId)
            }

        input.saturday
            ?.forEach {
                schedules += parseScheduleTime(DayOfWeek.SATURDAY, it.timeRangeFields.start, it.timeRangeFields.end, timeZoneId)
            }

        input.sunday
            ?.forEach {
                schedules += parseScheduleTime(DayOfWeek.SUNDAY, it.timeRangeFields.start, it.timeRangeFields.end, timeZoneId)
            }

        // Output is ordered by start time (from today on, also across the year end), not by the
        // order of days in the input.
        return schedules.sortedBy {
            // sortedBy is stable, so ranges with the same start keep their day and input order.
            it.start.toEpochSecond()
        }
    }
}
