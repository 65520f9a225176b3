/*
 * Describes one restaurant entry and derives display text from its fields. The description
 * property builds a price and category line. The opensAt property turns addressAvailTime into a
 * localized availability string through App resources. The promoBadge and isClosed properties read
 * the badges, the time and the pause flag. These values are computed on each access, so opensAt
 * and isClosed depend on the current clock. The item is Parcelable, so writeToParcel and CREATOR
 * must keep the same field order, including the presence flags for the nullable badge list and
 * distance.
 */
package com.zenvara.client.clean.entity.discovery

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.R
import com.zenvara.client.app.App
import com.zenvara.client.clean.entity.restaurant.PreparationTime
import com.zenvara.client.clean.entity.restaurant.RestaurantBadge
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.ZonedDateTime
import java.util.Locale
import kotlin.math.max

data class RestaurantItem(
    val id: Int,
    val title: String,
    val image: String,
    val priceRating: Int,
    val category: String,
    val addressAvailTime: String?,
    val badges: List<RestaurantBadge>?,
    val distance: RestaurantDistance?,
    val preparationTime: PreparationTime,
    val lagTime: Int,
    val coordinates: LatLng?,
    val isPaused: Boolean
) : Parcelable {
    /**
     * Example: priceRating 0 or 1 gives one "$". Category "Pizza" with no badges where isType is
     * true ends in "Pizza " with a trailing space.
     */
    val description: String
        get() {
            // one "$" per price level, at least one
            val prices = "\$".repeat(max(priceRating, 1))
            // Only badges with isType true are listed here; the rest are left for promoBadge.
            val badgesList = badges
                ?.filter { it.isType }
                ?.map { it.title.lowercase(Locale.getDefault()).capitalize() }

            val badgesString = if (!badgesList.isNullOrEmpty()) "\u2b1d ${badgesList.joinToString()} " else ""

            return "$prices \u2b1d $category $badgesString"
        }

    val opensAt: String?
        get() {
            val resources = App.instance.resources

            // A missing time yields null instead of text, so callers must handle having no label.
            val addressAvailTimeString = addressAvailTime ?: return null
            // Expects an ISO zoned timestamp; a malformed or empty value makes parse throw.
            val addressAvailTimeParsed = ZonedDateTime.parse(addressAvailTimeString)
            // Now is taken in the parsed zone, so the today and tomorrow checks compare dates in
            // that same zone.
            val now = ZonedDateTime.now(addressAvailTimeParsed.zone)
            val afterAvailTime = now.isAfter(addressAvailTimeParsed)

            return when {
                // A paused item whose time has passed gets the generic later text; an unpaused one
                // falls through to the date-based branches.
                afterAvailTime && isPaused -> resources.getString(R.string.available_later)
                addressAvailTimeParsed.isTodayAt(now) -> resources.getString(R.string.available_from, addressAvailTimeParsed.formatTime())
                addressAvailTimeParsed.isTomorrowAt(now) -> resources.getString(R.string.available_from_n_tomorrow, addressAvailTimeParsed.formatTime())
                else -> resources.getString(R.string.available_from_n, addressAvailTimeParsed.formatTime(), addressAvailTimeParsed.formatDate())
            }
        }

    /**
     * Takes the first badge with isType false; it is the complement of the description filter.
     */
    val promoBadge: RestaurantBadge?
        get() = badges?.firstOrNull { !it.isType }

    /**
     * Closed when the time is null or empty, still lies in the future, or the item is paused. The
     * isAfter check compares instants, so the system zone used for now does not skew it. Unlike
     * opensAt, this check treats an empty string as closed before it reaches parse.
     */
    val isClosed: Boolean
        get() = (addressAvailTime.isNullOrEmpty() || ZonedDateTime.parse(addressAvailTime).isAfter(ZonedDateTime.now())) || isPaused

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(image)
        out.writeInt(priceRating)
        out.writeString(category)
        out.writeString(addressAvailTime)
        // A 0 or 1 presence flag comes before the badge list, so the reader knows whether a count
        // and the badges follow.
        if (badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(badges.size)
            badges.forEach { it.writeToParcel(out, flags) }
        }
        // Same flag scheme as badges: the distance body is written only after a 1.
        if (distance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            distance.writeToParcel(out, flags)
        }
        // preparationTime is non-null, so it is written with no presence flag.
        preparationTime.writeToParcel(out, flags)
        out.writeInt(lagTime)
        // writeParcelable also accepts a null coordinates value, which readParcelable returns as
        // null.
        out.writeParcelable(coordinates, flags)
        // Stored as 1 or 0; the reader treats any non-zero value as paused.
        out.writeInt(if (isPaused) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantItem> = object : Parcelable.Creator<RestaurantItem> {
            override fun createFromParcel(parcel: Parcel): RestaurantItem {
                // Arguments are read in exactly the order writeToParcel wrote them; the !! reads
                // throw if title, image or category came back null.
                return RestaurantItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Example: flag 1 then size 2 reads two badges in a row; flag 0 gives a
                        // null list, not an empty one.
                        val size = parcel.readInt()
                        ArrayList<RestaurantBadge>(size).apply {
                            repeat(size) { add(RestaurantBadge.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else RestaurantDistance.CREATOR.createFromParcel(parcel),
                    PreparationTime.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readParcelable(RestaurantItem::class.java.classLoader),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RestaurantItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
