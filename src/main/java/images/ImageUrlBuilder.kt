package images

import android.content.Context
import android.net.Uri

/**
 * Builds the address an image is loaded from: the image's url, with the size it is shown at
 * ("WIDTHxHEIGHT") asked for in the `size` query parameter. Without a size the url is kept.
 */
object ImageUrlBuilder {

    private var appContext: Context? = null

    /** Called once, when the application starts. */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun buildImageUrl(url: String, dimens: String?): String = build(url, dimens) ?: url

    fun build(url: String?, dimens: String?): String? {
        if (url.isNullOrEmpty() || dimens.isNullOrBlank()) return url
        return Uri.parse(url).buildUpon().appendQueryParameter("size", dimens).build().toString()
    }
}
