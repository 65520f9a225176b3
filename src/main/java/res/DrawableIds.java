/*
 * Exposes one public static non-final int field with a fixed value.
 */
package res;

public abstract class DrawableIds {
    public static int abc_vector_test = 2131230856;
}
