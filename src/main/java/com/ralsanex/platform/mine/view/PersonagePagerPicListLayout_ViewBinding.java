/*
 * Binds the empty works layout and list view of PersonagePagerPicListLayout by id into its fields
 * and clears them again on unbind; findRequiredViewAsType throws if either view is missing or has
 * another type.
 */
package com.ralsanex.platform.mine.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class PersonagePagerPicListLayout_ViewBinding implements Unbinder {
    private PersonagePagerPicListLayout target;

    public PersonagePagerPicListLayout_ViewBinding(PersonagePagerPicListLayout target, View source) {
        this.target = target;

        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", PersonagePagerEmptyWorksLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        PersonagePagerPicListLayout target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_layout = null;
        target.listview = null;
    }
}
