/*
 * Maps a destination and optional string parameters to a Uri.
 */
package com.zenvara.client.clean.data

import android.net.Uri

interface Screen {
    fun toUri(params: List<String?>? = null): Uri
}
