/*
 * Gson model of the newest available version, its download URL and optional release notes.
 */
package com.zenvara.client.core.models.network

import com.google.gson.annotations.SerializedName

data class LatestVersion(@SerializedName("version") val version: String,
                         @SerializedName("file_url") val fileUrl: String,
                         @SerializedName("release_notes") val releaseNotes: String?)
