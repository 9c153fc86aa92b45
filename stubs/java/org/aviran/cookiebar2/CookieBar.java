// Stand-in for CookieBar2 (a JCenter-era library, not served by any registry): shows a custom
// layout as a bar at the top or bottom of an activity, or inside a given layout, until it is
// dismissed or its delay ends.
package org.aviran.cookiebar2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

public class CookieBar {

    /**
     * Every auto-dismissed bar stays this long; the builder has no counterpart to the library's
     * setDuration.
     */
    private static final long AUTO_DISMISS_DELAY_MS = 2000;
    /** The bar each activity shows; weak keys, so a finished activity is not kept. */
    private static final Map<Activity, View> shownCookies = new WeakHashMap<>();

    private final Builder params;
    private @Nullable View cookieView;

    private CookieBar(Builder params) {
        this.params = params;
    }

    public static Builder build(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the bar shown on the activity, if any. */
    public static void dismiss(Activity activity) {
        detach(shownCookies.remove(activity));
    }

    private void show() {
        dismiss(params.activity);
        // The bar is added here and removed in detach at once, without the slide-in and slide-out
        // animations the library plays.
        View view = LayoutInflater.from(params.activity).inflate(params.customViewResource, null, false);
        if (params.viewInitializer != null) {
            params.viewInitializer.initView(view);
        }
        boolean top = params.cookiePosition == Gravity.TOP;
        if (params.shiftLayout != null) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(params.marginLeft, params.marginTop, params.marginRight, params.marginBottom);
            params.shiftLayout.addView(view, top ? 0 : params.shiftLayout.getChildCount(), layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    top ? Gravity.TOP : Gravity.BOTTOM);
            layoutParams.setMargins(params.marginLeft, params.marginTop, params.marginRight, params.marginBottom);
            ((ViewGroup) params.activity.findViewById(android.R.id.content)).addView(view, layoutParams);
        }
        if (params.swipeToDismiss) {
            view.setOnTouchListener(new SwipeToDismiss());
        }
        if (params.enableAutoDismiss) {
            view.postDelayed(this::remove, AUTO_DISMISS_DELAY_MS);
        }
        cookieView = view;
        shownCookies.put(params.activity, view);
    }

    private void remove() {
        if (cookieView != null && shownCookies.get(params.activity) == cookieView) {
            shownCookies.remove(params.activity);
        }
        detach(cookieView);
        cookieView = null;
    }

    private static void detach(@Nullable View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Dismisses the bar once it has been dragged sideways past a third of its width. */
    private class SwipeToDismiss implements View.OnTouchListener {

        private float downX;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    view.setTranslationX(event.getRawX() - downX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(event.getRawX() - downX) > view.getWidth() / 3f) {
                        remove();
                    } else {
                        view.setTranslationX(0f);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CustomViewInitializer {

        void initView(View view);
    }

    /**
     * Only a custom layout can be shown; the library's title, message, icon and action setters
     * have no counterpart here.
     */
    public static class Builder {

        private final Activity activity;
        private @LayoutRes int customViewResource;
        private @Nullable CustomViewInitializer viewInitializer;
        private @Nullable ViewGroup shiftLayout;
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;
        private boolean enableAutoDismiss = true;
        private boolean swipeToDismiss = true;
        private int cookiePosition = Gravity.TOP;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCustomView(@LayoutRes int customViewResource) {
            this.customViewResource = customViewResource;
            return this;
        }

        public Builder setCustomViewInitializer(CustomViewInitializer viewInitializer) {
            this.viewInitializer = viewInitializer;
            return this;
        }

        /** The bar is shown inside this layout instead of over the activity's content. */
        public Builder setShiftLayout(@Nullable ViewGroup shiftLayout) {
            this.shiftLayout = shiftLayout;
            return this;
        }

        public Builder setShiftLayoutMargins(int left, int top, int right, int bottom) {
            this.marginLeft = left;
            this.marginTop = top;
            this.marginRight = right;
            this.marginBottom = bottom;
            return this;
        }

        public Builder setEnableAutoDismiss(boolean enableAutoDismiss) {
            this.enableAutoDismiss = enableAutoDismiss;
            return this;
        }

        public Builder setSwipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder setCookiePosition(int cookiePosition) {
            this.cookiePosition = cookiePosition;
            return this;
        }

        public CookieBar show() {
            CookieBar cookieBar = new CookieBar(this);
            cookieBar.show();
            return cookieBar;
        }
    }
}
