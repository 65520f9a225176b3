/*
 * Reads once, lazily, whether the device uses 24-hour time, so later changes to that setting are
 * not picked up.
 */
package com.zenvara.client

import android.text.format.DateFormat
import com.zenvara.client.app.App

@get:JvmName("is24hOnFirstUse")
private val is24h by lazy {
    App.instance.run {
        DateFormat.is24HourFormat(this)
    }
}

fun is24h(): Boolean = is24h
