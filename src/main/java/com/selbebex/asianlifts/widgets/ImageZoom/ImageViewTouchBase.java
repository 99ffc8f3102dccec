package com.selbebex.asianlifts.widgets.ImageZoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image through a base matrix (the fit chosen by the display type) and a
 * user matrix (zoom and pan) applied on top of it.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * NONE shows the image at its own size, FIT_TO_SCREEN scales it to fit the view; both centre it.
     */
    public enum DisplayType { NONE, FIT_TO_SCREEN }

    protected final Matrix userMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private DisplayType displayType = DisplayType.NONE;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetMatrix();
        }
    }

    /**
     * Fits the image again and drops the user's zoom and pan.
     */
    public void resetMatrix() {
        if (displayType == null) {
            return; // called by ImageView's constructor, before this class is set up
        }
        userMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            float scale = displayType == DisplayType.FIT_TO_SCREEN ? Math.min(contentWidth() / dw, contentHeight() / dh) : 1f;
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((contentWidth() - dw * scale) / 2, (contentHeight() - dh * scale) / 2);
        }
        applyMatrix();
    }

    protected void applyMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(userMatrix);
        setImageMatrix(displayMatrix);
    }

    /** The image's bounds as drawn, inside the padding. */
    protected RectF getImageRect() {
        Drawable drawable = getDrawable();
        RectF rect = drawable == null ? new RectF() : new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix.mapRect(rect);
        return rect;
    }

    protected float contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    protected float contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
