/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player's play list, a
 * column of the videos' titles. */
package com.sina.sinavideo.sdk.widgets.playlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.sinavideo.sdk.data.VDVideoListInfo;

public class VDVideoPlayListView extends LinearLayout {

    public VDVideoPlayListView(Context context) {
        this(context, null);
    }

    public VDVideoPlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void onVideoList(VDVideoListInfo listInfo) {
        removeAllViews();
        for (int i = 0; i < listInfo.getVideoListSize(); i++) {
            TextView title = new TextView(getContext());
            title.setText(listInfo.getVideoInfo(i).mTitle);
            addView(title);
        }
    }
}
