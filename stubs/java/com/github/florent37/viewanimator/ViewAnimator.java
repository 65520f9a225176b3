// Stand-in for com.github.florent37:viewanimator (not served here), written from the app's calls.
// A ViewAnimator is one step: the animations of its builders run together in one AnimatorSet;
// thenAnimate chains a further step that starts when this one ends.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    /**
     * A step with no duration set runs for 300 ms in this stub, where the library's ViewAnimator
     * defaults to 3000 ms.
     */
    private static final long DEFAULT_DURATION = 300;

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private Interpolator interpolator;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;
    private ViewAnimator previous;
    private ViewAnimator next;
    private AnimatorSet animatorSet;
    private boolean cancelled;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator nextStep = new ViewAnimator();
        nextStep.previous = this;
        next = nextStep;
        return nextStep.addAnimationBuilder(views);
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    void setStartListener(AnimationListener.Start startListener) {
        this.startListener = startListener;
    }

    void setStopListener(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
    }

    /** Starts the chain from its first step and returns that step, which cancel() stops. */
    public ViewAnimator start() {
        ViewAnimator first = this;
        while (first.previous != null) first = first.previous;
        first.run();
        return first;
    }

    private void run() {
        cancelled = false;
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) animators.addAll(builder.createAnimators());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
                if (!cancelled && next != null) next.run();
            }
        });
        animatorSet = set;
        set.start();
    }

    /** Stops the running step of the chain; the steps after it do not start. */
    public void cancel() {
        ViewAnimator step = this;
        while (step.previous != null) step = step.previous;
        for (; step != null; step = step.next) {
            step.cancelled = true;
            if (step.animatorSet != null) step.animatorSet.cancel();
        }
    }
}
