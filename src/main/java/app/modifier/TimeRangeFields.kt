package app.modifier

/**
 * The TimeRangeFields fragment: one interval of a weekday, start and end as "HH:mm".
 */
data class TimeRangeFields(
  val __typename: String,
  val start: String,
  val end: String,
)
