/*
 * ButterKnife binding for PersonageMessagesDetailActivity: the constructor finds back_btn as a
 * plain view and the three text fields as TextView, assigning each to the target.
 */
package com.ralsanex.platform.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PersonageMessagesDetailActivity_ViewBinding implements Unbinder {
  private PersonageMessagesDetailActivity target;

  public PersonageMessagesDetailActivity_ViewBinding(PersonageMessagesDetailActivity target,
      View source) {
    this.target = target;

    target.back_btn = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn'");
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.content_text = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'content_text'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbind takes the target and nulls the stored reference, so a second call throws
    // IllegalStateException, and then sets each bound field back to null.
    PersonageMessagesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_btn = null;
    target.title_text = null;
    target.time_text = null;
    target.content_text = null;
  }
}
