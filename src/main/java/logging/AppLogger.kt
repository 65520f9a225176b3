/*
 * Forwards each call to Logger under one of several names. The plain, marker, line and coroutine
 * names log at debug and the info names at info. The error names log at error, and the throwable
 * overloads also write the stack trace.
 */
package logging

/** The app-wide logger; it writes through [Logger]. */
object AppLogger {

    val logger: Logger get() = Logger

    val instance: Logger get() = Logger

    fun log(message: String) = Logger.log(message)

    fun d(message: String) = Logger.d(message)

    fun logDebug(message: String) = Logger.debug(message)

    fun info(message: String) = Logger.info(message)

    fun logInfo(message: String) = Logger.info(message)

    fun logCoroutines(message: String) = Logger.log(message)

    fun marker(message: String) = Logger.log(message)

    fun line(message: String) = Logger.log(message)

    fun e(message: String) = Logger.error(message)

    fun error(message: String) = Logger.error(message)

    fun logError(message: String) = Logger.error(message)

    fun logError(throwable: Throwable) = Logger.logError(throwable)

    fun logException(throwable: Throwable) = Logger.logException(throwable)
}
