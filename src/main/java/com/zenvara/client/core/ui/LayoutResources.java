/*
 * Holds the loader button and snackbar layout ids copied from R.layout.
 */
package com.zenvara.client.core.ui;

public abstract class LayoutResources {

    public static int view_loader_button = R.layout.view_loader_button;
    public static int view_snackbar = R.layout.view_snackbar;

}
