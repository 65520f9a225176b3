/*
 * Registers networking singletons with Koin: each provider's provide() result is bound by its
 * type, and each get() fills a constructor argument from the definition matching that parameter's
 * type, created lazily on first request.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.NetworkManagerImpl
import com.zenvara.client.clean.di.provider.ApiProvider
import com.zenvara.client.clean.di.provider.ApolloClientProvider
import com.zenvara.client.clean.di.provider.GsonProvider
import com.zenvara.client.clean.di.provider.MenuApiProvider
import com.zenvara.client.clean.di.provider.OkHttpClientProvider
import com.zenvara.client.clean.di.provider.YelpApiProvider
import com.zenvara.client.features.network.Networker
import org.koin.dsl.module

val networkModule = module {

    single { Networker }
    single { GsonProvider().provide() }
    single { OkHttpClientProvider(get(), get()).provide() }
    single { ApolloClientProvider(get(), get()).provide() }
    single { ApiProvider(get(), get(), get()).provide() }
    single { MenuApiProvider(get(), get(), get()).provide() }
    single { ErrorParser(get()) }
    // The cast binds this instance under NetworkManager, so callers inject the interface; this
    // module registers nothing keyed by NetworkManagerImpl.
    single { NetworkManagerImpl(get()) as NetworkManager }
    single { YelpApiProvider(get()).provide() }

}
