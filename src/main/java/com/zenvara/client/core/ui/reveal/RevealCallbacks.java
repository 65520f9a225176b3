/*
 * Callback contract for expand, collapse and remove notifications from a reveal.
 */
package com.zenvara.client.core.ui.reveal;

public interface RevealCallbacks {

    void onExpand();

    void onCollapse();

    void onRemove();

}
