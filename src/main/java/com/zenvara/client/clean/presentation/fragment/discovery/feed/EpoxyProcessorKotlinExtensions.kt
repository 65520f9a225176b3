/*
 * Kotlin builder functions for Epoxy feed models. Each one creates a generated model, applies the
 * caller's lambda to it and adds it to the ModelCollector, so models appear in call order. Being
 * inline, they need no lambda object per call.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import com.airbnb.epoxy.ModelCollector

/**
 * Any fields the lambda leaves unset, such as an id, keep the generated model's defaults.
 */
inline fun ModelCollector.footer(modelInitializer: FooterModelBuilder.() -> Unit) { add(FooterModel_().apply(modelInitializer)) }

inline fun ModelCollector.multiBanner(modelInitializer: MultiBannerModelBuilder.() -> Unit) { add(MultiBannerModel_().apply(modelInitializer)) }

inline fun ModelCollector.restaurant(modelInitializer: RestaurantModelBuilder.() -> Unit) { add(RestaurantModel_().apply(modelInitializer)) }

inline fun ModelCollector.restaurantCarousel(modelInitializer: RestaurantCarouselModelBuilder.() -> Unit) { add(RestaurantCarouselModel_().apply(modelInitializer)) }

inline fun ModelCollector.singleBanner(modelInitializer: SingleBannerModelBuilder.() -> Unit) { add(SingleBannerModel_().apply(modelInitializer)) }

inline fun ModelCollector.subtitle(modelInitializer: SubtitleModelBuilder.() -> Unit) { add(SubtitleModel_().apply(modelInitializer)) }

inline fun ModelCollector.title(modelInitializer: TitleModelBuilder.() -> Unit) { add(TitleModel_().apply(modelInitializer)) }
