/*
 * Builds a new PubNubManager from the environment settings and the app's Gson on each provide
 * call.
 */
package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.pubnub.PubNubManager
import com.zenvara.client.clean.di.Provider
import com.google.gson.Gson

class PubNubProvider(
    private val envVarsProvider: EnvVarsProvider,
    private val gson: Gson,
) : Provider<PubNubManager> {

    override fun provide() = PubNubManager(envVarsProvider, gson)
}
