package com.zenvara.client.core.ext

import app.permissions.LocaleNumberFormat

inline fun Int.isUnitValue(): Boolean = this == 1

/**
 * No locale formatting: 25 gives "25%".
 */
inline fun Int.toPercentText(): String = "$this%"

/**
 * Passes the whole percent as a fraction: 25 becomes 0.25.
 */
inline fun Int.formatPercentPrimary(): String = LocaleNumberFormat.primaryFormat().format(this * 0.01)

inline fun Int.formatPercentSecondary(): String = LocaleNumberFormat.secondaryFormat().format(this * 0.01)

inline fun Int.formatPercentTertiary(): String = LocaleNumberFormat.tertiaryFormat().format(this * 0.01)

/**
 * @param signed Flag to determine which number format should be used: normal formatting or formatting with excessive signs.
 */
inline fun Int.formatPercent(signed: Boolean = false): String =
  if (signed) LocaleNumberFormat.signedPercentFormat().format(this * 0.01)
  else LocaleNumberFormat.percentFormat().format(this * 0.01)

/**
 * The same formats for callers that pass the value: formatPercentPrimary(1250).
 */
@JvmName("toPercentTextOf")
fun toPercentText(value: Int): String = value.toPercentText()

@JvmName("formatPercentPrimaryOf")
fun formatPercentPrimary(value: Int): String = value.formatPercentPrimary()

@JvmName("formatPercentSecondaryOf")
fun formatPercentSecondary(value: Int): String = value.formatPercentSecondary()

@JvmName("formatPercentOf")
fun formatPercent(value: Int, signed: Boolean = false): String = value.formatPercent(signed)
