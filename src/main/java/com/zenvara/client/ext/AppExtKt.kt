package com.zenvara.client.ext

import android.content.Context
import com.zenvara.client.app.App
import com.zenvara.client.app.BaseApp

fun Context.getApp(): App = applicationContext as App

/**
 * True between an activity's onResume and onPause.
 */
fun BaseApp.isInForeground(): Boolean = ready
