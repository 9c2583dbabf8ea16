/*
 * Shows a three-page swipeable guide built from one shared layout with a different top image on
 * each page. On the last page, a start button opens MainActivity and closes the guide. onCreate
 * must build the page list before it attaches the adapter, because every adapter callback reads
 * viewList. Each time the guide is created, it passes the current app version to
 * Utils.saveStringData under the Tag key.
 */
package com.ralsanex.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsanex.common.util.Utils;

import java.util.ArrayList;

  public class GuideAct extends Activity{
	  
	  public static final String Tag="GuideAct";
		    
		   
		    //图片显示
		    private ViewPager viewPager;
		    private ArrayList<View> viewList;
		   
		    
		    /**
		     * Uses the prebuilt page views themselves as the page keys, so instantiating, matching
		     * and removing pages all come down to identity on viewList entries.
		     */
		    PagerAdapter pagerAdapter=new PagerAdapter() {
		        @Override
		        public void destroyItem(ViewGroup container, int position, Object object) {
		            // Removes the same view instance that instantiateItem added, taken from
		            // viewList by position.
		            container.removeView(viewList.get(position));
		        }
		        
		        @Override
		        public int getItemPosition(Object object) {
		            return super.getItemPosition(object);
		        }
		        
		        @Override
		        public Object instantiateItem(ViewGroup container, int position) {
		            // Inserts the page at child index 0 and returns that view as its key.
		            container.addView(viewList.get(position),0);
		            return viewList.get(position);
		        }
		        
		        @Override
		        public int getCount() {
		            return viewList.size();
		        }
		        
		        @Override
		        public boolean isViewFromObject(View view, Object object) {
		            // Matches by reference because instantiateItem returns the page view itself.
		            return view==object;
		        }
		    };
		    
		    private View getView(int resImage){
		        View view=View.inflate(this, R.layout.guide_layout, null);
		        ImageView imageView=(ImageView) view.findViewById(R.id.guide_top_image);
		        imageView.setImageResource(resImage);
		        return view;
		    }
		    
		    /**
		     * Builds the pages in display order, so guide_top_3 is page index 2, the last page.
		     */
		    private void initViewList(){
		        viewList=new ArrayList<View>();
		        viewList.add(getView(R.drawable.guide_top_1));
		        viewList.add(getView(R.drawable.guide_top_2));
		        final View lastView=getView(R.drawable.guide_top_3);
		        viewList.add(lastView);
		        final ImageView startImage=(ImageView) lastView.findViewById(R.id.guide_start_image);
		        final LinearLayout linearLayoutBom=(LinearLayout) lastView.findViewById(R.id.guide_v_bottom);
		        // Only the last page makes its bottom area visible and gives it a start image and
		        // click action; the first two pages keep the layout defaults.
		        linearLayoutBom.setVisibility(View.VISIBLE);
		        startImage.setImageResource(R.drawable.guide_btn_start);
		        startImage.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						// Opens the main screen and then finishes the guide, so pressing Back from
						// MainActivity does not return here.
						Intent intent = new Intent(getApplicationContext(), MainActivity.class);
						GuideAct.this.startActivity(intent);
						GuideAct.this.finish(); // 结束引导页
							
					}	
				});
		        
		    }     

		    @Override
		    protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.guide);
		        viewPager=(ViewPager) findViewById(R.id.guide_viewpager);
		        initViewList();
		        // Must come after initViewList, because getCount reads viewList.size() and
		        // viewList is null until then.
		        viewPager.setAdapter(pagerAdapter);
		    //保存版本号
	        Utils.saveStringData(this, "leju", Tag, Utils.getVersion(this));
	    }
}
