/*
 * Slides this ConstraintLayout into view by animating its translationY, optionally fading in a
 * full-parent backdrop inserted just beneath it. Styled attributes set the direction, duration,
 * whether to open on first layout and whether to show the backdrop. expand, collapse and toggle
 * flip viewState first, then playAnimations runs the slide and the backdrop color fade together.
 * The direct parent must be a ConstraintLayout, since both expand and collapse cast getParent() to
 * one.
 */
package fr.valnodor.aoc2.ui.custom.slidingview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import fr.valnodor.aoc2.R;

public class CustomSlidingView extends ConstraintLayout implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "CustomSlidingView";

    /**
     * Integer values read from the direction attribute map onto these constants.
     */
    public enum AnimationDirectionStart {
        FROM_BOTTOM(0),
        FROM_TOP(1);

        private final int mValue;

        AnimationDirectionStart(final int value) {
            mValue = value;
        }

        /**
         * Any integer matching no constant, such as 5, falls back to FROM_BOTTOM.
         */
        static AnimationDirectionStart fromVal(final int value) {
            for (AnimationDirectionStart tmp : AnimationDirectionStart.values()) {
                if (tmp.mValue == value) {
                    return tmp;
                }
            }
            return FROM_BOTTOM;
        }
    }

    /**
     * Start and end colors of the backdrop fade, resolved once per instance.
     */
    private final int TRANSPARENT_COLOR = getResources().getColor(android.R.color.transparent);
    private final int MODAL_DEFAULT_COLOR = getResources().getColor(R.color.modalColor);

    public enum ViewState {SHOWN, HIDDEN}

    /**
     * Set to the target state before each animation starts, so it reports where the view is
     * heading rather than where it currently sits.
     */
    private ViewState viewState;
    private static final AnimationDirectionStart DEFAULT_STARTING_POSITION = AnimationDirectionStart.FROM_BOTTOM;
    /**
     * Refreshed on every expand or collapse; addModal uses the index to insert the backdrop under
     * this view.
     */
    private ConstraintLayout parentConstraintLayout;
    private int viewIndex;
    private AnimationDirectionStart animationDirectionStart;
    private boolean shouldStartOpen;
    private int duration;
    private boolean shouldShowModal;
    /**
     * Backdrop layer built in init; it is attached to the parent only while shown.
     */
    private ConstraintLayout modal = null;
    /**
     * True while an animation runs; onTouch ignores presses during that time.
     */
    private boolean isTransitioning = false;

    public CustomSlidingView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //
    // Public methods
    //

    public void toggle() {
        if (viewState.equals(ViewState.HIDDEN)) expand();
        else collapse();
    }

    public Boolean isExpanded() {
        return viewState.equals(ViewState.SHOWN);
    }

    /**
     * Posted to the message queue so getHeight and the layout params reflect a finished layout.
     */
    public void expand() {
        post(() -> {
            parentConstraintLayout = (ConstraintLayout) getParent();
            viewIndex = parentConstraintLayout.indexOfChild(this);
            int height = getHeight();
            final ConstraintLayout.LayoutParams params = (LayoutParams) getLayoutParams();
            if (viewState.equals(ViewState.HIDDEN)) {
                viewState = ViewState.SHOWN;
                if (AnimationDirectionStart.FROM_BOTTOM.equals(animationDirectionStart)) {
                    // FROM_BOTTOM moves the view up by its height plus bottom margin; height 400
                    // and margin 20 give translationY -420.
                    height += params.bottomMargin;
                    playAnimations(TRANSPARENT_COLOR, MODAL_DEFAULT_COLOR, -height);
                }
                else {
                    height += params.topMargin;
                    // FROM_TOP moves it down by height plus top margin instead, so the value is
                    // positive.
                    playAnimations(TRANSPARENT_COLOR, MODAL_DEFAULT_COLOR, height);
                }
            }
        });
    }

    /**
     * Runs immediately rather than posted; both directions return the view to translationY 0.
     */
    public void collapse() {
        parentConstraintLayout = (ConstraintLayout) getParent();
        viewIndex = parentConstraintLayout.indexOfChild(this);
        int height = getHeight();
        if (viewState.equals(ViewState.SHOWN)) {
            viewState = ViewState.HIDDEN;
            if (AnimationDirectionStart.FROM_BOTTOM.equals(animationDirectionStart)) {
                playAnimations(MODAL_DEFAULT_COLOR, TRANSPARENT_COLOR, 0);
            }
            else {
                playAnimations(MODAL_DEFAULT_COLOR, TRANSPARENT_COLOR, 0);
            }
        }
    }


    //
    // Life cycle
    //

    @Override
    public void onGlobalLayout() {
        // The listener is removed only here, so the auto-open expand fires once, on the first
        // layout after inflation.
        if (shouldStartOpen) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            expand();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN on the backdrop toggles, so a tap outside the panel closes it.
        if (!isTransitioning && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.custom_modal_id) {
                toggle();
            }
        }
        // Returning true consumes every touch on the view and the backdrop, so it does not reach
        // views beneath them.
        return true;
    }

    //
    // Private
    //

    private void playAnimations(int colorFrom, int colorTo, int translationHeightValue) {
        // The backdrop is attached only when opening, when enabled, and when it is not already in
        // a parent, which avoids a second addView of the same child.
        if (viewState.equals(ViewState.SHOWN) && shouldShowModal && modal.getParent() == null) {
            addModal();
        }
        // ofFloat with one value animates from the current translationY, so reversing mid-slide
        // starts from wherever the view is.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", translationHeightValue);
        ObjectAnimator colorAnimator = ObjectAnimator
                .ofInt(modal, "backgroundColor", colorFrom, colorTo);
        // ArgbEvaluator blends each color channel separately; plain int interpolation would pass
        // through unrelated colors.
        colorAnimator.setEvaluator(new ArgbEvaluator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.playTogether(translationAnimator, colorAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isTransitioning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isTransitioning = false;
                // viewState is read when the animation ends, so the backdrop is detached only if
                // the view is still meant to be hidden.
                if (viewState.equals(ViewState.HIDDEN) && modal != null) {
                    removeModal();
                }
            }
        });
        animatorSet.start();
        isTransitioning = true;
    }

    private void addModal() {
        // Inserting at viewIndex pushes this view one slot later, so the backdrop is drawn just
        // before it, beneath it.
        parentConstraintLayout.addView(modal, viewIndex);
        ConstraintSet constraintSet = new ConstraintSet();
        // Pinning all four edges to the parent makes the backdrop cover the whole parent.
        constraintSet.connect(R.id.custom_modal_id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.custom_modal_id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.custom_modal_id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.custom_modal_id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.applyTo(parentConstraintLayout);
    }

    private void removeModal() {
        parentConstraintLayout.removeView(modal);
    }

    private void init(Context context, AttributeSet attributeSet) {
        viewState = ViewState.HIDDEN;
        modal = new ConstraintLayout(context);
        modal.setId(R.id.custom_modal_id);
        modal.setOnTouchListener(this);
        setOnTouchListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        TypedArray availableAttributes = context
                .getTheme()
                .obtainStyledAttributes(
                        attributeSet,
                        R.styleable.CustomSlidingView,
                        0, 0
                );
        // Indices into R.styleable.CustomSlidingView
        try {
            // Indices are fixed: 0 direction, 1 duration in milliseconds (default 300), 2
            // show-backdrop (default true), 3 start-open (default false).
            duration = availableAttributes.getInt(1, 300);
            animationDirectionStart = AnimationDirectionStart.fromVal(availableAttributes.getInt(
                    0, DEFAULT_STARTING_POSITION.mValue));
            shouldStartOpen = availableAttributes.getBoolean(3, false);
            shouldShowModal = availableAttributes.getBoolean(2, true);
        }
        finally {
            availableAttributes.recycle();
        }
    }

    /**
     * expand posts its work, so collapse sets HIDDEN and starts its animation first, and the
     * posted expand then finds HIDDEN and slides back out.
     */
    public void reExpand() {
        collapse();
        expand();
    }
}
