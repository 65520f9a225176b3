/*
 * Holds one modifier set from a GraphQL response: its identity and title, an optional list of
 * validators and an optional schedule. Each validator and the schedule pair the object's
 * __typename with a fragment value (ValidatorFields or ScheduleFields) built by a separate
 * adapter. All three classes compare and hash every constructor property, so equal data yields
 * equal objects.
 */
package app.modifier

class ModifierSetFields(
  val typename: String,
  val id: Int,
  val title: String,
  val validators: List<Validator2>?,
  val schedule: ModifierSetSchedule?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ModifierSetFields) return false
    if (typename != other.typename) return false
    if (id != other.id) return false
    if (title != other.title) return false
    // List equality is ordered and element-wise, so the same validators in a different order make
    // the two objects unequal.
    if (validators != other.validators) return false
    if (schedule != other.schedule) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + id
    result = 31 * result + title.hashCode()
    // Fields fold with multiplier 31 in declaration order, and a null validators list or schedule
    // adds 0, which matches equals treating two nulls as equal.
    result = 31 * result + (validators?.hashCode() ?: 0)
    result = 31 * result + (schedule?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ModifierSetFields(__typename=$typename, id=$id, title=$title, validators=$validators, schedule=$schedule)"

  class Validator2(
    val typename: String,
    val validatorFields: ValidatorFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Validator2) return false
      if (typename != other.typename) return false
      if (validatorFields != other.validatorFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + validatorFields.hashCode()
      return result
    }

    override fun toString(): String =
        "Validator(__typename=$typename, validatorFields=$validatorFields)"
  }

  class ModifierSetSchedule(
    val typename: String,
    val scheduleFields: ScheduleFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ModifierSetSchedule) return false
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
