/*
 * Lets the user drag this layout's top view horizontally to uncover the views beneath it, which
 * slide in from the right edge at decreasing speeds. onInterceptTouchEvent only watches touches
 * until the horizontal movement passes the touch slop, then takes the gesture over so onTouchEvent
 * receives it. onTouchEvent moves the views during the drag and, on release, animates to an open
 * or closed position chosen by thresholdBias. The animator reports back through onAnimationUpdate
 * into positionViews, the same placement routine the drag uses. A subclass must call setViews
 * before any touch, open or close, since those paths use topView.
 */
package fr.valnodor.aoc2.ui.custom.horizontalslidingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.ArrayList;
import java.util.List;

public class HorizontalSlidingView extends ConstraintLayout implements ValueAnimator.AnimatorUpdateListener {

  private static final String TAG = HorizontalSlidingView.class.getSimpleName();

  /**
   * Told true when a drag takes over the gesture and false when that drag is released.
   */
  private SlidingViewListener slidingViewListener;

  protected View topView;
  protected List<View> underneathViews = new ArrayList<>();

  private boolean isScrolling;
  private int touchSlop;
  /**
   * downX is where the gesture went down, startPosition is the top view's translation at that
   * moment, and translateX is how far the finger has moved left since then.
   */
  private float translateX = 0;
  private float downX = 0;
  private float startPosition = 0;

  /**
   * thresholdBias is the fraction of the width the top view must be pushed left past to open on
   * release; openPositionBias is the fraction of the width it rests at when open.
   */
  private float thresholdBias = 0.5f;
  private float openPositionBias = 0.5f;
  private int animationDuration = 0;

  //Used to know if we need to stop the swiping
  private boolean lockSwipe = false;

  public interface SlidingViewListener {
    void onSwiping(HorizontalSlidingView sender, boolean isSwiping);
  }

  public HorizontalSlidingView(Context context) {
    super(context);
    init(context, null);
  }

  public HorizontalSlidingView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context, attributeSet);
    lockSwipe = false;
  }

  public void setLockSwipe(boolean lockSwipe) {
    this.lockSwipe = lockSwipe;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // While locked nothing is intercepted, so the children keep receiving every touch.
    if (lockSwipe) {
      return false;
    }

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        // Starting from the current translation lets a drag begin from an already open view.
        startPosition = topView.getTranslationX();
        Aoc2Log.d(TAG, "on down, downX=" + downX, false);
        break;
      case MotionEvent.ACTION_MOVE:
        if (isScrolling) {
          Aoc2Log.d(TAG, "on move, inside scrolling condition, translateX=" + translateX, false);
          return true;
        } else {
          // Positive when the finger moved left: down at 500 and now at 470 gives 30, which starts
          // the drag once it exceeds touchSlop.
          float f = downX - ev.getX();
          if (Math.abs(f) > touchSlop) {
            isScrolling = true;
            translateX = f;
            Aoc2Log.d(TAG, "on move, scrolling detected, translateX=" + translateX, false);

            if (slidingViewListener != null) {
              slidingViewListener.onSwiping(this, true);
            }
            // Returning true takes the rest of the gesture from the children, so later events go
            // to onTouchEvent.
            return true;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isScrolling = false;
        Aoc2Log.d(TAG, "on cancel / on up", false);
        break;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent ev) {
    // Always measured from downX, not from the previous event, so each move places the view
    // absolutely.
    translateX = downX - ev.getX();
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // nothing to do here
        break;
      case MotionEvent.ACTION_MOVE:
        Aoc2Log.d(TAG, "onTouchEvent, translating topView by " + translateX, false);
        // With startPosition 0, downX 500 and the finger at 300, translateX is 200 and the top
        // view sits at -200.
        positionViews(startPosition - translateX);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isScrolling = false;
        // Width 1000 and translation -600 give 0.6, above the default 0.5, so the view opens to
        // -500; a translation of -400 gives 0.4 and closes it.
        if (-topView.getTranslationX() / getWidth() > thresholdBias) {
          Aoc2Log.d(TAG, "animate view to open position", false);
          animateToOpenPosition();
        } else {
          Aoc2Log.d(TAG, "animate view to closed position", false);
          animateToClosePosition();
        }
        if (slidingViewListener != null) {
          slidingViewListener.onSwiping(this, false);
        }
        break;
      default:
        break;
    }

    // Consuming every event keeps the whole gesture here once it has been taken.
    return true;
  }

  @Override
  public void onAnimationUpdate(final ValueAnimator animation) {
    final float animatedValue = (float) animation.getAnimatedValue();
    positionViews(animatedValue);
  }

  public float getThresholdBias() {
    return thresholdBias;
  }

  public void setThresholdBias(final float thresholdBias) {
    this.thresholdBias = thresholdBias;
  }

  public float getOpenPositionBias() {
    return openPositionBias;
  }

  public void setOpenPositionBias(final float openPositionBias) {
    this.openPositionBias = openPositionBias;
  }

  public void setSlidingViewListener(final SlidingViewListener slidingViewListener) {
    this.slidingViewListener = slidingViewListener;
  }

  public void open() {
    animateToOpenPosition();
  }

  public void close() {
    animateToClosePosition();
  }

  @Override
  protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (changed) {
      // Underneath views start at x equal to the width, just past the right edge, until the top
      // view moves.
      for (View underneathView : underneathViews) underneathView.setX(getWidth());
    }
  }

  // every child but the last lies underneath, the last child is the top view
  protected void setViews(final ViewGroup viewGroup) {
    // Needs at least one child; each call appends to underneathViews rather than replacing its
    // contents.
    final int childCount = viewGroup.getChildCount();
    for (int i = 0; i < childCount - 1; i++) {
      underneathViews.add(viewGroup.getChildAt(i));
    }
    topView = viewGroup.getChildAt(childCount - 1);
  }

  private void init(final Context context, final AttributeSet attributeSet) {
    Aoc2Log.d(TAG, "in init of HorizontalSlidingView", false);
    animationDuration = getResources().getInteger(R.integer.animation_duration_fast);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    final TypedArray typedArray = context.getTheme()
      .obtainStyledAttributes(attributeSet, R.styleable.HorizontalSlidingView, 0, 0);
    try {
      // Styleable index 0 is the open position bias and index 1 the threshold, each 0.5 when not
      // set.
      openPositionBias = typedArray.getFloat(0, 0.5f);
      thresholdBias = typedArray.getFloat(1, 0.5f);
    } finally {
      typedArray.recycle();
    }
  }

  private void positionViews(float translate) {
    topView.setTranslationX(translate);

    final int size = underneathViews.size();
    for (int i = 0; i < size; i++) {
      final View view = underneathViews.get(i);
      // Deeper views move more slowly: with width 1000 and translate -500, the first sits at 500
      // and the second at 750.
      view.setX(getWidth() + translate / (i + 1));
    }
  }

  private void animateToOpenPosition() {
    // Width 1000 and openPositionBias 0.5 give a target translation of -500.
    animateFromTo(topView.getTranslationX(), -getWidth() * openPositionBias);
  }

  private void animateToClosePosition() {
    animateFromTo(topView.getTranslationX(), 0);
  }

  private void animateFromTo(final float from, final float to) {
    // Starting from the current translation makes the animation continue from wherever the drag or
    // a previous animation left the view; the overshoot interpolator carries it briefly past the
    // target before settling.
    final ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
    valueAnimator.setDuration(animationDuration)
      .setInterpolator(new OvershootInterpolator());
    valueAnimator.addUpdateListener(this);
    valueAnimator.start();
  }

  public void resetViewsPosition() {
    for (View underneathView : underneathViews) { underneathView.setX(getWidth()); }
    topView.setX(0);
  }

}
