/*
 * Builds a full-size overlay from an inflated layout that holds a background image, a WaitingBar
 * and a tip text. setBg shows a downscaled, blurred copy of the given bitmap in that image, and
 * blurInto substitutes a bundled drawable when the bitmap is null or no wider than 200 pixels.
 * destroy stops the WaitingBar's message loop through release and then removes every child, so an
 * instance is not meant to be shown again afterwards.
 */
package com.ralsanex.szb.pull.pullview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.szb.ResIds.DrawableRes;
import com.ralsanex.szb.ResIds.IdRes2;
import com.ralsanex.szb.ResIds.LayoutRes;
import com.ralsanex.szb.pull.util.FastBlur;

public class FlurBg extends RelativeLayout
{
    /**
     * Owns a repeating handler animation; destroy must release it so no further delayed messages
     * are posted.
     */
    private WaitingBar   loadingBar;

    private ImageView    bgImage;
    private View         rootView;
    TextView             tipsText;

    public FlurBg(Context context)
    {
        super(context);
        initView(context);
    }

    public FlurBg(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);

    }

    public FlurBg(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Drawable 转为 Bitmap
     * @param drawable
     */
    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        // Opaque drawables get RGB_565 at two bytes per pixel, and any other opacity keeps alpha
        // with ARGB_8888. The drawable must report a positive intrinsic width and height, because
        // createBitmap rejects sizes of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void initView(Context context)
    {
        // Inflating with this as the root attaches the layout's views directly to this FlurBg, so
        // the lookups below search that inflated tree.
        rootView = LayoutInflater.from(context).inflate(LayoutRes.layout_flur_view, this);
        bgImage = (ImageView) rootView.findViewById(IdRes2.iv_bg);
        loadingBar = (WaitingBar) rootView.findViewById(IdRes2.wait_stuck_loading);
        tipsText = (TextView) rootView.findViewById(IdRes2.tv_stuck_loading);
    }

    /**
     * 将图片缩小并模糊后设置到 view；图片为空或过小时使用默认背景
     */
    private void blurInto(Bitmap src, final ImageView view)
    {
        if (src != null && src.getWidth() > 200)
        {
            // Downscaling by 8 in each direction leaves the blur 1/64 of the pixels; for example,
            // a 1080x1920 source becomes 135x240.
            final Bitmap b = Bitmap.createScaledBitmap(src, src.getWidth() / 8, src.getHeight() / 8, false);
            Canvas canvas = new Canvas(b);
            // The source is drawn again at 1/8 scale, shifted by the view's offset in its parent
            // after integer division, so a left of 40 becomes -5.
            canvas.translate(-view.getLeft() / 8, -view.getTop() / 8);
            canvas.scale(1 / 8f, 1 / 8f);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(src, 0, 0, paint);
            // The blurred bitmap is set in a later message on the current thread's looper rather
            // than during this call.
            new Handler().post(new Runnable()
            {

                @Override
                public void run()
                {
                    view.setImageBitmap(FastBlur.blur(b, 2, true));

                }
            });

        }
        else
        {
            // The bundled background is decoded and sent through the same path, so recursion ends
            // only if that drawable is wider than 200 pixels.
            blurInto(drawableToBitmap(getResources().getDrawable(DrawableRes.login_state_choice_background)), view);
        }
    }

    public void destroy()
    {
        Log.e("flur", "flur destory......");
        loadingBar.release();
        removeAllViews();
    }

    /**
     * 设置背景
     * @param bmp
     */
    public void setBg(Bitmap bmp)
    {
        if (bmp != null)
        {
            bgImage.setVisibility(View.VISIBLE);
            blurInto(bmp, bgImage);
        }
        else
        {
            // A null bitmap hides the image. The bundled fallback is used only for non-null
            // bitmaps no wider than 200 pixels.
            bgImage.setVisibility(View.GONE);
        }
    }

    public void setTips(String tips)
    {
        // The tip can be replaced at any time; PullVPlayerView swaps the loading tip for a
        // host-left tip on disconnect.
        tipsText.setText(tips);

    }

}
