/*
 * Draws a circular progress gauge: a filled disc with a ring, the progress number followed by a
 * percent sign, and two horizontally scrolling wave shapes whose surface height follows progress
 * over maxProgress. Two endless linear ValueAnimators feed the wave offsets, and every update of
 * the second one also moves the shown progress one step toward targetProgress and invalidates, so
 * redraws and animated progress changes depend on those animators running. The constructor reads
 * XML attributes, builds paints and animators, then sizes them, and onSizeChanged and the speed
 * and scale setters rerun updateSizes so wave span, amplitude and animator ranges follow the
 * current side length. Animators start on attach or when becoming visible and stop on detach or
 * when hidden.
 */
package com.rd.tengfei.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.rd.tengfei.bdnotification.R

import app.util2.DensityUtils

import kotlin.math.max
import kotlin.math.min

class WaveView : View {
    companion object {
        /**
         * Defaults apply when an XML attribute is missing; the wave scales multiply the view side,
         * so a 200px view gets a 200px wave span and a 24px amplitude.
         */
        val DEFAULT_WAVE_SCALE_WIDTH = 1.0f
        val DEFAULT_WAVE_SCALE_HEIGHT = 0.12f
        val DEFAULT_COLOR = Color.parseColor("#f54183")
        val UNSET_COLOR = -1
        val DEFAULT_TEXT_SIZE_DP = 150
        /**
         * Default duration in ms of one first-wave cycle: 900.
         */
        val DEFAULT_SPEED = 3 * 300

        val DEFAULT_SIZE_DP = 100
        val DEFAULT_TEXT_SCALE = 0.5f

        // Percentage of waveWidth
        val SECOND_WAVE_RATIO = 0.8f
        /**
         * Shared by every WaveView; the second animator lasts speed times this, e.g. 900 ms × 1.3
         * = 1170 ms, and a change reaches a view only when its updateSizes or initAnimators runs
         * again.
         */
        var secondDurationRatio = 1.3f

        /**
         * Update callbacks receive the owning view explicitly; only the second one advances
         * progress and triggers a redraw, so the first offset is picked up on the next invalidate.
         */
        private fun onFirstAnimationUpdate(view: WaveView, animation: ValueAnimator) {
            view.firstWaveOffset = animation.animatedValue as Float
        }

        private fun onSecondAnimationUpdate(view: WaveView, animation: ValueAnimator) {
            view.secondWaveOffset = animation.animatedValue as Float
            view.stepProgress()
        }
    }

    /**
     * Horizontal shifts of the two waves, each running from 0 to its own wave span, so shifting by
     * one full period lets the repeated pattern scroll without a jump.
     */
    private var firstWaveOffset: Float = 0.toFloat()
    private var secondWaveOffset: Float = 0.toFloat()
    /**
     * progress is what gets drawn; targetProgress is where stepProgress moves it, one unit per
     * second-animator update.
     */
    private var progress: Int = 0
    private var targetProgress: Int = 0
    private var maxProgress: Int = 100

    private var textSize: Float = 0.toFloat()
    private var textScale: Float = 0.toFloat()
    /**
     * Side length in px of the square view, set in onSizeChanged; it is 0 until the first layout,
     * which leaves radius, wave span and amplitude at 0.
     */
    private var size: Float = 0.toFloat()
    private var borderWidth: Float = 0.toFloat()
    private var radius: Float = 0.toFloat()
    private var centerX: Float = 0.toFloat()
    private var centerY: Float = 0.toFloat()

    /**
     * Width of wave
     * Span of one wave
     */
    private var waveScaleWidth: Float = 0.toFloat()

    /**
     * Height of wave
     * 1.0f means the max height is same as WaveView's height
     */
    private var waveScaleHeight: Float = 0.toFloat()

    private var frontColor: Int = 0
    private var backColor: Int = 0
    private var textColor: Int = 0
    private var circleColor: Int = 0
    private var borderColor: Int = 0

    /**
     * Recomputed by updateSizes from the scales and size; amplitude is the Bezier control-point
     * offset, so the visible crest rises amplitude/2 above the level.
     */
    private var amplitude: Float = 0.toFloat()
    private var waveWidth: Float = 0.toFloat()
    /**
     * The setter reruns updateSizes so both animator durations follow; it also runs from
     * initAttributes, before initAnimators configures the animators.
     */
    var speed: Long = DEFAULT_SPEED.toLong()
        set(speed) {
            field = speed
            updateSizes()
        }

    /**
     * When set, the text shows 255 instead of the progress number.
     */
    private var full: Boolean = false

    private var circlePaint: Paint = Paint()
    private var borderPaint: Paint = Paint()
    private var textPaint: Paint = Paint()
    private var percentPaint: Paint = Paint()
    private var frontPaint: Paint = Paint()
    private var backPaint: Paint = Paint()

    /**
     * Created empty here; initAnimators sets timing and listeners, and updateSizes sets the value
     * ranges.
     */
    private var firstAnimator: ValueAnimator = ValueAnimator()
    private var secondAnimator: ValueAnimator = ValueAnimator()

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Paints copy colors and sizes from the attributes, so attributes must be read first.
        // Without attrs, the default scales, colors and sizes are read.
        initAttributes(context, attrs)
        initPaints()
        initAnimators()
        updateSizes()
    }

    /**
     * Only idle animators are started, so repeated attach and visibility callbacks do not restart
     * a running cycle.
     */
    private fun startAnimations() {
        if (!firstAnimator.isRunning) {
            firstAnimator.start()
        }
        if (!secondAnimator.isRunning) {
            secondAnimator.start()
        }
    }

    /**
     * Cancelling also halts stepProgress, so progress freezes short of its target until the
     * animators start again.
     */
    private fun stopAnimations() {
        if (firstAnimator.isRunning) {
            firstAnimator.cancel()
        }
        if (secondAnimator.isRunning) {
            secondAnimator.cancel()
        }
    }

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimations()
    }

    /**
     * Centers the number and percent sign as one group: the number is center-aligned at startX,
     * and the sign, with the paint's default left alignment, starts at the number's right edge.
     * With centerX 100, number width 60 and sign width 20, startX is 90, the number spans 60–120
     * and the sign 120–140, centered on 100.
     */
    private fun drawProgressText(canvas: Canvas, tColor: Int) {
        var progressString = progress.toString()
        if (full) {
            progressString = "255"
        }
        val progressWidth = textPaint.measureText(progressString)
        val percentWidth = percentPaint.measureText("%")

        textPaint.color = tColor

        val textHeight = RectF(0F, 0F, size, size)
        textPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = textPaint.fontMetrics
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom
        // top is negative and bottom positive, so this puts the glyph box midpoint on the view
        // center; e.g. center 100, top -80, bottom 20 gives baseline 130.
        val baseLineY = textHeight.centerY() - top / 2 - bottom / 2

        val startX = textHeight.centerX() - percentWidth * 0.5f
        canvas.drawText(progressString, startX, baseLineY, textPaint)
        percentPaint.color = tColor
        canvas.drawText("%", startX + progressWidth * 0.5f, baseLineY, percentPaint)
    }

    /**
     * Scratch path reset on each call; the returned path is a new object, so the two paths built
     * per frame stay independent.
     */
    private var wave = Path()

    /**
     * Builds the filled area below one wave surface, clipped to the circle.
     */
    private fun createWavePath(waveSWidth: Float, offset: Float): Path {
        wave.reset()
        // Fill fraction; with size 200, progress 30 and maxProgress 100 the surface starts at y =
        // 200 - 0.3 × 200 = 140.
        val level = progress.toFloat() * 1f / maxProgress
        wave.moveTo(-waveSWidth + offset, size - level * size)
        // Only partial progress gets a wave; at maxProgress the whole circle is filled, and for
        // any other value the path stays empty, so the intersection draws nothing.
        if (progress in 1..(maxProgress - 1)) {
            var x = -waveSWidth
            // Each pass adds one crest and one trough spanning waveSWidth; starting one span left
            // of 0 and running past size plus a span keeps the shifted path over 0..size for any
            // offset up to waveSWidth. For size 200 and span 200 the loop runs three times,
            // covering 600 px.
            while (x < size + waveSWidth) {
                wave.rQuadTo(waveSWidth / 4f, -amplitude, waveSWidth / 2f, 0.0f)
                wave.rQuadTo(waveSWidth / 4f, amplitude, waveSWidth / 2f, 0.0f)
                x += waveSWidth
            }
            // Closing along the bottom edge turns the surface line into the filled area beneath
            // it.
            wave.lineTo(size, size)
            wave.lineTo(0.0f, size)
            wave.close()
        } else if (progress == maxProgress) {
            wave.addCircle(centerX, centerY, radius, Path.Direction.CCW)
        }
        var wave2 = Path()
        wave2.reset()
        wave2.addCircle(centerX, centerY, radius, Path.Direction.CCW)
        // Intersecting with the circle keeps only the part inside the disc.
        wave2.op(wave, Path.Op.INTERSECT)
        return wave2
    }

    /**
     * Returns the default size limited by an AT_MOST bound, the parent's size for EXACTLY, and the
     * default when unconstrained.
     */
    private fun measureSize(measureSpec: Int, sourceSize: Int): Int {
        var result: Int
        val mode = MeasureSpec.getMode(measureSpec)

        when (mode) {
            MeasureSpec.AT_MOST -> result = min(MeasureSpec.getSize(measureSpec), sourceSize)
            MeasureSpec.EXACTLY -> result = MeasureSpec.getSize(measureSpec)
            MeasureSpec.UNSPECIFIED -> result = sourceSize
            else -> result = 0
        }

        return result
    }

    private fun initAnimators() {
        // Linear, endlessly repeating offsets scroll the waves at constant speed; value ranges
        // stay unset until updateSizes.
        firstAnimator.duration = speed
        firstAnimator.repeatCount = ValueAnimator.INFINITE
        firstAnimator.interpolator = LinearInterpolator()
        firstAnimator.addUpdateListener { animation -> onFirstAnimationUpdate(this, animation)}
        secondAnimator.duration = (speed * secondDurationRatio).toLong()
        secondAnimator.repeatCount = ValueAnimator.INFINITE
        secondAnimator.interpolator = LinearInterpolator()
        secondAnimator.addUpdateListener {animation -> onSecondAnimationUpdate(this, animation)}
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Each getter falls back to the companion defaults, and dimensions come back in px.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.WaveView)
        waveScaleWidth = attributes.getFloat(R.styleable.WaveView_wave_width_scale, DEFAULT_WAVE_SCALE_WIDTH)
        waveScaleHeight = attributes.getFloat(R.styleable.WaveView_wave_height_scale, DEFAULT_WAVE_SCALE_HEIGHT)
        textScale = attributes.getFloat(R.styleable.WaveView_text_scale, DEFAULT_TEXT_SCALE)

        frontColor = attributes.getColor(R.styleable.WaveView_front_color, DEFAULT_COLOR)
        backColor = attributes.getColor(R.styleable.WaveView_back_color, DEFAULT_COLOR)
        val mybackColor = attributes.getColor(R.styleable.WaveView_mybackColor, DEFAULT_COLOR)
        textColor = attributes.getColor(R.styleable.WaveView_text_color, UNSET_COLOR)
        circleColor = attributes.getColor(R.styleable.WaveView_circle_bg_color, UNSET_COLOR)
        borderColor = attributes.getColor(R.styleable.WaveView_border_color, UNSET_COLOR)

        borderWidth = attributes.getDimension(
            R.styleable.WaveView_border_width, DensityUtils.dp2px(
                getContext(), 1F
            ).toFloat()
        )
        textSize =
            attributes.getDimension(R.styleable.WaveView_text_size, DensityUtils.dp2px(
                getContext(), DEFAULT_TEXT_SIZE_DP.toFloat()
            ).toFloat())

        // Assigning speed runs its setter, which calls updateSizes while size is still 0.
        speed = attributes.getInteger(R.styleable.WaveView_wave_speed, DEFAULT_SPEED).toLong()
        maxProgress = attributes.getInteger(R.styleable.WaveView_max_progress, 100)
        targetProgress = attributes.getInteger(R.styleable.WaveView_progress, 0)
        // Starting progress equals the target, so the XML value is shown at once without stepping.
        progress = targetProgress

        // Recycled after all reads; the typed array must not be used afterwards.
        attributes.recycle()
    }

    /**
     * Paints copy the attribute values once; the percent sign uses textSize × textScale, half the
     * number size by default.
     */
    private fun initPaints() {
        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.isDither = true
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = circleColor

        borderPaint = Paint()
        borderPaint.isAntiAlias = true
        borderPaint.isDither = true
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor

        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize

        percentPaint = Paint()
        percentPaint.isAntiAlias = true
        percentPaint.isDither = true
        percentPaint.style = Paint.Style.FILL
        percentPaint.textSize = textSize * textScale

        frontPaint = Paint()
        frontPaint.isAntiAlias = true
        frontPaint.isDither = true
        frontPaint.color = frontColor
        frontPaint.style = Paint.Style.FILL
        frontPaint.strokeWidth = 0f

        backPaint = Paint()
        backPaint.isAntiAlias = true
        backPaint.isDither = true
        backPaint.color = backColor
        backPaint.style = Paint.Style.FILL
        backPaint.strokeWidth = 0f

    }

    /**
     * Draw order: disc, ring inset by borderWidth, text, front wave, then back wave over it. The
     * clips narrow the canvas to where both waves overlap, so the second text pass repaints only
     * the part of the number inside that region.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
        canvas.drawCircle(centerX, centerY, radius - borderWidth, borderPaint)

        drawProgressText(canvas, textColor)

        val path1 = createWavePath(waveWidth, firstWaveOffset)
        val path2 = createWavePath(SECOND_WAVE_RATIO * waveWidth, secondWaveOffset)
        canvas.drawPath(path1, frontPaint)
        canvas.drawPath(path2, backPaint)
        canvas.clipPath(path1)
        canvas.clipPath(path2)
        drawProgressText(canvas, textColor)
    }


    /**
     * The view is always square, using the larger side; with width EXACTLY 300, height AT_MOST 500
     * and a 250 px default, width is 300 and height 250, giving 300 × 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = DensityUtils.dp2px(
            getContext(), DEFAULT_SIZE_DP.toFloat()
        )
        val width = measureSize(widthMeasureSpec, defaultSize)
        val height = measureSize(heightMeasureSpec, defaultSize)
        val finalSize = max(width, height)
        setMeasuredDimension(finalSize, finalSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses the larger side so the drawing matches the square measured size.
        size = max(w, h).toFloat()
        updateSizes()
    }

    /**
     * Also called when an ancestor's visibility changes; hiding stops the waves and progress
     * stepping, and becoming visible starts them again.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.GONE, View.INVISIBLE -> stopAnimations()
            View.VISIBLE -> startAnimations()
        }
    }

    // Moves the shown progress one step towards the target on every frame
    private fun stepProgress() {
        // Invalidates on every call, even at the target, which is what repaints the moving waves.
        if (progress > targetProgress) {
            progress--
        } else if (progress < targetProgress) {
            progress++
        }
        invalidate()
    }

    /**
     * For size 200 this gives radius and center 100, a 200 px first span and a 160 px second span
     * for the animator ranges.
     */
    private fun updateSizes() {
        radius = size / 2f
        centerX = size / 2f
        centerY = size / 2f

        waveWidth = waveScaleWidth * size
        amplitude = waveScaleHeight * size

        firstAnimator.setFloatValues(0f, waveWidth)
        firstAnimator.duration = speed
        secondAnimator.setFloatValues(0f, waveWidth * SECOND_WAVE_RATIO)
        secondAnimator.duration = (speed * secondDurationRatio).toLong()
    }

    fun getWaveScaleWidth(): Float {
        return waveScaleWidth
    }

    fun setWaveScaleWidth(waveScaleWidth1: Float) {
        // Values outside (0, 1] are ignored without notice.
        if (waveScaleWidth1 <= 0 || waveScaleWidth1 > 1) return
        waveScaleWidth = waveScaleWidth1
        updateSizes()
    }

    fun getWaveScaleHeight(): Float {
        return waveScaleHeight
    }

    fun setWaveScaleHeight(waveScaleHeight1: Float) {
        // Same (0, 1] range as the width scale; 1.0 makes the amplitude equal to the view side.
        if (waveScaleHeight1 <= 0 || waveScaleHeight1 > 1) return
        waveScaleHeight = waveScaleHeight1
        updateSizes()
    }

    /**
     * Jumps at once: progress is clamped to 0..maxProgress and the target matches it, so nothing
     * steps. Nothing is invalidated here; the change appears on the next animator update. full
     * tests the raw argument, so with maxProgress 100, setProgress(255) draws the 100 level with
     * the text 255.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        if (progress > maxProgress) {
            this.progress = maxProgress
        }
        if (progress < 0) {
            this.progress = 0
        }
        targetProgress = this.progress
        full = progress == 255
    }

    /**
     * Only the target moves; progress follows one unit per second-animator update, e.g. from 20 to
     * 50 in 30 updates, and freezes while the animators are stopped.
     */
    fun setProgressOnAnimation(progress: Int) {
        this.targetProgress = progress
        if (this.targetProgress > maxProgress) {
            this.targetProgress = maxProgress
        }
        if (this.targetProgress < 0) {
            this.targetProgress = 0
        }
        full = progress == 255
    }

    /**
     * Current progress and target are not re-clamped here; the new value applies from the next
     * draw through the fill fraction.
     */
    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
    }
}
