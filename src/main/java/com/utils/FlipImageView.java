/*
 * Shows one of two drawables, the one set on the view (front) or the one from attribute index 0
 * (back), and can switch between them with a 3D rotation. initAttributes takes defaults from
 * resources, overrides them with styled attributes, and builds a single FlipAnimation that this
 * view listens to. During a run, applyTransformation rotates the view through a Camera and, once
 * past halfway, toggles the shared flipped field and swaps the drawable. The listener callbacks
 * keep animating true from start to end.
 */
package com.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.dalrenex.playerwhist.R;
import com.dalrenex.playerwhist.Styleables;

/**
 * Image view showing a front or a back drawable, with a 3D flip animation.
 */
public class FlipImageView extends AppCompatImageView implements View.OnClickListener, Animation.AnimationListener {
	/**
	 * True between onAnimationStart and onAnimationEnd.
	 */
	private boolean animating;
	private boolean animated;
	private FlipAnimation flipAnimation;
	/**
	 * True while the back drawable is shown; FlipAnimation toggles it at mid-flip.
	 */
	private boolean flipped;
	/**
	 * Holds the resource default only; a duration set in xml goes straight to flipAnimation.
	 */
	private int duration;
	private int rotations;
	private boolean rotateX;
	private boolean rotateY;
	private boolean rotateZ;
	/**
	 * When true, the rotation runs in the negative direction.
	 */
	private boolean reversed;
	private boolean defaultAnimated;
	private boolean defaultFlipped;
	private boolean defaultReversed;
	private Drawable frontDrawable;
	private Drawable backDrawable;

	//rotation axis flags, combinable in the xml value
	private final int flagX = 0x01;
	/**
	 * flagX = 1, flagY = 2, flagZ = 4; e.g. a rotations value of 3 enables both X and Y rotation
	 * and leaves Z off.
	 */
	private final int flagY = 0x01 << 1;
	private final int flagZ = 0x01 << 2;

	/**
	 * The default animation interpolator
	 */
	private final Interpolator interpolator = new DecelerateInterpolator();

	/**
	 * {@inheritDoc}
	 */
	public FlipImageView(Context context) {
		super(context);
		// With null attrs, every styled attribute falls back to its resource default.
		initAttributes(context, null, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	public FlipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	/**
	 * {@inheritDoc}
	 */
	public FlipImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	/**
	 * Fetching attributes from either xml or defaults
	 *
	 * @param context  application context
	 * @param attrs    the view attributes
	 * @param defStyle defaults style
	 */
	private void initAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
		//getting default values from resources
		duration = context.getResources().getInteger(R.integer.default_fiv_duration);
		rotations = context.getResources().getInteger(R.integer.default_fiv_rotations);
		defaultAnimated = context.getResources().getBoolean(R.bool.default_fiv_isAnimated);
		defaultFlipped = context.getResources().getBoolean(R.bool.default_fiv_isFlipped);
		defaultReversed = context.getResources().getBoolean(R.bool.default_fiv_isRotationReversed);

		//Getting attributes from view
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleables.AttrStyleables.flipImageView,
				defStyle, 0);
		animated = a.getBoolean(4, defaultAnimated);
		flipped = a.getBoolean(5, defaultFlipped);
		// May be null, in which case the flipped state shows no image.
		backDrawable = a.getDrawable(0);


		// This local hides the field, so an xml value reaches only flipAnimation and this.duration
		// keeps the resource default.
		final int duration = a.getInt(1, this.duration);
		final int animatorResId = a.getResourceId(2, 0);

		Interpolator interpolator = this.interpolator;
		// Resource id 0 means no interpolator was given, so the DecelerateInterpolator stays.
		if (animatorResId > 0)
			interpolator = AnimationUtils.loadInterpolator(context, animatorResId);
		final int rotations = a.getInteger(3, this.rotations);
		this.rotateX = (rotations & flagX) != 0;
		this.rotateY = (rotations & flagY) != 0;
		this.rotateZ = (rotations & flagZ) != 0;
		// Captures the src drawable before setImageDrawable below can replace it with the back
		// drawable.
		frontDrawable = getDrawable();

		reversed = a.getBoolean(6, this.defaultReversed);

		flipAnimation = new FlipAnimation(); //setting animation
		flipAnimation.setAnimationListener(this);
		flipAnimation.setInterpolator(interpolator);
		flipAnimation.setDuration(duration);
		setOnClickListener(this);

		//drawable depends on the flipped state
		setImageDrawable(flipped ? backDrawable : frontDrawable);
		animating = false;
		a.recycle();
	}


	/**
	 * Sets the animation's duration.
	 */
	public final void setDuration(int duration) {
		// Changes only the animation; the duration field keeps its earlier value.
		flipAnimation.setDuration(duration);
	}

	/**
	 * Disable the rotation around the x axis.
	 */
	public final void disableRotateX(boolean flipHorizontally) {
		// The argument is ignored; every call clears rotateX.
		this.rotateX = false;
	}

	/**
	 * Enable the rotation around the y axis.
	 */
	public final void enableRotateY(boolean flipVertically) {
		// The argument is ignored; every call sets rotateY.
		this.rotateY = true;
	}


	/**
	 * Disable the rotation around the z axis.
	 */
	public final void disableRotateZ(boolean flipXAxis) {
		// The argument is ignored; every call clears rotateZ.
		this.rotateZ = false;
	}


	/**
	 * A minimalist implementation of 3d animation
	 */
	public final class FlipAnimation extends Animation {
		private float pivotX;
		private float pivotY;
		private boolean swapped;
		/**
		 * Created in initialize, which Animation calls before any applyTransformation.
		 */
		private Camera camera;
		private FlipImageView owner;

		public FlipAnimation() {
			this.owner = FlipImageView.this;
			// Keeps the last frame's transformation applied after the animation ends.
			setFillAfter(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected final void applyTransformation(final float contactTime, final Transformation transformation) {
			// contactTime is the interpolated progress from 0 to 1; multiplying by PI and dividing
			// back gives 180*t degrees, e.g. t = 0.25 gives 45°.
			final double contactTimeProgress = contactTime * Math.PI;
			float rotation = (float) (180 * contactTimeProgress / Math.PI);
			rotation = owner.reversed ? -rotation : rotation;
			// From halfway on, 180° is taken off, e.g. t = 0.75 gives 135 - 180 = -45°. The second
			// half therefore ends at 0°, showing the new drawable face-on rather than mirrored;
			// reversed gives -135 + 180 = 45°.
			if (contactTime >= 0.5F) {
				rotation = owner.reversed ? rotation + 180 : rotation - 180;
				// swapped limits the drawable swap to the first frame past halfway.
				if (!swapped) {
					owner.flipped = !owner.flipped;
					owner.setImageDrawable(owner.flipped ? owner.backDrawable : owner.frontDrawable);
					swapped = true;
				}
			}
			final Matrix matrix = transformation.getMatrix();
			camera.save();
			// Pushes the image away by sin(PI*t)*150: the full 150 at t = 0.5 and 0 at both ends.
			camera.translate(0.0F, 0.0F, (float) (Math.sin(contactTimeProgress) * 150));
			camera.rotateX(owner.rotateX ? rotation : 0);
			camera.rotateY(owner.rotateY ? rotation : 0);
			camera.rotateZ(owner.rotateZ ? rotation : 0);
			camera.getMatrix(matrix);
			camera.restore();
			// Moving to the origin first and back afterwards makes the rotation pivot on the
			// view's centre instead of its top-left corner.
			matrix.preTranslate(-pivotX, -pivotY);
			matrix.postTranslate(pivotX, pivotY);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			camera = new Camera();
			// Integer division: a width of 101 gives a pivot of 50.
			pivotX = (width / 2);
			pivotY = (height / 2);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(final View v) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAnimationStart(final Animation animation) {
		animating = true;
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void onAnimationEnd(final Animation animation) {
		animating = false;

	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public void onAnimationRepeat(final Animation animation) {

	}
}
