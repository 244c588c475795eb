/*
 * Touches are first mapped through toImage into picture pixels, and every stroke, sticker and the
 * crop frame are stored in those units. onDraw maps them back with toView, and viewScale turns the
 * dp sizes of pens, handles and slop into picture pixels. Doodles (with a redo list), mosaics and
 * stickers live in separate lists that drawContent paints in one fixed order, for the screen and
 * for render() alike. The mode decides what onDown, onMove and onUp do with a gesture, and
 * per-gesture state stays in the touch fields until release or cancel. setImageBitmap and rotate
 * both replace the picture and empty every edit list.
 */
package com.lantavel.picture_edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lantavel.picture_edit.core.EditMode;
import com.lantavel.picture_edit.core.TextItem;
import com.lantavel.picture_edit.listener.EditorStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing canvas of the picture editor. It shows the picture fitted into the view and, depending on the mode,
 * lets the finger draw (DOODLE, in the pen colour), pixelate (MOSAIC), move and size the crop frame (CLIP, free or
 * at a fixed height/width ratio) or move the added watermarks and texts (NONE; a tap on a text asks the
 * EditorStateListener to edit it). All edits are kept in picture coordinates; saveBitmap() renders them onto a copy
 * of the picture at its own size, cropped to the frame once applyClip() was called.
 */
public class IMGView extends View {

    /**
     * These sizes are in dp and are divided by viewScale after dp(), so a pen, a handle or the
     * slop looks the same size on screen at any zoom.
     */
    private static final float DOODLE_WIDTH_DP = 4f;
    private static final float MOSAIC_WIDTH_DP = 22f;
    private static final float CORNER_TOUCH_DP = 28f;
    private static final float MIN_CLIP_DP = 48f;
    private static final float TAP_SLOP_DP = 8f;

    /**
     * One finger stroke in picture pixels. Its width is fixed at touch-down from the zoom in
     * effect then, and its colour is used only by doodles (mosaic strokes pass 0).
     */
    private static final class Stroke {
        final Path path = new Path();
        final int color;
        final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    /**
     * A bitmap placed on the picture, centred at (cx, cy) in picture pixels and drawn at scale
     * times its own size. text and listener are null for watermarks and set for texts, so that a
     * tap can ask for the text to be edited.
     */
    private static final class Sticker {
        final Bitmap bitmap;
        final TextItem text;
        final EditorStateListener listener;
        float cx;
        float cy;
        float scale;

        Sticker(Bitmap bitmap, TextItem text, EditorStateListener listener) {
            this.bitmap = bitmap;
            this.text = text;
            this.listener = listener;
        }

        /**
         * Example: a 300x100 bitmap at scale 2 centred on (500, 400) spans (200, 300) to (800,
         * 500). Each call builds a new RectF.
         */
        RectF bounds() {
            float hw = bitmap.getWidth() * scale / 2f;
            float hh = bitmap.getHeight() * scale / 2f;
            return new RectF(cx - hw, cy - hh, cx + hw, cy + hh);
        }
    }

    private Bitmap image;
    /**
     * A pixelated copy of the picture at the same size, built lazily by mosaicImage() and set to
     * null whenever the picture is replaced.
     */
    private Bitmap mosaicImage;
    private EditMode mode = EditMode.NONE;
    private int penColor = Color.RED;

    private final List<Stroke> doodles = new ArrayList<>();
    /**
     * Holds the doodles taken off by undoDoodle, which redoDoodle restores last-first. A newly
     * finished doodle empties this list.
     */
    private final List<Stroke> doodleRedo = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * The stroke under the finger. onDraw shows it live, and it joins a list only on release.
     */
    private Stroke current;

    /**
     * The crop frame, in picture pixels.
     */
    private final RectF clip = new RectF();
    /**
     * Set by applyClip and cleared by setImageBitmap; rotating leaves it as it is.
     */
    private boolean clipApplied;
    /**
     * The frame's height/width ratio, where 0 means a free shape.
     */
    private float ratio;
    private boolean freeStyleCropEnabled = true;

    /**
     * toView fits and centres picture pixels into the view, and toImage is its inverse, used for
     * touches. viewScale is the fit scale.
     */
    private final Matrix toView = new Matrix();
    private final Matrix toImage = new Matrix();
    private float viewScale = 1f;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    // touch state
    private int dragCorner = -1;
    /**
     * dragCorner is 0 to 3 for top-left, top-right, bottom-right and bottom-left (the order
     * cornerAt uses), or -1. dragClip means the whole frame follows the finger.
     */
    private boolean dragClip;
    private Sticker dragSticker;
    /**
     * The touch-down point and the previous point, in picture pixels. moved turns true once the
     * finger leaves the tap slop and stays true until the next down.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // Semi-transparent black, used to darken what lies outside the crop frame.
        shadePaint.setColor(0x99000000);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    // ------------------------------------------------------------------ picture

    public void setImageBitmap(Bitmap bitmap) {
        // A new picture drops every edit and the mosaic cache, since both refer to the old pixels.
        // ratio is kept, so resetClipRect fits a frame of the current ratio.
        image = bitmap;
        mosaicImage = null;
        doodles.clear();
        doodleRedo.clear();
        mosaics.clear();
        stickers.clear();
        clipApplied = false;
        resetClipRect();
        // The fit matrix depends on the picture's size, so it is rebuilt before the next draw.
        updateMatrix();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    public EditMode getMode() {
        return mode;
    }

    public void setMode(EditMode mode) {
        this.mode = mode == null ? EditMode.NONE : mode;
        // Entering CLIP with an empty frame gives a full or ratio frame; otherwise the earlier
        // frame is kept.
        if (this.mode == EditMode.CLIP && clip.isEmpty()) {
            resetClipRect();
        }
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public int getPenColor() {
        return penColor;
    }

    // ------------------------------------------------------------------ doodle / mosaic

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            // The undone stroke moves to the redo list instead of being discarded.
            doodleRedo.add(doodles.remove(doodles.size() - 1));
            invalidate();
        }
    }

    public void redoDoodle() {
        if (!doodleRedo.isEmpty()) {
            doodles.add(doodleRedo.remove(doodleRedo.size() - 1));
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            // Mosaics have no redo, so the removed stroke is gone for good.
            mosaics.remove(mosaics.size() - 1);
            invalidate();
        }
    }

    public int getDoodleCount() {
        return doodles.size();
    }

    public int getMosaicCount() {
        return mosaics.size();
    }

    // ------------------------------------------------------------------ stickers

    /** Puts an image (a watermark) in the middle of the picture, a third of its width wide. */
    public void addImage(Bitmap bitmap) {
        if (bitmap == null || image == null) {
            return;
        }
        Sticker sticker = new Sticker(bitmap, null, null);
        // Example: a 1200 px wide picture and a 300 px watermark give a scale of 1200/3/300 =
        // 1.33, so the watermark shows 400 px wide.
        sticker.scale = image.getWidth() / 3f / bitmap.getWidth();
        sticker.cx = image.getWidth() / 2f;
        sticker.cy = image.getHeight() / 2f;
        stickers.add(sticker);
        invalidate();
    }

    /** Puts a text in the middle of the picture; tapping it later asks the listener to edit it. */
    public void addText(TextItem item, EditorStateListener listener) {
        if (item == null || item.isEmpty() || image == null) {
            return;
        }
        // The text size is a twelfth of the shorter picture side, at least 12 px. A 1200x900
        // picture gives 75 px.
        Bitmap bitmap = renderText(item, Math.max(12f, Math.min(image.getWidth(), image.getHeight()) / 12f));
        Sticker sticker = new Sticker(bitmap, item, listener);
        // The text is already rendered at picture resolution, so it is placed unscaled.
        sticker.scale = 1f;
        sticker.cx = image.getWidth() / 2f;
        sticker.cy = image.getHeight() / 2f;
        stickers.add(sticker);
        invalidate();
    }

    /** The texts on the picture, oldest first. */
    public List<TextItem> getTexts() {
        List<TextItem> out = new ArrayList<>();
        for (Sticker s : stickers) {
            if (s.text != null) {
                out.add(s.text);
            }
        }
        return out;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    private static Bitmap renderText(TextItem item, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(item.getTextColor());
        // Each line is measured separately, and the bitmap is as wide as the widest line plus
        // padding on both sides.
        String[] lines = item.getText().split("\n");
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // The padding is a third of the text size, 25 px at size 75.
        float pad = textSize / 3f;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(width + pad * 2)),
                Math.max(1, (int) Math.ceil(lineHeight * lines.length + pad * 2)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A background of 0 leaves the ARGB bitmap transparent around the glyphs.
        if (item.getBackgroundColor() != 0) {
            canvas.drawColor(item.getBackgroundColor());
        }
        // ascent is negative, so the first baseline sits pad plus the ascent height below the top.
        // Each later line steps down by descent minus ascent.
        float y = pad - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, pad, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }

    // ------------------------------------------------------------------ clip

    public void setFreeStyleCropEnabled(boolean enabled) {
        freeStyleCropEnabled = enabled;
    }

    /** Fixes the frame's height/width ratio (e.g. 0.75 for 4:3) and centres the largest such frame. */
    public void setRation(float ratio) {
        applyRatio(ratio);
    }

    public void applyRatio(float ratio) {
        // Zero or a negative value becomes 0, a free shape, and the frame is recentred at once.
        this.ratio = ratio > 0 ? ratio : 0;
        resetClipWithRatio();
    }

    public float getRatio() {
        return ratio;
    }

    /** The frame back to the whole picture, without a fixed ratio. */
    public void resetClip() {
        ratio = 0;
        resetClipRect();
        invalidate();
    }

    /** The largest centred frame at the fixed ratio (the whole picture when there is none). */
    public void resetClipWithRatio() {
        resetClipRect();
        invalidate();
    }

    /** Turns the picture (with its edits) a quarter clockwise; the frame covers it all again. */
    public void rotateClip() {
        rotate();
        // The turned picture gets a free frame covering all of it. rotateClipWithRatio keeps the
        // ratio instead and fits the largest frame of that ratio on the turned picture.
        ratio = 0;
        resetClipRect();
        invalidate();
    }

    public void rotateClipWithRatio() {
        rotate();
        resetClipRect();
        invalidate();
    }

    /** saveBitmap() crops to the frame from now on. */
    public void applyClip() {
        clipApplied = true;
    }

    /** The crop frame, in picture pixels. */
    public RectF getClipRect() {
        // Returns a copy, so changing it does not move the frame; setClipRect does that.
        return new RectF(clip);
    }

    public void setClipRect(RectF rect) {
        if (image == null || rect == null) {
            return;
        }
        clip.set(rect);
        // The frame is cut to the picture's bounds.
        clip.intersect(0, 0, image.getWidth(), image.getHeight());
        invalidate();
    }

    private void resetClipRect() {
        if (image == null) {
            clip.setEmpty();
            return;
        }
        float w = image.getWidth();
        float h = image.getHeight();
        // With no ratio, the frame is the whole picture.
        if (ratio <= 0) {
            clip.set(0, 0, w, h);
            return;
        }
        float cw = w;
        // Tries the full width first and falls back to the full height when that frame is too
        // tall. On a 1000x800 picture, ratio 0.75 gives 1000x750 at (0, 25), and ratio 1 gives
        // 800x800 at (100, 0).
        float ch = w * ratio;
        if (ch > h) {
            ch = h;
            cw = h / ratio;
        }
        clip.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
    }

    private void rotate() {
        if (image == null) {
            return;
        }
        // The edits are flattened into the picture first, since their coordinates would not fit
        // the turned picture. The lists are then emptied, so undo cannot reach back past a
        // rotation.
        Bitmap flat = render(false);
        Matrix m = new Matrix();
        m.postRotate(90);
        // postRotate(90) turns clockwise, and createBitmap sizes the result to the turned bounds,
        // so a w x h picture becomes h x w.
        Bitmap rotated = Bitmap.createBitmap(flat, 0, 0, flat.getWidth(), flat.getHeight(), m, true);
        image = rotated;
        mosaicImage = null;
        doodles.clear();
        doodleRedo.clear();
        mosaics.clear();
        stickers.clear();
        // The size has changed, so the fit matrix is rebuilt; both callers reset the frame
        // afterwards.
        updateMatrix();
    }

    // ------------------------------------------------------------------ output

    /** The picture with all edits, at its own size; cropped to the frame after applyClip(). */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        return render(clipApplied);
    }

    private Bitmap render(boolean cropped) {
        // Rendered at the picture's own size whatever the view's size, using the same drawContent
        // as the screen.
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        drawContent(canvas);
        if (!cropped || clip.isEmpty()) {
            return out;
        }
        // The frame's edges are rounded and clamped to the bitmap. If nothing is left, the
        // uncropped render is returned.
        int left = Math.max(0, Math.round(clip.left));
        int top = Math.max(0, Math.round(clip.top));
        int right = Math.min(out.getWidth(), Math.round(clip.right));
        int bottom = Math.min(out.getHeight(), Math.round(clip.bottom));
        if (right - left <= 0 || bottom - top <= 0) {
            return out;
        }
        return Bitmap.createBitmap(out, left, top, right - left, bottom - top);
    }

    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, bitmapPaint);
        // Mosaic strokes paint the pixelated copy through a shader. That copy matches the
        // picture's size and the canvas works in picture pixels, so each stroke reveals the blocks
        // that lie under it.
        if (!mosaics.isEmpty()) {
            Paint mosaicPaint = new Paint(strokePaint);
            mosaicPaint.setShader(new BitmapShader(mosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            for (Stroke s : mosaics) {
                mosaicPaint.setStrokeWidth(s.width);
                canvas.drawPath(s.path, mosaicPaint);
            }
        }
        // Layer order is picture, mosaics, doodles, then stickers on top in the order they were
        // added.
        for (Stroke s : doodles) {
            strokePaint.setColor(s.color);
            strokePaint.setStrokeWidth(s.width);
            canvas.drawPath(s.path, strokePaint);
        }
        for (Sticker s : stickers) {
            // A null source rectangle draws the whole sticker bitmap scaled into its bounds.
            canvas.drawBitmap(s.bitmap, null, s.bounds(), bitmapPaint);
        }
    }

    private Bitmap mosaicImage() {
        if (mosaicImage == null) {
            int w = image.getWidth();
            int h = image.getHeight();
            // The block side is the longer side over 48, at least 4 px. A 2000x1500 picture gives
            // 41 and a 48x36 thumbnail, which is scaled back up without filtering into blocks of
            // about 42 px.
            int block = Math.max(4, Math.max(w, h) / 48);
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, w / block), Math.max(1, h / block), false);
            mosaicImage = Bitmap.createScaledBitmap(small, w, h, false);
        }
        return mosaicImage;
    }

    // ------------------------------------------------------------------ drawing on screen

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the fit scale and the offset.
        updateMatrix();
    }

    private void updateMatrix() {
        toView.reset();
        // Without a picture or a measured size, an identity matrix and scale 1 are used.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            viewScale = 1f;
            toView.invert(toImage);
            return;
        }
        // Fit and centre: a 1080x1920 view and a 2000x1500 picture give s = min(0.54, 1.28) =
        // 0.54, a 1080x810 picture shifted down by 555 px.
        float s = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        viewScale = s;
        toView.postScale(s, s);
        toView.postTranslate((getWidth() - image.getWidth() * s) / 2f, (getHeight() - image.getHeight() * s) / 2f);
        toView.invert(toImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null || image.isRecycled()) {
            return;
        }
        canvas.save();
        // Everything drawn from here until restore is in picture pixels.
        canvas.concat(toView);
        drawContent(canvas);
        if (current != null) {
            // The stroke in progress is drawn the same way as a finished stroke of the current
            // mode.
            if (mode == EditMode.MOSAIC) {
                Paint mosaicPaint = new Paint(strokePaint);
                mosaicPaint.setShader(new BitmapShader(mosaicImage(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                mosaicPaint.setStrokeWidth(current.width);
                canvas.drawPath(current.path, mosaicPaint);
            } else {
                strokePaint.setColor(current.color);
                strokePaint.setStrokeWidth(current.width);
                canvas.drawPath(current.path, strokePaint);
            }
        }
        canvas.restore();
        // The frame is drawn in view pixels after restore, so its line widths stay in dp at any
        // zoom.
        if (mode == EditMode.CLIP && !clip.isEmpty()) {
            RectF frame = new RectF();
            toView.mapRect(frame, clip);
            canvas.save();
            // DIFFERENCE clips the frame out, so the shade covers only what the crop will remove.
            canvas.clipRect(frame, Region.Op.DIFFERENCE);
            canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
            canvas.restore();
            framePaint.setStrokeWidth(dp(1));
            canvas.drawRect(frame, framePaint);
            framePaint.setStrokeWidth(dp(0.5f));
            // Two lines each way split the frame into thirds.
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3f;
                float y = frame.top + frame.height() * i / 3f;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            // Without a picture, touches are not consumed and can reach the views behind.
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        // Every handler below works in picture pixels.
        toImage.mapPoints(p);
        float x = p[0];
        float y = p[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                onDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is compared in screen pixels: the picture-pixel distance times
                // viewScale against 8 dp.
                if (Math.abs(x - downX) * viewScale > dp(TAP_SLOP_DP) || Math.abs(y - downY) * viewScale > dp(TAP_SLOP_DP)) {
                    moved = true;
                }
                onMove(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                onUp(x, y);
                if (!moved) {
                    // A release without movement counts as a click of the view.
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke in progress without saving it and ends any
                // drag.
                current = null;
                dragSticker = null;
                dragCorner = -1;
                dragClip = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onDown(float x, float y) {
        switch (mode) {
            case DOODLE:
                // The width is fixed in picture pixels from the current zoom. 4 dp at density 3 is
                // 12 screen px, which at viewScale 0.54 is about 22 picture px.
                current = new Stroke(penColor, dp(DOODLE_WIDTH_DP) / viewScale);
                current.path.moveTo(x, y);
                break;
            case MOSAIC:
                current = new Stroke(0, dp(MOSAIC_WIDTH_DP) / viewScale);
                current.path.moveTo(x, y);
                break;
            case CLIP:
                // A corner grab wins over moving the frame, and a touch outside the frame does
                // neither.
                dragCorner = cornerAt(x, y);
                dragClip = dragCorner < 0 && clip.contains(x, y);
                break;
            default:
                dragSticker = null;
                // The search starts from the last sticker added, which is drawn on top, so the
                // sticker picked is the visible one.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).bounds().contains(x, y)) {
                        dragSticker = stickers.get(i);
                        break;
                    }
                }
                break;
        }
    }

    private void onMove(float x, float y) {
        switch (mode) {
            case DOODLE:
            case MOSAIC:
                if (current != null) {
                    // The previous point is the control point and the midpoint is the end, which
                    // smooths the path between touch samples.
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                }
                break;
            case CLIP:
                if (dragCorner >= 0) {
                    resizeClip(dragCorner, x, y);
                } else if (dragClip) {
                    // The frame moves by the change since the previous point.
                    moveClip(x - lastX, y - lastY);
                }
                break;
            default:
                if (dragSticker != null) {
                    // Only the centre is kept inside the picture, so half a sticker can hang over
                    // an edge.
                    dragSticker.cx = clamp(dragSticker.cx + x - lastX, 0, image.getWidth());
                    dragSticker.cy = clamp(dragSticker.cy + y - lastY, 0, image.getHeight());
                }
                break;
        }
    }

    private void onUp(float x, float y) {
        switch (mode) {
            case DOODLE:
                if (current != null) {
                    // The last segment ends exactly at the release point.
                    current.path.lineTo(x, y);
                    doodles.add(current);
                    // A new doodle empties the redo list.
                    doodleRedo.clear();
                }
                break;
            case MOSAIC:
                if (current != null) {
                    current.path.lineTo(x, y);
                    mosaics.add(current);
                }
                break;
            case CLIP:
                break;
            default:
                // Only a touch that did not move, on a text sticker that has a listener, counts as
                // a tap here.
                if (dragSticker != null && !moved && dragSticker.text != null && dragSticker.listener != null) {
                    // a tap on a text: it is taken off and edited again
                    stickers.remove(dragSticker);
                    dragSticker.listener.onTextEditRequested();
                }
                break;
        }
        // The touch state is cleared in every mode.
        current = null;
        dragSticker = null;
        dragCorner = -1;
        dragClip = false;
    }

    private int cornerAt(float x, float y) {
        // A corner is hit within 28 dp in each direction. With a fixed ratio, corners can be
        // dragged even when free style is off; without a ratio, only when it is on.
        float slop = dp(CORNER_TOUCH_DP) / viewScale;
        float[][] corners = {{clip.left, clip.top}, {clip.right, clip.top}, {clip.right, clip.bottom}, {clip.left, clip.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= slop && Math.abs(y - corners[i][1]) <= slop) {
                return (freeStyleCropEnabled || ratio > 0) ? i : -1;
            }
        }
        return -1;
    }

    private void moveClip(float dx, float dy) {
        // The change is clamped so the frame stops at the picture's edges without changing its
        // size.
        dx = clamp(dx, -clip.left, image.getWidth() - clip.right);
        dy = clamp(dy, -clip.top, image.getHeight() - clip.bottom);
        clip.offset(dx, dy);
    }

    private void resizeClip(int corner, float x, float y) {
        // The smallest side is 48 dp on screen.
        float min = dp(MIN_CLIP_DP) / viewScale;
        x = clamp(x, 0, image.getWidth());
        y = clamp(y, 0, image.getHeight());
        // the corner opposite to the dragged one stays put
        float ax = (corner == 0 || corner == 3) ? clip.right : clip.left;
        float ay = (corner == 0 || corner == 1) ? clip.bottom : clip.top;
        // Each side is the distance from the finger to the fixed corner, and at least min.
        float w = Math.max(min, Math.abs(x - ax));
        float h = Math.max(min, Math.abs(y - ay));
        if (ratio > 0) {
            // With a ratio, the height follows the width and is capped by the room between the
            // fixed corner and the top or bottom edge, which shrinks the width to match. Example:
            // a 1000x800 picture with frame (100, 100, 900, 700) and ratio 0.75, corner 0 dragged
            // to (200, 150): the fixed corner is (900, 700), w is 700, h is 525, and the frame
            // becomes (200, 175, 900, 700).
            h = w * ratio;
            float maxH = (corner == 0 || corner == 1) ? ay : image.getHeight() - ay;
            if (h > maxH) {
                h = maxH;
                w = h / ratio;
            }
        }
        float left = (corner == 0 || corner == 3) ? ax - w : ax;
        float top = (corner == 0 || corner == 1) ? ay - h : ay;
        RectF next = new RectF(left, top, left + w, top + h);
        // A frame that would leave the picture is not applied, so the frame stays where it was for
        // that move.
        if (next.left >= 0 && next.top >= 0 && next.right <= image.getWidth() && next.bottom <= image.getHeight()) {
            clip.set(next);
        }
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
