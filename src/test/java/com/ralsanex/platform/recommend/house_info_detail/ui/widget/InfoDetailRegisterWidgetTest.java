/*
 * Builds InfoDetailRegisterWidget in code from an attribute set that carries
 * register_content_text. It runs onFinishInflate by hand and checks that the attribute's text
 * appears in the widget's tv_content view.
 */
package com.ralsanex.platform.recommend.house_info_detail.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailRegisterWidgetTest {

    @Test
    public void showsTheRegisterTextFromItsAttributesInItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only register_content_text is set, so the displayed text can come only from this
        // attribute.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.register_content_text, "Pre-sale permit 2024-117")
                .build();
        InfoDetailRegisterWidget widget = new InfoDetailRegisterWidget(activity, attrs);
        // onFinishInflate is called by hand because a widget built in code does not go through XML
        // inflation.
        widget.onFinishInflate();

        // the pinned numbers the old R output gives these names
        assertEquals(0x7f091468, R.id.tv_content);
        // The content view is looked up by the id pinned just above.
        TextView content = widget.findViewById(R.id.tv_content);
        assertEquals("Pre-sale permit 2024-117", content.getText().toString());
    }
}
