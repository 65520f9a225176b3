/*
 * Holds a single string resource id, remove, copied from R.string.
 */
package com.zenvara.client.core.ui;

public abstract class StringResources {

    public static int remove = R.string.remove;

}
