package dispatchers

import com.zenvara.client.clean.util.AppDispatchersProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the repositories, analytics and screens switch to. Callers read them both as
 * properties and as calls, so each is offered in both forms.
 */
class DispatchersProvider(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val main: CoroutineDispatcher = Dispatchers.Main
) : AppDispatchersProvider(io, main) {

    /** The dispatcher that analytics tracking runs on, the io one. */
    val dispatcher: CoroutineDispatcher get() = io

    fun io(): CoroutineDispatcher = io

    fun main(): CoroutineDispatcher = main

    fun dispatcher(): CoroutineDispatcher = io

    fun background(): CoroutineDispatcher = io
}
