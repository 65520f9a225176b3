package com.zenvara.client.clean.data

import android.net.Uri

interface Screen {
    /**
     * The list may be null.
     */
    fun toUri(params: List<String>? = null): Uri
}
