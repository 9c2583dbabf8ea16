/*
 * Hosts two tabs, each backed by a fragment, plus an edit/done toggle in the title bar. Tapping
 * the right-hand text flips a shared editing flag, updates its label and notifies up to two
 * registered listeners. Switching tabs sets the flag to off and sends the same notification.
 * Fragments or other parts register through the two setter methods. ButterKnife.bind in onCreate
 * fills the view fields.
 */
package com.ralsanex.platform.mine.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.widget.titletabindicator.TitleTabIndicatorLayout;
import com.ralsanex.platform.widget.titletabindicator.TitleTabItem;
import com.ralsanex.platform.widget.titletabindicator.TitleTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCommActivity extends BaseActivity {

    @BindView(R.id.icon_right)
    ImageView iconRight;
    @BindView(R.id._right)
    FrameLayout Right;
    @BindView(R.id.my_comm_tab)
    TitleTabIndicatorLayout myCommTab;
    @BindView(R.id.title_content)
    RelativeLayout titleContent;
    @BindView(R.id.my_comm_vp)
    ViewPager myCommVp;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * Shared by the button handler and the tab listener. true means edit mode, which shows the
     * done label.
     */
    private boolean editing = false;
    /**
     * Page shown after setup. Nothing in this class assigns it, so it stays 0.
     */
    private int initialTab = 0;

    /**
     * Each of the two listener slots receives every edit-mode change. Either may be null, in which
     * case it is skipped.
     */
    private EditModeListener editModeObserver;

    private EditModeListener2 editModeListener;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_my_comment_layout;
    }

    @Override
    protected void init(Bundle bundle) {
        initTabs();
    }

    /**初始化编辑tab*/
    private void initTabs() {
        List<TitleTabItem> tabItems = new ArrayList<>();
        tabItems.add(new TitleTabItem(getString(R.string.my_com_house), ComHouseFragment.newInstance()));
        tabItems.add(new TitleTabItem(getString(R.string.my_com_question), ComContentFragment.newInstance()));

        TitleTabPagerAdapter titleTabPagerAdapter = new TitleTabPagerAdapter(mContext, tabItems, getSupportFragmentManager());
        // The offscreen limit equals the tab count, so both pages stay alive while switching.
        myCommVp.setOffscreenPageLimit(tabItems.size());
        myCommVp.setAdapter(titleTabPagerAdapter);
        titleTabPagerAdapter.refresh();
        myCommTab.setupWithViewPager(myCommVp);
        myCommVp.setCurrentItem(initialTab);

        myCommTab.setSelectListener(new TitleTabIndicatorLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
              // Switching tabs always ends edit mode, so both listeners are told false.
              editing = false;
                if (editing) {
                    rightText.setText("完成");
                } else {
                    rightText.setText("编辑");
                }
                if (editModeObserver != null) {
                    editModeObserver.onEditModeChanged(editing);
                }

                if (editModeListener != null) {
                    editModeListener.onEditModeChanged(editing);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wired by the generated binding. On the right text, a tap from off sets editing to true,
     * shows the done label and passes true to both listeners; the next tap reverses all of this.
     */
    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img://返回键
                finish();
                break;
            case R.id.right_text://编辑
                editing = !editing;
                if (editing) {
                    rightText.setText("完成");
                } else {
                    rightText.setText("编辑");
                }

                if (editModeObserver != null) {
                    editModeObserver.onEditModeChanged(editing);
                }

                if (editModeListener != null) {
                    editModeListener.onEditModeChanged(editing);
                }
                break;
        }
    }

    public void setEditModeListener(EditModeListener2 editModeListener) {
        this.editModeListener = editModeListener;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Both interfaces have the same signature and are kept in separate slots, so two receivers can
     * follow edit mode at once.
     */
    public interface EditModeListener2 {
        void onEditModeChanged(boolean editing);
    }
    public interface EditModeListener {
        void onEditModeChanged(boolean editing);
    }
    public void setEditModeObserver(EditModeListener editModeObserver) {
        this.editModeObserver = editModeObserver;
    }
}
