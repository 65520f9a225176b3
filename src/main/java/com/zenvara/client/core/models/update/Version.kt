/*
 * Parses a dotted version name into major and minor numbers and checks them against the oldest
 * supported version held in an UpdateData.
 */
package com.zenvara.client.core.models.update

class Version(val name: String) {
    private val major: Int
    private val minor: Int

    init {
        var major = 0
        var minor = 0
        // A missing or non-numeric part leaves its number at 0, so "3" parses as 3.0.
        try {
            major = name.split(".")[0].toInt()
        } catch (ex: Exception) {
        }
        try {
            minor = name.split(".")[1].toInt()
        } catch (ex: Exception) {
        }
        this.major = major
        this.minor = minor
    }

    fun isOlderThan(updateData: UpdateData): Boolean {
        // A null oldestSupported compares as 0.0; for example, 2.5 against 2.6 gives true because
        // the majors match and 5 < 6.
        val oldestMajor = updateData.oldestSupported?.major ?: 0
        return major < oldestMajor ||
                (major == oldestMajor && minor < (updateData.oldestSupported?.minor ?: 0))
    }
}
