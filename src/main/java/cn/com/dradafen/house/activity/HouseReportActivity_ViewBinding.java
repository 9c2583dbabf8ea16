/*
 * Looks up the four views the activity's annotated fields need from a source view and assigns
 * them, then clears them again on unbind. The one-argument constructor uses the window's decor
 * view as source. Each lookup goes through findRequiredViewAsType, which is given the field name
 * for its error message.
 */
package cn.com.dradafen.house.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class HouseReportActivity_ViewBinding implements Unbinder {
    private HouseReportActivity target;

    public HouseReportActivity_ViewBinding(HouseReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HouseReportActivity_ViewBinding(HouseReportActivity target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseReportActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.etDesc = null;
        target.tvCommit = null;
        target.tvTextCount = null;
    }
}
