/*
 * Empty listener type passed to AnalyticsClient.setListener; it declares no methods.
 */
package com.zenvara.client.core.analytics;

public interface AnalyticsListener {
}
