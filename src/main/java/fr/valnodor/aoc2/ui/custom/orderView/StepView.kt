package fr.valnodor.aoc2.ui.custom.orderView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Progress of an order as a row of steps: steps up to the filled one are drawn dark, the step in
 * error red, the others light.
 */
class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var filledStep = 0
    private var errorStep = -1

    /**
     * step is the number of the last step reached (1 to STEPS_COUNT); errorState the number of the
     * step in error, -1 for none.
     */
    fun fillStepperWithErrorCase(step: Int, errorState: Int) {
        // filledStep 0 leaves every step light; values above STEPS_COUNT fill all of them.
        filledStep = step
        errorStep = errorState
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is 4 dp plus padding; the width is whatever the parent offers.
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((4 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = 4 * density
        // Four steps share the width left after three 4 dp gaps. For example, 340 px at density 1
        // with no padding gives (340 - 12) / 4 = 82 px per step.
        val stepWidth = (width - paddingLeft - paddingRight - gap * (STEPS_COUNT - 1)) / STEPS_COUNT
        for (step in 1..STEPS_COUNT) {
            paint.color = when {
                // The error check comes first, so an error on a reached step still shows red.
                step == errorStep -> Color.RED
                step <= filledStep -> Color.BLACK
                else -> Color.LTGRAY
            }
            val left = paddingLeft + (step - 1) * (stepWidth + gap)
            canvas.drawRect(left, paddingTop.toFloat(), left + stepWidth, (height - paddingBottom).toFloat(), paint)
        }
    }

    companion object {
        private const val STEPS_COUNT = 4
    }
}
