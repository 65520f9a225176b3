/*
 * Holds the newest release's version, file URL and optional notes, mapped from snake_case JSON
 * keys such as "file_url".
 */
package com.zenvara.client.clean.data.network.schema

import com.google.gson.annotations.SerializedName

data class LatestVersion(
    @SerializedName("version")
    val version: String,
    @SerializedName("file_url")
    val fileUrl: String,
    @SerializedName("release_notes")
    val releaseNotes: String?
) {
    override fun toString(): String {
        return "LatestVersion(version=$version, fileUrl=$fileUrl, releaseNotes=$releaseNotes)"
    }
}
