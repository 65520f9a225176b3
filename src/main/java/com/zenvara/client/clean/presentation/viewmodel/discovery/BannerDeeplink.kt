/*
 * A banner target: a restaurant by id with an optional slug, or a RefCode.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

sealed class BannerDeeplink {
    data class Restaurant(val id: Int, val slug: String?) : BannerDeeplink()
    data class RefCode(val code: String) : BannerDeeplink()
}
