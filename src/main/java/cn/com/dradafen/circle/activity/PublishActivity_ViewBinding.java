/*
 * Binds PublishActivity's view fields by id. Each required view is looked up under a root view,
 * checked against the field's type and assigned. unbind clears those fields and can run only once.
 */
package cn.com.dradafen.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class PublishActivity_ViewBinding implements Unbinder {
    private PublishActivity target;

    public PublishActivity_ViewBinding(PublishActivity target) {
        // The window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field in its message, when the id is missing or
        // the view has a different type.
        target.etPublish = Utils.findRequiredViewAsType(source, R.id.et_publish, "field 'etPublish'", EditText.class);
        target.length_tv = Utils.findRequiredViewAsType(source, R.id.text_length_tv, "field 'length_tv'", TextView.class);
        target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_publish_img, "field 'rv_img'", RecyclerView.class);
        target.tvAddPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo_tv, "field 'tvAddPhoto'", TextView.class);
        target.svPublish = Utils.findRequiredViewAsType(source, R.id.sv_publish, "field 'svPublish'", ScrollView.class);
        target.layAddMedia = Utils.findRequiredViewAsType(source, R.id.lay_add_media, "field 'layAddMedia'", LinearLayout.class);
        target.etPublishTitle = Utils.findRequiredViewAsType(source, R.id.et_publish_title, "field 'etPublishTitle'", EditText.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_publish_tag, "field 'rvTag'", RecyclerView.class);
        target.communityTv = Utils.findRequiredViewAsType(source, R.id.publish_community_tv, "field 'communityTv'", TextView.class);
        target.communityLay = Utils.findRequiredViewAsType(source, R.id.publish_community_lay, "field 'communityLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PublishActivity target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPublish = null;
        target.length_tv = null;
        target.rv_img = null;
        target.tvAddPhoto = null;
        target.svPublish = null;
        target.layAddMedia = null;
        target.etPublishTitle = null;
        target.rvTag = null;
        target.communityTv = null;
        target.communityLay = null;
    }
}
