/*
 * Draws a radar chart: three concentric rings, one spoke and title per sector, and a translucent
 * polygon of the data scaled against maxValue. onSizeChanged sets the center and radius that every
 * step reads; onDraw draws rings and labels on the unrotated canvas, then rotates it by -18
 * degrees for the spokes and polygon. drawGridCircles must come first because it stores the ring
 * radii that drawDataArea uses to decide which vertices get a dot. Sizes derive from
 * DisplayUtils.getBaseSize at construction.
 */
package com.ralsanex.platform.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.platform.lib.utils.DisplayUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class RoundRaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // 最大半径
    private var radius = 0f
    // 中心点坐标
    private var centerX = 0f
    private var centerY = 0f
    //最大值
    var maxValue = 100f
    // 画圆的画笔及其颜色值
    lateinit var mainPaint: Paint
    lateinit var dashPaint: Paint
    // 画实际值路径的画笔
    lateinit var valuePaint: Paint
    // 画文字的画笔
    lateinit var textPaint: Paint
    //内圆的值
    private var firstRing = 0f
    //中间圆的值
    private var secondRing = 0f
    //最大圆的值
    private var thirdRing = 0f
    //尺寸基准值
    private var baseSize = 0
    //小圆的点的半径
    private var dotRadius = 0f

    //标签位置偏移
    private var labelGapY = 0
    //标签位置偏移
    private var labelGapX = 0
    //标签Y值偏移
    private var labelOffsetY = 0f

    //文字和其他的距离
    private var valueGapY = 0f
    private var valueGapX = 0
    private var tickSize = 0
    //标签X方向偏移
    private var spokeLength = 0
    //边数: follows the shorter of data and titles
    private val sectorCount get() = min(data.size, titles.size)


    // 每个分支的数值
    private var data = doubleArrayOf(90.0, 90.0, 90.0, 90.0, 90.0)

    // 每个分支的标题(和数值对应)
    private var titles = arrayOf("交通", "物业", "品牌", "配套", "户型")

    /**
     * Fixed at 72 degrees whatever sectorCount is, so with three entries only the spokes at 0, 72
     * and 144 degrees, before rotation, are drawn.
     */
    private val angleStep = (2 * Math.PI / 5).toFloat()


    /**
     * Description:初始化各种Paint
     */
    private fun initPaints() {
        // All gaps and radii scale with baseSize; a baseSize of 1000 gives dotRadius 9.4 and
        // spokeLength 180.
        baseSize = DisplayUtils.getBaseSize(context)
        labelOffsetY = (0.0045 * baseSize).toFloat()
        dotRadius = (0.0094 * baseSize).toFloat()
        labelGapX = (0.018 * baseSize).toInt()
        labelGapY = (0.027 * baseSize).toInt()
        valueGapY = (0.036 * baseSize).toFloat()
        valueGapX = (0.045 * baseSize).toInt()
        tickSize = (0.054 * baseSize).toInt()
        spokeLength = (0.18 * baseSize).toInt()

        dashPaint = Paint()
        dashPaint.isAntiAlias = true
        dashPaint.color = Color.parseColor("#E7B57A")
        dashPaint.style = Paint.Style.STROKE

        mainPaint = Paint()
        mainPaint.isAntiAlias = true
        mainPaint.color = Color.parseColor("#E7B57A")
        mainPaint.style = Paint.Style.STROKE

        valuePaint = Paint()
        valuePaint.isAntiAlias = true
        valuePaint.color = Color.parseColor("#E7B57A")
        valuePaint.style = Paint.Style.FILL_AND_STROKE

        textPaint = Paint()
        val textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
        textPaint.textSize = textSize
        textPaint.style = Paint.Style.FILL
        textPaint.color = Color.parseColor("#A78868")
        textPaint.isAntiAlias = true
    }

    /**
     * Keeps the caller's array itself and requests no redraw, so the values show on the next
     * onDraw, read as fractions of maxValue.
     */
    fun setData(data: DoubleArray) {
        this.data = data
    }

    fun setTitles(titles: Array<String>) {
        this.titles = titles
    }

    fun setMainPaintColor(color:Int){
        mainPaint.color = color
    }

    fun setTextPaintColor(color:Int){
        textPaint.color = color
    }

    fun setValuePaintColor(color:Int){
        valuePaint.color = color
    }
    /**
     * Labels come before the rotation so their text stays level, and drawGridCircles precedes
     * drawDataArea so the ring radii are set.
     */
    override fun onDraw(canvas: Canvas) {
        drawGridCircles(canvas)
        drawLabels(canvas)
        // Rotates 18 degrees counterclockwise about the center; with five sectors the spoke at 288
        // degrees lands at 270, pointing straight up.
        canvas.rotate(-18f, centerX, centerY)
        drawAxisLines(canvas)
        drawDataArea(canvas)

    }

    //draw the circles
    private fun drawGridCircles(canvas: Canvas) {
        // i takes 3, 5 and 7, so rings sit at 3/7, 5/7 and the full radius: 115.7, 192.9 and 270
        // when radius is 270.
        val step = radius / 7
        val point: Path = Path()
        run {
            var i = 3
            while (i < 8) {
                val r = i * step
                firstRing = 3 * step
                secondRing = 5 * step
                thirdRing = 7 * step
                var j = 1
                while (j < 8) {
                    if (j == 0) {
                        point.moveTo(centerX + r, centerY)
                    }
                    j += 2
                }
                // Only the outer ring is solid, drawn with mainPaint; the inner two use dashPaint
                // with dashes of 4 on and 4 off.
                if (i == 7) {
                    canvas.drawCircle(centerX, centerY, r, mainPaint)
                } else {
                    val effects = DashPathEffect(floatArrayOf(4f, 4f), 0f)
                    dashPaint.pathEffect = effects
                    canvas.drawCircle(centerX, centerY, r, dashPaint)
                }
                i += 2
            }
        }
    }
    // 绘制各个边
    private fun drawAxisLines(canvas: Canvas) {
        val path: Path = Path()
        var sector = 0
        while (sector < sectorCount) {
            path.reset()
            path.moveTo(centerX, centerY)
            val endX = (centerX + radius * cos((angleStep * sector).toDouble())).toFloat()
            val endY = (centerY + radius * sin((angleStep * sector).toDouble())).toFloat()
            path.lineTo(endX, endY)

            canvas.drawPath(path, mainPaint)
            sector += 1
        }
    }
    // 绘制数据区域
    private fun drawDataArea(canvas: Canvas) {
        // 画实际值区域
        var sector: Int
        val path: Path = Path()
        // Opaque again, because the previous pass leaves the alpha at 127.
        valuePaint.setAlpha(255)//不透明
        sector = 0
        while (sector < sectorCount) {
            // The default 90 against maxValue 100 puts the vertex at 0.9 of the radius; a value
            // above maxValue lands beyond the outer ring.
            val ratio = (data[sector] / maxValue)
            val pointX =
                (centerX + (radius * cos((angleStep * sector).toDouble()) * ratio)).toFloat()
            val pointY =
                (centerY + (radius * sin((angleStep * sector).toDouble()) * ratio)).toFloat()
            // Sector 0 is at angle 0, whose sine is 0, so pointY equals centerY here.
            if (sector == 0) {
                path.moveTo(pointX, centerY)
            } else {
                path.lineTo(pointX, pointY)
            }
            // Area of the circle through the vertex, checked against the ring areas; all three
            // branches draw the same dot, so a dot appears when the vertex is off the center and
            // within thirdRing, and not for a zero value or one above maxValue.
            var population = Math.PI * ((pointX - centerX) * (pointX - centerX) + (pointY - centerY) * (pointY - centerY))
            if (0 < population && population <= Math.PI * firstRing * firstRing) {
                valuePaint.color = Color.parseColor("#FFE7B57A")
                canvas.drawCircle(pointX, pointY, dotRadius - 5, valuePaint)
            }
            if (Math.PI * firstRing * firstRing < population && population <= Math.PI * secondRing * secondRing) {
                valuePaint.color = Color.parseColor("#FFE7B57A")
                canvas.drawCircle(pointX, pointY, dotRadius - 5, valuePaint)
            }
            if (Math.PI * secondRing * secondRing < population && population <= Math.PI * thirdRing * thirdRing) {
                valuePaint.color = Color.parseColor("#FFE7B57A")
                canvas.drawCircle(pointX, pointY, dotRadius - 5, valuePaint)
            }
            sector += 1
        }
        // The outline is stroked opaque first, then the same path is filled at alpha 127 so the
        // rings show through.
        valuePaint.color = Color.parseColor("#E7B57A")
        valuePaint.style = Paint.Style.STROKE//空心
        canvas.drawPath(path, valuePaint)
        valuePaint.alpha = 127
        valuePaint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawPath(path, valuePaint)
    }

    /**
     * draw labels
     * 绘制标签
     * @param canvas
     */
    private fun drawLabels(canvas: Canvas) {
        // Half this height pushes each label anchor just beyond the outer ring.
        val fm: Paint.FontMetrics = textPaint.fontMetrics
        val textHeight = fm.descent - fm.ascent
        var sector: Int
        sector = 0
        while (sector < sectorCount) {
            val labelX =
                (centerX + (radius + textHeight / 2) * cos((angleStep * sector).toDouble())).toFloat()
            val labelY =
                (centerY + (radius + textHeight / 2) * sin((angleStep * sector).toDouble())).toFloat()
            val length: Float = textPaint.measureText(titles[sector])
            // The branch follows the unrotated angle: with five sectors, 0, 72, 144, 216 and 288
            // degrees hit the five branches in order, while angles between 90 and 135, between 225
            // and 270, or above 315 degrees match none and draw no title.
            if (angleStep * sector >= 0 && angleStep * sector <= Math.PI / 4) {
                canvas.drawText(titles[sector], labelX - dotRadius, labelY - labelGapX, textPaint)

            } else if (angleStep * sector >= Math.PI / 4 && angleStep * sector <= Math.PI / 2) {
                canvas.drawText(titles[sector], labelX + labelGapX, labelY, textPaint)

            } else if (angleStep * sector >= 3 * Math.PI / 4 && angleStep * sector <= Math.PI) {
                canvas.drawText(
                    titles[sector], abs(labelX - spokeLength - valueGapX - labelGapY),
                    labelY + valueGapY + labelOffsetY, textPaint
                )
            } else if (angleStep * sector >= Math.PI && angleStep * sector <= 5 * Math.PI / 4) {
                // Subtracting the measured width makes left-side titles end short of the anchor by
                // dotRadius.
                canvas.drawText(
                    titles[sector],
                    labelX - length - dotRadius, labelY + valueGapX, textPaint
                )
            } else if (angleStep * sector >= 3 * Math.PI / 2 && angleStep * sector <= 7 * Math.PI / 4) {
                canvas.drawText(
                    titles[sector], labelX - length - dotRadius, labelY - labelOffsetY,
                    textPaint
                )
            }
            sector = sector + 1
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Integer halving comes first: a 1080 by 1920 view gives 1080 / 2 = 540, times 0.5 is 270.
        radius = Math.min(h, w) / 2 * 0.5f
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        postInvalidate()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    init {
        // As the last declaration, this runs after data, titles and angleStep are set, and the
        // lateinit paints exist before any setter can be called.
        initPaints()
    }

}
