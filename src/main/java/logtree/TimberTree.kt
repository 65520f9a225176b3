package logtree

import android.content.Context

/**
 * The app's log tree. Until it is planted (once, when the application starts) the loggers in
 * `logging` drop every message.
 */
object TimberTree {
    /** The tag messages are written under; null while the tree is not planted. */
    var tag: String? = null
        private set

    internal fun plantWith(tag: String) {
        this.tag = tag
    }
}

/** Plants the tree, tagging messages with the application's package name. */
fun TimberTree.plant(context: Context) = plantWith(context.packageName)
