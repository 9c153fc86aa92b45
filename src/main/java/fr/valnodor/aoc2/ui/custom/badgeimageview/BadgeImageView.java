/*
 * An ImageView that draws a round badge with text over its image. onDraw paints the image first,
 * then asks shouldDrawBadge whether to continue. drawBadge picks a centre point from mPosition,
 * and drawTextAndBadge either hands that point to a CustomDrawTextAndBadge callback or draws an
 * optional ring, a filled circle and the text from buildStringValue. Subclasses change what is
 * shown by overriding buildStringValue and shouldDrawBadge. An optional ValueAnimator shrinks the
 * circle while it runs. Colours, sizes, text and position are read once from style attributes into
 * fields and three Paints; setters update them and call invalidate.
 */
package fr.valnodor.aoc2.ui.custom.badgeimageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import fr.valnodor.aoc2.R;

public class BadgeImageView extends AppCompatImageView {

    private final static String TAG = "BadgeImageView";

    //--------------------------------------------------
    // Constants
    //--------------------------------------------------

    private static final int DEFAULT_BADGE_TEXT_SIZE = 30;
    /**
     * Passed as the getDimension fallback, so it is used as raw pixels when the size attribute is
     * missing.
     */
    private static final int DEFAULT_BADGE_SIZE = 50;
    private static final BadgePosition DEFAULT_POSITION = BadgePosition.POS_CENTER;;

    //--------------------------------------------------
    // Fields
    //--------------------------------------------------

    // UI

    private int mBadgeBackgroundColor = Color.BLACK;
    /**
     * Transparent by default, and the ring is drawn only when mBadgeOuterCircleWidth is non-zero.
     */
    private int mBadgeOuterCircleColor = Color.TRANSPARENT;
    private int mTextColor = Color.WHITE;
    private BadgePosition mPosition;

    private Paint mBackgroundPaint;
    private Paint mOuterCirclePaint;
    private Paint mTextPaint;

    private float mBadgeSize;
    /**
     * Subtracted from the radius for the inner fill, so the ring shows as a band of this width.
     */
    private float mBadgeOuterCircleWidth = 0;
    private float mTextSize;

    // Data
    private String mBadgeValueString = null;

    private ValueAnimator mValueAnimator = null;
    /**
     * Holds the animator's fraction from 0 to 1, and is only used while mAnimate is true.
     */
    private float mAnimationValue = 1.0f;
    private boolean mAnimate = false;
    /**
     * When set, this replaces all built-in circle and text drawing.
     */
    private CustomDrawTextAndBadge mCustomDrawTextAndBadge;

    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public BadgeImageView(Context context) {
        super(context);
        init(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //--------------------------------------------------
    // Overrides
    //--------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the badge lands on top of it.
        super.onDraw(canvas);

        if (shouldDrawBadge()) {
            drawBadge(canvas);
        }
    }

    //--------------------------------------------------
    // Accessors
    //--------------------------------------------------

    public BadgePosition getBadgePosition() {
        return this.mPosition;
    }

    public void setBadgePosition(final BadgePosition pos) {
        this.mPosition = pos;
        invalidate();
    }

    public int getBadgeBackgroundColor() {
        return this.mBadgeBackgroundColor;
    }

    public void setBadgeBackgroundColor(final int color) {
        // The Paint is what actually draws the fill; the field only backs the getter.
        this.mBackgroundPaint.setColor(color);
        this.mBadgeBackgroundColor = color;
        invalidate();
    }

    /**
     * There is no setter for the size; it comes only from attributes or DEFAULT_BADGE_SIZE.
     */
    public float getBadgeSize() {
        return this.mBadgeSize;
    }

    public int getBadgeTextColor() {
        return this.mTextColor;
    }

    public void setBadgeTextColor(final int textColor) {
        this.mTextColor = textColor;
        this.mTextPaint.setColor(mTextColor);
        invalidate();
    }

    public float getBadgeTextSize() {
        return this.mTextSize;
    }

    /**
     * Updates the field and mTextPaint, so the drawn text size follows this call.
     */
    public void setBadgeTextSize(float textSize) {
        this.mTextSize = textSize;
        if (this.mTextPaint != null) {
            this.mTextPaint.setTextSize(textSize);
        }
        invalidate();
    }

    public void setValue(String value) {
        // Shown only through buildStringValue; BadgeImageIntView overrides that and displays its
        // int instead.
        this.mBadgeValueString = value;
        invalidate();
    }

    public String getString() {
        return this.mBadgeValueString;
    }

    public void setValueAnimator(final ValueAnimator anim) {
        this.mValueAnimator = anim;
        // Each call adds one listener, which copies the animated fraction and redraws on every
        // frame.
        this.mValueAnimator.addUpdateListener(animation -> {
            mAnimationValue = animation.getAnimatedFraction();
            invalidate();
        });
    }

    public void animate(boolean animate) {
        if (this.mValueAnimator != null) {
            if (animate) {
                // Calling end before start restarts the animation from the beginning even if it is
                // already running.
                this.mValueAnimator.end();
                this.mValueAnimator.start();
            }
            else {
                // Cancel then end stops the animation. Clearing mAnimate returns the radius to its
                // full size. Without an animator the flag stays unchanged.
                this.mValueAnimator.cancel();
                this.mValueAnimator.end();
            }
            mAnimate = animate;
        }
    }

    public void setCustomDrawTextAndBadge(CustomDrawTextAndBadge customDrawTextAndBadge) {
        this.mCustomDrawTextAndBadge = customDrawTextAndBadge;
    }

    public void drawText(final Canvas canvas, final float posX, final float posY) {

        Rect bounds = new Rect();

        String valStr = buildStringValue();

        if (valStr != null) {
            mTextPaint.getTextBounds(valStr, 0, valStr.length(), bounds);
            // drawText treats y as the baseline, so adding half the text height centres the glyphs
            // on posY. For example, height 20 and posY 50 give a baseline of 60. Horizontal
            // centring comes from Align.CENTER.
            canvas.drawText(valStr, posX, posY + bounds.height() / 2f, mTextPaint);
        }
    }

    //--------------------------------------------------
    // Internal functioning
    //--------------------------------------------------

    /**
     *
     * @return the string to display on badge
     */
    protected String buildStringValue() {
        return mBadgeValueString;
    }

    private void init(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BivBadgeImageView, 0, 0);
            try {
                // The numeric arguments are indices into the styleable, shared with
                // BadgeImageIntView.
                mBadgeSize = attrArray.getDimension(4, DEFAULT_BADGE_SIZE);
                mBadgeBackgroundColor = attrArray.getColor(2, mBadgeBackgroundColor);
                mBadgeOuterCircleColor = attrArray.getColor(9, mBadgeOuterCircleColor);
                mBadgeOuterCircleWidth = attrArray.getDimension(10, 0);
                mTextColor = attrArray.getColor(5, mTextColor);
                // getDimension returns pixels, so the text size is already scaled for the screen.
                mTextSize = attrArray.getDimension(6, -1);
                mBadgeValueString = attrArray.getString(8);
                // An unknown position value falls back to POS_CENTER through fromVal.
                mPosition = BadgePosition.fromVal(attrArray.getInt(3, DEFAULT_POSITION.mPosition));
            }
            finally {
                attrArray.recycle();
            }
            // Paints are built only after the attributes are read, so they start with the
            // attribute colours and size.
            this.mBackgroundPaint = new Paint();
            this.mBackgroundPaint.setColor(mBadgeBackgroundColor);
            this.mOuterCirclePaint = new Paint();
            this.mOuterCirclePaint.setColor(mBadgeOuterCircleColor);
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // CENTER alignment makes the posX passed to drawText the text's horizontal midpoint.
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    public void drawBadge(final Canvas canvas) {

        // Each of the six constants has a case, and every case computes the badge centre from the
        // view size and mBadgeSize.
        switch (mPosition) {

            case POS_TOP_RIGHT:
                drawBadgeTR(canvas);
                break;

            case POS_BOTTOM_RIGHT:
                drawBadgeBR(canvas);
                break;

            case POS_BOTTOM_LEFT:
                drawBadgeBL(canvas);
                break;

            case POS_TOP_LEFT:
                drawBadgeTL(canvas);
                break;

            case POS_ALIGN_BOTTOM:
                drawBadgeAlignBottom(canvas);
                break;

            case POS_CENTER:
                drawBadgeCenter(canvas);
                break;
        }
    }

    private void drawBadgeAlignBottom(final Canvas canvas) {

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        // The x position is inset by half the badge so the circle touches the right edge. The y
        // position at height / 1.7 puts the centre at about 59% of the height; for example, height
        // 170 gives 100.
        float posX = viewWidth - (mBadgeSize / 2f);
        float posY = viewHeight / 1.7f;

        drawTextAndBadge(canvas, posX, posY);
    }

    private void drawBadgeCenter(final Canvas canvas) {

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        float posX = viewWidth / 2f;
        float posY = viewHeight / 2f;

        drawTextAndBadge(canvas, posX, posY);
    }

    private void drawBadgeTR(final Canvas canvas) {

        final int viewWidth = getWidth();

        // An inset of size / 1.5 leaves a gap to the edges. With size 60 the centre is 40 in from
        // the top and right, and the radius of 30 leaves 10 pixels.
        float posX = viewWidth - (mBadgeSize / 1.5f);
        float posY = mBadgeSize / 1.5f;

        drawTextAndBadge(canvas, posX, posY);
    }

    private void drawBadgeBR(final Canvas canvas) {

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        float posX = viewWidth - (mBadgeSize / 2f);
        // Half-size insets make the circle touch the right and bottom edges.
        float posY = viewHeight - (mBadgeSize / 2f);

        drawTextAndBadge(canvas, posX, posY);
    }

    private void drawBadgeBL(final Canvas canvas) {

        final int viewHeight = getHeight();

        // Half-size insets make the circle touch the left and bottom edges.
        float posX = mBadgeSize / 2f;
        float posY = viewHeight - (mBadgeSize / 2f);

        drawTextAndBadge(canvas, posX, posY);
    }

    private void drawBadgeTL(final Canvas canvas) {

        // Half-size insets make the circle touch the top and left edges.
        float posX = (mBadgeSize / 2f);
        float posY = (mBadgeSize / 2f);

        drawTextAndBadge(canvas, posX, posY);
    }

    private void drawTextAndBadge(final Canvas canvas, final float posX, final float posY) {

        if (mCustomDrawTextAndBadge != null) {
            // The callback receives 0 instead of the stored fraction whenever animation is off.
            this.mCustomDrawTextAndBadge.onDraw(canvas,posX, posY, mAnimate ? mAnimationValue : 0);
        }
        else {
            // While animating, the radius shrinks by up to 20%. For example, size 50 at fraction
            // 0.5 gives 25 × 0.9 = 22.5, and at fraction 1 it gives 20.
            final float radius = mAnimate ? (mBadgeSize/2f) * (1f - (mAnimationValue * 0.2f)) : (mBadgeSize / 2f);
            if (mBadgeOuterCircleWidth != 0) {
                canvas.drawCircle(posX, posY, radius, this.mOuterCirclePaint);
            }
            // The fill is inset by the ring width so the outer circle drawn above stays visible as
            // a ring.
            canvas.drawCircle(posX, posY, radius - this.mBadgeOuterCircleWidth, this.mBackgroundPaint);
            drawText(canvas, posX, posY);
        }
    }

    /**
     * Returns the live fill Paint, so changes to it alter drawing but not mBadgeBackgroundColor.
     */
    public Paint getBackgroundPaint() {
        return mBackgroundPaint;
    }

    //--------------------------------------------------
    // Interface to implement
    //--------------------------------------------------

    /**
     *
     * @return true if requires badge to be drawn
     */
    public boolean shouldDrawBadge() {
        // The base view always draws the badge; BadgeImageIntView hides it for values below 1.
        return true;
    }

    //--------------------------------------------------
    // Nested types
    //--------------------------------------------------

    public enum BadgePosition {

        POS_CENTER(0), POS_TOP_LEFT(1), POS_TOP_RIGHT(2), POS_BOTTOM_RIGHT(3), POS_BOTTOM_LEFT(4), POS_ALIGN_BOTTOM(5);

        private int mPosition;

        BadgePosition(final int position) {
            mPosition = position;
        }

        /**
         * Scans the constants linearly and returns POS_CENTER for any unmatched value.
         */
        static BadgePosition fromVal(final int position) {
            for(BadgePosition pos : BadgePosition.values()) {
                if (pos.mPosition == position) {
                    return pos;
                }
            }
            return POS_CENTER;
        }
    }

    public interface CustomDrawTextAndBadge {
        /**
         * Receives the badge centre and the animation fraction, or 0 when animation is off. The
         * implementer draws both circle and text.
         */
        void onDraw(final Canvas canvas, final float posX, final float posY, float animValue);
    }
}
