/*
 * Draws each map pin as the marker image with the item's rent count, such as "12套", in bold white
 * text at its center. The paint and the image size are set once in the constructor, and
 * createMarker makes a new bitmap for each item.
 */
package com.ralsanex.platform.renthouse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.RentHouseMapDataBean;
import com.ralsanex.platform.map.utils.MapBaseDrawable;

public class RentHouseMarker extends MapBaseDrawable<RentHouseMapDataBean>{
    private int textSize;
    private int width;
    private int height;
    private TextPaint paint;
    private Context context;
    private Drawable drawable;
    private int textLeft;
    private int textTop;
    RentHouseMarker(Context context,Drawable drawable){
        this.context = context;
        this.drawable =drawable;
        textSize =context.getResources().getDimensionPixelSize(R.dimen.result_recommand_textSize);
        paint=new TextPaint();
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        width = this.drawable.getIntrinsicWidth();
        height = this.drawable.getIntrinsicHeight();
        // Bounds are fixed to the intrinsic size so that draw fills the whole bitmap made in
        // createMarker.
        this.drawable.setBounds(0, 0, width, height);
    }
    @Override
    public Drawable createMarker(RentHouseMapDataBean bean) {
        Rect rect =new Rect();
        String text = bean.getRentcount() + "套";
        paint.getTextBounds(text, 0, text.length(), rect);
        // Centers the text; e.g. a 60×80 image with 30×20 text bounds gives x 15 and baseline y
        // 50.
        textLeft = (width - rect.width())/2;
        textTop = height/2 + rect.height()/2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        canvas.drawText(text,textLeft, textTop,paint);
        return new BitmapDrawable(bitmap);
    }

}
