/*
 * Base fragment that calls lazyLoad2 exactly once, the first time the fragment is both resumed and
 * marked visible to the user. Whichever of onResume and setUserVisibleHint sees both conditions
 * first makes the call and clears pendingLoad. It also stores the container id it is given.
 */
package com.ralsanex.platform.mine.ui;

import com.ralsanex.platform.base.BaseFragment;

public abstract class LazyLoadFragment extends BaseFragment {
    private boolean pendingLoad=true;

    private int containerId;

    protected abstract void lazyLoad2();

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLoad && getUserVisibleHint()) {
            pendingLoad = false;
            lazyLoad2();
        }
    }

    @Override
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is checked because the hint can be set before the view exists; in that case
        // onResume makes the call instead.
        if (pendingLoad && isVisibleToUser && getView() != null) {
            pendingLoad = false;
            lazyLoad2();
        }
    }

}
