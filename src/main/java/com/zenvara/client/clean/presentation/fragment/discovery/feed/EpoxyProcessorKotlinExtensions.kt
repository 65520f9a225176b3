package com.zenvara.client.clean.presentation.fragment.discovery.feed

import com.airbnb.epoxy.b0_2

/**
 * Each call builds one new model, applies the initializer before add, and adds it once, so it is
 * fully configured when added.
 */
inline fun b0_2.footer(modelInitializer: FooterModelBuilder.() -> Unit) { add(FooterModel_().apply(modelInitializer)) }

inline fun b0_2.multiBanner(modelInitializer: MultiBannerModelBuilder.() -> Unit) { add(MultiBannerModel_().apply(modelInitializer)) }

inline fun b0_2.restaurant(modelInitializer: RestaurantModelBuilder.() -> Unit) { add(RestaurantModel_().apply(modelInitializer)) }

inline fun b0_2.restaurantCarousel(modelInitializer: RestaurantCarouselModelBuilder.() -> Unit) { add(RestaurantCarouselModel_().apply(modelInitializer)) }

inline fun b0_2.singleBanner(modelInitializer: SingleBannerModelBuilder.() -> Unit) { add(SingleBannerModel_().apply(modelInitializer)) }

inline fun b0_2.subtitle(modelInitializer: SubtitleModelBuilder.() -> Unit) { add(SubtitleModel_().apply(modelInitializer)) }

inline fun b0_2.title(modelInitializer: TitleModelBuilder.() -> Unit) { add(TitleModel_().apply(modelInitializer)) }
