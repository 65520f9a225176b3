/*
 * Exposes two public static non-final int fields with fixed values.
 */
package app.view.tags;

public abstract class ViewTags {
    public static int is_pooling_container_tag = 2131362441;

    public static int pooling_container_listener_holder_tag = 2131362824;
}
