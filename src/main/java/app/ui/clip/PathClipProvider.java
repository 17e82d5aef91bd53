/*
 * Path-based ClipPathProvider whose shape comes from an optional PathCreator callback. updateSize
 * clears the single shared path and copies in whatever the creator builds for the given size.
 * getClipPath and getOutlinePath both return that same instance, so callers see it change on every
 * resize. The paint is an opaque black anti-aliased fill.
 */
package app.ui.clip;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class PathClipProvider implements ClipPathProvider {

    protected final Path path = new Path();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathCreator creator = null;

    public PathClipProvider() {
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1.0f);
    }

    @Override
    public final Path getClipPath() {
        return this.path;
    }

    @Override
    public final Path getOutlinePath() {
        return this.path;
    }

    @Override
    public final Paint getPaint() { return this.paint; }

    @Override
    public final void updateSize(int width, int height) {
        this.path.reset();
        Path p;
        if (null != this.creator) {
            p = this.creator.createPath(width, height);
        } else {
            p = null;
        }
        // A missing creator or a null result leaves the path empty after the reset.
        if (null != p) {
            this.path.set(p);
        }
    }

    public interface PathCreator {
        Path createPath(int width, int height);
    }
}
