/*
 * Contract for turning a URL string or Uri into a DeepLink, suspending.
 */
package com.zenvara.client.clean.data

import android.net.Uri
import com.zenvara.client.core.models.DeepLink

interface DeepLinkManager {

    suspend fun parse(url: String): DeepLink

    suspend fun parse(uri: Uri): DeepLink
}
