/*
 * A text view that paints its text shifted upward by a pixel offset taken from its XML attributes,
 * with font padding turned off. Each constructor funnels into init, which reads that offset once,
 * and onDraw applies it on every draw.
 */
package fr.valnodor.aoc2.ui.custom.negativetoppaddingtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fr.valnodor.aoc2.R;

public class NegativePaddingTextView extends AppCompatTextView {

    private static final String TAG = "NegativePaddingTextView";
    /**
     * Offset in pixels, read once in init and 0 when the attribute is absent; a negative value
     * would move the text down instead.
     */
    private int negativePadding = 0;

    public NegativePaddingTextView(Context context) {
        super(context);
        init(context, null);
    }

    public NegativePaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NegativePaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Drops the font's extra top and bottom spacing before the drawing offset is applied.
        setIncludeFontPadding(false);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NegativePaddingTextView, 0, 0);

        try {
            this.negativePadding = typedArray.getDimensionPixelSize(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moving the canvas before the superclass draws changes only where the text is painted,
        // not the measured size: with 6 px, text is drawn 6 px higher in a view of unchanged
        // height.
        canvas.translate(0, -negativePadding);
        super.onDraw(canvas);
    }
}
