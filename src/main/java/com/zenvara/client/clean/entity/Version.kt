/*
 * Splits a dotted name into major and minor, so "3.7.1" gives 3 and 7, and any unparsable part
 * gives 0.
 */
package com.zenvara.client.clean.entity

class Version(versionName: String) {
    val name = versionName
    val major = try { versionName.split(".")[0].toInt() } catch (e: Exception) { 0 }
    val minor = try { versionName.split(".")[1].toInt() } catch (e: Exception) { 0 }
}
