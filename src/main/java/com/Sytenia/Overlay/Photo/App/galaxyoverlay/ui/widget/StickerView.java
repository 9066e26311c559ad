package com.Sytenia.Overlay.Photo.App.galaxyoverlay.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A sticker laid over the photo: one bitmap that can be dragged, scaled and rotated, mirrored and
 * removed. The view fills the photo area, so its coordinates are the photo area's. While it is
 * focused it draws its frame and its handles at the bitmap's corners: remove (top left), scale
 * and rotate by dragging (bottom right), mirror (top right) and, on a colourable sticker, edit
 * (bottom left), which the activity handles. A text
 * sticker also keeps the style it was made with, so that it can be reopened.
 */
public class StickerView extends View {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_ROTATE = 2;
    private static final int REMOVE = 3;
    private static final int MIRROR = 4;

    private final boolean colorable;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean centerPending;
    private int touchMode = NONE;
    private float lastX;
    private float lastY;
    private String color;
    private String font;
    private String text = "";
    private Integer align;
    private Integer circle;
    private boolean editing;

    public StickerView(Context context, boolean colorable) {
        super(context);
        this.colorable = colorable;
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStrokeWidth(2 * density);
    }

    /**
     * Sets the sticker's picture; center places it in the middle of the view, otherwise it keeps
     * the place, size and turn of the picture it replaces.
     */
    public void setBitmap(Bitmap bitmap, boolean center) {
        this.bitmap = bitmap;
        if (center) {
            if (getWidth() > 0) centerBitmap();
            else centerPending = true;
        }
        invalidate();
    }

    private void centerBitmap() {
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        centerPending = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (centerPending && bitmap != null) centerBitmap();
    }

    public boolean isColorable() {
        return colorable;
    }

    /**
     * Tints the picture with the colour, keeping its shape.
     */
    public void setColor(int color) {
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        invalidate();
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFont() {
        return font;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The sticker's text, "" for a picture sticker.
     */
    public String getText() {
        return text;
    }

    public void setAlign(Integer align) {
        this.align = align;
    }

    public Integer getAlign() {
        return align;
    }

    public void setCircle(Integer circle) {
        this.circle = circle;
    }

    public Integer getCircle() {
        return circle;
    }

    public void setEdit(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    /**
     * The bounds of the picture as it is placed, turned and sized.
     */
    public Rect getContentRect() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        Rect rect = new Rect();
        bounds.roundOut(rect);
        return rect;
    }

    public boolean hitsRemoveControl(float x, float y) {
        return hitsCorner(0, x, y);
    }

    public boolean hitsMirrorControl(float x, float y) {
        return hitsCorner(1, x, y);
    }

    public boolean hitsScaleControl(float x, float y) {
        return hitsCorner(2, x, y);
    }

    public boolean hitsEditControl(float x, float y) {
        return colorable && hitsCorner(3, x, y);
    }

    /**
     * The picture's corners as placed: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    private boolean hitsCorner(int corner, float x, float y) {
        if (bitmap == null) return false;
        float[] corners = corners();
        return Math.hypot(x - corners[corner * 2], y - corners[corner * 2 + 1]) <= handleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isFocusable()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (hitsRemoveControl(x, y)) touchMode = REMOVE;
                else if (hitsMirrorControl(x, y)) touchMode = MIRROR;
                else if (hitsScaleControl(x, y)) touchMode = SCALE_ROTATE;
                else if (hitsEditControl(x, y)) touchMode = NONE;
                else if (getContentRect().contains((int) x, (int) y)) touchMode = DRAG;
                else return false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) matrix.postTranslate(x - lastX, y - lastY);
                else if (touchMode == SCALE_ROTATE) scaleAndRotate(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (touchMode == REMOVE) ((ViewGroup) getParent()).removeView(this);
                else if (touchMode == MIRROR) matrix.preScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
                touchMode = NONE;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Scales and turns the picture about its centre as the handle moves from the last point to x,y.
     */
    private void scaleAndRotate(float x, float y) {
        float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(center);
        double before = Math.hypot(lastX - center[0], lastY - center[1]);
        double after = Math.hypot(x - center[0], y - center[1]);
        if (before == 0 || after == 0) return;
        float scale = (float) (after / before);
        float degrees = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]) - Math.atan2(lastY - center[1], lastX - center[0]));
        matrix.postScale(scale, scale, center[0], center[1]);
        matrix.postRotate(degrees, center[0], center[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!isFocusable()) return;
        float[] corners = corners();
        framePaint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], framePaint);
        }
        drawHandle(canvas, corners[0], corners[1], Color.RED);
        drawHandle(canvas, corners[2], corners[3], Color.GREEN);
        drawHandle(canvas, corners[4], corners[5], Color.BLUE);
        if (colorable) drawHandle(canvas, corners[6], corners[7], Color.rgb(255, 152, 0));
    }

    private void drawHandle(Canvas canvas, float x, float y, int handleColor) {
        framePaint.setColor(handleColor);
        canvas.drawCircle(x, y, handleRadius, framePaint);
    }
}
