package com.zenvara.client.core.models.menu

/**
 * ISO day of the week: value 1 is Monday, 7 is Sunday, as in org.threeten.bp.DayOfWeek.
 */
enum class DayOfWeek(val value: Int) {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7);

    companion object {
        fun from(value: Int): DayOfWeek = entries.first { it.value == value }
    }
}
