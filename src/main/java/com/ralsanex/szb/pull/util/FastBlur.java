/*
 * Blurs a bitmap in two separable stack-blur passes, each a triangle-weighted average over
 * 2*radius+1 pixels. The horizontal pass reads packed pixels row by row into separate red, green
 * and blue arrays. The vertical pass reads those arrays column by column and writes packed pixels
 * back, keeping each pixel's alpha. Both passes share one ring buffer (stack), the division table
 * and the vmin cache, and keep running sums so each output pixel costs the same work at any
 * radius.
 */
package com.ralsanex.szb.pull.util;

import android.graphics.Bitmap;

/**
 * 图片模糊：栈模糊（stack blur），横向和纵向各做一遍半径为 radius 的加权平均
 */
public final class FastBlur {

    private FastBlur() {
    }

    /**
     * canReuseInBitmap 为 true 时直接改写传入的图（须可改写），否则在副本上模糊；radius 小于 1 时不模糊，返回 null
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // With canReuseInBitmap false or an immutable input, the work is done on a mutable
        // ARGB_8888 copy, and that copy is what gets returned.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // Window width, e.g. radius 2 gives 5 taps.
        int div = radius + radius + 1;

        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
        int[] vmin = new int[Math.max(w, h)];

        // divsum becomes (radius+1)^2, the total of the weights r1-|i|; for radius 2 the weights
        // 1,2,3,2,1 add up to 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // Lookup table replacing division, dv[sum] = sum/divsum; the largest weighted sum,
        // 255*9=2295 for radius 2, stays below the table size 256*9=2304.
        int[] dv = new int[256 * divsum];
        for (i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        yw = yi = 0;

        // Ring buffer of the div pixels in the current window, one RGB triple each; stackpointer
        // marks the centre slot.
        int[][] stack = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = radius + 1;
        int routsum, goutsum, boutsum;
        int rinsum, ginsum, binsum;

        // Horizontal pass: yi walks every pixel in row order and yw is the start of the current
        // row.
        for (y = 0; y < h; y++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            // Fills the window for x=0; positions left of the row reuse pixel 0, and on rows
            // narrower than the radius, positions past the end reuse the last pixel.
            for (i = -radius; i <= radius; i++) {
                p = pix[yi + Math.min(wm, Math.max(i, 0))];
                sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // outsum holds the centre and left half, insum the right half; the weighted sum
                // changes by exactly these totals when the window slides.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            stackpointer = radius;

            for (x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];

                // Sliding by one lowers every left-side weight by one, so the left half's total
                // comes off the sum.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                // The slot radius behind the centre holds the pixel leaving the window; it is
                // removed from outsum and the slot is reused for the entering pixel.
                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                // Entering column x+radius+1, clamped to the last column; computed on the first
                // row only and reused for all later rows.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                p = pix[yw + vmin[x]];

                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                // The new centre moves from the right half to the left half, so its values pass
                // from insum to outsum.
                stackpointer = (stackpointer + 1) % div;
                sir = stack[(stackpointer) % div];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi++;
            }
            yw += w;
        }
        // Vertical pass over the r, g, b results, one column at a time, with the same running-sum
        // steps as the horizontal pass.
        for (x = 0; x < w; x++) {
            rinsum = ginsum = binsum = routsum = goutsum = boutsum = rsum = gsum = bsum = 0;
            // yp is the offset of the row for window position i; negative offsets are clamped to
            // row 0 below.
            yp = -radius * w;
            for (i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;

                sir = stack[i + radius];

                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];

                rbs = r1 - Math.abs(i);

                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;

                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }

                // yp stops growing once it reaches row hm, so on short images the lower taps reuse
                // the last row.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (y = 0; y < h; y++) {
                // 保留原来的透明度
                pix[yi] = (0xff000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];

                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;

                stackstart = stackpointer - radius + div;
                sir = stack[stackstart % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if (x == 0) {
                    // vmin is refilled with row offsets (row times w) for this pass; its length
                    // max(w, h) fits both uses.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                p = x + vmin[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi += w;
            }
        }

        // Writes the blurred pixels back into the same bitmap that is returned.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
