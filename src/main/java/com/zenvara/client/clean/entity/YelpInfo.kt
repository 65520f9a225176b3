/*
 * Holds a Yelp listing's url, rating and review count, and maps the rating to a star drawable.
 */
package com.zenvara.client.clean.entity

import com.zenvara.client.R

data class YelpInfo(val url: String, val rating: Float, val reviewCount: Int) {
    val img: Int
        get() {
            // Matches exact half-step values only, so a rating such as 3.7 or 0 falls to the
            // zero-star image.
            return when (rating) {
                1f -> R.drawable.ic_yelp_stars_1
                1.5f -> R.drawable.ic_yelp_stars_1_half
                2f -> R.drawable.ic_yelp_stars_2
                2.5f -> R.drawable.ic_yelp_stars_2_half
                3f -> R.drawable.ic_yelp_stars_3
                3.5f -> R.drawable.ic_yelp_stars_3_half
                4f -> R.drawable.ic_yelp_stars_4
                4.5f -> R.drawable.ic_yelp_stars_4_half
                5f -> R.drawable.ic_yelp_stars_5
                else -> R.drawable.ic_yelp_stars_0
            }
        }
}
