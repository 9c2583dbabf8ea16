/*
 * Shows one subject entry as a rotating image banner with dot indicators and an overlaid title, a
 * list of child items, a date line and an optional footer, all inside one inflated layout that
 * hosts get from fetchView. setData first empties the pager and dots, then fills in the date, the
 * banner, the list adapter, the footer and the row click listener, in that order. Tapping a banner
 * image, a list row or the footer records a click through DataCollectionUtil and opens WebViewAct
 * with that item's link and title. The handler keeps the banner turning: initTitle clears pending
 * messages and posts one delayed message, each handled message advances the pager and posts the
 * next, and removeHandler cancels the pending message and sets the field to null.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.DynamicSubjectAdapter;
import com.ralsanex.platform.custominterface.GenericItemViewListener;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.LocalSubjectParentInfo;
import com.ralsanex.platform.info.LocalSubjectParentInfo.LocalSubjectChildItemInfo;
import com.ralsanex.platform.info.LocalSubjectParentInfo.LocalSubjectParentItemInfo;
import com.ralsanex.platform.preferential.WebViewAct;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DymanicSubjectItemView extends LinearLayout implements GenericItemViewListener{
    
    /**
     * Its adapter is created once in init; setData clears and refills it for each entry instead of
     * replacing it.
     */
    private NewLeJuListView listView = null;
    private Context context;
    /**
     * Inflated with a null parent and never added to this LinearLayout, so hosts must place the
     * view returned by fetchView; every findViewById in this class searches this tree.
     */
    private View contentView;
    /**
     * Intent extra key under which showItemContent passes the link to WebViewAct.
     */
    private final String LOAD_URL = "url";
    /**
     * The only message code the handler acts on; it is used both to post the auto-advance message
     * and to cancel it.
     */
    private final static int MSG_CHANGE_VIEWPAGER = -10001;
    
    public DymanicSubjectItemView(Context context) {
        this(context, null);
    }
    
    public DymanicSubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = View.inflate(context, R.layout.subject_item_content, null); 
        listView = (NewLeJuListView) contentView.findViewById(R.id.newListView);
        listView.setAdapter(new DynamicSubjectAdapter(context));
        
    }
    
    /**
     * Runs before the entry type check, so even a null or unsupported entry leaves the banner with
     * no pages and no dots. The pager's old adapter stays attached until initTitle sets a new one.
     */
    private void resetView(){
        DymanicNewsMainViewPager pager = (DymanicNewsMainViewPager) contentView.findViewById(R.id.vpager);
        pager.removeAllViews();
        RadioGroup group = (RadioGroup) contentView.findViewById(R.id.radio_indictor);
        group.removeAllViews();
    }

    @Override
    public View fetchView() {
        return contentView;
    }

    @Override
    public void setData(Entry entry) {
        resetView();
        // For a rejected entry only the banner is emptied; the date text, list rows and footer
        // from the previous entry stay as they were.
        if(entry == null ||!(entry instanceof LocalSubjectParentInfo.LocalSubjectParentItemInfo)){
            return;
        }
        setDateText(((LocalSubjectParentInfo.LocalSubjectParentItemInfo)entry).getDate());
        initTitle(((LocalSubjectParentInfo.LocalSubjectParentItemInfo)entry));
        ((DynamicSubjectAdapter)listView.getAdapter()).clear();
        ((DynamicSubjectAdapter)listView.getAdapter()).add(((LocalSubjectParentInfo.LocalSubjectParentItemInfo)entry).getListOfLocalSubjectChildItemInfo());
        setFooterViewStatus(((LocalSubjectParentInfo.LocalSubjectParentItemInfo)entry));
        initItemListener();
    }
    
    /**
     * The pager height is a fixed share of the screen height: with AppContext.screenHeight = 1920,
     * 1920 × 0.30208334 rounds to 580 px. A true status also places the pager below divider_blue,
     * and initTitle always passes true.
     */
    private RelativeLayout.LayoutParams createRleativeLayoutParams(boolean status){
        float scaleY = 0.30208334F;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,Math.round(AppContext.screenHeight * scaleY));
        if(status){
            layoutParams.addRule(RelativeLayout.BELOW,R.id.divider_blue);
        }
        return layoutParams;
    }
    
    // Advances the pager and reschedules itself every 5 seconds
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case MSG_CHANGE_VIEWPAGER:
                changeViewPagerSelected();
                Message msg_new = new Message();
                msg_new.what = MSG_CHANGE_VIEWPAGER;
                handler.sendMessageDelayed(msg_new, 5000);
                break;

            default:
                break;
            }
        }
    };
    
    private void initTitle(final LocalSubjectParentInfo.LocalSubjectParentItemInfo localSubjectParentItemInfo){
        final RadioGroup rGroup = (RadioGroup) contentView.findViewById(R.id.radio_indictor);
        // The entry is kept as the group's tag so the page listener below reads the entry that was
        // current when the page changed.
        rGroup.setTag(localSubjectParentItemInfo);
        final DymanicNewsMainViewPager pager = (DymanicNewsMainViewPager) contentView.findViewById(R.id.vpager);
        pager.setLayoutParams(createRleativeLayoutParams(true));
        // createViewPagerContent also adds the indicator dots and sets the first title, which is
        // why it must run after resetView has emptied the radio group.
        pager.setAdapter(new SubjectPagerAdapter(createViewPagerContent(localSubjectParentItemInfo)));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int arg0) {
                ((RadioButton)rGroup.getChildAt(arg0)).setChecked(true);
                if(rGroup.getTag() != null){
                    LocalSubjectParentItemInfo cInfo = (LocalSubjectParentItemInfo) rGroup.getTag();
                    // Guards against a page index beyond the title list before the overlay title
                    // is updated.
                    if(cInfo.getListOfTitleInfo().size() > arg0){
                        setTitleNameText(R.id.title_transparent_name, cInfo.getListOfTitleInfo().get(arg0).getTitle());
                    }
                }
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0) {
                
            }
        });
       
        // Removing pending messages before posting keeps one timer chain per view; without it each
        // setData call would start another chain and the banner would advance faster each time.
        handler.removeMessages(MSG_CHANGE_VIEWPAGER);
        Message msg_new = new Message();
        msg_new.what = MSG_CHANGE_VIEWPAGER;
        handler.sendMessageDelayed(msg_new, 5000);
    }
    
    private void initBackAlphaView(View parent_view){
        View back_view = parent_view.findViewById(R.id.transparent_back);
        back_view.setBackgroundColor(context.getResources().getColor(R.color.result_view));
        // An alpha of 180 out of 255 makes the backdrop behind the title mostly opaque while
        // letting the image show through.
        back_view.getBackground().setAlpha(180);
    }
    
    
    private void initIndictorView(View parent_view,LocalSubjectParentInfo.LocalSubjectParentItemInfo info){
        List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> listOfLocalSubjectChildItemInfo = info.getListOfTitleInfo();
        // No dots are added for zero or one title. This method sets the group to VISIBLE but the
        // class never hides it again.
        if(listOfLocalSubjectChildItemInfo == null || listOfLocalSubjectChildItemInfo.size() <= 1){
            return;
        }
        RadioGroup radio_indictor = (RadioGroup) parent_view.findViewById(R.id.radio_indictor);
        radio_indictor.setVisibility(VISIBLE);
        for(int i =0; i< listOfLocalSubjectChildItemInfo.size(); i++ ){
            RadioButton radio = (RadioButton) View.inflate(context, R.layout.single_radiobutton, null);
            // Each dot is a square whose side is the dymanic_indictor_height dimension, with 3 px
            // margins on the left and right.
            RadioGroup.LayoutParams layoutparams =new RadioGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dymanic_indictor_height),
                    context.getResources().getDimensionPixelSize(R.dimen.dymanic_indictor_height));
            layoutparams.setMargins(3,0,3,0);
            radio.setLayoutParams(layoutparams);
            radio.setBackgroundResource(R.drawable.dymanic_dot_drawable);
            radio_indictor.addView(radio);
        }
        ((RadioButton)((ViewGroup)contentView.findViewById(R.id.radio_indictor)).getChildAt(0)).setChecked(true);
    }
    
    /**
     * Example: an entry with three titles gets three dots with the first checked, three ImageViews
     * in title order, and the first title in the overlay.
     */
    private List<View> createViewPagerContent(LocalSubjectParentInfo.LocalSubjectParentItemInfo info){
        initBackAlphaView(contentView);
        initIndictorView(contentView,info);
        List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> listOfLocalSubjectChildItemInfo = info.getListOfTitleInfo();
        List<View> listOfView = new ArrayList<View>();
        // With no titles the pager gets an empty page list and the overlay title is not changed.
        if(listOfLocalSubjectChildItemInfo == null || listOfLocalSubjectChildItemInfo.size() <= 0){
            
            return listOfView;
        }
        for(LocalSubjectParentInfo.LocalSubjectChildItemInfo childInfo : listOfLocalSubjectChildItemInfo){
            ImageView image = new ImageView(context);
            image.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT)); 
            
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The child info is stored as the tag so the click listener can read its link and
            // title without capturing the loop variable.
            image.setTag(childInfo);
            image.setImageResource(R.drawable.newhouse_activity_housetype_image_default);
            ImageViewAsyncLoadingTask imageViewAsyncLoadingTask = new ImageViewAsyncLoadingTask();
            // The default drawable set just above shows until the asynchronous load replaces it;
            // the same drawable is also passed to the task.
            imageViewAsyncLoadingTask.execute(image,childInfo.getPic(),R.drawable.newhouse_activity_housetype_image_default,true);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(v.getTag() == null){
                       return;
                   }
                   showItemContent(((LocalSubjectChildItemInfo)v.getTag()).getLink(),((LocalSubjectChildItemInfo)v.getTag()).getTitle());
                }
            });
            listOfView.add(image);
        }
        // The pager starts at page 0 and onPageSelected is not called for that initial page, so
        // the first title is set here directly.
        setTitleNameText(R.id.title_transparent_name,listOfLocalSubjectChildItemInfo.get(0).getTitle());
        return listOfView;
    }
    
    /**
     * A new listener replaces the previous one on every setData; it looks the row up in the
     * adapter by position.
     */
    private void initItemListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                Entry entry = (Entry)((DynamicSubjectAdapter)parent.getAdapter()).getItem(position);
                // Rows that are not LocalSubjectChildItemInfo are ignored, so only child items
                // open a page.
                if(entry == null || !(entry instanceof LocalSubjectChildItemInfo)){
                    return;
                }
                showItemContent(((LocalSubjectChildItemInfo)entry).getLink(),((LocalSubjectChildItemInfo)entry).getTitle());
            }
        });
    }
    
    private void setFooterViewStatus(final LocalSubjectParentInfo.LocalSubjectParentItemInfo entry){
        // The footer appears only when there are no list children; its click then opens the first
        // title entry, and does nothing if the title list is empty as well.
        if(entry.getListOfLocalSubjectChildItemInfo().size() > 0){
            contentView.findViewById(R.id.tv_footer).setVisibility(View.GONE);
            contentView.setOnClickListener(null);
        }else {
            contentView.findViewById(R.id.tv_footer).setVisibility(View.VISIBLE);
            // The listener is set on the whole content view and is cleared when a later entry
            // has children.
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(entry.getListOfTitleInfo().isEmpty()){
                        return;
                    }
                    showItemContent(entry.getListOfTitleInfo().get(0).getLink(),entry.getListOfTitleInfo().get(0).getTitle());
                }
            });
        }
    }
    
    
    
    /**
     * Pages are the prebuilt ImageViews: instantiateItem adds the stored view and returns that
     * view as its key, isViewFromObject compares by identity, and destroyItem removes it, so a
     * page is reused whenever the pager returns to it.
     */
    class SubjectPagerAdapter extends PagerAdapter{

        /**
         * This initial list is replaced by the constructor argument, so the adapter uses the
         * caller's list directly.
         */
        private List<View> listOfView = new ArrayList<View>();
        
        public SubjectPagerAdapter(List<View> list){
            listOfView = list;
        }
        
        @Override
        public int getCount() {
            return listOfView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(listOfView.get(position));
            return listOfView.get(position);
        }
        
    }
    
    private void setTitleNameText(int id,String title){
        ((TextView)contentView.findViewById(id)).setText(title);
    }
    
    private void setDateText(String date){
        ((TextView)contentView.findViewById(R.id.tv_date)).setText(date);
    }
    
    /**
     * The click is recorded before the activity starts. The extras carry the URL, a "come_from"
     * label formatted with AppContext.cityCN, and the title; no NEW_TASK flag is set, so the
     * context needs to be an Activity for startActivity to succeed.
     */
    private void showItemContent(String url,String title){
        collectionData(url);
        Intent intent = new Intent();
        intent.putExtra(LOAD_URL, url);
        intent.putExtra("come_from", context.getString(R.string.str_infomation_title,AppContext.cityCN));
        intent.putExtra("title", title);
        intent.setClass(context, WebViewAct.class);
        context.startActivity(intent);
    }
    
    /**
     * Builds one click record with the fixed table name "news_click", the city code and name from
     * AppContext, the clicked URL and a fixed category label, then hands it to DataCollectionUtil.
     */
    private void collectionData(String url){
        Map<String, String> collData = new HashMap<String, String>();
        collData.put("table", "news_click");
        collData.put("city", AppContext.cityEN);
        collData.put("city_name", AppContext.cityCN);
        collData.put("news_url", url);
        collData.put("news_category", "头条");
        DataCollectionUtil.sendLejuData(context,collData);
    }
    
    /**
     * Wraps around: with three pages, page 2 goes back to 0 and any other page moves ahead by one.
     * Nothing happens while the pager has no adapter.
     */
    public void changeViewPagerSelected(){
        if(contentView != null){
            DymanicNewsMainViewPager pager = (DymanicNewsMainViewPager) contentView.findViewById(R.id.vpager);
            PagerAdapter adapter = pager.getAdapter();
            if(adapter != null)
            if(pager.getCurrentItem() == adapter.getCount()-1){
                pager.setCurrentItem(0);
            }else{
                pager.setCurrentItem(pager.getCurrentItem()+1);
            }
        }
    }
    /**
     * Cancels the pending advance message and then sets the field to null.
     */
    public void removeHandler(){
        handler.removeMessages(MSG_CHANGE_VIEWPAGER);
        handler = null;
    }

}
