package logging

import android.util.Log
import logtree.TimberTree

/**
 * Debug logging to logcat under the planted tree's tag. Messages are dropped while no tree is
 * planted.
 */
object Logger {

    private fun write(priority: Int, message: String, error: Throwable? = null) {
        val tag = TimberTree.tag ?: return
        Log.println(priority, tag, if (error == null) message else "$message\n${Log.getStackTraceString(error)}")
    }

    fun verbose(message: String) = write(Log.VERBOSE, message)

    fun log(message: String) = write(Log.DEBUG, message)

    fun d(message: String) = write(Log.DEBUG, message)

    fun debug(message: String, vararg args: Any?) =
        write(Log.DEBUG, if (args.isEmpty()) message else message.format(*args))

    fun info(message: String) = write(Log.INFO, message)

    fun logi(message: String) = write(Log.INFO, message)

    fun error(message: String) = write(Log.ERROR, message)

    fun error(throwable: Throwable) = write(Log.ERROR, throwable.message.orEmpty(), throwable)

    fun logError(throwable: Throwable) = error(throwable)

    fun logException(throwable: Throwable) = error(throwable)
}

/** Logs a debug message, as Logger.log does. */
fun log(message: String) = Logger.log(message)
