/*
 * Draws the view's drawable as a circle sized to the smaller side of the canvas, optionally ringed
 * by a border and a drop shadow. The constructor reads styled attribute indexes 0 to 3 into
 * borderWidth and borderPaint. onDraw turns the drawable into a bitmap on every frame, scales it
 * to a square and paints it through a BitmapShader. onMeasure falls back to the last drawn
 * diameter when the parent gives no size.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dalrenex.playerwhist.R;
import com.dalrenex.playerwhist.Styleables;

@SuppressLint("AppCompatCustomView")
public class CircularImageView extends ImageView {
    private Paint bitmapPaint;
    private Paint borderPaint;
    /**
     * Smaller canvas side from the last onDraw; it is 0 until the first draw, so an UNSPECIFIED
     * measure before then reports 0 wide.
     */
    private int diameter;
    /**
     * Stays 0 when the border attribute is off; the image circle then fills the whole diameter,
     * less 4px.
     */
    private int borderWidth;
    private Bitmap image;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        // Uses the theme's circularImageViewStyle attribute as the default style, so a theme can
        // supply border and shadow settings.
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);

            TypedArray a = context.obtainStyledAttributes(attrs,
                    Styleables.AttrStyleables.circularImageView, defStyleAttr, 0);
            Boolean drawBorder = a.getBoolean(0, true);
            if (drawBorder) {
                // 4dp in pixels: at density 2.0, 4*2+0.5 = 8.5, which the int cast truncates to 8.
                int defaultBorderSize = (int) (4 * getContext().getResources()
                        .getDisplayMetrics().density + 0.5f);
                // Index 2 is the border width in pixels; index 1 below is its colour, white by
                // default.
                borderWidth = a.getDimensionPixelOffset(
                        2, defaultBorderSize);
                requestLayout();
                invalidate();
                int defaultBorderColor = Color.WHITE;
                int borderColor = a.getColor(1,
                        defaultBorderColor);
                if (borderPaint != null) {
                    borderPaint.setColor(borderColor);
                }
                invalidate();
            }
            Boolean drawShadow = a.getBoolean(3, false);
            if (drawShadow) {
                // The shadow is drawn by borderPaint's circle, 4px blur and 2px down, in black;
                // Paint shadows on shapes need a software layer on many Android versions.
                setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
                float defaultShadowBlur = 4.0f;
                float defaultShadowDx = 0.0f;
                float defaultShadowDy = 2.0f;
                int defaultShadowColor = android.graphics.Color.BLACK;
                borderPaint.setShadowLayer(defaultShadowBlur, defaultShadowDx,
                        defaultShadowDy, defaultShadowColor);
            }
            a.recycle();
        } catch (OutOfMemoryError exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap, or renders any other drawable at its intrinsic size
     * into a new ARGB_8888 bitmap, or null when no drawable is set. A drawable with no intrinsic
     * size reports -1, which makes createBitmap throw; the catch in onDraw absorbs that.
     */
    private Bitmap buildBitmap() {
        Bitmap bitmap;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never called, so only these circles appear. Any exception or
        // OutOfMemoryError is logged and the frame is left without them.
        try {
            image = buildBitmap();
            if (image != null) {
                try {
                    diameter = canvas.getWidth();
                    if (canvas.getHeight() < diameter) {
                        diameter = canvas.getHeight();
                    }
                    // Scaling to a square stretches a non-square image rather than cropping it.
                    Bitmap bitmapCopy = Bitmap.createScaledBitmap(image, diameter,
                            diameter, false);
                    BitmapShader shader = new BitmapShader(bitmapCopy,
                            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    bitmapPaint.setShader(shader);
                    // With diameter 150 and borderWidth 8: centerOfImage = (150-16)/2 = 67, so the
                    // centre sits at 75,75. The border circle has radius 67+8-4 = 71 and the image
                    // circle 67-4 = 63, leaving an 8px ring; the border is drawn first so the
                    // image covers its inside.
                    int centerOfImage = (diameter -(borderWidth * 2)) / 2;
                    canvas.drawCircle(borderWidth + centerOfImage, borderWidth
                                    + centerOfImage,
                            ((diameter - (borderWidth * 2)) / 2) + borderWidth - 4.0f,
                            borderPaint);
                    canvas.drawCircle(borderWidth + centerOfImage, borderWidth
                                    + centerOfImage,
                            ((diameter - (borderWidth * 2)) / 2) - 4.0f, bitmapPaint);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        } catch (OutOfMemoryError | Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (!(width == View.MeasureSpec.EXACTLY || width == View.MeasureSpec.AT_MOST)) {
            widthSize = diameter;
        }

        int height = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (!(height == View.MeasureSpec.EXACTLY || height == View.MeasureSpec.AT_MOST)) {
            heightSize = diameter;
        }

        // Two pixels are added to the height even under EXACTLY, so the view ends up 2px taller
        // than requested.
        heightSize += 2;
        setMeasuredDimension(widthSize, heightSize);
    }
}
