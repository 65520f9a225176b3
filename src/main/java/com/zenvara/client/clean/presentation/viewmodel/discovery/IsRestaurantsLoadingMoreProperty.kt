/*
 * Unbound reference to RestaurantsDataSource's isLoadingMore, usable on any instance.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

internal val IsRestaurantsLoadingMoreProperty = RestaurantsDataSource::isLoadingMore
