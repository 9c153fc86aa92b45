/*
 * Shows a block of text clipped to a fixed height, with an underlined expand/collapse label and an
 * overlay view, and animates the container height between the two states. init reads the duration,
 * initial height, text size and optional string-resource names from attributes. The text comes
 * from setTextArea or a named string and is laid out once, on the first measure pass with a
 * positive width. At that point a StaticLayout measures the full text height to decide whether
 * clipping, the label and the overlay are needed. Clicking the label calls toggle, which flips
 * viewState and animates between initialHeight and that measured height.
 */
package fr.valnodor.aoc2.ui.custom.collapsingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.databinding.CustomCollapsingTextviewBinding;
import fr.valnodor.aoc2.utils.PixelUtilsKt;
import fr.valnodor.aoc2.utils.SystemUtils;

public class CollapsingTextView extends ConstraintLayout implements View.OnClickListener {

    private static final int DEFAULT_TEXT_SIZE = 14;
    private static final int DEFAULT_INITIAL_HEIGHT_DP = 200;
    private static final int DEFAULT_DURATION = 750;
    private static final float EXTRA_DESCRIPTION_SPACE = 0.0f;
    private final int parentRenderedWidth = 0;
    TextView textArea;
    ConstraintLayout textAreaContainer;
    TextView textExpendCollapse;
    private int duration;
    private int initialHeight;
    /**
     * Full text height plus vertical padding, never below initialHeight; it is the target height
     * when expanding.
     */
    private int simulatedExpendedTextContainerHeight;
    /**
     * Held in sp: the attribute dimension in pixels divided by scaledDensity.
     */
    private float customTextSize;
    private String text;
    private String textKey;
    private String expendText;
    private String initialExpendTextKey;
    private String collapseText;
    private View blurryVale;
    /**
     * Starts as COLLAPSED in init and is changed only by toggle.
     */
    private ViewState viewState;
    /**
     * Set after the first render, so later measure passes do not reset the container height or the
     * displayed text.
     */
    private boolean isTextAlreadyRendered = false;

    public CollapsingTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CollapsingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CollapsingTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Expanding animates from initialHeight to the measured full height. Collapsing starts from
     * the container's current height, so a collapse begun during an expansion continues from where
     * the container is.
     */
    public void toggle() {
        int fromHeight, toHeight;
        if (this.viewState.equals(ViewState.COLLAPSED)) {
            fromHeight = initialHeight;
            toHeight = simulatedExpendedTextContainerHeight;
            textExpendCollapse.setText(expendText);
            blurryVale.setVisibility(INVISIBLE);
            this.viewState = ViewState.EXPANDED;
        } else {
            fromHeight = textAreaContainer.getHeight();
            toHeight = initialHeight;
            textExpendCollapse.setText(collapseText);
            blurryVale.setVisibility(VISIBLE);
            this.viewState = ViewState.COLLAPSED;
        }
        ValueAnimator expendCollapseAnimation = ValueAnimator.ofInt(fromHeight, toHeight);
        expendCollapseAnimation.setInterpolator(new DecelerateInterpolator());
        expendCollapseAnimation.addUpdateListener(updatedAnimation -> {
            // The existing layout params are changed in place, and requestLayout makes the new
            // height apply on each animation frame.
            textAreaContainer.getLayoutParams().height = (int) updatedAnimation.getAnimatedValue();
            textAreaContainer.requestLayout();
        });
        expendCollapseAnimation.setDuration(this.duration);
        expendCollapseAnimation.start();
    }

    /**
     * Only stores the text. It is rendered on the next measure pass while isTextAlreadyRendered is
     * still false; after that, later calls are not displayed by this class.
     */
    public void setTextArea(String text) {
        this.text = text;
    }

    /**
     * Takes a string resource id and resolves it at once; toggle shows this label after
     * collapsing.
     */
    public void setCollapseText(int collapseText) {
        Resources resources = this.getContext().getResources();
        this.collapseText = resources.getString(collapseText);
    }

    public void setExpendText(int expendText) {
        Resources resources = this.getContext().getResources();
        this.expendText = resources.getString(expendText);
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        this.viewState = ViewState.COLLAPSED;
        CustomCollapsingTextviewBinding binding = CustomCollapsingTextviewBinding.inflate(LayoutInflater.from(context), this, true);

        textArea = binding.tvTextArea;
        blurryVale = binding.vBlurryVale;
        textExpendCollapse = binding.tvCollapseExpendText;
        textAreaContainer = binding.clTextAreaContainer;
        textExpendCollapse.setOnClickListener(this);
        // Adds the underline flag while keeping the label's existing paint flags.
        this.textExpendCollapse.setPaintFlags(this.textExpendCollapse.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        TypedArray typedArray = context
                .getTheme().obtainStyledAttributes(attrs, R.styleable.CollapsingTextView, 0, 0);

        try {
            // styleable indices: 0 duration, 2 initial height, 3 text size, 4 text key, 1 initial expend text key
            this.duration = typedArray.getInt(0, DEFAULT_DURATION);
            this.initialHeight = typedArray.getDimensionPixelSize(2, DEFAULT_INITIAL_HEIGHT_DP);
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            // The default of 14 is scaled to pixels so the fallback and the attribute share a
            // unit. Dividing back by scaledDensity gives sp: for example, 42px at a scaledDensity
            // of 3 gives 14.
            this.customTextSize = typedArray.getDimension(3, DEFAULT_TEXT_SIZE * scaledDensity) / scaledDensity;
            this.textKey = typedArray.getString(4);
            this.initialExpendTextKey = typedArray.getString(1);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are applied first so that getMeasuredWidth is available for the one-time
        // text layout below.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        if (!this.isTextAlreadyRendered) {
            if (this.getMeasuredWidth() > 0) {
                if (this.text != null) {
                    this.simulateThenRenderTextWithProperHeight(this.getMeasuredWidth(), this.text);
                }
            }
        }
        // A height spec of 0 means UNSPECIFIED with size 0, so the ConstraintLayout measures its
        // children without a height limit and sets its final dimensions.
        super.onMeasure(widthMeasureSpec, 0);
    }


    /**
     * Lays out the text off screen with the text view's colour, line spacing, the Roboto font and
     * the custom size. The width used is the given width minus the text view's horizontal padding,
     * and the result gives the full height before the clipped or plain layout is chosen.
     */
    private void simulateThenRenderTextWithProperHeight(@Px int parentViewWidth, @NonNull String textArea) {
        TextPaint textStyle = new TextPaint();
        Typeface customFont = ResourcesCompat.getFont(getContext(), R.font.roboto_family);
        textStyle.setAntiAlias(true);
        textStyle.setTextSize(PixelUtilsKt.spToPx(this.customTextSize, getContext()));
        textStyle.setColor(this.textArea.getCurrentTextColor());
        textStyle.setTypeface(customFont);
        textStyle.density = getResources().getDisplayMetrics().density;
        Layout.Alignment textAlignment = Layout.Alignment.ALIGN_NORMAL;
        float lineSpacingMultiplier = this.textArea.getLineSpacingMultiplier();
        StaticLayout staticLayout = new StaticLayout(
                textArea,
                textStyle,
                parentViewWidth - (this.textArea.getPaddingStart() + this.textArea.getPaddingEnd()),
                textAlignment,
                lineSpacingMultiplier,
                CollapsingTextView.EXTRA_DESCRIPTION_SPACE,
                false);
        // Example: 8 + 8 padding around a 500px layout gives 516, so with an initialHeight of 300
        // the view starts clipped at 300 and expands to 516. A 100px text gives max(116, 300) =
        // 300, which is not greater than initialHeight, so the else branch shows the text
        // unclipped.
        this.simulatedExpendedTextContainerHeight = Math.max(this.textArea.getPaddingTop()
                        + staticLayout.getHeight()
                        + this.textArea.getPaddingBottom(),
                this.initialHeight);

        ConstraintLayout.LayoutParams containerParams = (LayoutParams) this.textAreaContainer.getLayoutParams();
        if (this.simulatedExpendedTextContainerHeight > this.initialHeight) {
            containerParams.height = this.initialHeight;
            this.textExpendCollapse.setVisibility(VISIBLE);
            this.blurryVale.setVisibility(VISIBLE);
            // A named string resource, when given, replaces the default read_more label.
            if (this.initialExpendTextKey != null) {
                this.textExpendCollapse.setText(SystemUtils.getStringByName(this.getContext(), this.initialExpendTextKey));
            } else this.textExpendCollapse.setText(this.getContext().getResources().getString(R.string.read_more));
        } else {
            this.textExpendCollapse.setVisibility(GONE);
            this.blurryVale.setVisibility(GONE);
            containerParams.height = LayoutParams.WRAP_CONTENT;
        }
        this.textAreaContainer.setLayoutParams(containerParams);
        // When textKey is set, the named string is displayed instead of the text given to
        // setTextArea.
        if (textKey != null)
            this.textArea.setText(SystemUtils.getStringByName(this.getContext(), this.textKey));
        else
            this.textArea.setText(this.text);
        // customTextSize is in sp, the default unit of setTextSize, matching the size the
        // StaticLayout was built with.
        this.textArea.setTextSize(this.customTextSize);
        this.isTextAlreadyRendered = true;
    }

    public enum ViewState {
        EXPANDED, COLLAPSED
    }
}
