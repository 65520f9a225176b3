/*
 * Makes a push event parcelable by hand. writeToParcel writes the name, then the param count, then
 * each key and value in turn. PushEventCreator reads them back in that same order. The two must
 * stay in step, since the parcel holds no field markers.
 */
package com.zenvara.client.core.analytics

import android.os.Parcel
import android.os.Parcelable

data class PushEvent(
    val name: String,
    val params: HashMap<String, String>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeInt(params.size)
        params.forEach {
            writeString(it.key)
            writeString(it.value)
        }
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    class PushEventCreator : Parcelable.Creator<PushEvent> {

        override fun createFromParcel(parcel: Parcel): PushEvent = with(parcel) {
            val name: String? = readString()
            val paramSize = readInt()
            // Keys and values are stored exactly as read from the parcel
            val params = HashMap<String?, String?>(paramSize).apply {
                repeat(paramSize) {
                    put(
                        readString(),
                        readString()
                    )
                }
            }
            @Suppress("UNCHECKED_CAST")
            PushEvent(name!!, params as HashMap<String, String>)
        }
        override fun newArray(sz: Int): Array<PushEvent?> = arrayOfNulls(sz)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable lookup expects
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushEvent> = PushEventCreator()
    }
}
