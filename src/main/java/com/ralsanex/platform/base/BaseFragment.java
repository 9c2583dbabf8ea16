/*
 * Base for fragments. It inflates a shell layout only once and caches it, then places the subclass
 * layout in its container. onCreate creates and attaches the presenter. init runs from
 * onActivityCreated. lazyLoad is driven by the user-visible hint. The flags isFirst and
 * hasCreateView make lazyLoad run only once both the view exists and the fragment is visible,
 * whichever of those happens last. Only the base lazyLoad clears isFirst, so overrides must call
 * super, or both init and lazyLoad will run again.
 */
package com.ralsanex.platform.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsanex.platform.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends RxFragment {
    private String name;
    protected BaseActivity mActivity;
    protected Context mContext;
    protected View rootView;
    protected Unbinder unbinder;
    private T mPresenter;
    protected FrameLayout containerView;

    /**
     * Stays true until lazyLoad runs. It also gates init in onActivityCreated, so a recreated view
     * after the first load does not re-run init.
     */
    private boolean isFirst = true;
    //判断真正执行lazyLoad方法前，是否已经执行完oncreateView
    private boolean hasCreateView = false;
    private boolean statPage = true;

    private int containerId;

    protected abstract void init();

    protected abstract T initPresenter();

    protected abstract int getRootLayoutId();

    public BaseFragment() {
        name = BaseFragment.class.getClass().getSimpleName();
    }

    protected String getUMengTagName() {
        return getClass().getName();
    }

    protected T getMvpPresenter() {
        return mPresenter;
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must extend BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) activity;
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            // The cast is erased to BaseView, so a fragment that returns a presenter must
            // implement BaseView.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //缓存整个布局
        if (rootView == null) {
            // The shell is built only on the first call. Later calls reuse rootView, so
            // setupContentView and view binding run once per fragment instance.
            rootView = inflater.inflate(com.ralsanex.platform.R.layout.base_fragment, container, false);
            containerView = rootView.findViewById(R.id.container);
            setupContentView();
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached rootView can still be attached to its previous parent; detaching it avoids the
        // "child already has a parent" error when it is returned again.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    protected void setupContentView() {
        if (getRootLayoutId() != 0) {
            View view = View.inflate(mActivity, getRootLayoutId(), null);
            containerView.addView(view);
            // Binding happens only when a layout was added, so otherwise unbinder stays null and
            // onDestroy skips unbinding.
            unbinder = ButterKnife.bind(this, rootView);
        }
    }


    /**
     * Subclasses override this to load data on first visibility and must call super so isFirst
     * becomes false.
     */
    protected void lazyLoad() {
        isFirst = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isFirst) {
            init();
            // Covers fragments that are already visible when the activity is created; hidden ones
            // wait for setUserVisibleHint.
            if (getUserVisibleHint()) {
                lazyLoad();
            }
        }
    }

    public FrameLayout getContainerView() {
        return containerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasCreateView = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (hasCreateView && isFirst) {    //防止lazyLoad比oncreateview先执行
                lazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unbinding waits until onDestroy rather than onDestroyView, because the cached rootView
        // and its bound views are reused across view recreation.
        super.onDestroy();
        //解绑的操作
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected void setStatPage(boolean statPage) {
        this.statPage = statPage;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
