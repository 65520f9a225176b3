package com.zenvara.client.core.models.discovery

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.models.restaurant.PreparationTime
import com.zenvara.client.core.models.restaurant.RestaurantBadge
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.ZonedDateTime
import java.util.Locale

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
	val isPaused: Boolean,
	val opensAt: String? = null
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RestaurantItem> = object : Parcelable.Creator<RestaurantItem> {
			override fun createFromParcel(source: Parcel): RestaurantItem = RestaurantItem(source)
			override fun newArray(size: Int): Array<RestaurantItem?> = arrayOfNulls(size)
		}
	}

	private constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString(),
		if (parcel.readInt() == 0) null else ArrayList<RestaurantBadge>().apply {
			repeat(parcel.readInt()) {
				add(RestaurantBadge.CREATOR.createFromParcel(parcel))
			}
		},
		if (parcel.readInt() != 0) RestaurantDistance.CREATOR.createFromParcel(parcel) else null,
		parcelableCreator<PreparationTime>().createFromParcel(parcel),
		parcel.readInt(),
		parcel.readParcelable<LatLng>(RestaurantItem::class.java.classLoader),
		parcel.readInt() != 0,
		parcel.readString()
	)

	/**
	 * Price level as dollar signs, the category and the lowercased, capitalized titles of type badges.
	 */
	val description: String
		get() {

			val price = buildString {
				append('$')
				repeat(priceRating - 1) {
					append('$')
				}
			}

			val badges = badges?.filter { it.isType }?.map { it.title.lowercase(Locale.getDefault()).capitalize() }
			val interactions = if (badges != null && badges.isNotEmpty()) "⬝ ${badges.joinToString()} " else ""
			return "$price ⬝ $category $interactions"
		}


	/**
	 * Returns first not type badge, or null if not available
	 */
	val promoBadge: RestaurantBadge?
		get() = badges?.firstOrNull { !it.isType }


	fun isClosed() = addressAvailTime.isNullOrEmpty() || ZonedDateTime.parse(addressAvailTime).isAfter(ZonedDateTime.now()) || isPaused


	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeString(image)
		dest.writeInt(priceRating)
		dest.writeString(category)
		dest.writeString(addressAvailTime)
		if (badges == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(badges.size)
			badges.forEach {
				it.writeToParcel(dest, flags)
			}
		}
		if (distance == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			distance.writeToParcel(dest, flags)
		}
		preparationTime.writeToParcel(dest, flags)
		dest.writeInt(lagTime)
		dest.writeParcelable(coordinates, flags)
		dest.writeInt(if (isPaused) 1 else 0)
		dest.writeString(opensAt)
	}
}
