/*
 * Callback contract that reports click and close events to an implementer.
 */
package com.zenvara.client.core.ui.rewards;

public interface RewardsCallbacks {

    void onClick();

    void onClose();

}
