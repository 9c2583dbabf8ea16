/*
 * Draws a price line chart: five y-axis labels with grid lines, a dot and month label per entry,
 * segments joining the dots, and a price label by each dot. All layout is computed in onDraw from
 * the lists given to setChartData. Both lists must be non-null, and priceList needs at least as
 * many entries as monthList. The y range is widened to round numbers so the four grid steps get
 * even labels.
 */
package cn.com.dradafen.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChartView extends View {

    private final Context context;
    private List<String> monthList;
    private List<Integer> priceList;
    int width;
    int height;

    public ChartView(Context context) {
        super(context);
        this.context = context;
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (priceList == null || monthList == null) {
            return;
        }
        width = getWidth();
        height = getHeight();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setStrokeWidth(Utils.dp2px(context, 2));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(Utils.dp2px(context, 12));

        Paint gridLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridLine.setColor(getResources().getColor(R.color.bg_gray_dark));
        gridLine.setStrokeWidth(1);
        gridLine.setStyle(Paint.Style.FILL);
        gridLine.setTextSize(Utils.dp2px(context, 10));

        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#F78882"));
        dotPaint.setStrokeWidth(Utils.dp2px(context, 2));
        dotPaint.setStyle(Paint.Style.FILL);

        int max = 0;
        int min = 1000000;
        for (int i = 0; i < priceList.size(); i++) {
            int currentPrice = priceList.get(i);
            if (max < currentPrice) {
                max = currentPrice;
            }
            if (min > currentPrice) {
                min = currentPrice;
            }
        }
        // The step size comes from the midpoint of the prices. For example, a midpoint of 2550
        // gives 100, while a midpoint under 100 or of at least one million falls to the else
        // branch and gives 2.
        int averageNum = (max + min) / 2;
        int compareNum = 100;
        if (averageNum >= 100 && averageNum < 1000) {
            compareNum = 10;
        } else if (averageNum >= 1000 && averageNum < 10000) {
            compareNum = 100;
        } else if (averageNum >= 10000 && averageNum < 100000) {
            compareNum = 1000;
        } else if (averageNum >= 100000 && averageNum < 1000000){
            compareNum = 10000;
        } else {
            compareNum = 2;
        }

        // Rounds max up and min down to a multiple of the step, then pads each by one more step.
        // With prices 2300 and 2800 this gives 2900 and 2200; min is then clamped at 0.
        max = (max / compareNum) * compareNum + compareNum;
        min = (min / compareNum) * compareNum - compareNum;

        min = min > 0 ? min : 0;

        int peer = compareNum / 2;
        int multiple = 1;
        // Finds the smallest multiple of half a step whose four grid intervals reach strictly past
        // max. Continuing the example, peer 50 needs multiple 4, so max becomes 3000 and each
        // interval is 200, giving labels 2200, 2400, 2600, 2800 and 3000.
        while (true) {
            if (min + 4 * multiple * peer > max) {
                break;
            }
            multiple++;
        }
        max = min + 4 * multiple * peer;
        peer = peer * multiple;

        // The plotting height leaves room at the bottom for the month labels.
        float viewLineHeight = height - Utils.dp2px(context, 14) - Utils.dp2px(context, 5);
        // Width of the axis label column, measured from the top label. Above 10000 the labels
        // switch to thousands with a k suffix, so 30000 becomes 30.0k.
        float textWith = textPaint.measureText(max + " ");
        if (max > 10000) {
            textWith = textPaint.measureText(max / 1000f + "k ");
        }
        float peerHeight = (viewLineHeight - Utils.dp2px(context, 2)) / 4;
        for (int i = 0; i < 5; i++) {
            float bottomY = viewLineHeight - (peerHeight * i);
            String textView = min + peer * i + "";
            if (max > 10000) {
                textView = (min + peer * (float) i) / 1000f + "k ";
            }
            canvas.drawText(textView, 0, bottomY + Utils.dp2px(context, 8), textPaint);
            // The bottom label gets no grid line here; the x axis is drawn over it at the end.
            if (i > 0) {
                canvas.drawLine(textWith, bottomY, width, bottomY, gridLine);
            }
        }

        List<Float> drawPoint = new ArrayList<>();
        Map<Float, Float> xyMap = new LinkedHashMap<>();
        float workWidth = width - textWith;
        float perWidth = workWidth / monthList.size();
        for (int i = 0; i < monthList.size(); i++) {
            float price = priceList.get(i);
            // Each entry gets an equal column. The month label starts a quarter of the way into
            // it, and the dot sits half of 14dp to the right of that.
            float startX = textWith + perWidth * i + perWidth / 4;
            // Maps price linearly so max lands at the top and min at the bottom of the plotting
            // area. After the rounding max is always above min, so the divisor is never zero.
            float startY = (max - price) / (max - min) * viewLineHeight;
            canvas.drawText(monthList.get(i), startX, height - Utils.dp2px(context, 4), textPaint);
            canvas.drawCircle(startX + Utils.dp2px(context, 14) / 2, startY, Utils.dp2px(context, 4), dotPaint);
            xyMap.put(startX, startY);
            drawPoint.add(startX + Utils.dp2px(context, 14) / 2);
            drawPoint.add(startY);
            // Inner points are added twice because drawLines reads the array as separate
            // x0,y0,x1,y1 segments; this joins each point to both neighbours, so n points yield
            // n-1 segments.
            if (i > 0 && i < monthList.size() - 1) {
                drawPoint.add(startX + Utils.dp2px(context, 14) / 2);
                drawPoint.add(startY);
            }
        }

        float[] drawLines = new float[drawPoint.size()];
        for (int i = 0; i < drawPoint.size(); i++) {
            drawLines[i] = drawPoint.get(i);
        }

        canvas.drawLines(drawLines, dotPaint);
        gridLine.setColor(Color.DKGRAY);
        int index = 0;
        // The map keeps insertion order, so index walks priceList in step with the x positions.
        for (Float xChartX : xyMap.keySet()) {
            float yChartY = xyMap.get(xChartX) - Utils.dp2px(context, 8);
            // A price label that would fall within the top 14dp is moved below the dot instead of
            // above it.
            if (yChartY < Utils.dp2px(context, 14)) {
                yChartY = xyMap.get(xChartX) + Utils.dp2px(context, 14) / 2 + Utils.dp2px(context, 8);
            }
            canvas.drawText("￥" + priceList.get(index), xChartX - Utils.dp2px(context, 10), yChartY, gridLine);
            index++;
        }
        gridLine.setColor(Color.LTGRAY);
        canvas.drawLine(textWith, 0, textWith, viewLineHeight, gridLine);
        canvas.drawLine(textWith, viewLineHeight, width, viewLineHeight, gridLine);
    }

    public void setChartData(List<String> monthList, List<Integer> priceList) {
        this.monthList = monthList;
        this.priceList = priceList;
        // The size is captured here and again in onDraw, so calling this before layout is safe.
        this.height = getHeight();
        this.width = getWidth();
        invalidate();
    }
}
