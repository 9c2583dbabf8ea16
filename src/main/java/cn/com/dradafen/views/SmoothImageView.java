/*
 * Animates the view between the thumbnail's bounds and its own full size, using scale, translation
 * and alpha through the view's property animator. originalTarget turns the stored thumbnail size
 * and position into the scale and translation that shrink the view onto it. transformIn jumps to
 * those values and animates back to identity, while transformOut animates from the current state
 * to them, and both report the finished mode to the listener. setOriginalInfo has to be called
 * first for the grow and shrink to happen.
 */
package cn.com.dradafen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full-screen picture that grows out of the thumbnail it was opened from (transformIn, mode 1)
 * and shrinks back into it (transformOut, mode 2). The thumbnail is given by its size and its
 * position on screen; without it the picture just fades.
 */
public class SmoothImageView extends AppCompatImageView {

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    static final long DURATION = 300;

    public interface TransformListener {
        void onTransformComplete(int mode, View target);
    }

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;
    private boolean hasOriginal;
    private TransformListener transformListener;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
        // A thumbnail counts only if both sizes are positive; otherwise both transforms only fade.
        hasOriginal = width > 0 && height > 0;
    }

    public void setOnTransformListener(TransformListener listener) {
        this.transformListener = listener;
    }

    public void transformIn() {
        // Posted so it runs after layout; before then the view has no width or height and
        // originalTarget would return the identity, so no growth would be seen.
        post(() -> {
            applyOriginal();
            animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).alpha(1f).setDuration(DURATION)
                    .setListener(completion(STATE_TRANSFORM_IN)).start();
        });
    }

    public void transformOut() {
        float[] target = originalTarget();
        // With no thumbnail the target is the identity, so only the alpha changes, fading to 0.
        animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3])
                .alpha(hasOriginal ? 1f : 0f).setDuration(DURATION)
                .setListener(completion(STATE_TRANSFORM_OUT)).start();
    }

    private void applyOriginal() {
        float[] start = originalTarget();
        setScaleX(start[0]);
        setScaleY(start[1]);
        setTranslationX(start[2]);
        setTranslationY(start[3]);
        setAlpha(hasOriginal ? 1f : 0f);
    }

    /**
     * Scale x, scale y, translation x and translation y that make this view cover the thumbnail.
     */
    private float[] originalTarget() {
        if (!hasOriginal || getWidth() == 0 || getHeight() == 0) {
            return new float[]{1f, 1f, 0f, 0f};
        }
        // Example: a view 1080 by 1920 and a thumbnail 216 by 384 at (100, 400) give scales of 0.2
        // and 0.2 and translations of 100 + 108 - 540 = -332 and 400 + 192 - 960 = -368, which
        // moves the view's center onto the thumbnail's center while the pivot stays at the view's
        // center.
        float sx = (float) originalWidth / getWidth();
        float sy = (float) originalHeight / getHeight();
        float tx = originalX + originalWidth / 2f - getWidth() / 2f;
        float ty = originalY + originalHeight / 2f - getHeight() / 2f;
        return new float[]{sx, sy, tx, ty};
    }

    private Animator.AnimatorListener completion(int mode) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The property animator is shared by the view, so the listener is cleared to keep
                // it from firing again for later animations.
                animate().setListener(null);
                if (transformListener != null) {
                    transformListener.onTransformComplete(mode, SmoothImageView.this);
                }
            }
        };
    }
}
