package com.zenvara.client.core.ext

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Returns the farthest point on circle border of radius from the receiver point(center) to the provided farthest point.
 *
 * @param farthest point from which we calculate farthest point from the circle with center at the LatLng
 *                 and radius as a distance to the [farthest] point.
 */
fun LatLng.farthestCirclePoint(farthest: LatLng?): LatLng? {
  // Without a second point there is no radius, so the result is null.
  farthest ?: return null

  val points = mutableListOf<LatLng>()

  // Place all angles between 0 and 2 * Math.PI.

  val c = Math.PI * latitude / 180.0
  val l = Math.PI * longitude / 180.0
  // Radius is the distance to farthest, so farthest itself lies on the circle.
  val r  = distanceMeters(latLng = farthest)

  // Take point every 0.3 rad (there is about 20 points), the angle is expressed in radians (0, 0.3, 0.6...).
  var ang = 0.0

  // Steps of 0.3 rad from 0 up to about 6.0 give about 21 samples.
  while (ang <= 2 * Math.PI) {
    val x = Math.sin(ang)
    val y = Math.cos(ang)

    // Scale the unit circle by r.
    val dCntX = r * x
    val dCntY = r * y

    // Then we shift the origin from 0,0 to c, l (meters are converted to radians by the Earth radius).
    val lat2 = c + dCntX / 6_378_100.0
    // 6,378,100 m is the Earth radius. The longitude offset is divided by cos(latitude) because
    // meridians converge. At 60° a given east offset needs twice the angle.
    val lng2 = l + dCntY / 6_378_100.0 / Math.cos(c)


    points.add(
      LatLng(
        180 * lat2 / Math.PI,
        180 * lng2 / Math.PI,
      ),
    )

    ang += 0.3
  }

  // The sample farthest from farthest is roughly opposite it across the center.
  return points.maxByOrNull { it.distanceMeters(farthest) }
}

infix fun LatLng.distanceMeters(latLng: LatLng): Float =
  FloatArray(1).apply {
    // distanceBetween writes the distance in meters into results[0].
    Location.distanceBetween(
      latitude,
      longitude,
      latLng.latitude,
      latLng.longitude,
      this,
    )
  }[0]

inline fun Location.toLatLng() = LatLng(latitude, longitude)

fun LatLng.toLocation() = newLocation(latitude, longitude)

private fun newLocation(lat: Double, lng: Double) = Location(String()).apply {
  latitude = lat
  longitude = lng
}

/**
 * The same for callers that pass both points: distanceMeters(a, b).
 */
@JvmName("distanceMetersOf")
fun distanceMeters(from: LatLng, latLng: LatLng): Float = from.distanceMeters(latLng)
