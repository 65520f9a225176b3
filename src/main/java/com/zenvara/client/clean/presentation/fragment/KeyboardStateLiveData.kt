/*
 * Holds one process-wide keyboard state that any thread can post and that observers read as
 * read-only LiveData.
 */
package com.zenvara.client.clean.presentation.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object KeyboardStateLiveData {

    private val stateInternal = MutableLiveData<KeyboardState>()
    val state: LiveData<KeyboardState> = stateInternal

    fun post(state: KeyboardState) {
        // postValue hands the value to the main thread, and if several posts arrive before it
        // runs, only the last one is delivered.
        stateInternal.postValue(state)
    }

}
