/*
 * Two tests of the ask-a-question screen. The first submits repeatedly and reads the latest toast
 * each time. An empty title, a title under five characters, and a missing category are each
 * refused; once a tag is picked, the question is sent and the activity finishes. The second
 * reaches the private entity field by reflection to fill the picture grid with nine entries,
 * deletes one through the confirm dialog, and watches the adapter's insert and remove notices to
 * check they match its item count.
 */
package cn.com.dradafen.question.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.circle.MediaEntity;
import cn.com.dradafen.circle.PublishEntity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aQuestionNeedsTheServersMinimumTitleAndACategoryThenIsSent() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.rv_question_tags);
        // The category tags come from the server, so the test waits until their list has an
        // adapter.
        for (int i = 0; i < 400 && tags.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View submit = activity.findViewById(R.id.tv_submit);
        EditText title = activity.findViewById(R.id.et_question_title);

        submit.performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        // the server asks for at least five characters
        title.setText("税费");
        // A two-character title is below the five-character minimum.
        submit.performClick();
        assertEquals("标题不得小于5个字", ShadowToast.getTextOfLatestToast());

        title.setText("满五唯一要交哪些税？");
        submit.performClick();
        // The title now passes, so the next missing piece is the category.
        assertEquals("请选择一个分类", ShadowToast.getTextOfLatestToast());

        // Laying the tag list out creates the holder for its first tag.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 600);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        submit.performClick();
        // The test waits for finish(), which follows the server accepting the question; the bound
        // is about ten seconds.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("审核中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAPictureFromAFullGridTellsTheGridItsAddCellIsBack() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        // nine pictures picked: the grid is full and has no add cell
        Field entity = AskQuestionActivity.class.getDeclaredField("entity");
        entity.setAccessible(true);
        List<MediaEntity> pictures = ((PublishEntity) entity.get(activity)).listImg;
        for (int i = 0; i < 9; i++) {
            pictures.add(new MediaEntity());
        }
        RecyclerView grid = activity.findViewById(R.id.rv_question_image);
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        // The list was changed behind the adapter's back, so a full refresh is needed before the
        // count is read.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // With nine pictures the grid shows nine cells and no add cell.
        assertEquals(9, adapter.getItemCount());
        // the cells the grid is told of, as it counts them
        int[] told = {9};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }
        });

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete icon opens a confirm dialog; only its OK button removes the picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // eight pictures and the add cell
        assertEquals(8, pictures.size());
        assertEquals(9, adapter.getItemCount());
        // The notices must cancel out to match the unchanged count; for example, one removed and
        // one inserted gives 9 - 1 + 1 = 9.
        assertEquals(9, told[0]);
    }
}
