/*
 * Marker view contract for the subject screen, adding nothing to BaseView.
 */
package com.ralsanex.platform.subject;

import com.ralsanex.platform.base.BaseView;

public interface SubjectView extends BaseView {
}
