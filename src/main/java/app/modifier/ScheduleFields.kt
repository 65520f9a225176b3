/*
 * Holds a parsed schedule: a type name, a time-zone string and a Week. Week keeps one nullable
 * list per day. Each entry of those lists is its own day class, pairing a type name with a
 * TimeRangeFields value.
 */
package app.modifier

data class ScheduleFields(
  val __typename: String,
  val timeZone: String,
  val week: Week,
) {
  data class Friday(
    val __typename: String,
    val timeRangeFields: TimeRangeFields,
  )

  data class Monday(
    val __typename: String,
    val timeRangeFields: TimeRangeFields,
  )

  data class Saturday(
    val __typename: String,
    val timeRangeFields: TimeRangeFields,
  )

  data class Sunday(
    val __typename: String,
    val timeRangeFields: TimeRangeFields,
  )

  data class Thursday(
    val __typename: String,
    val timeRangeFields: TimeRangeFields,
  )

  data class Tuesday(
    val __typename: String,
    val timeRangeFields: TimeRangeFields,
  )

  data class Wednesday(
    val __typename: String,
    val timeRangeFields: TimeRangeFields,
  )

  /**
   * Each day list is nullable on its own, so code using it must tell a null day apart from an
   * empty list.
   */
  data class Week(
    val __typename: String,
    val monday: List<Monday>?,
    val tuesday: List<Tuesday>?,
    val wednesday: List<Wednesday>?,
    val thursday: List<Thursday>?,
    val friday: List<Friday>?,
    val saturday: List<Saturday>?,
    val sunday: List<Sunday>?,
  )
}
