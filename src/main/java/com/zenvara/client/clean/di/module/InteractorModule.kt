/*
 * Registers, through Koin's module DSL, how the domain interactors and a few presentation helpers
 * are built from repositories, storages and other services. Each definition is a lambda that runs
 * when a caller asks the container for that type, and each get<T>() inside it resolves a
 * dependency by type at that moment. Because lookup happens at resolution time, definitions may
 * appear in any order. Two entries are single and shared for the container's life; every other
 * entry is a factory and is rebuilt on each request, together with every factory dependency it
 * pulls in.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.PromoCodeStorage
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.data.repository.checkout.CheckoutRepository
import com.zenvara.client.clean.data.repository.discovery.DiscoveryRepository
import com.zenvara.client.clean.data.repository.faq.FaqRepository
import com.zenvara.client.clean.data.repository.history.HistoryRepository
import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.clean.data.repository.nps.NpsRepository
import com.zenvara.client.clean.data.repository.onboarding.OnboardingRepository
import com.zenvara.client.clean.data.repository.order.OrderRepository
import com.zenvara.client.clean.data.repository.push.PushRepository
import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.data.repository.AppRepository
import com.zenvara.client.clean.domain.AppInteractor
import com.zenvara.client.clean.domain.AppInteractorImpl
import com.zenvara.client.clean.domain.BaseInteractor
import com.zenvara.client.clean.domain.BaseInteractorImpl
import com.zenvara.client.clean.domain.CheckoutInteractor
import com.zenvara.client.clean.domain.CheckoutInteractorImpl
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.domain.DiscoveryInteractorImpl
import com.zenvara.client.clean.domain.FaqInteractor
import com.zenvara.client.clean.domain.FaqInteractorImpl
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.HistoryInteractorImpl
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.MenuInteractorImpl
import com.zenvara.client.clean.domain.NpsInteractor
import com.zenvara.client.clean.domain.NpsInteractorImpl
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.OrderInteractorImpl
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.RestaurantInteractorImpl
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.UserInteractorImpl
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.domain.location.LocationInteractorImpl
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractorImpl
import com.zenvara.client.clean.presentation.fragment.onboarding.login.UserNameValidator
import com.zenvara.client.clean.presentation.fragment.orders.mappers.HistoryItemConverter
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors.DishDetailsInteractor
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors.DishDetailsInteractorImpl
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested.interactors.NestedModifiersInteractor
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested.interactors.NestedModifiersInteractorImpl
import com.zenvara.client.clean.presentation.viewmodel.order.OrderCalculationProcessor
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleProcessor
import com.zenvara.client.features.analytics.mixpanel.MixPanelProvider
import com.zenvara.client.features.discovery.search.SearchInteractor
import com.zenvara.client.features.discovery.search.SearchInteractorImpl
import com.zenvara.client.features.discovery.search.SearchRepository
import com.zenvara.client.features.location.repository.CitiesRepository
import com.zenvara.client.features.location.repository.GeocodeRepository
import com.zenvara.client.features.location.repository.LocationRepository
import com.zenvara.client.features.local_push.LocalPushesStorage
import com.zenvara.client.features.local_push.PushInteractor
import com.zenvara.client.features.local_push.PushInteractorImpl
import com.zenvara.client.features.notifications.NotificationsAnalytics
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.zenvara.client.features.onboarding.notification.PermissionInteractorImpl
import com.zenvara.client.features.onboarding.select_location.interactors.SelectLocationInteractor
import com.zenvara.client.features.onboarding.select_location.interactors.SelectLocationInteractorImpl
import com.zenvara.client.features.orders.referral.ReferralInteractor
import com.zenvara.client.features.orders.referral.ReferralInteractorImpl
import com.zenvara.client.features.orders.referral.ReferralRepository
import com.zenvara.client.features.restaurant.ReferStorage
import com.zenvara.client.features.restaurant.RestaurantInfoInteractor
import com.zenvara.client.features.restaurant.RestaurantInfoInteractorImpl
import com.zenvara.client.features.rewards.RewardsInteractor
import com.zenvara.client.features.rewards.RewardsInteractorImpl
import com.zenvara.client.features.rewards.RewardsRepository
import com.zenvara.client.features.settings.PermissionStorage
import com.zenvara.client.features.wallet.WalletRepository
import android.content.Context
import org.koin.dsl.module

/**
 * Declaring this value builds no objects, since each lambda below runs only when its type is
 * resolved; if a requested type has no definition in the container, Koin fails that resolution.
 */
val interactorModule = module {

    // Being single, the first request builds the one BaseInteractorImpl, and every later request
    // from any consumer gets that same object, so any state it keeps alongside its PushRepository
    // is shared app-wide.
    single<BaseInteractor> { BaseInteractorImpl(get<PushRepository>()) }

    // Each request creates a new OnboardingInteractorImpl; each of its four dependencies is new or
    // shared according to how that dependency's own type is defined in the container.
    factory<OnboardingInteractor> {
        OnboardingInteractorImpl(
            get<OnboardingRepository>(),
            get<UserRepository>(),
            get<LocationRepository>(),
            get<MixPanelProvider>()
        )
    }

    factory<UserInteractor> {
        // dependencies are resolved in this order before construction
        val userRepository = get<UserRepository>()
        val orderRepository = get<OrderRepository>()
        val pushRepository = get<PushRepository>()
        val citiesRepository = get<CitiesRepository>()
        val walletRepository = get<WalletRepository>()
        val promoCodeStorage = get<PromoCodeStorage>()
        val locationRepository = get<LocationRepository>()
        // The constructor takes locationRepository before promoCodeStorage, the reverse of the
        // order they are resolved above, so the constructor argument list, not the resolution
        // list, is what must match UserInteractorImpl's parameters.
        UserInteractorImpl(
            userRepository,
            orderRepository,
            pushRepository,
            citiesRepository,
            walletRepository,
            locationRepository,
            promoCodeStorage
        )
    }

    factory<RestaurantInteractor> { RestaurantInteractorImpl(get<RestaurantRepository>()) }

    factory<MenuInteractor> { MenuInteractorImpl(get<MenuRepository>()) }

    factory<OrderInteractor> {
        // dependencies are resolved in this order before construction
        val orderRepository = get<OrderRepository>()
        val restaurantRepository = get<RestaurantRepository>()
        val menuRepository = get<MenuRepository>()
        val userRepository = get<UserRepository>()
        val historyRepository = get<HistoryRepository>()
        // userRepository is passed second here although it is resolved fourth; resolution order
        // only decides which lookups run first, while argument order must follow
        // OrderInteractorImpl.
        OrderInteractorImpl(
            orderRepository,
            userRepository,
            restaurantRepository,
            menuRepository,
            historyRepository
        )
    }

    // The formatter needs the Android Context from the container plus a ScheduleProcessor; because
    // ScheduleProcessor is a factory, each formatter gets its own separate processor.
    factory<ScheduleFormatter> { ScheduleFormatter(get<Context>(), get<ScheduleProcessor>()) }
    // Takes no dependencies, so every request gets a plain new instance; the formatter and the two
    // dish interactors below never share one.
    factory<ScheduleProcessor> { ScheduleProcessor() }

    // Both dish-detail interactors receive a new ScheduleProcessor each, in the same way
    // ScheduleFormatter does.
    factory<DishDetailsInteractor> { DishDetailsInteractorImpl(get<ScheduleProcessor>()) }
    factory<NestedModifiersInteractor> { NestedModifiersInteractorImpl(get<ScheduleProcessor>()) }

    factory<CheckoutInteractor> {
        // PromoCodeStorage is also handed to UserInteractorImpl; whether both interactors see the
        // same storage object depends on how PromoCodeStorage is defined in the container.
        CheckoutInteractorImpl(
            get<CheckoutRepository>(),
            get<RestaurantRepository>(),
            get<UserRepository>(),
            get<OrderRepository>(),
            get<PromoCodeStorage>(),
            get<ReferStorage>()
        )
    }

    factory<HistoryInteractor> {
        // dependencies are resolved in this order before construction
        val converter = get<HistoryItemConverter>()
        val historyRepository = get<HistoryRepository>()
        val resStorage = get<ResStorage>()
        val pushRepository = get<PushRepository>()
        // pushRepository is passed before resStorage, swapping their resolved order. The converter
        // resolved first is itself a factory built on ResStorage, so each HistoryInteractor gets a
        // new HistoryItemConverter.
        HistoryInteractorImpl(
            converter,
            historyRepository,
            pushRepository,
            resStorage
        )
    }

    factory<NpsInteractor> { NpsInteractorImpl(get<NpsRepository>()) }

    // HistoryInteractor's definition pulls one of these converters each time a HistoryInteractor
    // is created.
    factory<HistoryItemConverter> { HistoryItemConverter(get<ResStorage>()) }

    factory<LocationInteractor> {
        LocationInteractorImpl(
            get<LocationRepository>(),
            get<GeocodeRepository>()
        )
    }

    factory<DiscoveryInteractor> { DiscoveryInteractorImpl(get<DiscoveryRepository>()) }
    factory<SearchInteractor> {
        // Uses the same LocationRepository type that the onboarding, user, location and
        // select-location interactors also draw on.
        SearchInteractorImpl(
            get<SearchRepository>(),
            get<LocationRepository>()
        )
    }

    factory<AppInteractor> { AppInteractorImpl(get<AppRepository>()) }
    factory<FaqInteractor> { FaqInteractorImpl(get<FaqRepository>()) }

    // The second single entry: one OrderCalculationProcessor serves the whole container, so any
    // state it keeps between calculations is visible to every consumer.
    single<OrderCalculationProcessor> { OrderCalculationProcessor() }

    // Has no dependencies and is rebuilt on each request.
    factory<UserNameValidator> { UserNameValidator() }

    factory<RestaurantInfoInteractor> { RestaurantInfoInteractorImpl(get<RestaurantRepository>()) }

    factory<SelectLocationInteractor> {
        SelectLocationInteractorImpl(
            get<CitiesRepository>(),
            get<GeocodeRepository>(),
            get<LocationRepository>()
        )
    }

    factory<ReferralInteractor> {
        ReferralInteractorImpl(
            get<ReferralRepository>(),
            get<RestaurantRepository>(),
            get<UserRepository>()
        )
    }

    factory<PermissionInteractor> { PermissionInteractorImpl(get<PermissionStorage>()) }

    // One request here runs six further interactor factories (User, Order, Restaurant, Menu,
    // Rewards, History), and each of those resolves its own repositories. It also builds a
    // ScheduleFormatter with a new ScheduleProcessor, so a single PushInteractor creates a sizable
    // object graph. Only BaseInteractor and OrderCalculationProcessor are reused if they appear
    // anywhere in that graph.
    factory<PushInteractor> {
        PushInteractorImpl(
            get<UserInteractor>(),
            get<OrderInteractor>(),
            get<RestaurantInteractor>(),
            get<MenuInteractor>(),
            get<RewardsInteractor>(),
            get<HistoryInteractor>(),
            get<ScheduleFormatter>(),
            get<NotificationsAnalytics>(),
            get<LocalPushesStorage>()
        )
    }

    // Declared after PushInteractor yet still resolvable from it, because Koin looks definitions
    // up at get time; each request gets a new instance over UserRepository and RewardsRepository.
    factory<RewardsInteractor> {
        RewardsInteractorImpl(
            get<UserRepository>(),
            get<RewardsRepository>()
        )
    }
}
