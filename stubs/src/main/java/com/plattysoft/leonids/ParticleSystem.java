// Stand-in for the Leonids particle library (com.plattysoft.leonids), which is not served here: a
// one-shot burst of images of one drawable that fly out from a view over the activity's window,
// each for its time to live, then are removed. Used by the daily-bonus coin and dust effects.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final Random random = new Random();
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float acceleration;
    private int accelerationAngle;
    private int rotationMin, rotationMax;
    private float rotationSpeed;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator;

    /** Speeds are in dp per millisecond, acceleration in dp per square millisecond. */
    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
        speedMinX = minX;
        speedMaxX = maxX;
        speedMinY = minY;
        speedMaxY = maxY;
        return this;
    }

    /** The angle is in degrees, clockwise from the x axis, so 90 points down. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        rotationMin = minAngle;
        rotationMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** The particles fade out over the last milliseconds of their life. */
    public ParticleSystem setFadeOut(long milliseconds, Interpolator interpolator) {
        fadeOutMillis = milliseconds;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        // This stub lays the particles over the window's decor view; Leonids, by default, adds its
        // drawing view to the activity's content view (android.R.id.content).
        final ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        Drawable drawable = activity.getResources().getDrawable(drawableResId);
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        final float startX = location[0] + emitter.getWidth() / 2f - drawable.getIntrinsicWidth() / 2f;
        final float startY = location[1] + emitter.getHeight() / 2f - drawable.getIntrinsicHeight() / 2f;
        final double radians = Math.toRadians(accelerationAngle);
        final float accelerationX = (float) (acceleration * density * Math.cos(radians));
        final float accelerationY = (float) (acceleration * density * Math.sin(radians));
        final int count = Math.min(numParticles, maxParticles);
        final ImageView[] views = new ImageView[count];
        final float[][] starts = new float[count][3]; // speed x, speed y, rotation
        for (int i = 0; i < count; i++) {
            // Each particle here is its own ImageView added to the parent, while Leonids draws all
            // its particles onto a single view of its own.
            views[i] = new ImageView(activity);
            views[i].setImageResource(drawableResId);
            parent.addView(views[i], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            starts[i][0] = between(speedMinX, speedMaxX) * density;
            starts[i][1] = between(speedMinY, speedMaxY) * density;
            starts[i][2] = between(rotationMin, rotationMax);
        }
        final long fadeStart = timeToLive - fadeOutMillis;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float time = (Float) animation.getAnimatedValue();
            for (int i = 0; i < count; i++) {
                View view = views[i];
                view.setX(startX + starts[i][0] * time + accelerationX * time * time / 2f);
                view.setY(startY + starts[i][1] * time + accelerationY * time * time / 2f);
                view.setRotation(starts[i][2] + rotationSpeed * time / 1000f);
                if (fadeOutMillis > 0 && time > fadeStart) {
                    view.setAlpha(1f - fadeOutInterpolator.getInterpolation((time - fadeStart) / fadeOutMillis));
                }
                for (ParticleModifier modifier : modifiers) {
                    modifier.apply(view, (long) time);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : views) {
                    parent.removeView(view);
                }
            }
        });
        animator.start();
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
