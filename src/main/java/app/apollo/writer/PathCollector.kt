package app.apollo.writer

internal object PathCollector {
    /**
     * Builds the JSON path from the scope stack: array scopes contribute their index,
     * object scopes their current name.
     */
    fun collectPath(
        stackSize: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray
    ): List<Any> {
        val result = mutableListOf<Any>()
        // Only the first stackSize entries are read. Codes other than 1 to 5 add nothing, and null
        // names are skipped, so the path can be shorter than stackSize.
        for (i in 0 until stackSize) {
            when (stack[i]) {
                1, 2 -> {
                    result += pathIndices[i]
                }
                3, 4, 5 -> {
                    val pathName = pathNames[i]
                    if (pathName != null) {
                        result += pathName
                    }
                }
            }
        }
        return result
    }
}
