/*
 * Connectivity check that ApolloRequestHandler consults before sending requests.
 */
package com.zenvara.client.clean.data.network

interface NetworkManager {
    fun isOnline(): Boolean
}
