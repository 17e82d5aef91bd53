/*
 * On every touch, asks the commentary text's parents not to intercept, so the text scrolls itself;
 * returning false leaves normal handling intact.
 */
package app.matches;

import android.view.MotionEvent;
import android.view.View;

final class ScrollCaptureListener implements View.OnTouchListener {
    final LiveLineFragment outer;

    ScrollCaptureListener(LiveLineFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        outer.commentaryText.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
