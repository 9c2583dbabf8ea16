/*
 * Runs the real MainActivity under Robolectric and switches the home container to a city whose
 * cover flag is set. It then checks that the search home shows the city name, lists the city's
 * houses once they load, and narrows the list after a search submitted with Enter. Choosing a city
 * writes public static fields of LocationConfig, AppConfig2 and CityFlags. For that reason an
 * instance initializer snapshots those fields and an @After method writes them back.
 */
package com.ralsanex.platform.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.CityFlags;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.ui.home.HomeContainerFragment;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    // choosing a city sets the app's city statics, which later tests in this JVM start from
    private final Map<Field, Object> cityState = new HashMap<>();

    {
        // getFields returns only public fields, inherited ones included. Static final fields are
        // skipped because they could not be written back.
        for (Class<?> type : new Class<?>[]{LocationConfig.class, AppConfig2.class, CityFlags.class}) {
            for (Field field : type.getFields()) {
                try {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) cityState.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    @After
    public void restoreCity() throws IllegalAccessException {
        // A null target sets the static field. The order of the writes follows HashMap iteration
        // and is not defined.
        for (Map.Entry<Field, Object> entry : cityState.entrySet()) entry.getKey().set(null, entry.getValue());
    }

    /**
     * Searches depth-first for a TextView whose text equals the given string exactly and returns
     * the first match in child order, or null. When view is not a ViewGroup the loop condition
     * fails at once, so a leaf is checked only against itself.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the result list, laid out at a phone's size, shows a house of that name. */
    private static boolean shown(View home, String name) {
        RecyclerView results = home.findViewById(R.id.rv);
        // A RecyclerView creates row views only during layout, so the list is laid out at 1080 by
        // 1920 before the search. A house whose row falls below that height would not be found.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        return findText(results, name) != null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 800 times. Each step sleeps 25 ms of real time for background work and
        // advances the main looper 25 ms so posted results run, about 20 s at most. On timeout it
        // returns quietly and leaves the assertions after it to fail.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void aCoverCityGetsTheSearchHomeWhichListsAndSearchesItsHouses() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CityBean.City city = new CityBean.City();
        city.city_en = city.city_en_v = city.city_esf = "sh";
        city.city_cn = "上海";
        city.is_cover = "1";
        city.is_virtual = "0";
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeContainerFragment) ((HomeContainerFragment) fragment).cityChange(city);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.findViewById(R.id.home_container);

        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_home_search_selected_city)).getText().toString());
        waitFor(() -> shown(home, "浦江华庭") && shown(home, "徐汇公馆"));
        assertTrue(shown(home, "浦江华庭"));
        assertTrue(shown(home, "徐汇公馆"));

        EditText box = home.findViewById(R.id.et_search_house);
        box.setText("徐汇");
        // An Enter key-up on the box submits the query. The wait also needs 浦江华庭 to be gone, so a
        // stale list that still shows both houses keeps polling.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> !shown(home, "浦江华庭") && shown(home, "徐汇公馆"));
        assertFalse(shown(home, "浦江华庭"));
        assertTrue(shown(home, "徐汇公馆"));
    }
}
