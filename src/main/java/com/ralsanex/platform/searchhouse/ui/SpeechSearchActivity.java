/*
 * Voice search screen. init binds the views, and bindViews immediately fetches suggestion phrases
 * for AppConfig2.cityCode. loadSearchData splits them into pages of five, shows them in a
 * ViewPager and starts a background thread that advances the page every five seconds until
 * onDestroy clears autoScrolling. checkPermissionAndInit attaches the touch and click listeners of
 * the record controls only once RECORD_AUDIO is granted. On the first launch it shows a guide
 * dialog and stores a flag so the dialog does not return. Taps on result rows only record a
 * statistics event.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.searchhouse.adapter.SpeechListAdapter;
import com.ralsanex.platform.searchhouse.adapter.SpeechPagerAdapter;
import com.ralsanex.platform.searchhouse.bean.MapAISearchData;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.view.GuideDialog;
import com.ralsanex.platform.searchhouse.view.SpeechRippleLayout;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SpeechSearchActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener,AdapterView.OnItemClickListener{

	private static String TAG = "SpeechSearchActivity";
	private TextView titleText;
	private ImageView voiceRecordImage,voiceRecordButton,voiceRecordCircleButton,voiceLoadCircleImage;
	private LinearLayout searchListLayout,loadStateLayout;
	private RelativeLayout searchLoadLayout, voiceRecordBtnLayout, endLocationLayout;
	private ListView searchListView;
	private SpeechListAdapter searchAdapter;
	private Context context;
	private View backView,voiceRecordLayout;
	private SpeechRippleLayout ringView,centerRingView;
	private Handler handler;
	
	private ViewPager viewPager;
	private SpeechPagerAdapter pagerAdapter;
	private List<View> pageViews;
	GuideDialog guideDialog;
	RotateAnimation rotateAnimation;
	private Toast toast;
	private String houseKeyword;
	private CompositeDisposable compositeDisposable;
	private Disposable searchDisposable;
	/**
	 * Cleared on touch-down whenever no recording is active, so each new press starts from an
	 * empty map.
	 */
	private HashMap<String, String> pendingMap = new LinkedHashMap<>();
	int state = 0;
	private String queryText = "";
	/**
	 * volatile because the auto-scroll thread reads it while the UI thread clears it in onDestroy.
	 */
	volatile boolean autoScrolling = false;
	/**
	 * Holds the stored "isFirstOpen" value: 0 means the guide dialog has not been shown yet.
	 */
	private int firstOpenFlag = 0;
	private float touchY = 0.0F;
	private boolean recording = false;

	private void showGuideDialog() {
		if (isFinishing()) {
			return;
		}
		// The flag is written before the dialog appears, so later launches skip the guide even if
		// this one is dismissed.
		SpUtil.putInt("isFirstOpen", 1);

		// The dialog is created only once and reused on later calls.
		if (guideDialog == null) {
			guideDialog = new GuideDialog(this);
		}

		guideDialog
				.setOnRejectClickListener(view -> {
					guideDialog.dismiss();
					trackGuideRejected();
				});
		guideDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThreadUtil.setStatusBarLightMode(this, false);
		ThreadUtil.setStatusBarColor(this, Color.parseColor("#1F1F29"));
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The views must exist before checkPermissionAndInit runs, because setVoiceListeners
		// attaches listeners to them.
		bindViews();
		checkPermissionAndInit();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	protected void checkPermissionAndInit() {
		
		// Without the permission, the record controls get their listeners only after
		// requestRecordPermission sees it granted.
		if(!new RxPermissions(this).isGranted(Manifest.permission.RECORD_AUDIO)){
			requestRecordPermission();
		}else{
			setVoiceListeners();
		}
		
		
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		houseKeyword = getIntent().getStringExtra("mHouseKeyword");
		handler=new Handler();
		
		// The default is 0, so a missing preference counts as a first launch and shows the guide.
		firstOpenFlag = SpUtil.getInt("isFirstOpen", 0);
		
		if(firstOpenFlag == 0){
			showGuideDialog();
		}
	}

	@Override
	protected String getUMengTagName() {
		return UMengActivity.PageTag.NEWHOUSE_SPEECH_SEARCH.tagName;
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_speech_loading_result_layout;
	}

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	protected void bindViews() {

		context = getApplicationContext();
		compositeDisposable = new CompositeDisposable();
		ringView = (SpeechRippleLayout) findViewById(R.id.ringView);
		centerRingView = (SpeechRippleLayout) findViewById(R.id.center_ringView);	
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		backView = findViewById(R.id.back_view);
		backView.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		voiceRecordImage = (ImageView) findViewById(R.id.voice_record_Image);
		voiceRecordButton = (ImageView) findViewById(R.id.voice_record_btn);
		voiceRecordCircleButton = (ImageView) findViewById(R.id.voice_record_circle_btn);
		voiceLoadCircleImage = (ImageView) findViewById(R.id.voice_load_circle_Image);
		voiceRecordLayout = findViewById(R.id.voice_record_layout);
		searchLoadLayout = (RelativeLayout) findViewById(R.id.search_load_layout);
		
	endLocationLayout = (RelativeLayout) findViewById(R.id.end_loaction_layout);
		searchAdapter = new SpeechListAdapter(context, null);
		
		voiceRecordBtnLayout = (RelativeLayout) findViewById(R.id.voice_record_btn_layout);
		
		searchListLayout = (LinearLayout) findViewById(R.id.search_list_layout);
		loadStateLayout = (LinearLayout) findViewById(R.id.load_state_layout);
		searchListView = (ListView) findViewById(R.id.search_listView);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to be shown.
		View footer = LayoutInflater.from(context).inflate(R.layout.activity_speech_search_list_footer_layout, null);
		searchListView.addFooterView(footer);
		
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(this);


		
		voiceRecordLayout.setOnClickListener(this);
		voiceRecordButton.setOnClickListener(this);
		
		// One full turn about the view's own centre every 1200 ms, repeated without end.
		rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);// 设置中心点
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		// Called last, after compositeDisposable has been created, because loadSearchData adds its
		// subscription to it.
		loadSearchData(context);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// On touch-down, an offline device only gets a warning toast; the press itself is
				// not blocked.
				if (!NetworkUtils2.ConnectivityChecker.isConnected(context)) {
					ToastUtil.getInstance().show(context, context.getString(R.string.network_anomaly));
				}
				if (!recording) {
					pendingMap.clear();
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
			}
		// Returning false leaves the event unconsumed, so the same views' click listeners still
		// receive the tap.
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_view:
				finish();
				break;
			case R.id.voice_record_Image:
				// Leaving the recording state stops and hides both animated circles.
				if(recording){
					recording = false;
					voiceRecordCircleButton.clearAnimation();
					voiceRecordCircleButton.setVisibility(android.view.View.INVISIBLE);
					voiceLoadCircleImage.clearAnimation();
					voiceLoadCircleImage.setVisibility(android.view.View.INVISIBLE);
				}
				break;
			case R.id.voice_record_btn:
				if(recording){
					recording = false;
					voiceRecordCircleButton.clearAnimation();
					voiceRecordCircleButton.setVisibility(android.view.View.INVISIBLE);
					voiceLoadCircleImage.clearAnimation();
					voiceLoadCircleImage.setVisibility(android.view.View.INVISIBLE);
				}
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		autoScrolling = false;
		if (compositeDisposable != null) {
			compositeDisposable.dispose();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewHouseInfo h = (NewHouseInfo)parent.getAdapter().getItem(position);
			// The null check also covers the footer row: the footer is added without data, so
			// getItem returns null for it. An event is logged only while the result list is
			// visible, for a row not marked isEmpaty "1" and with a non-empty hid.
			if(searchListLayout.getVisibility() == android.view.View.VISIBLE && h != null && !"1".equals(h.isEmpaty)&& !TextUtils.isEmpty(h.hid) ) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ename", "ljmf_ai_home");
				map.put("c_module", "楼盘");
				map.put("c_customid", h.hid);
				StatisticsUtil.trackEvent(getApplicationContext(), map);
			}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	protected void loadSearchData(Context context) {
		// Removing the previous subscription also disposes it, so only one suggestion request is
		// active at a time.
		if (searchDisposable != null) {
			compositeDisposable.remove(searchDisposable);
		}
		searchDisposable = ApiClient.getInstance().create(MapApiRequest.class)
				.getAISearchLists(AppConfig2.cityCode)
				.compose(ResponseTransformer.handleResult())
				.compose(SchedulerProvider.getInstance().applySchedulers())
				.subscribe((Consumer<MapAISearchData>) mapAISearchData -> {
					List<String> list = mapAISearchData.entry;
					// A null entry list leaves the pager empty, and errors are ignored, so a
					// failed fetch shows no suggestions and starts no auto-scroll.
					if (list != null) {
					populatePages(partition(list,5));
					startAutoPlay();
					}
				}, throwable -> {

				});
		compositeDisposable.add(searchDisposable);
	}
	
	public List<List<String>> partition(List<String> list,int pagesize){
		   // The page count is rounded up. With 12 items and pagesize 5: 12 % 5 = 2 > 0, so the
		   // count is 12 / 5 + 1 = 3, giving ranges [0,5), [5,10) and [10,12). An empty list
		   // yields no pages, and a pagesize of 0 throws ArithmeticException.
		   int count=list.size()%pagesize>0?list.size()/pagesize+1:list.size()/pagesize;
		   List<List<String>> smallList=new ArrayList<List<String>>();
		   for(int i=1;i<=count;i++){
			if(list.size()%pagesize==0){
				// subList returns views backed by the input list, not copies.
				smallList.add(list.subList((i-1)*pagesize, i*pagesize));
			}else{
			    if(i!=count){
			    	smallList.add(list.subList((i-1)*pagesize, i*pagesize));
				
			    }else{
			    	  smallList.add(list.subList((i-1)*pagesize, list.size()));
			     }
			  }
		   }
		   return smallList;
		}
	
	/**
	 * Each page inflates its own layout and fills textView1 to textView5 by position. On a short
	 * last page, the unused text views keep whatever the layout defines.
	 */
	private void populatePages(List<List<String>> list){
        pageViews = new ArrayList<View>();
        for(int i=0; i<list.size(); i++){            
            View view = LayoutInflater.from(this).inflate(R.layout.activity_speech_first_info_layout, null);
            List<String> page = list.get(i);
            for(int j = 0;j<page.size();j++){
            	if(j==0){
            	((TextView) view.findViewById(R.id.textView1)).setText(page.get(j));
            	}
            	else if(j == 1){
            	((TextView) view.findViewById(R.id.textView2)).setText(page.get(j));
            	}
            	else if(j == 2){
            	((TextView) view.findViewById(R.id.textView3)).setText(page.get(j));
            	}
            	else if(j ==3){
            	((TextView) view.findViewById(R.id.textView4)).setText(page.get(j));
            	}
            	else if(j == 4){
            	((TextView) view.findViewById(R.id.textView5)).setText(page.get(j));
            	}
            }
            pageViews.add(view);
        }
        // The pager adapter is rebuilt from scratch on every call.
        pagerAdapter = new SpeechPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
    }

	// 自动切换界面
	public void startAutoPlay() {

		autoScrolling = true;
		new Thread() {
			@Override
			public void run() {
				// Each round sleeps five seconds, then posts a move to the next page onto the UI
				// thread. The flag is checked only between rounds, so after onDestroy the thread
				// can post one more update before it exits. An interrupted sleep is printed and
				// the loop continues.
				while (autoScrolling) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
						}
					});
				}
			}
		}.start();

	}

	private void setVoiceListeners() {
		voiceRecordImage.setOnTouchListener(this);
		voiceRecordButton.setOnTouchListener(this);
		voiceRecordButton.setOnClickListener(this);
		voiceRecordImage.setOnClickListener(this);
	}

	/**
	 * Logs the same event name as a row tap, but with the dialog's module label and a refusal
	 * type.
	 */
	private void trackGuideRejected() {
		HashMap<String, String> map = new HashMap<>();
		map.put("ename", "ljmf_ai_home");
		map.put("c_module", "浮窗");
		map.put("c_type", "不允许");
		StatisticsUtil.trackEvent(getApplicationContext(), map);
	}

	private void requestRecordPermission() {
		new RxPermissions(this).requestEach(Manifest.permission.RECORD_AUDIO)
				.subscribe((Consumer<Permission>) permission -> {
						// requestEach emits once for the single permission. Granted attaches the
						// voice listeners; a plain denial that may still be asked again does
						// nothing.
						if (permission.granted) {
							 setVoiceListeners();
						} else if (permission.shouldShowRequestPermissionRationale) {
							//用户拒绝了该权限，没有选中『不再询问』
							
						} else {

							// In the last case, where the user has denied the permission without a
							// rationale being offered, the app's system details settings page is
							// opened for this package. FLAG_ACTIVITY_NEW_TASK starts it as a
							// separate task.
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
								intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
								intent.setData(Uri.fromParts("package", getPackageName(), null));
							} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
								intent.setAction(Intent.ACTION_VIEW);
								intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
								intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
							}
							startActivity(intent);
						}
				});
	}

}
