package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.repository.AppRepository
import com.zenvara.client.clean.data.repository.AppRepositoryImpl
import com.zenvara.client.clean.data.repository.checkout.CheckoutRepository
import com.zenvara.client.clean.data.repository.checkout.CheckoutRepositoryImpl
import com.zenvara.client.clean.data.repository.discovery.DiscoveryRepository
import com.zenvara.client.clean.data.repository.discovery.DiscoveryRepositoryImpl
import com.zenvara.client.clean.data.repository.faq.FaqRepository
import com.zenvara.client.clean.data.repository.faq.FaqRepositoryImpl
import com.zenvara.client.clean.data.repository.history.HistoryRepository
import com.zenvara.client.clean.data.repository.history.HistoryRepositoryImpl
import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.clean.data.repository.menu.MenuRepositoryImpl
import com.zenvara.client.clean.data.repository.nps.NpsRepository
import com.zenvara.client.clean.data.repository.nps.NpsRepositoryImpl
import com.zenvara.client.clean.data.repository.onboarding.OnboardingRepository
import com.zenvara.client.clean.data.repository.onboarding.OnboardingRepositoryImpl
import com.zenvara.client.clean.data.repository.order.OrderRepository
import com.zenvara.client.clean.data.repository.order.OrderRepositoryImpl
import com.zenvara.client.clean.data.repository.push.PushRepository
import com.zenvara.client.clean.data.repository.push.PushRepositoryImpl
import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository
import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepositoryImpl
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.data.repository.user.UserRepositoryImpl
import com.zenvara.client.features.discovery.search.SearchRepository
import com.zenvara.client.features.discovery.search.SearchRepositoryImpl
import com.zenvara.client.features.location.repository.CitiesRepository
import com.zenvara.client.features.location.repository.CitiesRepositoryImpl
import com.zenvara.client.features.location.repository.GeocodeRepository
import com.zenvara.client.features.location.repository.GeocodeRepositoryImpl
import com.zenvara.client.features.location.repository.LocationRepository
import com.zenvara.client.features.location.repository.LocationRepositoryImpl
import com.zenvara.client.features.orders.referral.ReferralRepository
import com.zenvara.client.features.orders.referral.ReferralRepositoryImpl
import com.zenvara.client.features.rewards.RewardsRepository
import com.zenvara.client.features.rewards.RewardsRepositoryImpl
import com.zenvara.client.features.wallet.WalletRepository
import com.zenvara.client.features.wallet.WalletRepositoryImpl
import org.koin.dsl.module

/**
 * Each repository is a single bound to its interface, so its caches and locks are shared by every
 * interactor; get() resolves each constructor parameter by type.
 */
val repositoryModule = module {
    single<AppRepository> { AppRepositoryImpl(get(), get(), get(), get()) }
    single<CheckoutRepository> { CheckoutRepositoryImpl(get(), get(), get(), get()) }
    single<CitiesRepository> { CitiesRepositoryImpl(get(), get(), get(), get(), get()) }
    single<DiscoveryRepository> { DiscoveryRepositoryImpl(get(), get(), get(), get()) }
    single<FaqRepository> { FaqRepositoryImpl(get(), get(), get(), get()) }
    single<GeocodeRepository> { GeocodeRepositoryImpl(get(), get(), get(), get()) }
    single<HistoryRepository> { HistoryRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<LocationRepository> { LocationRepositoryImpl(get(), get(), get()) }
    single<MenuRepository> { MenuRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<NpsRepository> { NpsRepositoryImpl(get(), get(), get(), get()) }
    single<OnboardingRepository> { OnboardingRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<OrderRepository> { OrderRepositoryImpl(get(), get(), get(), get()) }
    single<PushRepository> { PushRepositoryImpl(get(), get(), get(), get(), get()) }
    single<ReferralRepository> { ReferralRepositoryImpl(get()) }
    single<RestaurantRepository> { RestaurantRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    single<RewardsRepository> { RewardsRepositoryImpl(get(), get(), get(), get()) }
    single<SearchRepository> { SearchRepositoryImpl(get(), get(), get(), get(), get()) }
    single<UserRepository> { UserRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    single<WalletRepository> { WalletRepositoryImpl(get(), get(), get(), get(), get(), get()) }
}
