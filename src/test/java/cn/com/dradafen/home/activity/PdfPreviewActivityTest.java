/*
 * Tests PdfPreviewActivity's download-and-remember path. The activity gets url, title and id
 * extras, and the downloaded file's path is expected under the preference key "pdf" plus the id,
 * which is "pdfc1" here. Once the file is ready, a RemotePDFViewPager must be the only child of
 * remote_pdf_root. The three cases are a fresh download, a remembered path whose file no longer
 * exists, and an unreachable host that shows the "加载失败" dialog and finishes on OK. The idle helper
 * polls the main looper against a caller-supplied condition.
 */
package cn.com.dradafen.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.SharedPreferenceUtil;

import com.ralsanex.platform.ServerRule;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PdfPreviewActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Every test passes id c1, which is why each one reads and writes the key "pdfc1".
     */
    private static PdfPreviewActivity open(String url) {
        // as a community report card in the chat opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfPreviewActivity.class)
                .putExtra("url", url).putExtra("title", "小区报告").putExtra("id", "c1");
        return Robolectric.buildActivity(PdfPreviewActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 400 times 25 ms, about 10 s, and stops as soon as done returns true. Like the
     * other wait loops, it does not fail on timeout itself.
     */
    private static void idle(PdfPreviewActivity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsTheReportOnceAndShowsIt() throws Exception {
        PdfPreviewActivity activity = open(SERVER.server().baseUrl() + "report/c1.pdf");
        assertEquals("小区报告", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        // isEmpty is called on getString's result, so this condition relies on a missing key
        // reading as an empty string rather than null.
        idle(activity, () -> !SharedPreferenceUtil.getString(activity, "pdfc1").isEmpty());
        // the downloaded copy is remembered under the report's id and the pager replaces the progress
        File saved = new File(SharedPreferenceUtil.getString(activity, "pdfc1"));
        assertTrue(saved.isFile());
        ViewGroup root = activity.findViewById(R.id.remote_pdf_root);
        // Exactly one child shows that the pager replaced whatever the root held while the
        // download ran.
        assertEquals(1, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof RemotePDFViewPager);
    }

    @Test
    public void aSavedCopyThatIsGoneIsDownloadedAgain() throws Exception {
        // the copy saved on an earlier visit was cleared with the cache; its path is still remembered
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf").getAbsolutePath();
        SharedPreferenceUtil.saveString(RuntimeEnvironment.getApplication(), "pdfc1", gone);
        PdfPreviewActivity activity = open(SERVER.server().baseUrl() + "report/c1.pdf");
        // The wait ends only when the stored path differs from the dead one, which shows that a
        // new download was recorded.
        idle(activity, () -> !gone.equals(SharedPreferenceUtil.getString(activity, "pdfc1")));
        // The new path must point to a real file, not just a changed string.
        assertTrue(new File(SharedPreferenceUtil.getString(activity, "pdfc1")).isFile());
        ViewGroup root = activity.findViewById(R.id.remote_pdf_root);
        assertTrue(root.getChildAt(0) instanceof RemotePDFViewPager);
    }

    @Test
    public void aFailedDownloadSaysSoAndClosesOnOk() throws Exception {
        // Clearing the key makes sure no remembered copy can bypass the download attempt.
        SharedPreferenceUtil.removeString(RuntimeEnvironment.getApplication(), "pdfc1");
        // This is a loopback address where nothing is expected to listen on port 1, so the
        // download fails.
        PdfPreviewActivity activity = open("http://127.0.0.1:1/report/c1.pdf");
        idle(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // One more idle lets pending main-thread work, such as showing the dialog, finish before
        // its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载失败", ((TextView) dialog.getDialog().findViewById(R.id.tv_alert_dialog_message)).getText().toString());
        dialog.getDialog().findViewById(R.id.btn_alert_dialog_ok).performClick();
        // Pressing OK must call finish on the activity, which isFinishing reports.
        assertTrue(activity.isFinishing());
    }
}
