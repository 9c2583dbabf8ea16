/*
 * Prepares pictures for upload and display. compressImage decodes a file at a power-of-two sample
 * size and writes a JPEG temp file, and its listener variant runs this on a worker thread and
 * reports back on the main thread. showMediaSelector passes the entities' LocalMedia into
 * PictureSelector as ticked items and wraps each picked LocalMedia in a new MediaEntity. The
 * bitmap helpers scale to the screen width or shift brightness, always returning a separate bitmap
 * except when scaling is skipped.
 */
package cn.com.dradafen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.com.dradafen.circle.MediaEntity;

/**
 * Pictures for posts and questions: picking them from the gallery, shrinking them before upload
 * (longest side at most MAX_SIDE pixels, JPEG quality 80) and the banner effects.
 */
public class ImageUtils {

    static final int MAX_SIDE = 1280;

    public interface OnCompressImageListener {
        void onCompressSuccess(File file);

        void onCompressFail();
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<MediaEntity> list);
    }

    /**
     * Shrinks the picture at path into a new file in the temp folder; null when it can't be read
     * or written.
     */
    public static File compressImage(String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; a size
            // that is not positive means the file could not be decoded as an image.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            int sample = 1;
            // The sample size doubles until the longest side divided by it is at most MAX_SIDE;
            // 4000x3000 takes 2000 at 2, then 1000 at 4, so it decodes at about 1000x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return null;
            // The temp file is never deleted here, so the caller owns it.
            File out = File.createTempFile("esf_upload_", ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            // The decoded bitmap is only needed to write the JPEG, so it is recycled once written.
            bitmap.recycle();
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * compressImage off the main thread; the listener hears the result on the main thread.
     */
    public static void compressImage(String path, OnCompressImageListener listener) {
        // The handler is bound to the main looper, so the listener runs on the main thread
        // whichever thread called this.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = compressImage(path);
            main.post(() -> {
                if (file != null) listener.onCompressSuccess(file);
                else listener.onCompressFail();
            });
        }).start();
    }

    /**
     * Opens the gallery with the current pictures ticked; the callback gets the whole new choice
     * (at most maxSize pictures).
     */
    public static void showMediaSelector(Context context, List<MediaEntity> selected, int maxSize, boolean showCamera,
                                         boolean multiple, OnSelectResultCallback callback) {
        // PictureSelector needs an Activity; with any other context the method returns and the
        // callback is never called.
        if (!(context instanceof Activity)) return;
        List<LocalMedia> current = new ArrayList<>();
        if (selected != null) {
            for (MediaEntity entity : selected) {
                // Entities without a LocalMedia are not passed in as ticked items.
                if (entity.getLocalMedia() != null) current.add(entity.getLocalMedia());
            }
        }
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideImageEngine())
                .selectionMode(multiple ? 2 : 1)
                .maxSelectNum(maxSize)
                .isCamera(showCamera)
                .isGif(false)
                .selectionData(current)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<MediaEntity> list = new ArrayList<>();
                        // The callback gets newly built entities, one per picked LocalMedia, in
                        // the order the selector returns them.
                        for (LocalMedia media : result) {
                            list.add(new MediaEntity(media));
                        }
                        callback.onSelectSuccess(list);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Scales the bitmap to the screen width, keeping its proportions.
     */
    public static Bitmap zoomToFullBitmap(Context context, Bitmap bitmap) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // A zero-width bitmap would divide by zero below, so it is returned as it is.
        if (bitmap.getWidth() == 0 || width <= 0) return bitmap;
        // Multiplying before dividing keeps precision; for example, 400x300 on a 1080-pixel screen
        // gives 300 * 1080 / 400, which is 810.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Darkens (brightness below 127) or lightens (above) the bitmap; 127 leaves it as it is.
     */
    public static Bitmap setBitmapBrightness(Bitmap bitmap, int brightness) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The shift is added to red, green and blue and alpha is kept; brightness 100 gives -27,
        // and the colour filter clamps each channel to 0-255.
        float shift = brightness - 127;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * Every load method puts the url into the ImageView through Glide.
     */
    private static class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
