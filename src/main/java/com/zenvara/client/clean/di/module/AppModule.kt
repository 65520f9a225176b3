/*
 * Declares the app's Koin dependency graph, which callers resolve by type. Almost every entry is a
 * `single`, so Koin builds it on first request and hands the same instance to every later caller.
 * Each `get()` is resolved by parameter type from this or another loaded module. Persistent stores
 * wrap a `SharedPrefsStorage` or `DataStorageImpl` opened under their own name string, which keeps
 * each feature's keys apart. `ReviewManager` is the one `factory`, so it gets a fresh object per
 * request.
 */
package com.zenvara.client.clean.di.module

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.AssetsManager
import com.zenvara.client.clean.data.AssetsManagerImpl
import com.zenvara.client.clean.data.DeepLinkManager
import com.zenvara.client.clean.data.DeepLinkManagerImpl
import com.zenvara.client.clean.data.PromoCodeStorage
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.data.ResStorageImpl
import com.zenvara.client.clean.data.cache.DictionaryCache
import com.zenvara.client.clean.data.cache.InMemoryDictionaryCache
import com.zenvara.client.clean.data.repository.order.OrderDataProvider
import com.zenvara.client.clean.data.repository.order.OrderDataProviderImpl
import com.zenvara.client.clean.data.repository.user.UserSettingsProvider
import com.zenvara.client.clean.data.repository.user.UserSettingsProviderImpl
import com.zenvara.client.clean.di.provider.AndroidIdProvider
import com.zenvara.client.clean.di.provider.CityCacheProvider
import com.zenvara.client.clean.di.provider.EnvVarsProvider
import com.zenvara.client.clean.di.provider.EnvVarsProviderImpl
import com.zenvara.client.clean.di.provider.KeyValueStorageProvider
import com.zenvara.client.clean.di.provider.PubNubProvider
import com.zenvara.client.clean.di.provider.RestaurantCacheProvider
import com.zenvara.client.clean.di.provider.UserCacheProvider
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.util.SMSBroadcastReceiver
import com.zenvara.client.clean.util.SMSBroadcastReceiverImpl
import com.zenvara.client.core.common.storage.DataStorageImpl
import com.zenvara.client.core.common.storage.SharedPrefsStorage
import com.zenvara.client.features.app_review.ReviewManager
import com.zenvara.client.features.app_review.ReviewManagerImpl
import com.zenvara.client.features.app_review.ReviewStorage
import com.zenvara.client.features.app_review.ReviewStorageImpl
import com.zenvara.client.features.discovery.search.RecentSearchesStorage
import com.zenvara.client.features.discovery.search.RecentSearchesStorageImpl
import com.zenvara.client.features.local_push.LocalPushesStorage
import com.zenvara.client.features.local_push.LocalPushesStorageImpl
import com.zenvara.client.features.location.LocationManager
import com.zenvara.client.features.location.LocationManagerImpl
import com.zenvara.client.features.location.LocationStorage
import com.zenvara.client.features.location.LocationStorageImpl
import com.zenvara.client.features.location.MigrationTool
import com.zenvara.client.features.location.RecentLocationsStorage
import com.zenvara.client.features.location.RecentLocationsStorageImpl
import com.zenvara.client.features.orders.referral.ReferralStorage
import com.zenvara.client.features.orders.referral.ReferralStorageImpl
import com.zenvara.client.features.restaurant.ReferStorage
import com.zenvara.client.features.restaurant.ReferStorageImpl
import com.zenvara.client.features.settings.PermissionStorage
import com.zenvara.client.features.settings.PermissionStorageImpl
import com.zenvara.client.features.wallet.GooglePayManager
import com.zenvara.client.features.wallet.GooglePayManagerImpl
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorageImpl
import devsettings.DevSettingsNavigationHelper
import devsettings.SessionStoreImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * A `get()` whose type no loaded module declares fails only when its definition is first built,
 * not when this module is loaded.
 */
val appModule = module {

    // Registered with no `bind`, so callers resolve it by the concrete `DispatchersProvider` type.
    single {
        DispatchersProvider()
    }



    single {
        // Registered under the return type of `provide()`, not `AndroidIdProvider`; the provider
        // object is dropped after one call, so the value is computed once per Koin start.
        AndroidIdProvider(get()).provide()
    }

    // `bind` adds `AssetsManager` as a second lookup type for this same instance, so both types
    // return one object.
    single {
        AssetsManagerImpl(get(), get())
    } bind AssetsManager::class



    single {
        LocationManagerImpl(get())
    } bind LocationManager::class

    single {
        SMSBroadcastReceiverImpl()
    } bind SMSBroadcastReceiver::class

    single {
        // Registered under whatever `provide()` returns, like the other `Provider(...).provide()`
        // entries in this module.
        RestaurantCacheProvider().provide()
    }

    single {
        KeyValueStorageProvider(get(), get()).provide()
    }

    single {
        // The name string selects the backing store; two wrappers given the same name share their
        // data.
        CityCacheProvider(
            SharedPrefsStorage(
                get(),
                get(),
                "cities_storage"
            )
        ).provide()
    }

    single {
        // The `"user_storage"` name is also used by the `MigrationTool` entry below, so both wrap
        // the same backing store.
        UserCacheProvider(
            SharedPrefsStorage(
                get(),
                get(),
                "user_storage"
            )
        ).provide()
    }

    single {
        UserSettingsProviderImpl(
            SharedPrefsStorage(
                get(),
                get(),
                "user_settings"
            )
        )
    } bind UserSettingsProvider::class

    single {
        // `DataStorageImpl` takes one resolved dependency plus a name, while `SharedPrefsStorage`
        // takes two.
        LocationStorageImpl(
            DataStorageImpl(
                get(),
                "location_storage"
            ),
            get()
        )
    } bind LocationStorage::class

    single {
        RecentLocationsStorageImpl(
            DataStorageImpl(
                get(),
                "recent_locations_storage"
            ),
            get()
        )
    } bind RecentLocationsStorage::class

    single {
        RecentSearchesStorageImpl(
            DataStorageImpl(
                get(),
                "recent_searches_storage"
            ),
            get()
        )
    } bind RecentSearchesStorage::class

    single {
        ReferralStorageImpl(
            DataStorageImpl(
                get(),
                "referral_storage"
            ),
            get()
        )
    } bind ReferralStorage::class

    single {
        PermissionStorageImpl(
            DataStorageImpl(
                get(),
                "permission_storage"
            )
        )
    } bind PermissionStorage::class

    single {
        LocalPushesStorageImpl(
            DataStorageImpl(
                get(),
                "local_pushes_storage"
            )
        )
    } bind LocalPushesStorage::class

    single {
        ReferStorageImpl(
            DataStorageImpl(
                get(),
                "refer_storage"
            ),
            get()
        )
    } bind ReferStorage::class
    single {
        // All three constructor arguments are resolved by parameter type, so their order here does
        // not pick which instance goes where.
        GooglePayManagerImpl(get(), get(), get())
    } bind GooglePayManager::class

    single {
        PubNubProvider(get(), get()).provide()
    }

    single {
        DeepLinkManagerImpl(get(), get(), get())
    } bind DeepLinkManager::class

    // The type argument registers this under `DictionaryCache` only, so asking for
    // `InMemoryDictionaryCache` directly does not resolve.
    single<DictionaryCache> {
        InMemoryDictionaryCache()
    }

    single {
        // Besides its store, the provider gets one more dependency resolved by type.
        OrderDataProviderImpl(
            SharedPrefsStorage(
                get(),
                get(),
                "order_data"
            ),
            get()
        )
    } bind OrderDataProvider::class

    single {
        // Opened under its own `"api_base_settings"` name, apart from the user and order stores.
        EnvVarsProviderImpl(
            SharedPrefsStorage(
                get(),
                get(),
                "api_base_settings"
            )
        )
    } bind EnvVarsProvider::class

    // Because this is a `factory`, each `get<ReviewManager>()` builds a new `ReviewManagerImpl`;
    // nothing it holds carries over between callers.
    factory<ReviewManager> {
        ReviewManagerImpl(get(), get())
    }

    single {
        // `LocationInteractor` is not declared in this module, so it must come from another loaded
        // module. The second `SharedPrefsStorage` instance wraps the same `"user_storage"` name as
        // the user cache.
        MigrationTool(get<LocationInteractor>(), SharedPrefsStorage(get(), get(), "user_storage"))
    }

    single {
        // Persists under `"app_review_storage"`, and being a `single` it is shared by every
        // `ReviewManagerImpl` built above.
        ReviewStorageImpl(
            DataStorageImpl(
                get(),
                "app_review_storage"
            ),
            get()
        )
    } bind ReviewStorage::class

    single {
        PreferredPaymentMethodStorageImpl(
            SharedPrefsStorage(
                get(),
                get(),
                "payment_properties"
            )
        )
    } bind PreferredPaymentMethodStorage::class

    single {
        // `SessionStoreImpl` is resolvable by its own type and as `DevSettingsNavigationHelper`,
        // both giving one instance.
        SessionStoreImpl()
    } bind DevSettingsNavigationHelper::class

    // The explicit type argument registers this under `ResStorage` only, as with
    // `DictionaryCache`.
    single<ResStorage> { ResStorageImpl(get()) }

    // Registered under its concrete class, since no interface is bound.
    single { PromoCodeStorage(get()) }

    // The wallet's list of payment methods, shared by the wallet, checkout and B2B screens.
    single { PaymentMethodCache() }

}
