/*
 * Hosts the card wallet screen, where a radio group of status tabs drives a ViewPager whose pages
 * come from the inner adapter, one fragment per CardTab value. A checked radio id is turned into a
 * page index through CardStatusTab. Activities started by child pages report back through
 * onActivityResult into a shared CardHelper, which passes each result to the callback that was
 * given to startForResult.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.bean.CardTab;
import com.ralsanex.platform.mine.helper.CardHelper;
import com.platform.lib.util.ThreadUtil;

import java.util.List;

public class CardHolderActivity extends BaseActivity
    implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

  private ViewPager viewPager;
  private RadioGroup tabGroup;
  private ImageView backButton;
  private int selectedIndex = -1;
  private CardHelper cardHelper;

  @Override
  protected void init(Bundle savedInstanceState) {
    // The helper is created first because onActivityResult and startForResult both delegate to it.
    cardHelper = new CardHelper(this);
    ThreadUtil.setStatusBarLightMode(this, false);
    ThreadUtil.setStatusBarColor(this, Color.parseColor("#1B1E31"));
    backButton = findViewById(R.id.backButton);
    backButton.setOnClickListener(this);
    tabGroup = findViewById(R.id.rg);
    tabGroup.setOnCheckedChangeListener(this);
    ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
    viewPager = getContentView().findViewById(R.id.vp_card);
    // A limit of 4 keeps up to four pages on each side alive, so with the four CardStatusTab pages
    // every page stays built once created and is not rebuilt when switching tabs.
    viewPager.setOffscreenPageLimit(4);
    viewPager.setAdapter(new CardPagerAdapter(getSupportFragmentManager()));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    cardHelper.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Child pages call this entry point, and CardHelper routes the result for this intent back
   * through onActivityResult to the given callback.
   */
  public final void startForResult(Intent intent, CardHelper.CardResultCallback callback) {
    cardHelper.startForResult(intent, callback);
  }

  @Override
  protected String getUMengTagName() {
    return UMengActivity.PageTag.MINE_CARD.tagName;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Skips a tab that is already marked selected; selectedIndex starts at -1, which matches no
    // radio id.
    if (checkedId == selectedIndex) {
      return;
    }
    selectTab(checkedId);
  }

  @Override
  protected int getRootLayoutId() {
    return R.layout.activity_card_layout;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected BasePresenter initPresenter() {
    return null;
  }

  private void selectTab(int checkedId) {
    // Turns the radio id into a page, for example R.id.rb_overdue gives OVERDUE and page 2.
    CardStatusTab tab = CardStatusTab.fromResId(checkedId);
    viewPager.setCurrentItem(tab.index);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.backButton:
        finish();
        break;
    }


  }

  class CardPagerAdapter extends FragmentPagerAdapter {

    /**
     * Sized to the number of CardTab values and filled by tabIndex, so each slot holds the
     * fragment for its own tab.
     */
    private CardHolderTabFragment[] fragments = new CardHolderTabFragment[CardTab.values().length];

    public CardPagerAdapter(FragmentManager fm) {
      super(fm);

      for (CardTab tab : CardTab.values()) {
        CardHolderTabFragment fragment = null;
        List<Fragment> fragmentList = fm.getFragments();
        // reuse a fragment already restored by the fragment manager
        if (fragmentList != null) {
          for (Fragment fragmentItem : fragmentList) {
            if (fragmentItem.getClass() == tab.clazz) {
              fragment = (CardHolderTabFragment) fragmentItem;
              break;
            }
          }
        }
        if (fragment == null) {
          try {
            // A new fragment is built only when the manager holds none of this class, and only a
            // new one is told its tab; a reused fragment keeps its restored state. If construction
            // throws, the slot stays null.
            fragment = tab.clazz.newInstance();
            fragment.setCardTab(tab);
          } catch (InstantiationException e) {
            e.printStackTrace();
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          }
        }

        fragments[tab.tabIndex] = fragment;
      }
    }

    @Override
    public Fragment getItem(int position) {

      if (position < 0 || position > CardTab.values().length) {
        return null;
      }
      return fragments[position];
    }

    @Override
    public int getCount() {
      return CardTab.values().length;
    }
  }

  /**
   * Maps each radio button id to its ViewPager page index; fromResId returns null for an id that
   * is not listed.
   */
  enum CardStatusTab {
    UNTAPPED(0, R.id.rb_untapped),
    BEENUSED(1, R.id.rb_has_used),
    OVERDUE(2, R.id.rb_overdue),
    EXPIRED(3, R.id.rb_expired);

    private final int index;
    private final int resId;

    CardStatusTab(int index, int resId) {
      this.index = index;
      this.resId = resId;
    }

    public static CardStatusTab fromResId(int resId) {
      for (CardStatusTab tab : values()) {
        if (tab.resId == resId) {
          return tab;
        }
      }
      return null;
    }
  }
}
