// Stand-in for com.github.florent37:viewanimator (not served here): the callbacks of a ViewAnimator step.
package com.github.florent37.viewanimator;

import android.view.View;

public interface AnimationListener {

    /** Runs when a step starts. */
    interface Start {
        void onStart();
    }

    /** Runs when a step ends, cancelled or not. */
    interface Stop {
        void onStop();
    }

    /** Receives each animated value of AnimationBuilder.custom, for each view. */
    interface Update {
        void update(View view, float value);
    }
}
