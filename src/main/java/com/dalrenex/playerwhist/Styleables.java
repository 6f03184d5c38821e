package com.dalrenex.playerwhist;

/** The attribute arrays of the custom views, in the index order that the views read them. */
public final class Styleables {
    public static final class AttrStyleables {
        public static final int[] circularImageView = {
                R.attr.border, R.attr.border_color, R.attr.border_width, R.attr.shadow};
        public static final int[] flipImageView = {
                R.attr.flipDrawable, R.attr.flipDuration, R.attr.flipInterpolator, R.attr.flipRotations,
                R.attr.isAnimated, R.attr.isFlipped, R.attr.isRotationReversed};
    }
}
