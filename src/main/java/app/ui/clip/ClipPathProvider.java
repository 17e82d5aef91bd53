/*
 * Supplies a view's clip path, outline path and paint, resized through updateSize.
 */
package app.ui.clip;

import android.graphics.Paint;
import android.graphics.Path;

public interface ClipPathProvider {

    Path getClipPath();

    Path getOutlinePath();

    Paint getPaint();

    void updateSize(int width, int height);
}
