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

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        submit.performClick();
        assertEquals("标题不得小于5个字", ShadowToast.getTextOfLatestToast());

        title.setText("满五唯一要交哪些税？");
        submit.performClick();
        assertEquals("请选择一个分类", ShadowToast.getTextOfLatestToast());

        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 600);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        submit.performClick();
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("审核中...", ShadowToast.getTextOfLatestToast());
    }
}
