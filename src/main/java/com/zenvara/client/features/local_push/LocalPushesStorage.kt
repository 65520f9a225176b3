/*
 * Contract for suspend persistence of local-push state: last shown time, a tag and a cart hash.
 */
package com.zenvara.client.features.local_push

interface LocalPushesStorage {
    suspend fun shownIn()
    suspend fun lastTimeShown(): Long
    suspend fun saveTag(tag: String)
    suspend fun getTag(): String
    suspend fun saveCartHash(hash: Int)
    suspend fun getCartHash(): Int
}
