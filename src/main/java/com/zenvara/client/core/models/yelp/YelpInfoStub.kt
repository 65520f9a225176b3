/*
 * A YelpInfoItem variant that carries no Yelp data at all.
 */
package com.zenvara.client.core.models.yelp

class YelpInfoStub : YelpInfoItem
