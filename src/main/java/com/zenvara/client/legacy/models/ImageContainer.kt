/*
 * Holds four nullable image strings and parcels them as four strings in a fixed order.
 */
package com.zenvara.client.legacy.models

import android.os.Parcel
import android.os.Parcelable

data class ImageContainer(
    val small: String?,
    val large: String?,
    val original: String?,
    val normal: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small)
        out.writeString(large)
        out.writeString(original)
        out.writeString(normal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageContainer> = ImageContainerCreator()
    }

    class ImageContainerCreator : Parcelable.Creator<ImageContainer> {
        /**
         * Reads the strings back in the exact order writeToParcel wrote them, so reordering either
         * side would silently swap fields. Null values round-trip as null through writeString and
         * readString.
         */
        override fun createFromParcel(parcel: Parcel): ImageContainer = ImageContainer(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<ImageContainer?> = arrayOfNulls(size)

    }

}
