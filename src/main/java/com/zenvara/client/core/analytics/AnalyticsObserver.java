/*
 * Empty analytics type with no methods, so it places no demands on implementers.
 */
package com.zenvara.client.core.analytics;

public interface AnalyticsObserver {
}
