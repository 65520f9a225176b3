package shimmer

/** Gives the width, in pixels, that a [ShimmerLayout]'s highlight sweeps across. */
fun interface ShimmerWidthProvider {
    fun getWidth(): Int
}
