/*
 * Layout that, from any constructor, inflates the empty works placeholder and adds it as a child
 * filling the whole layout.
 */
package com.ralsanex.platform.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;

public class PersonagePagerEmptyWorksLayout extends LinearLayout {

    public PersonagePagerEmptyWorksLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        addEmptyView(context);
    }
    public PersonagePagerEmptyWorksLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        addEmptyView(context);
    }

    public PersonagePagerEmptyWorksLayout(Context context){
        super(context);
        addEmptyView(context);
    }
    private void addEmptyView(Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With a null parent the inflated root's own layout params are dropped, so the explicit
        // MATCH_PARENT params above decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_myworks,null);
        addView(view,lp);
    }
}
