/*
 * Pairs the latest Version with an optional oldest supported Version.
 */
package com.zenvara.client.clean.entity

data class UpdateData(val oldestSupported: Version?, val latest: Version)
