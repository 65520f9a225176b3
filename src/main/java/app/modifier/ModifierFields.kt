/*
 * Holds one modifier as parsed from a GraphQL response, with an optional nested schedule that
 * wraps a ScheduleFields fragment, and gives both levels value semantics. Equality and hashing
 * compare every constructor property, so two instances read from separate responses with the same
 * data are interchangeable as map keys or set members.
 */
package app.modifier

class ModifierFields(
  val typename: String,
  val id: Int,
  val title: String,
  val price: Int?,
  val icon: String?,
  val isDefault: Boolean,
  val schedule: ModifierFieldsSchedule?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ModifierFields) return false
    if (typename != other.typename) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (price != other.price) return false
    if (icon != other.icon) return false
    if (isDefault != other.isDefault) return false
    if (schedule != other.schedule) return false
    return true
  }

  /**
   * Folds the fields in declaration order with multiplier 31, and a null price, icon or schedule
   * adds 0 while isDefault adds 1 or 0. For example, a typename hash h and id 5 give 31*h+5 before
   * title is folded in.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + id
    result = 31 * result + title.hashCode()
    result = 31 * result + (price?.hashCode() ?: 0)
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (if (isDefault) 1 else 0)
    result = 31 * result + (schedule?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ModifierFields(__typename=$typename, id=$id, title=$title, price=$price, icon=$icon, is_default=$isDefault, schedule=$schedule)"

  class ModifierFieldsSchedule(
    val typename: String,
    val scheduleFields: ScheduleFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ModifierFieldsSchedule) return false
      if (typename != other.typename) return false
      if (scheduleFields != other.scheduleFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + scheduleFields.hashCode()
      return result
    }

    override fun toString(): String =
        "Schedule(__typename=$typename, scheduleFields=$scheduleFields)"
  }
}
