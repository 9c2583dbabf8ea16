package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHouseResultActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void privacyTermsAccepted() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aKeywordSearchListsTheServersMatchingNewHousesAndTheClearButtonEmptiesTheBox() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHouseResultActivity.class)
                .putExtra("keyword", "翠湖")
                .putExtra("city", "bj");
        SearchHouseResultActivity activity = Robolectric.buildActivity(SearchHouseResultActivity.class, intent)
                .setup().get();

        EditText input = activity.findViewById(R.id.edit_search_cond);
        assertEquals("翠湖", input.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClearInput).getVisibility());

        RecyclerView list = activity.findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 1200 && names.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() == null) continue;
            for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                if (row instanceof NewHouseInfo && ((NewHouseInfo) row).name != null) names.add(((NewHouseInfo) row).name);
            }
        }
        assertEquals(1, names.size());
        assertEquals("翠湖花园", names.get(0));

        activity.findViewById(R.id.btnClearInput).performClick();
        assertTrue(input.getText().toString().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.btnClearInput).getVisibility());
    }
}
