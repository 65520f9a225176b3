package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.pubnub.PubNubManager
import com.zenvara.client.clean.di.Provider

class PubNubProvider : Provider<PubNubManager> {

    override fun provide() = PubNubManager()
}
