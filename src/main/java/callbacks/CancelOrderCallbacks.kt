package callbacks

import com.google.android.gms.maps.model.LatLng

/** What the floating marker titles overlay shows for one restaurant marker: its title, at its position. */
data class CancelOrderCallbacks(
    val coordinates: LatLng,
    val title: String,
) {
    /** The same title at another position. */
    fun setCoordinates(coordinates: LatLng) = copy(coordinates = coordinates)
}
