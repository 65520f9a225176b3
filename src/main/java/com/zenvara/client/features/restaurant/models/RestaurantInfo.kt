/*
 * Holds the restaurant details a screen needs and lets them travel through a Parcel.
 * fromRestaurant builds one from a Restaurant plus an optional distance, reformatting the phone
 * number along the way. writeToParcel and createFromParcel share a fixed positional layout: every
 * field is written and read back in declaration order, so reordering one side without the other
 * shifts every later value.
 */
package com.zenvara.client.features.restaurant.models

import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.core.models.restaurant.PreparationTime
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantBadge
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.google.android.gms.maps.model.LatLng
import com.google.i18n.phonenumbers.PhoneNumberUtil

data class RestaurantInfo(
    val id: Int,
    val title: String,
    val priceRating: Int,
    val categories: List<String>,
    val neighbourhood: String,
    val latLng: LatLng,
    val yelpId: String?,
    val address: String,
    val phone: String,
    val description: String?,
    val badges: List<RestaurantBadge>?,
    val preparationTime: PreparationTime?,
    val detailedAddress: String?,
    val distance: RestaurantDistance?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(priceRating)
        parcel.writeStringList(categories)
        parcel.writeString(neighbourhood)
        parcel.writeParcelable(latLng, flags)
        parcel.writeString(yelpId)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(description)
        // The badge list gets a presence flag first: null writes just 0, while a list of two
        // badges writes 1, then 2, then both badges.
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badges.size)
            for(badge in badges) parcel.writeParcelable(badge, flags)
        }
        // writeParcelable records a null marker for an absent value, which readParcelable later
        // returns as null, so these optional fields need no separate flag.
        parcel.writeParcelable(preparationTime, flags)
        parcel.writeString(detailedAddress)
        parcel.writeParcelable(distance, flags)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestaurantInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RestaurantInfo {
                // Arguments are read in the order the fields were written; the !! calls fail fast
                // if a required field arrives null.
                return RestaurantInfo(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<LatLng>(RestaurantInfo::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Reached only when the flag was 1; the size read next tells how many
                        // badges follow.
                        val size = parcel.readInt()
                        val badges = ArrayList<RestaurantBadge?>(size)
                        for (i in 0 until size) badges.add(parcel.readParcelable<RestaurantBadge>(RestaurantInfo::class.java.classLoader))
                        badges as List<RestaurantBadge>
                    },
                    parcel.readParcelable<PreparationTime>(RestaurantInfo::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable<RestaurantDistance>(RestaurantInfo::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<RestaurantInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies fields one to one, except that priceRating goes through toInt, phone is
         * reformatted, and distance comes from the caller rather than the restaurant.
         */
        fun fromRestaurant(restaurant: Restaurant, distance: RestaurantDistance?): RestaurantInfo {
            return RestaurantInfo(
                id = restaurant.id,
                title = restaurant.title,
                priceRating = restaurant.priceRating.toInt(),
                categories = restaurant.categories,
                neighbourhood = restaurant.neighbourhood,
                latLng = restaurant.latLng,
                yelpId = restaurant.yelpId,
                address = restaurant.address,
                // International format when the number parses, else the raw value
                phone = try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    // With no default region, parsing succeeds only for numbers carrying their own
                    // country code, such as +14155550123, which formats as +1 415-555-0123; a
                    // local number like 4155550123 throws and the raw value is kept.
                    val phoneNumber = phoneUtil.parse(restaurant.phone, null)
                    phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                } catch (e: Exception) {
                    restaurant.phone
                } ?: restaurant.phone,
                description = restaurant.description,
                badges = restaurant.badges,
                preparationTime = restaurant.preparationTime,
                detailedAddress = restaurant.detailedAddress,
                distance = distance
            )
        }
    }
}
