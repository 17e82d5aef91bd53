/*
 * FrameLayout that masks its drawn children to a shape supplied either by a PathCreator through
 * setClipPathCreator or by a drawable through setDrawable or the shape_clip_drawable attribute.
 * invalidateClip marks the mask dirty; dispatchDraw then draws the children, rebuilds the mask for
 * the canvas size and composites it over them with maskPaint. Up to API 27 the mask path is drawn
 * with DST_IN, keeping children inside it; from API 28 the view rectangle minus the path is drawn
 * with DST_OUT, erasing what lies outside. A drawable switches to a bitmap mask, and
 * getOutlineProvider exposes the provider's path for elevation shadows.
 */
package app.ui.shape;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import app.ui.clip.ClipPathProvider;
import app.ui.clip.PathClipProvider;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.tdtech.cricket.fastliveline.score.R;

/**
 * Layout that clips its content to a configurable shape.
 */
public class ShapeOfView extends FrameLayout {

    // Members

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Copy of the provider's clip path taken at the last rebuild; up to API 27 this is what gets
     * drawn as the mask.
     */
    private final Path maskPath = new Path();

    protected PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    protected Drawable clipDrawable = null;

    private Bitmap maskBitmap;

    /**
     * Nothing reassigns this field, so it always holds the PathClipProvider that
     * setClipPathCreator casts it to.
     */
    private ClipPathProvider clipPathCreator = new PathClipProvider();

    private boolean needsUpdate = true;

    /**
     * The view rectangle, minus the mask path from API 28; that remainder is what gets drawn with
     * DST_OUT.
     */
    final Path clipPath = new Path();

    // Constructors

    public ShapeOfView(Context context) {
        super(context);
        initialize(context, null);
    }

    public ShapeOfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ShapeOfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    // Internal

    private void initialize(Context context, AttributeSet attrs) {
        this.maskPaint.setAntiAlias(true);
        this.setDrawingCacheEnabled(true);
        // ViewGroups skip their own drawing by default; clearing that flag keeps this view in the
        // draw pass.
        this.setWillNotDraw(false);

        this.maskPaint.setColor(Color.BLUE);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setStrokeWidth(1.0f);

        // Up to API 27 the mask path is drawn with DST_IN
        if (Build.VERSION.SDK_INT <= 27) {
            // The software layer gives the view an offscreen buffer, so the transfer mode combines
            // the mask only with the children and not with what lies behind the view.
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            this.setLayerType(LAYER_TYPE_SOFTWARE, this.maskPaint);
        } else {
            this.maskPaint.setXfermode(this.xfermode);
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeOfView);
            if (a.hasValue(R.styleable.ShapeOfView_shape_clip_drawable)) {
                // A missing resource id falls back to -1, and then no drawable is set.
                final int resId = a.getResourceId(R.styleable.ShapeOfView_shape_clip_drawable, -1);
                if (-1 != resId) {
                    setDrawable(resId);
                }
            }
            a.recycle();
        }
    }

    private boolean needsBitmapMask() {
        // Edit mode also takes the bitmap path; there, if no drawable is set, the bitmap is filled
        // from the clip path.
        return isInEditMode() || (null != this.clipDrawable);
    }

    public final void invalidateClip() {
        this.needsUpdate = true;
        this.postInvalidate();
    }

    // Overrides

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (this.needsUpdate) {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();

            this.clipPath.reset();
            this.clipPath.addRect(0, 0, this.getWidth(), this.getHeight(), Path.Direction.CW);

            final ClipPathProvider creator = this.clipPathCreator;

            // A zero-size canvas skips the rebuild yet still clears needsUpdate below, so the mask
            // stays stale until the next invalidateClip, such as the one a layout change triggers.
            if ((null != creator) && (width > 0) && (height > 0)) {

                // Create the clipping path for this size
                creator.updateSize(width, height);
                this.maskPath.reset();
                // Path.set copies the contents, so later provider changes do not reach maskPath
                // until the next rebuild.
                this.maskPath.set(creator.getClipPath());

                if (needsBitmapMask()) {
                    if (null != this.maskBitmap) {
                        this.maskBitmap.recycle();
                    }
                    this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    final Canvas c = new Canvas(maskBitmap);

                    // Fill the mask bitmap with the drawable, or else with the clip path

                    if (null != this.clipDrawable) {
                        this.clipDrawable.setBounds(0, 0, width, height);
                        this.clipDrawable.draw(c);
                    } else {
                        c.drawPath(this.maskPath, creator.getPaint());
                    }
                }

                // From API 28 the mask path is subtracted from the clipping path
                if (Build.VERSION.SDK_INT > 27) {
                    // For a 100 by 100 view with a circular path, clipPath becomes the square
                    // minus the circle, which is the four corners; drawing those with DST_OUT
                    // erases only the corners.
                    this.clipPath.op(this.maskPath, Path.Op.DIFFERENCE);
                }

                // Re-apply the outline provider
                if ((Build.VERSION.SDK_INT >= 21) && (ViewCompat.getElevation(this) > 0)) {
                    try {
                        // Setting the provider again makes the framework query getOutline for the
                        // new path; this is done only for an elevated view, where the outline
                        // casts a shadow.
                        this.setOutlineProvider(this.getOutlineProvider());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Another pass is scheduled with needsUpdate already cleared, so the new mask is drawn
            // without being rebuilt.
            this.postInvalidate();
            this.needsUpdate = false;
        }

        if (needsBitmapMask()) {
            // The bitmap is always composited with DST_IN, which keeps children only where the
            // bitmap is opaque.
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(this.maskBitmap, 0, 0, this.maskPaint);
        } else {
            canvas.drawPath((Build.VERSION.SDK_INT <= 27) ? this.maskPath : this.clipPath, this.maskPaint);
        }

        // Up to API 27, switch back to a hardware layer
        if (Build.VERSION.SDK_INT <= 27) {
            this.setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public ViewOutlineProvider getOutlineProvider() {
        // A new provider object is returned on each call, and it reads the current path from
        // clipPathCreator at outline time.
        return new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline o) {
                if (null != ShapeOfView.this.clipPathCreator) {
                    final Path path = ShapeOfView.this.clipPathCreator.getOutlinePath();
                    if (null != path) {
                        try {
                            // setConvexPath can reject paths that are not convex, so failures are
                            // printed and the outline is left as it was.
                            o.setConvexPath(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            this.invalidateClip();
        }
    }

    /**
     * Setting a background for this view is disallowed; this method does
     * nothing.
     */
    @Override
    public void setBackground(Drawable background) { }

    /**
     * Setting a background for this view is disallowed; this method does
     * nothing.
     */
    @Override
    public void setBackgroundColor(int color) { }

    /**
     * Setting a background for this view is disallowed; this method does
     * nothing.
     */
    @Override
    public void setBackgroundResource(int resid) { }

    // Public

    public void setClipPathCreator(PathClipProvider.PathCreator c) {
        ((PathClipProvider) this.clipPathCreator).creator = c;
        this.invalidateClip();
    }

    public void setDrawable(int id) {
        this.setDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    public void setDrawable(Drawable drawable) {
        // Passing null returns to path-only masking outside edit mode, because needsBitmapMask
        // then becomes false.
        this.clipDrawable = drawable;
        this.invalidateClip();
    }
}
