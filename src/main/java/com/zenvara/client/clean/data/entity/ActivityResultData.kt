/*
 * Holds one activity result: request code, result code and nullable Intent.
 */
package com.zenvara.client.clean.data.entity

import android.content.Intent

data class ActivityResultData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
