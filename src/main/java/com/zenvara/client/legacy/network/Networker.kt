/*
 * Shared network setup: auth header, configured Gson and side Retrofit clients.
 */
package com.zenvara.client.legacy.network

import android.util.Base64

import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.legacy.network.deserializers.IntToBooleanTypeAdapter
import com.zenvara.client.legacy.network.deserializers.NodeTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Networker {

    var userAgent: String? = null

    /**
     * A non-empty key is stored as "Bearer " plus unwrapped Base64 of "client <key>", so key abc
     * encodes "client abc". An empty key clears the header.
     */
    var authHeader = ""
        set(key) {
            field = if (key != "") {
                val auth = "client $key".toByteArray()
                "Bearer " + Base64.encodeToString(auth, Base64.NO_CLOSE or Base64.NO_WRAP)
            } else ""
        }


    /**
     * Parses error bodies for ApiResponse and Network.kt, with adapters for boxed and primitive
     * Booleans.
     */
    val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Boolean::class.javaObjectType, IntToBooleanTypeAdapter())
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, IntToBooleanTypeAdapter())
            .registerTypeAdapter(ChoiceNode::class.java, NodeTypeAdapter())
            .create()

    /**
     * Builds a new Retrofit per call with a default Gson converter, so gson's adapters don't
     * apply.
     */
    inline fun <reified T> createSideClient(baseUrl: String): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit.create(T::class.java)
    }

}
