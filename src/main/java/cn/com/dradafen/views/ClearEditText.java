/*
 * Extends an AppCompat edit text with a right-hand clear icon whose visibility is recomputed on
 * every focus change and every text change, and forwards the framework's text callbacks to an
 * optional ClearTextWatcher. On a touch release inside the icon's area it empties the text, calls
 * the DeleteListener and consumes the release; any other release calls the box's own
 * OnClickListener before normal handling.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;

/**
 * A search box with a clear mark at its right end, shown while it has focus and text; touching
 * the mark empties the box and tells the DeleteListener. A ClearTextWatcher hears every text
 * change; a ClearEditText OnClickListener hears taps on the box itself (not on the mark).
 */
public class ClearEditText extends AppCompatEditText {

    public interface ClearTextWatcher {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnClickListener {
        void onClick();
    }

    public interface DeleteListener {
        void delete();
    }

    /**
     * Kept even while hidden, because updateClearIcon takes it out of the compound drawables and
     * puts it back by this reference.
     */
    private Drawable clearDrawable;
    private ClearTextWatcher clearTextWatcher;
    private OnClickListener onClickListener;
    private DeleteListener deleteListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable, so an icon set in the layout XML is used instead of the
        // module's default one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.esf_clear_edit_icon);
        }
        // setCompoundDrawables draws with whatever bounds the drawable already has, so they are
        // fixed once here at its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (clearTextWatcher != null) clearTextWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputing the icon here also covers setText("") from a clear tap, since
                // clearing fires this callback and hides the icon.
                updateClearIcon();
                if (clearTextWatcher != null) clearTextWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (clearTextWatcher != null) clearTextWatcher.afterTextChanged(s);
            }
        });
    }

    public void setClearTextWatcher(ClearTextWatcher watcher) {
        this.clearTextWatcher = watcher;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    private void updateClearIcon() {
        // The icon shows only when the box is focused and non-empty; the left, top and bottom
        // drawables are passed back unchanged.
        boolean show = hasFocus() && !TextUtils.isEmpty(getText());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable right = getCompoundDrawables()[2];
            // The icon's touch area runs from where the right compound padding begins (width minus
            // total right padding) to the inner edge of the plain right padding; e.g. width 300,
            // total right padding 60 and padding 12 give x between 240 and 288.
            boolean onClear = right != null
                    && event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onClear) {
                setText("");
                if (deleteListener != null) {
                    deleteListener.delete();
                }
                // Returning true keeps the release from the base class, so a tap on the icon is
                // not also handled as a normal tap on the text.
                return true;
            }
            // Called for every release outside the icon, before the base class handles the event.
            if (onClickListener != null) {
                onClickListener.onClick();
            }
        }
        return super.onTouchEvent(event);
    }
}
