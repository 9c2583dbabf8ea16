/*
 * Shows a row of page-indicator dots as radio buttons inside a centred, horizontal radio group.
 * setPagesTotle grows or trims the row to match the page count, and setCheckPage checks the dot
 * for the current page. setBackground must be called before dots are added, because each drawable
 * is applied only when its button is created.
 */
package leju.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class PagePoint extends RadioGroup {
  private Context mContext;
  private int buttonDrawableResID;

  public PagePoint(Context context, AttributeSet attrs) {
    super(context, attrs);
    buttonDrawableResID = 0;
    init(context);
  }

  public PagePoint(Context context) {
    super(context);
    buttonDrawableResID = 0;
    init(context);
  }

  /**
   * With a nonzero resource the standard radio mark is removed and the drawable becomes the
   * background, so checked state shows through it; with zero the default radio look is kept.
   */
  private void addRadioButton() {
    RadioButton radioButton = new RadioButton(mContext);
    if (buttonDrawableResID != 0) {
      radioButton.setButtonDrawable(null);
      radioButton.setBackgroundResource(buttonDrawableResID);
      radioButton.setGravity(Gravity.CENTER);
      radioButton.setText("");
      radioButton.setClickable(false);
    }
    addView(radioButton);
  }

  void init(Context context) {
    mContext = context;
    // The dots sit centred in one row.
    setGravity(Gravity.CENTER);
    setOrientation(HORIZONTAL);
    setEnabled(false);
  }

  public void setBackground(int value) {
    buttonDrawableResID = value;
  }

  public void setCheckPage(int page) {
    if (page >= 0 && page < getChildCount()) {
      RadioButton radioButton = (RadioButton) getChildAt(page);
      radioButton.setChecked(true);
    }
  }

  /**
   * Zero or negative counts are ignored. Trimming removes at index pageNumber repeatedly, so 5
   * dots cut to 3 removes index 3 twice, deleting the old 4th and 5th dots.
   */
  public void setPagesTotle(int pageNumber) {
    if (pageNumber > 0) {
      int addNumber = pageNumber - getChildCount();
      if (addNumber > 0) {
        for (int i = 0; i < addNumber; i++)
          addRadioButton();
      }
      else if (addNumber < 0) {
        for (int i = 0; i < -addNumber; i++) {
          removeViewAt(pageNumber);
        }
      }
    }
  }
}
