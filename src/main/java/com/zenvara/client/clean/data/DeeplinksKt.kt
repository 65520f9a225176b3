@file:JvmName("DeeplinksKt")

package com.zenvara.client.clean.data

import android.net.Uri

// Appends each param as a path segment
internal fun Uri.buildParams(params: List<String?>?): Uri {
    val invitationUrl: Uri.Builder = this.buildUpon()
    params?.run {
        forEach {
            invitationUrl.appendPath(it)
        }
    }

    return invitationUrl.build()
}
