package pricing

/** An amount in cents as dollars, for analytics: 1250 gives 12.5. */
fun Int.toAmount(): Double = this / 100.0
