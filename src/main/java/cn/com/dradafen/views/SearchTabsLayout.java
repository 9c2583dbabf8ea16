/*
 * Shows four tabs in a horizontal bar, each an icon above a label, with thin vertical lines
 * between them. The tabs are built in onFinishInflate after inflation. At most one tab is selected
 * at a time, and whether a tab is selected is read from its text color: red means selected, gray
 * means not. Selecting a tab passes that tab's keyword group and selected icon to onLoadData;
 * deselecting any tab calls onClearData. Titles, keyword groups, icon arrays and tvlist all share
 * the same index from 0 to 3.
 */
package cn.com.dradafen.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;

public class SearchTabsLayout extends LinearLayout {

    String[] tabTitles;

    onSearchTabChangeListener mSearchTabChangeListener;

    /**
     * One keyword group per tab, in the same order as tabTitles.
     */
    ArrayList<String[]> keywords = new ArrayList<>();
    /**
     * Holds only the tab TextViews, not the separators, so a list index equals a tab index.
     */
    ArrayList<TextView> tvlist = new ArrayList<>();

     Drawable[] select;
     Drawable[] unselect;
     Drawable verticalLineDrawable;

    /**
     * onLoadData gets the chosen tab's keywords and its selected icon; onClearData fires whenever
     * a tab is deselected.
     */
    public interface onSearchTabChangeListener {
        void onLoadData(String[] keywords, Drawable drawable);

        void onClearData();
    }

    public SearchTabsLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        init();
    }

    public SearchTabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        init();
    }

    private void init() {
        setBackgroundResource(R.color.white);
        setGravity(Gravity.CENTER_VERTICAL);
        // The arrays of size 4 below and the separator test i < 3 both depend on there being
        // exactly four titles.
        tabTitles = new String[]{"交通", "学校", "医疗", "生活"};

        keywords.add(new String[]{"地铁", "公交"});
        keywords.add(new String[]{"小学", "初中", "高中", "大学", "学校"});
        keywords.add(new String[]{"医院", "门诊"});
        keywords.add(new String[]{"便利店", "超市", "商场"});

        select = new Drawable[4];
        select[0] = getResources().getDrawable(R.mipmap.esf_icon_map_traffic_press);
        select[1] = getResources().getDrawable(R.mipmap.esf_icon_map_school_press);
        select[2] = getResources().getDrawable(R.mipmap.esf_icon_map_hospital_press);
        select[3] = getResources().getDrawable(R.mipmap.esf_icon_map_life_press);

        unselect = new Drawable[4];
        unselect[0] = getResources().getDrawable(R.mipmap.esf_icon_map_traffic);
        unselect[1] = getResources().getDrawable(R.mipmap.esf_icon_map_school);
        unselect[2] = getResources().getDrawable(R.mipmap.esf_icon_map_hospital);
        unselect[3] = getResources().getDrawable(R.mipmap.esf_icon_map_life);

        verticalLineDrawable = getResources().getDrawable(R.drawable.esf_vertical_line);

    }

    /**
     * Deselects the first tab that is not gray, which fires onClearData; if no tab is selected,
     * nothing happens.
     */
    public void ClearSelected() {
        for (int i = 0; i < tvlist.size(); i++) {
            if (tvlist.get(i).getCurrentTextColor() != getResources().getColor(R.color.text_gray)) {
                setTextViewSelect(tvlist.get(i), i, false);
                break;
            }
        }
    }

    /**
     * Re-selects the current tab, which fires onLoadData again with the same keywords.
     */
    public void ReloadSelected() {
        for (int i = 0; i < tvlist.size(); i++) {
            if (tvlist.get(i).getCurrentTextColor() != getResources().getColor(R.color.text_gray)) {
                setTextViewSelect(tvlist.get(i), i, true);
                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // 分成4块, 在合适的位置放上ImageView竖线
        for (int i = 0; i < tabTitles.length; i++) {
            TextView tv = new TextView(getContext());
            Drawable drawable = unselect[i];
            // setCompoundDrawables uses the drawable's current bounds, so they must be set before
            // it is called.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dimen_2_dp));
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setTextSize(13);
            tv.setTextColor(getResources().getColor(R.color.text_gray));
            tv.setText(tabTitles[i]);
            // Zero width with weight 1 splits the width evenly among the tabs; the separators take
            // a fixed 2 pixels.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            final int finalI = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsAgent.trackClick(view);
                    // Clicking a gray tab first deselects any red tab, then selects this one;
                    // clicking a selected tab deselects it.
                    if (tv.getCurrentTextColor() == getResources().getColor(R.color.text_gray)) {
                        // 点下去是红色的图标
                        for (int j = 0; j < tvlist.size(); j++) {
                            // For example, if tab 0 is selected and tab 2 is clicked, tab 0 turns
                            // gray and fires onClearData, then tab 2 turns red and fires
                            // onLoadData with {"医院", "门诊"}.
                            if (tvlist.get(j).getCurrentTextColor() == getResources().getColor(R.color.text_red)) {
                                setTextViewSelect(tvlist.get(j), j, false);
                            }
                        }
                        setTextViewSelect(tv, finalI, true);
                    } else {
                        setTextViewSelect(tv, finalI, false);
                    }

                }
            });
            addView(tv, params);
            // The resulting order is tab, line, tab, line, tab, line, tab.
            if (i < 3) {
                ImageView iv = new ImageView(getContext());
                iv.setBackgroundResource(R.drawable.esf_vertical_line);
                addView(iv, new LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Tabs are added in order, so a tab's index here matches finalI.
            tvlist.add(tv);

        }

        super.onFinishInflate();
    }

    public void setOnSearchTabChangeListener(onSearchTabChangeListener mSearchTabChangeListener) {
        this.mSearchTabChangeListener = mSearchTabChangeListener;
    }

    /**
     * selectPosition must be 0 to 3 or the array lookup throws; the listener is called on every
     * call, even if the state does not change.
     */
    public void setTextViewSelect(TextView tv, int selectPosition, boolean select) {
        if (select) {
            tv.setTextColor(getResources().getColor(R.color.text_red));
            Drawable drawable = this.select[selectPosition];
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            // The tag mirrors the color state as 1 or 0, but selection is decided by color.
            tv.setTag(1);
            if (mSearchTabChangeListener != null) {
                // The same shared Drawable instance that is shown on the tab is passed to the
                // listener.
                mSearchTabChangeListener.onLoadData(keywords.get(selectPosition), this.select[selectPosition]);
            }
        } else {
            tv.setTextColor(getResources().getColor(R.color.text_gray));
            Drawable drawable = this.unselect[selectPosition];
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setTag(0);
            if (mSearchTabChangeListener != null) {
                mSearchTabChangeListener.onClearData();
            }
        }
    }


}
