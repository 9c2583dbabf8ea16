/*
 * Hosts a two-page pager with scrolling turned off: page 0 is a LookHouseCarFragment and page 1 a
 * LookHouseMapFragment. init reads the starting tab from the "come_flag" extra, configures the
 * views, then setupPager builds the adapter, adds a page-change listener and calls selectTab.
 * selectTab moves the pager and restyles the header. After that, every selected page restyles the
 * header through onPageSelected. The header click listener is attached inside updateTabStyle, so
 * it is set each time the style is refreshed.
 */
package com.ralsanex.platform.lookhousecar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.searchhouse.ui.LookHouseMapFragment;
import com.ralsanex.platform.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class LookFindHouseActivity extends BaseActivity {
    /**
     * Starts from the "come_flag" intent extra, or 0 when absent; values other than 0 and 1 leave
     * the header unstyled.
     */
    public int currentTab = 0;
    @BindView(R.id.title_back)
    View title_back;
    @BindView(R.id.car_text)
    TextView car_text;
    @BindView(R.id.look_house_text)
    TextView look_house_text;
    @BindView(R.id.look_car_icon)
    ImageView look_car_icon;
    @BindView(R.id.look_house_bus_icon)
    ImageView look_house_bus_icon;
    @BindView(R.id.look_car_btn)
    View look_car_btn;
    @BindView(R.id.look_house_bus_btn)
    View look_house_bus_btn;
    @BindView(R.id.pager)
    MyViewPager mPager;
    /**
     * Pages shown in the pager
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        currentTab = getIntent().getIntExtra("come_flag", 0);

        initViews();
        // Must run after initViews; it ends by calling selectTab, which depends on the bound
        // views.
        setupPager();
    }


    protected void initViews() {
        mPager.setDisableScroll(true); // disable scroll through viewpager
        // The second header button starts hidden.
        look_house_bus_btn.setVisibility(View.GONE);
        initPlaceholder();
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWHOUSE_LOOKHOUSE.tagName;
    }

    /**
     * Moves the pager and styles the header together; later page changes restyle through
     * onPageSelected.
     */
    public void selectTab(int tab) {
        currentTab = tab;
        mPager.setCurrentItem(currentTab);
        updateTabStyle(tab);
    }

    /**
     * update tab header
     *
     * @param tab Selected tab
     */
    private void updateTabStyle(int tab) {
        // The same listener object is set again on each call, so repeated styling just replaces
        // it.
        title_back.setOnClickListener(clickListener);
        look_car_btn.setOnClickListener(clickListener);
        look_house_bus_btn.setOnClickListener(clickListener);
        // Tab 0 gives the first button the filled background, white text and the "_f" icon and
        // dims the second; tab 1 swaps them; any other value changes nothing.
        switch (tab) {
            case 0:
                look_car_btn.setBackgroundResource(R.drawable.mine_collect_title_bg);
                look_car_icon.setImageResource(R.mipmap.look_car_icon_f);
                car_text.setTextColor(Color.WHITE);
                look_house_bus_btn.setBackgroundResource(R.drawable.mine_collect_title_white_bg);
                look_house_bus_icon.setImageResource(R.mipmap.look_house_bus_icon_d);
                look_house_text.setTextColor(Color.parseColor("#9EB5FF"));
                break;
            case 1:
                look_car_btn.setBackgroundResource(R.drawable.mine_collect_title_white_bg);
                look_car_icon.setImageResource(R.mipmap.look_car_icon_d);
                car_text.setTextColor(Color.parseColor("#9EB5FF"));
                look_house_bus_btn.setBackgroundResource(R.drawable.mine_collect_title_bg);
                look_house_bus_icon.setImageResource(R.mipmap.look_house_bus_icon_f);
                look_house_text.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    //点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Header buttons map to pager pages 0 and 1, and setCurrentItem fires onPageSelected,
            // which restyles the header; back finishes the activity.
            int id = view.getId();
            if (id == R.id.look_car_btn) {
                mPager.setCurrentItem(0);
            } else if (id == R.id.look_house_bus_btn) {
                mPager.setCurrentItem(1);
            } else if (id == R.id.title_back) {
                finish();
            }
        }
    };

    private void setupPager() {
        fragments.add(new LookHouseCarFragment());
        fragments.add(new LookHouseMapFragment());
        // The adapter serves the same fragments list this activity filled just above, so list
        // order fixes page order.
        HousePagerAdapter adapter = new HousePagerAdapter(this, fragments, getSupportFragmentManager());
        mPager.setAdapter(adapter);
        // The limit equals the page count, so with two pages both fragments stay alive while
        // switching.
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Hides the keyboard on every scroll-state change, so input opened on one page
                // does not carry over to the other.
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPager.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Runs after the adapter and listener are in place, so the initial tab shows both the
        // right page and the right header style.
        selectTab(currentTab);
    }

    /**
     * Viewpager adapter
     */
    class HousePagerAdapter extends FragmentPagerAdapter {
        public HousePagerAdapter(Context context, List<? extends Fragment> fragmentList, FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already created in setupPager; FragmentPagerAdapter calls this
            // only when it holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void initPlaceholder() {

    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_look_find_house;
    }
}
