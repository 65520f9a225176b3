/*
 * One validator record, in which value, min and max may be null.
 */
package app.modifier

data class ValidatorFields(
   val __typename:kotlin.String,
   val id:kotlin.Int,
   val value:kotlin.Int?,
   val type:kotlin.String,
   val min:kotlin.Int?,
   val max:kotlin.Int?,
)
