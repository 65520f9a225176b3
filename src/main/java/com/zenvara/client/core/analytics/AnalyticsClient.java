/*
 * Declares an analytics client contract: a name getter and a listener setter.
 */
package com.zenvara.client.core.analytics;

public interface AnalyticsClient {

    String getName();

    void setListener(AnalyticsListener listener);

}
