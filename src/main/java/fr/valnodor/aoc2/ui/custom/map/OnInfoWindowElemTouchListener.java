/*
 * Turns the touches that reach a view inside a map info window into a pressed look and a delayed
 * click. onTouch starts a press on a down event inside the view's bounds, schedules confirmClick
 * on an up event, and ends the press on cancel or on any event outside the bounds. The pressed
 * flag and the single handler runnable are shared, so each press reports at most one click. Once
 * setMarker has been called, every state change re-shows that marker's info window, which redraws
 * it.
 */
package fr.valnodor.aoc2.ui.custom.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener of a button inside a map info window: shows the button pressed while touched and
 * reports a click on release inside it. The info window is redrawn so the pressed state shows.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {

    /**
     * Delay between release and click, so the pressed look is drawn for a moment before the click
     * runs.
     */
    private static final long RELEASE_DELAY_MS = 150;

    private final View view;
    private final ImageView imageView;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Marker marker;
    private boolean pressed = false;

    public OnInfoWindowElemTouchListener(Context context, View view, ImageView imageView, TextView textView) {
        this.view = view;
        this.imageView = imageView;
        this.textView = textView;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Checks the event's own coordinates against the view's size. For example, a 100 by 40
        // view accepts x from 0 to 100 and y from 0 to 40, inclusive. Any event outside ends the
        // press without a click.
        if (0 <= event.getX() && event.getX() <= view.getWidth()
                && 0 <= event.getY() && event.getY() <= view.getHeight()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startPress();
                    break;
                case MotionEvent.ACTION_UP:
                    handler.postDelayed(confirmClickRunnable, RELEASE_DELAY_MS);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    endPress();
                    break;
                default:
                    break;
            }
        } else {
            endPress();
        }
        // Returns false so the touch is not consumed here and the view still handles the event
        // itself.
        return false;
    }

    private void startPress() {
        if (!pressed) {
            pressed = true;
            handler.removeCallbacks(confirmClickRunnable);
            setPressedState(true);
        }
    }

    /**
     * Returns true only when a press was active. This lets confirmClick tell a real release from a
     * press that was already cancelled.
     */
    private boolean endPress() {
        if (pressed) {
            pressed = false;
            handler.removeCallbacks(confirmClickRunnable);
            setPressedState(false);
            return true;
        }
        return false;
    }

    private void setPressedState(boolean isPressed) {
        view.setPressed(isPressed);
        imageView.setPressed(isPressed);
        textView.setPressed(isPressed);
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    private final Runnable confirmClickRunnable = this::confirmClick;

    private void confirmClick() {
        if (endPress()) {
            onClickConfirmed(view, marker);
        }
    }

    /**
     * A click on the button of the info window of this marker.
     */
    protected abstract void onClickConfirmed(View view, Marker marker);
}
