/*
 * Checks that ShapeOfView clips what its children draw. Each test sets a shape, draws a red child
 * through a 100 by 100 view into a bitmap, and compares the centre pixel with a corner one.
 */
package app.ui.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeOfViewTest {

    private final ShapeOfView shape = new ShapeOfView(RuntimeEnvironment.getApplication());

    /** Draws a red child through the view: red inside the shape, cleared outside. */
    private Bitmap draw() {
        View child = new View(shape.getContext());
        child.setBackgroundColor(Color.RED);
        shape.addView(child);
        // EXACTLY fixes both sides at 100, so the view and its child lay out at 100 by 100.
        int size = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        shape.measure(size, size);
        shape.layout(0, 0, 100, 100);
        // A new ARGB_8888 bitmap starts fully transparent, so a pixel still at alpha 0 was never
        // drawn.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        shape.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void clipsToThePathOfItsCreator() {
        shape.setClipPathCreator((width, height) -> {
            Path circle = new Path();
            // With centre (50, 50) and radius 50, pixel (3, 3) lies about 66 from the centre,
            // outside the circle.
            circle.addCircle(width / 2f, height / 2f, width / 2f, Path.Direction.CW);
            return circle;
        });
        Bitmap bitmap = draw();
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(0, Color.alpha(bitmap.getPixel(3, 3)));
    }

    @Test
    public void keepsOnlyWhatTheDrawableMaskCovers() {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        // The centre pixel is expected to be the child's red, not this black, so the drawable only
        // decides which area is kept.
        oval.setColor(Color.BLACK);
        shape.setDrawable(oval);
        Bitmap bitmap = draw();
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(0, Color.alpha(bitmap.getPixel(3, 97)));
    }
}
