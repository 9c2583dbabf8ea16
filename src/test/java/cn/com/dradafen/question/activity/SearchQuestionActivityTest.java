/*
 * Tests the question search screen. The first test searches seven keywords in turn through the
 * keyboard's search action. It waits for each request in the HTTP record log before the next, then
 * checks the last result and that a new search screen lists the six newest keywords. The second
 * presets the stored history in shared preferences and checks the chips it produces. It then
 * checks that the delete icon asks first, and that confirming clears both chips and stored value.
 */
package cn.com.dradafen.question.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.http.HttpRecordUtils;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchQuestionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Collects the text of every TextView with id textview under view, in tree order, which is the
     * order the chips are shown.
     */
    private static void chips(View view, List<String> into) {
        if (view instanceof TextView && view.getId() == R.id.textview) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) chips(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** Whether the app has had the answer to its search for the keyword, one not among the requests recorded before. */
    private static boolean answered(List<HttpRecordUtils.HttpData> before, String keyword) {
        // Only requests missing from the snapshot count, so an earlier search for the same keyword
        // would not satisfy the check.
        for (HttpRecordUtils.HttpData request : HttpRecordUtils.getRecordList()) {
            if (!before.contains(request) && request.getUrl().contains("appnew_ask/index")
                    && request.getParams().get("q").endsWith("-o" + keyword)) return true;
        }
        return false;
    }

    @Test
    public void findsQuestionsByKeywordAndKeepsTheSixNewestKeywords() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        SearchQuestionActivity search = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // Seven keywords, one more than the history keeps, so the oldest drops out.
        for (String keyword : Arrays.asList("税费", "学区", "限购", "满五", "房龄", "契税", "贷款")) {
            List<HttpRecordUtils.HttpData> before = HttpRecordUtils.getRecordList();
            box.setText(keyword);
            // This simulates the keyboard's search key, the path by which the screen starts a
            // search here.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // each answer comes in before the next search
            for (int i = 0; i < 400 && !answered(before, keyword); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        RecyclerView results = search.findViewById(R.id.recycler);
        // The last search should yield exactly one result; the bound is about ten seconds.
        for (int i = 0; i < 400 && (results.getAdapter() == null || results.getAdapter().getItemCount() != 1); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        View first = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("二手房贷款能贷多少年？", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // the next search page lists the keywords, newest first, at most six
        SearchQuestionActivity again = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        List<String> history = new ArrayList<>();
        chips(again.findViewById(R.id.linear_record), history);
        // Seven searches with six kept: the first keyword is gone and the rest are newest first.
        assertEquals(Arrays.asList("贷款", "契税", "房龄", "满五", "限购", "学区"), history);
    }

    @Test
    public void theDeleteIconAsksBeforeItClearsTheKeywordHistory() {
        // The history is stored as one string with "#&" between keywords, so this value yields two
        // chips.
        SharedPreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "SearchQuestionRecord", "税费#&学区");
        SearchQuestionActivity search = Robolectric.buildActivity(SearchQuestionActivity.class).setup().get();
        List<String> history = new ArrayList<>();
        chips(search.findViewById(R.id.linear_record), history);
        assertEquals(Arrays.asList("税费", "学区"), history);

        search.findViewById(R.id.iv_delete_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Clearing asks first, through a dialog with this message.
        assertEquals("清空搜索记录", ((TextView) ask.findViewById(R.id.tv_alert_dialog_message)).getText().toString());
        ask.findViewById(R.id.btn_alert_dialog_ok).performClick();
        history.clear();
        chips(search.findViewById(R.id.linear_record), history);
        assertEquals(0, history.size());
        // Confirming empties both the shown chips and the stored string.
        assertEquals("", SharedPreferenceUtil.getString(search, "SearchQuestionRecord"));
    }
}
