/*
 * A lifecycle owner that also hands out a SavedStateRegistry, so callers reach lifecycle and saved
 * state through one object.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleOwner {

    public SavedStateRegistry getSavedStateRegistry();
}
