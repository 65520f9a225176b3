/*
 * Declares a one-time move of saved credentials out of an older preferences store, and the key
 * names it uses.
 */
package com.zenvara.client.clean.data

interface MigrationHelper {

    companion object {
        const val OLD_STORAGE_NAME = "com.zenvara.client_preferences"
        const val AUTH_KEY = "auth"
        const val USER_KEY = "user"
    }

    fun handleMigration()
    fun didMigration(): Boolean
}
