/*
 * Shows a PDF in a swipeable pager with a "current/total" page label. If a path was saved earlier
 * for the "id" extra and that file still exists, the file is opened directly. Otherwise
 * RemotePDFViewPager downloads the "url" extra and reports back through this activity's
 * DownloadFile.Listener callbacks. On success the pager is placed in the layout and the downloaded
 * path is saved under the id for next time. onDestroy closes whichever adapter was kept.
 */
package cn.com.dradafen.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.SharedPreferenceUtil;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PdfPreviewActivity extends TitleActivity implements DownloadFile.Listener {

	private RemotePDFViewPager remotePDFViewPager;
	private PDFPagerAdapter adapter;
	private RelativeLayout root;
	private ProgressBar progressBar;
	private TextView pageTv;
	private String fileId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.esf_activity_pdf_preview);
		root = findViewById(R.id.remote_pdf_root);
		progressBar = findViewById(R.id.remote_pdf_pb);
		pageTv = findViewById(R.id.remote_pdf_page_tv);
		fileId = getIntent().getStringExtra("id");
		setTitle(getIntent().getStringExtra("title"));
		loadFile();
	}

	protected void loadFile() {
		String url = getIntent().getStringExtra("url");

		if (!TextUtils.isEmpty(fileId)) {
			// Saved paths live in shared preferences under "pdf" followed by the id, the same key
			// onSuccess writes.
			String fileName = SharedPreferenceUtil.getString(this, "pdf" + fileId);
			// The existence check makes a deleted saved file fall back to downloading again.
			if(!TextUtils.isEmpty(fileName) && new File(fileName).exists()){
				PDFViewPager pdfViewPager = new PDFViewPager(this, fileName);
				if(pdfViewPager.getAdapter() instanceof PDFPagerAdapter){
					adapter = (PDFPagerAdapter) pdfViewPager.getAdapter();
				}
				updateLayout(pdfViewPager);
				addPageSizeListener(pdfViewPager);
				return;
			}
		}

		// With neither a usable saved file nor a URL, nothing is loaded and the page stays empty.
		if (url != null && !TextUtils.isEmpty(url)) {
			// The remote pager is created here but only placed in the layout and given an adapter
			// in onSuccess.
			remotePDFViewPager = new RemotePDFViewPager(this, url, this);
		}
	}

	protected void addPageSizeListener(ViewPager viewPager) {
		// The page count is read once when the listener is attached, and it stays 0 if the pager
		// has no adapter yet.
		int allCount = 0;
		if(viewPager.getAdapter() != null){
			allCount = viewPager.getAdapter().getCount();
		}
		final int finalAllCount = allCount;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Position is 0-based, so the third of five pages shows "3/5".
				pageTv.setText(position + 1 + "/" + finalAllCount);
			}
		});
		// The initial "1/n" label is set only when there is at least one page.
		if(allCount > 0){
			pageTv.setText("1/" + allCount);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adapter != null){
			// Holds the adapter of either the downloaded pager or the pager opened from a saved file.
			adapter.close();
		}
	}

	@Override
	public void onProgressUpdate(int progress, int total) {
		progressBar.setVisibility(View.VISIBLE);
		// Double division keeps the fraction: 512 of 2048 gives 0.25 * 100 = 25, where integer
		// division would give 0.
		progressBar.setProgress((int) (progress / (double) total * 100));
	}

	@Override
	public void onSuccess(String url, String destinationPath) {
		progressBar.setVisibility(View.GONE);
		// The adapter is built from the file name taken from the URL, not from destinationPath.
		adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
		remotePDFViewPager.setAdapter(adapter);
		updateLayout(remotePDFViewPager);
		addPageSizeListener(remotePDFViewPager);
		if(!TextUtils.isEmpty(fileId)){
			// The full destination path is stored so that loadFile can open it directly next time.
			SharedPreferenceUtil.saveString(this, "pdf" + fileId, destinationPath);
		}
	}

	@Override
	public void onFailure(Exception e) {
		// Confirming the failure dialog closes the screen.
		alertUtils.showDialog("加载失败", (dialog, which) -> {
			AnalyticsAgent.trackDialogClick(dialog, which);
			finish();
		});
	}

	public void updateLayout(View view) {
		// Whatever root currently holds is removed before the pager is added at full width and
		// wrap-content height.
		root.removeAllViewsInLayout();
		root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
