/*
 * Holds a bubble's title and an optional, nullable subtitle.
 */
package com.zenvara.client.features.rewards.models

data class BubbleData(val title: String, val subtitle: String?)
