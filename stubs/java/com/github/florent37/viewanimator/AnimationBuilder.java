// Stand-in for com.github.florent37:viewanimator (not served here), written from the app's calls.
// Collects the property animations of some views for one ViewAnimator step.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {

    private interface AnimatorFactory {
        Animator create(View view);
    }

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<AnimatorFactory> factories = new ArrayList<>();
    private boolean valuesInDp;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    /** The width and translation values that follow are in dp, not pixels. */
    public AnimationBuilder dp() {
        valuesInDp = true;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.setDuration(duration);
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.setInterpolator(interpolator);
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.setStartListener(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.setStopListener(stopListener);
        return this;
    }

    /** More views animated together with these, in the same step. */
    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    /** Views animated in a new step that starts when this one ends. */
    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    public AnimationBuilder alpha(float... values) {
        factories.add(view -> ObjectAnimator.ofFloat(view, View.ALPHA, values));
        return this;
    }

    public AnimationBuilder fadeIn() {
        return alpha(0f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return alpha(1f, 0f);
    }

    public AnimationBuilder translationY(float... values) {
        final boolean inDp = valuesInDp;
        factories.add(view -> ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, toPixels(view, inDp, values)));
        return this;
    }

    public AnimationBuilder width(float... values) {
        final boolean inDp = valuesInDp;
        return custom((view, value) -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) value;
            view.setLayoutParams(params);
        }, inDp, values);
    }

    /** Animates between the values and hands each one to update, for each view. */
    public AnimationBuilder custom(AnimationListener.Update update, float... values) {
        return custom(update, false, values);
    }

    private AnimationBuilder custom(AnimationListener.Update update, boolean inDp, float... values) {
        factories.add(view -> {
            ValueAnimator animator = ValueAnimator.ofFloat(toPixels(view, inDp, values));
            animator.addUpdateListener(a -> update.update(view, (float) a.getAnimatedValue()));
            return animator;
        });
        return this;
    }

    List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (AnimatorFactory factory : factories) animators.add(factory.create(view));
        }
        return animators;
    }

    private static float[] toPixels(View view, boolean inDp, float[] values) {
        if (!inDp) return values;
        float density = view.getResources().getDisplayMetrics().density;
        float[] pixels = new float[values.length];
        for (int i = 0; i < values.length; i++) pixels[i] = values[i] * density;
        return pixels;
    }
}
