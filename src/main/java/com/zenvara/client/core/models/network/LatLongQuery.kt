/*
 * Query value printed as lat,long, e.g. 55.7,37.6; a null prints as null.
 */
package com.zenvara.client.core.models.network

data class LatLongQuery(val lat : Double?, val long : Double?) {
    override fun toString() = "$lat,$long"
}
