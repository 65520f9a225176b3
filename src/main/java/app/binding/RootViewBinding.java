/*
 * Holds a non-null View with no cast or child lookups. bind is the only way to build it and throws
 * NullPointerException with the message rootView on null.
 */
package app.binding;

import android.view.View;

public final class RootViewBinding {
  private final View rootView;

  private RootViewBinding(View rootView) {
    this.rootView = rootView;
  }

  public static RootViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootViewBinding(rootView);
  }
}
