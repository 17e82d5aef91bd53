/*
 * On every touch of the outer scroll view, lets the commentary text's parents intercept again;
 * returning false keeps normal handling.
 */
package app.matches;

import android.view.MotionEvent;
import android.view.View;

final class ScrollReleaseListener implements View.OnTouchListener {
    final LiveLineFragment outer;

    ScrollReleaseListener(LiveLineFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        outer.commentaryText.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
