package fr.valnodor.aoc2.ui.custom.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Layout wrapping a map so that the views of a marker's info window receive touches: the map only
 * draws an info window as an image, so touches over it are handed to the live view.
 */
public class MapWrapperLayout extends RelativeLayout {

    private GoogleMap map;
    // vertical distance between the bottom edge of the info window and the marker position
    private int bottomOffsetPixels;
    private Marker marker;
    private View infoWindow;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before a marker with an info window is set.
     */
    public void init(GoogleMap map, int bottomOffsetPixels) {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // Touches are rerouted only while the info window is shown and both init and
        // setMarkerWithInfoWindow have run.
        if (marker != null && marker.isInfoWindowShown() && map != null && infoWindow != null) {
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            MotionEvent infoWindowEvent = MotionEvent.obtain(ev);
            // Maps the touch into info-window space. The window is centred on the marker's x, and
            // its bottom sits bottomOffsetPixels above the marker. Example: marker at (500, 800),
            // window 200×100, offset 40; a touch at (450, 700) becomes (50, 40).
            infoWindowEvent.offsetLocation(
                    -point.x + (infoWindow.getWidth() / 2f),
                    -point.y + infoWindow.getHeight() + bottomOffsetPixels);
            handled = infoWindow.dispatchTouchEvent(infoWindowEvent);
            // A copy is dispatched and then recycled, so ev stays unchanged for the map.
            infoWindowEvent.recycle();
        }
        // The map still gets the event when the window does not handle it.
        return handled || super.dispatchTouchEvent(ev);
    }
}
