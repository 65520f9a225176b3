/*
 * Bundles a photo's string data, its Android Uri and rotation angle.
 */
package com.zenvara.client.clean.entity.onboarding

import android.net.Uri

data class PhotoData(
    val data: String,
    val uri: Uri,
    val rotation: Float
)
