/*
 * Works out, from weekly schedules and day-off dates, whether something is open now, which
 * schedule applies now or next, and how schedules group into runs of days. isItemActive parses the
 * day-off strings with parseDaysOff, drops schedules that start on those days, then tests each
 * remaining schedule against now with isScheduleActive. getActiveSchedule and getNextDaySchedule
 * pick a single schedule from an ordered list, and composeIntervals builds display runs. The only
 * state is the yyyy-MM-dd formatter used to parse day-off strings.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import com.zenvara.client.core.models.menu.DayOfWeek
import com.zenvara.client.core.models.menu.Schedule
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import com.zenvara.client.ext.toDateTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ScheduleProcessor {
  val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

  /**
   * Sunday (7) followed by Monday (1) wraps the week; otherwise next must be exactly one more, so
   * 3 then 4 is true and 3 then 5 is false.
   */
  fun isNextDayOfWeek(previous: DayOfWeek, next: DayOfWeek): Boolean =
    previous.value == 7 && next.value == 1 ||
        previous.value == next.value.minus(1)

  /**
   * Only hour and minute are compared, so schedules on different dates with the same clock times
   * match.
   */
  fun isTheSameTime(from: ZonedDateTime, to: ZonedDateTime): Boolean =
    from.hour == to.hour && from.minute == to.minute

  // Groups schedules with equal hours into runs of consecutive days of the week.
  fun composeIntervals(schedules: List<Schedule>): List<List<Schedule>> {
    val integrated = mutableListOf<MutableList<Schedule>>()
    // Sorting before grouping keeps each group in day order, which the forward-only scan below
    // relies on.
    val sorted = schedules.sortedBy { it.dayOfWeek }
    val grouped = sorted.groupBy { it.toKey() }

    grouped.map { it.value }.forEach { scheds ->
      val interval = mutableListOf<Schedule>()
      scheds.forEach { sched ->
        if (!interval.contains(sched)) {
          var previous = sched
          val start = sched.start
          val end = sched.end

          val innerInterval = mutableListOf<Schedule>().apply { add(sched) }
          // The scan starts at sched itself, which fails the next-day test against itself, so it
          // is added only once.
          scheds.subList(scheds.indexOf(sched), scheds.size).forEach { next ->
            if (isTheSameTime(start, next.start) &&
              isTheSameTime(end, next.end) &&
              isNextDayOfWeek(previous.dayOfWeek, next.dayOfWeek)
            ) {
              interval.add(next)
              innerInterval.add(next)
              previous = next
            }
          }
          integrated.add(innerInterval)
        }
      }
    }
    // Runs from all groups are ordered by their first day.
    return integrated.sortedBy { it.first().dayOfWeek }
  }

  fun getActiveSchedule(now: ZonedDateTime, schedules: List<Schedule>): Schedule? =
    schedules.firstOrNull { schedule ->
      val debt = toDateTime(schedule.end.toLocalDateTime())
      // True when the end is on now's day per isTodayAt and now is still before that end.
      val midnight = schedule.end.isTodayAt(now) && now.toLocalDateTime().isBefore(debt.value)
      // The first matching schedule in list order wins.
      isScheduleActive(now.toLocalDateTime(), schedule) || midnight
    }

  fun getFirstOrLastActiveSchedule(
    now: ZonedDateTime,
    schedules: List<Schedule>,
  ): Schedule? =
    getActiveSchedule(now, schedules) ?: schedules.lastOrNull { schedule ->
      val debt = toDateTime(schedule.end.toLocalDateTime())
      val midnight = schedule.end.isTodayAt(now) && now.toLocalDateTime().isBefore(debt.value)
      isScheduleActive(now.toLocalDateTime(), schedule) || midnight
    }

  // A schedule that starts on an earlier day than now is moved one week ahead.
  fun getNextDaySchedule(
    now: ZonedDateTime,
    schedules: List<Schedule>,
    daysOff: List<ZonedDateTime>,
  ): Schedule? {
    // Schedules whose start falls on a day off are dropped.
    val filter = schedules.filter { schedule ->
      daysOff.none { it.isTodayAt(schedule.start) }
    }
    val find = filter.firstOrNull {
      val start = it.start
      // Takes the first schedule starting after now on a later day, so a later slot today is not
      // chosen.
      !(start.isBefore(now) || start.isTodayAt(now))
    }
    val dayOff = daysOff.lastOrNull()
    // With no match, falls back to a zero-length schedule one day after the last day off.
    val schedule = find ?: dayOff?.let { Schedule(it.plusDays(1), it.plusDays(1)) }
    return schedule?.let {
      // A start dated today or later is kept; a Monday start when now is Wednesday is shifted.
      when (it.start.toLocalDate() >= now.toLocalDate()) {
        true -> it
        else -> it.copy(start = it.start.plusWeeks(1), end = it.end.plusWeeks(1))
      }
    }
  }

  fun isItemActive(
    schedules: List<Schedule>,
    dayOffs: List<String>,
    timeZoneId: ZoneId,
  ): Boolean {
    // The overload that takes now lets callers supply a fixed time.
    val now = ZonedDateTime.now(timeZoneId)
    return isItemActive(schedules, dayOffs, timeZoneId, now)
  }

  fun isScheduleActive(now: LocalDateTime, schedule: Schedule?): Boolean = when (schedule) {
    null -> false
    else -> {
      // A null schedule is never active; otherwise the converted now must fall in the converted
      // start-to-end range.
      val current = toDateTime(now)
      schedule.start.toLocalDateTime().let(::toDateTime)
        .rangeTo(schedule.end.toLocalDateTime().let(::toDateTime))
        .contains(current)
    }
  }

  fun parseDaysOff(
    dayOffs: List<String>,
    schedules: List<Schedule>,
    zoneId: ZoneId,
  ): List<ZonedDateTime> {
    val daysOff = dayOffs.map { day ->
      val date = LocalDate.parse(day, dateTimeFormatter)
      // The match is by day of year only, so a schedule from another year can supply the time;
      // without a match, the current time in the system default zone is used.
      val schedule = schedules.firstOrNull { schedule -> schedule.dayOfYear == date.dayOfYear }
      val localTime = schedule?.let { LocalTime.from(it.start) } ?: LocalTime.now()
      ZonedDateTime.of(date, localTime, zoneId)
    }
    // today comes from the system default zone, not zoneId; past days off are dropped and today is
    // kept.
    val today = ZonedDateTime.now().toLocalDate()
    return daysOff.filter { date -> date.toLocalDate() >= today }
  }

  fun reduceSchedules(schedules: List<Schedule>, lastDayOff: ZonedDateTime?): List<Schedule> {
    // With a last day off, only schedules starting the day after it remain, possibly none; with
    // null, the input is returned unchanged.
    return lastDayOff?.let {
      schedules.filter { schedule ->
        schedule.start.isTomorrowAt(lastDayOff)
      }
    } ?: schedules
  }

  fun isItemActive(
    schedules: List<Schedule>,
    dayOffs: List<String>,
    timeZoneId: ZoneId,
    now: ZonedDateTime,
  ): Boolean {
    // An empty schedule list counts as always active.
    if (schedules.isEmpty()) {
      return true
    }
    val daysOff = parseDaysOff(dayOffs, schedules, timeZoneId)
    val filter = schedules.filter { schedule ->
      daysOff.none { it.isTodayAt(schedule.start) }
    }

    return filter.any { schedule ->
      isScheduleActive(now.toLocalDateTime(), schedule)
    }
  }
}
