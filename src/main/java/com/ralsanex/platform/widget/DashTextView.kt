package com.ralsanex.platform.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class DashTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatTextView(
    context,
    attrs,
    defStyleAttr
) {

    private var paint: Paint?= null
    private var path: Path?= null
    /**
     * Each inner list holds FloatArrays of {x, top, second x, bottom}, read in pairs as stroke
     * start and stroke end; each build adds at most one list.
     */
    private var segments: ArrayList<List<FloatArray>> = ArrayList()

    init {
        initPaint()
    }

    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = Color.parseColor("#3328127B")
            it.strokeWidth = 3f
            it.style = Paint.Style.STROKE
            it.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        }
        path = Path()
    }

    /**
     * The first x is the primary horizontal position plus left padding, and the vertical values
     * are the line bounds plus top padding; without a layout, all four values stay 0.
     */
    private fun getOffsetBounds(offset: Int): FloatArray{
        var arr = floatArrayOf(0f, 0f, 0f, 0f)
        if (layout != null) {
            val line = layout.getLineForOffset(offset)
            val rect = Rect()
            layout.getLineBounds(line, rect)
            arr[0] = layout.getPrimaryHorizontal(offset) + paddingLeft
            arr[1] = rect.top + paddingTop.toFloat()
            arr[2] = layout.getSecondaryHorizontal(offset) + paddingRight
            arr[3] = rect.bottom + paddingTop.toFloat()
        }
        return arr
    }


    /**
     * Returns the widest line width, falling back to the view width when every width is 0.
     */
    private fun getTextWidth(): Float {
        val lineCount = lineCount
        var textWidth = 0f
        for (i in 0..lineCount) {
            if (textWidth < layout.getLineWidth(i)) {
                textWidth = layout.getLineWidth(i)
            }
        }
        if (textWidth == 0f) {
            textWidth = width.toFloat()
        }
        return textWidth
    }

    /**
     * 计算每行虚线的端点
     */
    fun buildDashSegments(start: Int, end: Int) {
        // Cleared on each call, so every draw uses only freshly computed points.
        segments.clear()
        var startBound = getOffsetBounds(start)
        var endBound = getOffsetBounds(end)
        val segment: MutableList<FloatArray> = ArrayList()
        if (startBound.isNotEmpty() && endBound.isNotEmpty()) {
            // Equal tops mean start and end sit on the same line, so single-line text gets no
            // segments and nothing is drawn.
            if (startBound[1] == endBound[1]) {
                return
            }
            val startLine = layout.getLineForOffset(start) //当前行
            val endLine = layout.getLineForOffset(end)
            for (row in startLine..endLine) {
                val rect = Rect()
                layout.getLineBounds(row, rect)
                val offsetBounds = getOffsetBounds(layout.getLineStart(row))
                // The first row runs from the start offset to the line start's x plus getLineMax;
                // with x 16 and line max 200 the stroke ends at 216.
                if (row == startLine) {
                    /**
                     * 起始行
                     */
                    val logiclLine = floatArrayOf(
                        layout.getLineMax(row) + offsetBounds[0],
                        startBound[1], layout.getLineMax(row) + offsetBounds[2], startBound[3]
                    )
                    segment.add(startBound)
                    segment.add(logiclLine)
                } else if (row == endLine) {
                    /**
                     *终止行
                     */
                    segment.add(offsetBounds)
                    segment.add(endBound)
                } else {
                    /**
                     * 中间行
                     */
                    val firstLine = floatArrayOf(
                        offsetBounds[0],
                        rect.top + paddingTop.toFloat(),
                        offsetBounds[2],
                        rect.bottom + paddingTop.toFloat()
                    )
                    val secondLine = floatArrayOf(
                        layout.getLineMax(row) + offsetBounds[0],
                        rect.top + paddingTop.toFloat(),
                        layout.getLineMax(row) + offsetBounds[2],
                        rect.bottom + paddingTop.toFloat()
                    )
                    segment.add(firstLine)
                    segment.add(secondLine)
                }
            }
            segments.add(segment)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Rebuilt over the whole text after super.onDraw, so the dashes paint over the text; n
        // lines give 2n points and n strokes.
        buildDashSegments(0, text.length)
        // 绘制虚线
        for (segment in segments) {
            var i = 0
            val size = segment.size - 1
            while (i <= size) {
                // Even indices start a stroke, and odd ones finish it, draw it and reset the path
                // so strokes do not accumulate.
                if (i % 2 == 0) {
                    if (path != null) {
                        if (i != segment.size) {
                            // The 10dp lift is converted with the display density; at density 2 it
                            // is 20px above the line bottom.
                            path!!.moveTo(
                                segment[i][0], segment[i][3] - TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    resources.displayMetrics
                                )
                            )
                        } else {
                            path!!.moveTo(segment[i][0], segment[i][3])
                        }
                    }
                } else {
                    if (path != null) {
                        if (i != segment.size) {
                            path!!.lineTo(
                                segment[i][0], segment[i][3] - TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    resources.displayMetrics
                                )
                            )
                        } else {
                            path!!.lineTo(segment[i][0], segment[i][3])
                        }
                        canvas?.drawPath(path!!, paint!!)
                        path!!.reset()
                    }
                }
                i++
            }
        }
    }



}
