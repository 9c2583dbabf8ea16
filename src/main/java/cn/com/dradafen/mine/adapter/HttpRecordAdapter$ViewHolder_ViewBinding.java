/*
 * Fills the four TextView fields of an HttpRecordAdapter.ViewHolder from a row view by id, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this class by
 * the holder's binary name plus _ViewBinding.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class HttpRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HttpRecordAdapter.ViewHolder target;

    /**
     * Each lookup throws when its id is missing or the view is not a TextView, and the quoted
     * field name goes into that error message.
     */
    public HttpRecordAdapter$ViewHolder_ViewBinding(HttpRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.urlTv = Utils.findRequiredViewAsType(source, R.id.item_http_url, "field 'urlTv'", TextView.class);
        target.paramsTv = Utils.findRequiredViewAsType(source, R.id.item_http_params, "field 'paramsTv'", TextView.class);
        target.responseTv = Utils.findRequiredViewAsType(source, R.id.item_http_response, "field 'responseTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_http_time, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HttpRecordAdapter.ViewHolder target = this.target;
        // A second unbind throws here, and the target is dropped before its fields are nulled, so
        // the holder stops referring to the row's views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.urlTv = null;
        target.paramsTv = null;
        target.responseTv = null;
        target.timeTv = null;
    }
}
