/*
 * Sealed parent type whose implementations here are YelpInfo and the field-less YelpInfoStub.
 */
package com.zenvara.client.core.models.yelp

sealed interface YelpInfoItem
