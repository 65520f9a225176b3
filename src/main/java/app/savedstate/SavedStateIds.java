/*
 * Holds one integer id in a non-final static field.
 */
package app.savedstate;

public abstract class SavedStateIds {

    public static int view_tree_saved_state_registry_owner = 2131363332;
}
