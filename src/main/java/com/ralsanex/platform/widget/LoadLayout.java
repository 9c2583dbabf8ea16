/*
 * Overlays one of three states on a screen: loading, empty or error. Each state is a section of an
 * inflated layout added to this view. Each show method makes this view visible, shows its own
 * section and hides the other two, while hideAll hides everything including this view. The loading
 * flag is true only from showLoading until the next show or hide call. The AndHide variants also
 * hide a caller's content view, and hideAllAndShow shows one again, so the caller's view and this
 * overlay swap visibility.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dradafen.R;

public class LoadLayout extends LinearLayout {
   private Context context;

   private ViewGroup errorLayout, loadingLayout;
   private LinearLayout emptyLayout;
   private TextView errorText, loadingText, emptyText, emptyButton;
   private ImageView errorImg, emptyImg;
   private ProgressBar loadingProgress;
   /**
    * Only showLoading sets it; every other show method and hideAll clear it.
    */
   private boolean loading = false;

   public LoadLayout(Context context) {
      super(context);
      this.initView(context, null, 0);
   }

   public LoadLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context, attrs, 0);
   }

   public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView(context, attrs, defStyleAttr);
   }

   private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

      this.context = context;
      // Inflating with this as the parent but without attaching keeps the layout's own size
      // attributes, and addView then attaches it.
      this.addView(LayoutInflater.from(this.context).inflate(R.layout.widget_loading, this, false));

      // If an id is missing from the inflated layout, its field stays null and later calls on it
      // throw.
      errorLayout = findViewById(R.id.errorLayout);
      loadingLayout = findViewById(R.id.loadingLayout);
      emptyLayout = findViewById(R.id.emptyLayout);

      errorText = findViewById(R.id.errorText);
      loadingText = findViewById(R.id.loadingText);
      emptyButton = findViewById(R.id.emptyBtn);
      emptyText = findViewById(R.id.emptyText);

      errorImg = findViewById(R.id.errorImg);
      emptyImg = findViewById(R.id.emptyImg);

      loadingProgress = findViewById(R.id.loadingProgress);
   }

   /**
    * hide，等同于hideAll
    */
   public void hide() {
      hideAll();
   }

   /**
    * 是否正在加载
    */
   public boolean isLoading() {
      return loading;
   }

   /**
    * hide empty button
    */
   public void hideEmptyButton() {
      emptyButton.setVisibility(View.GONE);
   }

   /**
    * hide all views
    */
   public void hideAll() {
      loading = false;

      emptyLayout.setVisibility(View.GONE);
      loadingLayout.setVisibility(View.GONE);
      errorLayout.setVisibility(View.GONE);

      setVisibility(View.GONE);
   }

   /**
    * 仅显示一个view，隐藏loadLayout和之前显示过的view
    */
   public void hideAllAndShow(View view) {
      // The view is shown after the hide; a null view just leaves everything hidden.
      hideAll();
      if (view != null) {
         view.setVisibility(View.VISIBLE);
      }
   }

   /**
    * 显示空页面
    */
   public void showEmpty() {
      loading = false;

      setVisibility(View.VISIBLE);

      emptyLayout.setVisibility(View.VISIBLE);

      loadingLayout.setVisibility(View.GONE);
      errorLayout.setVisibility(View.GONE);
   }

   public String getEmptyText() {
      return emptyText.getText().toString();
   }

   /**
    * 显示空页面，仅显示一个view，空页面的父view和隐藏之前显示的view
    */
   public void showEmptyAndHide(View view) {
      showEmpty();
      if (view != null) {
         view.setVisibility(View.GONE);
      }
   }

   public void showEmptyWithMargin() {
      loading = false;

      setVisibility(View.VISIBLE);
      // Replaces the empty section's params with full-size ones pushed down by the spdp_140
      // dimension; nothing resets them, so later showEmpty calls keep that margin.
      LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spdp_140), 0, 0);
      emptyLayout.setLayoutParams(layoutParams);
      emptyLayout.setVisibility(View.VISIBLE);
      loadingLayout.setVisibility(View.GONE);
      errorLayout.setVisibility(View.GONE);
   }

   /**
    * 显示错误页面
    */
   public void showError() {
      loading = false;

      setVisibility(View.VISIBLE);

      errorLayout.setVisibility(View.VISIBLE);

      loadingLayout.setVisibility(View.GONE);
      emptyLayout.setVisibility(View.GONE);
   }

   /**
    * 仅显示一个view，错误页面的父view，隐藏之前显示的view
    */
   public void showErrorAndHide(View view) {
      showError();
      if (view != null) {
         view.setVisibility(View.GONE);
      }
   }

   /**
    * 显示正在加载页面
    */
   public void showLoading() {
      loading = true;

      setVisibility(View.VISIBLE);

      loadingLayout.setVisibility(View.VISIBLE);

      errorLayout.setVisibility(View.GONE);
      emptyLayout.setVisibility(View.GONE);
   }

   /**
    * 显示正在加载页面，仅显示一个view，正在加载页面的父view，隐藏之前显示的view
    */
   public void showLoadingAndHide(View view) {
      showLoading();
      if (view != null) {
         view.setVisibility(View.GONE);
      }
   }


   public void setEmptyBtnText(String btnText) {
      // Setting a label also reveals the button, which undoes hideEmptyButton.
      emptyButton.setVisibility(View.VISIBLE);
      emptyButton.setText(btnText);
   }

   /**
    * 设置空页面点击事件
    */
   public void setEmptyClickListener(View.OnClickListener listener) {
      emptyButton.setOnClickListener(listener);
   }

   /**
    * Unlike setEmptyClickListener, a tap anywhere on the empty section also runs the listener.
    */
   public void setEmptyClickListener2(View.OnClickListener listener) {
      emptyButton.setOnClickListener(listener);
      emptyLayout.setOnClickListener(listener);
   }

   public void setEmptyImg(int resId) {
      emptyImg.setImageResource(resId);
   }

   public void setEmptyText(String text) {
      emptyText.setText(text);
   }

   /**
    * 重写空页面，添加自己的view
    */
   public void setEmptyViewLayout(View view) {
      // Removes everything in the empty section, so emptyText, emptyImg and emptyButton leave the
      // screen while their fields and setters still point at the removed views; a null view leaves
      // the section as it was.
      if (view != null) {
         emptyLayout.removeAllViews();
         LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
         params.gravity = Gravity.CENTER;
         emptyLayout.addView(view, params);
      }
   }

   /**
    * Same as setEmptyViewLayout, but the new view fills the section instead of being centered at
    * its own size.
    */
   public void setEmptyViewLayoutFill(View view) {
      if (view != null) {
         emptyLayout.removeAllViews();
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
         emptyLayout.addView(view, params);
      }
   }

   public void setErrorClickListener(View.OnClickListener listener) {
      // The error text and the whole error section run the same listener.
      errorText.setOnClickListener(listener);
      errorLayout.setOnClickListener(listener);
   }

   public void setErrorImg(int resId) {
      errorImg.setImageResource(resId);
   }

   public void setErrorText(String text) {
      errorText.setText(text);
   }

   public void setLoadingText(String text) {
      loadingText.setText(text);
   }

}
