package com.zenvara.client.clean.di.provider

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.zenvara.client.clean.di.Provider
import okhttp3.OkHttpClient

/**
 * The GraphQL client of the menu service, at the environment's [EnvVarsProvider.graphQlUrl]; it
 * shares the app's OkHttp client and so its headers.
 */
class ApolloClientProvider(
    private val client: OkHttpClient,
    private val envVarsProvider: EnvVarsProvider,
) : Provider<ApolloClient> {

    override fun provide(): ApolloClient = ApolloClient.Builder()
        .serverUrl(envVarsProvider.graphQlUrl)
        .okHttpClient(client)
        .build()
}
