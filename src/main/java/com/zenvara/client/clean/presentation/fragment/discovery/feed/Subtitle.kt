/*
 * Kinds of feed subtitle; NO_RESTAURANTS is the only one.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

enum class Subtitle {
    NO_RESTAURANTS
}
