/*
 * Starts CalculatorHelp with a formId extra and checks its title, the single help text placed in
 * its content container, the hidden right-hand buttons, and that the left button finishes it. It
 * also checks two static AppContext fields against LocationConfig.
 */
package com.ralsanex.platform.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older calculators' help screen, on the older title screen (impl.TitleActivity). */
@RunWith(RobolectricTestRunner.class)
public class CalculatorHelpTest {

    /**
     * Builds the activity from an intent carrying formId and takes it through setup(), that is
     * create, start and resume.
     */
    private static CalculatorHelp start(int formId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorHelp.class);
        intent.putExtra("formId", formId);
        return Robolectric.buildActivity(CalculatorHelp.class, intent).setup().get();
    }

    /**
     * Requires exactly one child in the content container, a ViewGroup whose first child is the
     * help text; any other shape fails with an assertion or a cast error.
     */
    private static String shownText(CalculatorHelp activity) {
        ViewGroup content = activity.findViewById(R.id.view_contenner);
        assertEquals(1, content.getChildCount());
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return text.getText().toString();
    }

    @Test
    public void theMortgageCalculatorsHelpShowsTheMortgageTextAndBackCloses() {
        // MortgageCalculatorAcitivity starts it with formId 1
        CalculatorHelp activity = start(1);
        assertEquals("房屋贷款帮助", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        assertEquals(activity.getString(R.string.calculator_help_mortgage_text), shownText(activity));
        assertEquals(View.INVISIBLE, activity.btnRight1.getVisibility());
        assertEquals(View.INVISIBLE, activity.btnRight2.getVisibility());

        // the older screens' Application statics hold the started app's values
        assertEquals(LocationConfig.currentCityCode, AppContext.cityEN);
        assertEquals(LocationConfig.cityName, AppContext.cityCN);

        activity.btnLeft.performClick();
        // isFinishing turns true once finish() has been called, before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }
}
