/*
 * Pushes Retrofit results into LiveData as Out values and builds the User-Agent string.
 */
@file:JvmName("NetworkerKt")

package com.zenvara.client.legacy.network

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.zenvara.client.legacy.network.models.NetworkResponse
import com.zenvara.client.legacy.network.models.Out

import logging.Logger

import retrofit2.Response

fun <T> consumeFailure(t: Throwable, out: MutableLiveData<Out<T>>) {
    out.value = Out.failure(NetworkResponse(t))
    Logger.logException(t)
}

/**
 * Sets LiveData synchronously, so this must run on the main thread.
 */
fun <T> consumeResponse(response: Response<T>, out: MutableLiveData<Out<T>>) {
    if (response.isSuccessful) {
        out.value = Out.success(response.body())
    } else {
        out.value = extractFailure(response)
    }
}

/**
 * Tries the JSON error body first; any parse failure falls through to a NetworkResponse built from
 * the status code alone.
 */
fun <T> extractFailure(response: Response<*>): Out<T> {
    if (response.errorBody() != null) {
        try {
            return Out.failure(Networker.gson.fromJson(response.errorBody()!!.string(), NetworkResponse::class.java))
        } catch (_: Exception) {
        }
    }
    return Out.failure(NetworkResponse(response.code()))
}

/**
 * Appends the app's versionName to the system http.agent; if the package lookup fails, the bare
 * property is returned.
 */
fun getUserAgent(context: Context): String {
    val property = System.getProperty("http.agent")
    return try {
        "$property; ExampleApp Android ${context.packageManager.getPackageInfo(context.packageName, 0).versionName}"
    } catch (e: Exception) {
        property!!
    }
}
