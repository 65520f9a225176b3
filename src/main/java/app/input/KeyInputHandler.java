/*
 * Declares two boolean-returning KeyEvent callbacks on top of f_2.
 */
package app.input;

import android.view.KeyEvent;

import androidx.compose.ui.node.f_2;

public interface KeyInputHandler extends f_2 {
    public boolean onKeyEvent(KeyEvent event);

    public boolean onPreKeyEvent(KeyEvent event);
}
