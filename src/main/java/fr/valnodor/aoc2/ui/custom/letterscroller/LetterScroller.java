/*
 * Draws a vertical index strip beside a RecyclerView, with one label per run of equal adapter
 * labels; it highlights the labels of visible rows and scrolls the list to the touched label.
 * setRecyclerView builds a sorted map from each label to the adapter position where its run
 * starts, measures letter height and hooks touch and scroll listeners. onMeasure computes
 * topOffset to centre the column, and both onDraw and pixelToIndex depend on it. Touches go
 * through onTouch into onTouchEvent, which turns y into a position for scrollToPositionWithOffset;
 * list scrolling refreshes visibleTexts through updateCurrentPosition. The adapter must implement
 * LetterScrollerMapper and the layout manager must be a LinearLayoutManager, since both are cast
 * to those types.
 */
package fr.valnodor.aoc2.ui.custom.letterscroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.utils.Aoc2Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Usage:
 * - let the adapter of your RecyclerView implement LetterScrollerMapper, then call setRecyclerView
 * - parameters modifiable via xml:
 *  - text size
 *  - text size when item is selected
 *  - text color
 *  - text color when item is selected
 *  - vertical spacing (free space between chars)
 */
public class LetterScroller extends View implements View.OnTouchListener {

  private static final String TAG = LetterScroller.class.getSimpleName();
  /**
   * Milliseconds the strip waits before dimming and the length of each fade.
   */
  private static final int ANIM_DELAY = 1500;
  private static final int ANIM_DURATION = 500;

  public interface LetterScrollerMapper {
    String getStringForPosition(int position);
  }

  /**
   * Label to first adapter position of its run, iterated in sorted label order for both drawing
   * and hit testing; stays null when the adapter is not a LetterScrollerMapper.
   */
  private SortedMap<String, Integer> map;
  private RecyclerView recyclerView;

  private TextPaint textPaint;
  private TextPaint textPaintSelected;
  /**
   * letterTop is the top of the bounds of "A" relative to its baseline, so it is negative;
   * letterHeight is the height of those bounds.
   */
  private int letterTop = 0;
  private int letterHeight = 0;
  private int verticalSpacing = 0;
  /**
   * Space above the centred column, set in onMeasure.
   */
  private int topOffset = 0;
  private float lastY = 0;
  /**
   * Last position scrolled to by touch, -1 after a release; lastY is the y of the last touch that
   * scrolled, -1 after a release.
   */
  private int indexToShow = 0;

  /**
   * Labels of the rows currently on screen, drawn with the selected paint.
   */
  private final Set<String> visibleTexts = new HashSet<>();

  private int touchSlop = 0;

  public LetterScroller(Context context) {
    super(context);
    init(context, null);
  }

  public LetterScroller(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public LetterScroller(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public void setRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;

    // The map is built only here, from the adapter's items at the time of this call.
    buildMap(recyclerView);

    // A height of 0 means the list is not laid out yet; the listener runs once, removing itself,
    // and requests layout so this view measures again with real sizes before fading out.
    if (recyclerView.getHeight() == 0) {
      recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          requestLayout();
          fadeOutAnimation();
        }
      });
    } else {
      fadeOutAnimation();
    }
  }

  @Override
  public boolean performClick() {
    super.performClick();
    return true;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // buildMap registers this view as its own touch listener; returning true stops the framework
    // from also calling onTouchEvent, so each event is handled once.
    onTouchEvent(motionEvent);
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Without a map or a height from a previous layout, centering cannot be computed and default
    // measuring is used.
    if (map == null || getHeight() == 0) { // cannot proceed
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    final int contentHeight = map.size() * (letterHeight + verticalSpacing);
    // With height 1000, ten labels, letterHeight 30 and spacing 10, content is 400 tall and
    // topOffset is 300.
    topOffset = (getHeight() - contentHeight) / 2; // used to apply vertical centering

    setMeasuredDimension(
      widthMeasureSpec,
      measureDimension(contentHeight, heightMeasureSpec)
    );
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (map == null) return;

    final Set<String> keys = map.keySet();

    // Subtracting the negative letterTop turns a top edge into a baseline: letterTop -22 and
    // topOffset 300 with spacing 10 put the first baseline at 327.
    int top = -letterTop + topOffset + verticalSpacing / 2;
    // Half the width is the x of the text centre, since both paints use centre alignment.
    final int lateralMargin = getWidth() / 2;
    final int stepY = letterHeight + verticalSpacing;

    for (String c : keys) {
      if (visibleTexts.contains(c)) {
        canvas.drawText(c, lateralMargin, top, textPaintSelected);
      } else {
        canvas.drawText(c, lateralMargin, top, textPaint);
      }
      top += stepY;
    }
  }

  private void buildMap(RecyclerView recyclerView) {
    final RecyclerView.Adapter adapter = recyclerView.getAdapter();
    // only adapters implementing LetterScrollerMapper are supported
    if (adapter == null || !(recyclerView.getAdapter() instanceof LetterScrollerMapper)) return;

    final LetterScrollerMapper mapper = (LetterScrollerMapper) recyclerView.getAdapter();
    map = new TreeMap<>();
    final int size = adapter.getItemCount();
    String previousText = null;

    for (int i = 0; i < size; i++) {
      final String s = mapper.getStringForPosition(i);
      // Only a change from the previous item's label adds an entry: labels A, A, B, B, B give A to
      // 0 and B to 2.
      if (s.equals(previousText)) continue; // same as previous
      map.put(s, i);
      previousText = s;
    }

    Aoc2Log.d(TAG, "letter map is build");
    computeCharDimensions();
    setOnTouchListener(this);

    // Dragging the list fades the strip in, and reaching idle starts the delayed fade out.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateCurrentPosition();
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          fadeInAnimation();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          fadeOutAnimation();
        }
      }
    });
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning true even without a map keeps the gesture from reaching other views.
    if (map == null || map.isEmpty()) return true;
    int indexToShow;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        fadeInAnimation();
        indexToShow = pixelToIndex(event.getY());
        break;
      case MotionEvent.ACTION_MOVE:
        indexToShow = pixelToIndex(event.getY());
        break;
      case MotionEvent.ACTION_UP:
        // Resetting both means the next touch always scrolls, even to the same label.
        this.indexToShow = -1;
        lastY = -1;
        fadeOutAnimation();
        performClick();
        return true;
      default:
        // Any other action, including cancel, selects position 0.
        indexToShow = 0;
        break;
    }

    // Repeats of the same label do nothing; the new index is stored before the slop check, so a
    // move inside the slop still counts as shown.
    if (indexToShow == this.indexToShow) return true;
    this.indexToShow = indexToShow;
    final float eventY = event.getY();
    final float deltaY = Math.abs(lastY - eventY);
    // The slop is measured from the last touch that actually scrolled.
    if (deltaY < touchSlop) return true;
    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (llm != null && llm.findFirstCompletelyVisibleItemPosition() != indexToShow) {
      // Offset 0 puts the label's first item at the top of the list, skipped when that item is
      // already the first fully visible one.
      llm.scrollToPositionWithOffset(indexToShow, 0);
    }
    lastY = eventY;

    return true;
  }

  /*
   this is where you read the attributes from XML
   default is used if no value are available
   */
  private void init(Context context, AttributeSet attrs) {
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
      attrs, R.styleable.LetterScroller, 0, 0);
    int textSize = 0;
    int textSizeSelected = 0;

    int textColor = 0;
    int textColorSelected = 0;
    try {
      // Styleable indices 0 to 4 are text size, selected size, colour, selected colour and
      // spacing; the selected values fall back to the normal ones and the colour to opaque black.
      textSize = typedArray.getDimensionPixelSize(0, 16);
      textSizeSelected = typedArray.getDimensionPixelSize(1, textSize);

      textColor = typedArray.getColor(2, 0xff000000);
      textColorSelected = typedArray.getColor(3, textColor);

      verticalSpacing = typedArray.getDimensionPixelSize(4, 0);
    } finally {
      typedArray.recycle();
    }

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

    textPaintSelected = new TextPaint();
    textPaintSelected.setAntiAlias(true);
    textPaintSelected.setTextSize(textSizeSelected);
    textPaintSelected.setColor(textColorSelected);
    textPaintSelected.setTextAlign(Paint.Align.CENTER);
    textPaintSelected.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
  }

  private void computeCharDimensions() {
    final Rect rect = new Rect();
    // Bounds of "A" fix the row height used by every label.
    textPaint.getTextBounds(String.valueOf('A'), 0, 1, rect);
    letterTop = rect.top;
    letterHeight = rect.height();
  }

  private int pixelToIndex(float pixel) {
    Integer r = null;
    final int height = getHeight();
    // first transform the pixel to a value between 0 and 1
    final float tmp = (pixel - topOffset) / (height - (2 * topOffset));
    // out of range values map to the first or last entry
    final Set<String> keys = map.keySet();
    // Touches above or below the column select the first or last label.
    if (tmp <= 0.0f) r = map.get(getFirst(keys));
    else if (tmp >= 1.0f) r = map.get(getLast(keys));
    if (r != null) return r;

    // case cursor is between 0 and 1
    final int target = (int) (map.size() * tmp);
    int i = 0;
    for (String key : keys) {
      if (i == target) {
        r = map.get(key);
        if (r == null) {
          Aoc2Log.e(TAG, "Map index for " + key + " is null, this is not normal, returning -1");
          return -1;
        }
        return r;
      }
      i++;
    }
    Aoc2Log.e(TAG, "Could not find the right index to show, using 0", true);
    return 0;
  }

  private int measureDimension(int desiredSize, int measureSpec) {
    int result;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode == MeasureSpec.EXACTLY) {
      // We were told how big to be
      result = specSize;
    } else if (specMode == MeasureSpec.AT_MOST) {
      // The child can be as large as it wants up to the specified size.
      result = Math.min(desiredSize, specSize);
    } else {
      // no constraints... the child can be as large as it wants.
      result = desiredSize;
    }
    // The result is smaller only when the parent's limit is below the content height.
    if (result < desiredSize) {
      Aoc2Log.e(TAG, "The view is too small, the content might get cut", false);
    }
    return result;
  }

  private String getFirst(Set<String> set) {
    // Callers guarantee a non-empty set, since onTouchEvent returns early for an empty map.
    return set.iterator().next();
  }

  private String getLast(Set<String> set) {
    final Iterator<String> iterator = set.iterator();
    String r = iterator.next();
    while (iterator.hasNext()) r = iterator.next();
    return r;
  }

  private void fadeInAnimation() {
    Animation fadeInAnimation = new AlphaAnimation(getAlpha(), 1);
    fadeInAnimation.setInterpolator(new AccelerateInterpolator());
    fadeInAnimation.setDuration(ANIM_DURATION);
    // Fill after keeps the final alpha once the animation ends; starting a new animation replaces
    // the running one, so a fade in during the delay cancels a pending fade out.
    fadeInAnimation.setFillAfter(true);
    startAnimation(fadeInAnimation);
  }

  private void fadeOutAnimation() {
    // Fades to 0.3 rather than 0, so the strip stays faintly visible when idle.
    Animation fadeOutAnimation = new AlphaAnimation(getAlpha(), 0.3f);
    fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
    fadeOutAnimation.setStartOffset(ANIM_DELAY);
    fadeOutAnimation.setDuration(ANIM_DURATION);
    fadeOutAnimation.setFillAfter(true);
    startAnimation(fadeOutAnimation);
  }

  private void updateCurrentPosition() {
    final LetterScrollerMapper mapper = (LetterScrollerMapper) recyclerView.getAdapter();
    final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (llm == null || mapper == null) {
      Aoc2Log.e(TAG, "llm or mapper is null, this is not good.");
      return;
    }

    int start = llm.findFirstVisibleItemPosition();
    final int end = llm.findLastVisibleItemPosition();

    visibleTexts.clear();
    while (start != RecyclerView.NO_POSITION && start <= end) visibleTexts.add(mapper.getStringForPosition(start++));

    // Redraws so the highlight follows the list.
    invalidate();
  }

}
