/*
 * Registers, in a Koin module, one shared instance each of a composite analytics provider, the
 * MixPanel provider and twelve feature analytics classes. The composite is built from one injected
 * dependency plus the MixPanel provider, and gets a logging interceptor when the app reports an
 * internal build. Each feature class gets two constructor arguments that Koin resolves by their
 * parameter types from loaded modules.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.app.App
import com.zenvara.client.clean.presentation.viewmodel.upcoming.UpcomingAnalytics
import com.zenvara.client.core.analytics.AnalyticsLoggingInterceptor
import com.zenvara.client.core.analytics.CompositeAnalyticsProvider
import com.zenvara.client.features.analytics.mixpanel.MixPanelProvider
import com.zenvara.client.features.checkout.CheckoutAnalytics
import com.zenvara.client.features.discovery.DiscoveryAnalytics
import com.zenvara.client.features.faq.FaqAnalytics
import com.zenvara.client.features.menu.MenuAnalytics
import com.zenvara.client.features.notifications.NotificationsAnalytics
import com.zenvara.client.features.onboarding.OnboardingAnalytics
import com.zenvara.client.features.orders.OrdersAnalytics
import com.zenvara.client.features.promotion.PromotionAnalytics
import com.zenvara.client.features.restaurant.RestaurantInfoAnalytics
import com.zenvara.client.features.settings.SettingsAnalytics
import com.zenvara.client.features.wallet.WalletAnalytics
import org.koin.dsl.module

val analyticsModule = module {
    single<CompositeAnalyticsProvider> {
        // The builder's argument is resolved by type from whatever module provides it, not from
        // this one.
        CompositeAnalyticsProvider.Builder(get())
            .addProvider(get<MixPanelProvider>())
            .apply {
                // Analytics events are logged only in internal builds
                if (App.instance.isInternalBuild()) {
                    // The internal-build check runs only once, when the singleton is first
                    // created, because Koin runs the definition lambda just then.
                    addInterceptor(AnalyticsLoggingInterceptor())
                }
            }
            .build()
    }
    single<UpcomingAnalytics> {
        UpcomingAnalytics(get(), get())
    }
    single<RestaurantInfoAnalytics> {
        RestaurantInfoAnalytics(get(), get())
    }
    single<CheckoutAnalytics> {
        CheckoutAnalytics(get(), get())
    }
    single<DiscoveryAnalytics> {
        DiscoveryAnalytics(get(), get())
    }
    single<OnboardingAnalytics> {
        OnboardingAnalytics(get(), get())
    }
    single<PromotionAnalytics> {
        PromotionAnalytics(get(), get())
    }
    single<NotificationsAnalytics> {
        NotificationsAnalytics(get(), get())
    }
    single<FaqAnalytics> {
        FaqAnalytics(get(), get())
    }
    single<OrdersAnalytics> {
        OrdersAnalytics(get(), get())
    }
    single<SettingsAnalytics> {
        SettingsAnalytics(get(), get())
    }
    single<WalletAnalytics> {
        WalletAnalytics(get(), get())
    }
    single<MenuAnalytics> {
        MenuAnalytics(get(), get())
    }
    // This is declared after the composite that needs it, which works because Koin builds singles
    // lazily on first lookup.
    single {
        MixPanelProvider(get())
    }
}
