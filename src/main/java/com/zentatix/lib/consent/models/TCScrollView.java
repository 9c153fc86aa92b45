/*
 * A ScrollView that tells a listener when its content has scrolled to the bottom, checked again on
 * every scroll change.
 */
package com.zentatix.lib.consent.models;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class TCScrollView extends ScrollView {

    /**
     * Told when the content is scrolled to its bottom.
     */
    public interface ScrollViewListener {
        void onBottomReached();
    }

    private ScrollViewListener scrollViewListener;

    public TCScrollView(Context context) {
        super(context);
    }

    public TCScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TCScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The last child is the content; its bottom edge is compared with the bottom of the
        // visible area.
        View view = getChildAt(getChildCount()-1);
        // For example, child bottom 2000, height 800, scrollY 1195 gives a diff of 5, so the
        // listener is told.
        int diff = (view.getBottom()-(getHeight()+getScrollY()));

        // Fires on every scroll change within the margin, so the listener may be called many
        // times; a listener must be set before the view can scroll.
        if (diff<7)//we treat a slight margin of error here
        {
            scrollViewListener.onBottomReached();
        }
    }
}
