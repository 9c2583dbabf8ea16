/*
 * Draws rent-house markers by rendering the given drawable as a background, with the bean's rent
 * count followed by 套 centred on it, into a new bitmap on each call.
 */
package com.ralsanex.platform.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.RentHouseMapDataBean;

public class RentHouseMarker extends MapBaseDrawable<RentHouseMapDataBean> {
    private int width, height;
    private Drawable drawable;
    private Context context;
    private TextPaint paint;
    private int textSize, textLeft, textTop;

    public RentHouseMarker(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        // The paint is set up once and reused for every marker, with its size taken from a
        // dimension resource.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.result_recommand_textSize);
        paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        // The bitmap takes the drawable's intrinsic size, and the bounds are fixed here so each
        // draw fills the bitmap.
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);

    }

    @Override
    public Bitmap createMarker(RentHouseMapDataBean dataBean) {
        Rect rect = new Rect();
        String count = dataBean.getRentcount() + "套";
        /**
         * 计算出文字的绘制范围，这是最重要也是最难理解的一步。
         * 第一个参数是关联的Text字符串
         * 第二个 range start
         * 第三个 range end
         * 第四个参数用于接收文字的边界
         * **/
        paint.getTextBounds(count, 0, count.length(), rect);
        // 文字在图片中水平、垂直居中
        textLeft = (width - rect.width()) / 2;
        // Example: a 100×60 drawable with text 40 wide and 20 tall gives x 30 and baseline y 40,
        // which roughly centres the text because drawText positions it by baseline.
        textTop = height / 2 + rect.height() / 2;
        // A new ARGB_8888 bitmap is made on each call, so markers never share pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        canvas.drawText(count, textLeft, textTop, paint);
        return bitmap;
    }

}
