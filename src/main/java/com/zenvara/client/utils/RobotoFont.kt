/*
 * Maps each Roboto weight to its font resource id in FontResources.
 */
package com.zenvara.client.utils

import com.zenvara.client.FontResources

enum class RobotoFont(val id: Int) {
    REGULAR(FontResources.regular), MEDIUM(FontResources.medium), BOLD(FontResources.bold)
}
