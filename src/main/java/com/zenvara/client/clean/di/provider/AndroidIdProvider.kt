package com.zenvara.client.clean.di.provider

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.zenvara.client.clean.di.Provider
import com.zenvara.client.core.models.AndroidId

/**
 * The device's ANDROID_ID, sent as the device id when registering; empty when the system has none.
 */
class AndroidIdProvider(private val context: Context) : Provider<AndroidId> {

    @SuppressLint("HardwareIds")
    override fun provide() = AndroidId(
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    )
}
