package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A stand-in for the placeholderview library's list view, which no reachable registry serves: it
 * lists the item views handed to addView, in order, one under another.
 */
public class ExpandablePlaceHolderView extends LinearLayout {

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
