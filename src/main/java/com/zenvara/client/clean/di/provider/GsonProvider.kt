package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.di.Provider
import com.zenvara.client.core.models.network.IntToBooleanTypeAdapter
import com.zenvara.client.core.models.network.menu.NodeTypeAdapter
import com.zenvara.client.core.models.network.menu.SmartCategoriesDeserializer
import com.zenvara.client.core.models.network.menu.SmartCategoriesResponse
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The one Gson of the app. The server sends flags as 0/1, so both Boolean types read numbers too;
 * choice nodes and smart categories need their own readers.
 */
class GsonProvider : Provider<Gson> {

    override fun provide(): Gson = GsonBuilder()
        .registerTypeAdapter(Boolean::class.javaObjectType, IntToBooleanTypeAdapter())
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, IntToBooleanTypeAdapter())
        .registerTypeAdapter(ChoiceNode::class.java, NodeTypeAdapter())
        .registerTypeAdapter(SmartCategoriesResponse::class.java, SmartCategoriesDeserializer())
        .create()
}
