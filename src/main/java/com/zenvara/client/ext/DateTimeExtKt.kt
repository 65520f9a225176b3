package com.zenvara.client.ext

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

private val timeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
private val dateFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.US)
private val weekdayFormatter = DateTimeFormatter.ofPattern("EEEE", Locale.US)

/**
 * Time of day in the value's own zone, e.g. "9:30 AM".
 */
fun ZonedDateTime.formatTime(): String = format(timeFormatter)

fun formatTime(dateTime: LocalDateTime): String = dateTime.format(timeFormatter)

/**
 * Month and day, e.g. "Mar 7".
 */
fun ZonedDateTime.formatDate(): String = format(dateFormatter)

/**
 * E.g. "9:30 AM, Mar 7".
 */
val ZonedDateTime.formatTimeAndDate: String
    get() = "${formatTime()}, ${formatDate()}"

/**
 * Full weekday name, e.g. "Monday".
 */
fun formatWeekday(dateTime: LocalDateTime): String = dateTime.format(weekdayFormatter)

/**
 * True when the receiver falls on the same calendar day as [now], both seen in now's zone.
 */
fun ZonedDateTime.isTodayAt(now: ZonedDateTime): Boolean =
    withZoneSameInstant(now.zone).toLocalDate() == now.toLocalDate()

/**
 * True when the receiver falls on the day after [now], both seen in now's zone.
 */
fun ZonedDateTime.isTomorrowAt(now: ZonedDateTime): Boolean =
    withZoneSameInstant(now.zone).toLocalDate() == now.toLocalDate().plusDays(1)

/**
 * Against the device's date.
 */
fun LocalDateTime.isToday(): Boolean = toLocalDate() == LocalDate.now()

fun LocalDateTime.isTomorrow(): Boolean = toLocalDate() == LocalDate.now().plusDays(1)

/**
 * A date and time that can form ranges: start..end contains every moment between them, both ends
 * included.
 */
@JvmInline
value class DateTime(val value: LocalDateTime) : Comparable<DateTime> {
    override fun compareTo(other: DateTime): Int = value.compareTo(other.value)
}

fun toDateTime(dateTime: LocalDateTime): DateTime = DateTime(dateTime)
