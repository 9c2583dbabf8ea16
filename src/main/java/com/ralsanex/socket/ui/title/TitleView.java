/*
 * Custom title bar that inflates a layout holding a title text, a back button and a right button,
 * and routes clicks on the two buttons. Back clicks go to the listener set by setListener. Right
 * clicks open a popup list built from the menu beans; picking a row reports its RightMenuType to
 * the menu item listener and closes the popup. Both listeners start as no-op objects, so clicks
 * before any setter call do nothing.
 */
package com.ralsanex.socket.ui.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.socket.R;
import com.ralsanex.platform.message.title.RightMenuBean;
import com.ralsanex.platform.message.title.RightMenuType;

import java.util.ArrayList;
import java.util.List;

/**
 * 新聊天列表title
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {

	public interface onMenuItemClick {
		public void itemClick(RightMenuType type);
	}

	private TextView tvTitle;
	private ImageView imgBack;
	private ImageView imgRight;

	private Context context;

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	
	onMenuItemClick onMenuItemClickListener = new onMenuItemClick() {
		
		@Override
		public void itemClick(RightMenuType type) {
		}
	};

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		View titleView = View.inflate(context, R.layout.view_chat_title, null);
		tvTitle = (TextView) titleView.findViewById(R.id.title_tv);
		imgBack = (ImageView) titleView.findViewById(R.id.back);
		imgRight = (ImageView) titleView.findViewById(R.id.title_right_btn);
		imgBack.setOnClickListener(this);
		imgRight.setOnClickListener(this);
		addView(titleView);
	}

	/**
	 * INVISIBLE keeps the button's space in the layout, so the other views do not move.
	 */
	public void dismissTitleLeft() {
		imgBack.setVisibility(View.INVISIBLE);
	}

	public void dismissTitleRight() {
		imgRight.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_right_btn) {
			// An empty menu list suppresses the popup, and the list set through setMenuBeans must
			// not be null because size() is called on it here.
			if(rightMenuList.size()>0){
				showRightMenu(TitleView.this);
			}
		} else if (v.getId() == R.id.back) {
			listener.onClick(v);
		}
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	private List<RightMenuBean> rightMenuList = new ArrayList<RightMenuBean>();

	/**
	 * The list is kept by reference. The popup adapter is rebuilt from it each time the menu opens.
	 */
	public void setMenuBeans(List<RightMenuBean> beans) {
		this.rightMenuList = beans;
	}

	public void setOnMenuItemClickListener(onMenuItemClick onMenuItemClick) {
		this.onMenuItemClickListener = onMenuItemClick;
	}

	public void setRightResource(int resId) {
		imgRight.setImageResource(resId);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void showTitleLeft() {
		imgBack.setVisibility(View.VISIBLE);
	}

	public void showTitleRight() {
		imgRight.setVisibility(View.VISIBLE);
	}

	/*
	 * 显示右键弹出窗口
	 */
	PopupWindow menuWindow;

	private void showRightMenu(View v) {

		// The popup width is fixed at 160dp converted to pixels, e.g. 480 px at density 3.0.
		int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				160, getResources().getDisplayMetrics());

		// The popup window and its item click handler are created on the first opening and reused
		// on every later one.
		if (null == menuWindow) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.view_right_menu, null);
			ListView listView = (ListView) view
					.findViewById(R.id.right_menu_list);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The bean is looked up through the adapter at the clicked position, and its
					// type is what the listener receives.
					RightMenuBean bean = (RightMenuBean) parent.getItemAtPosition(position);
					onMenuItemClickListener.itemClick(bean.getType());
					menuWindow.dismiss();
				}
			});

			menuWindow = new PopupWindow(w, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗口的View
			menuWindow.setContentView(view);
			menuWindow.setTouchable(true);
			// Outside touch, focus and a non-null background together let a tap outside the popup
			// or the back key dismiss it.
			menuWindow.setOutsideTouchable(true);
			menuWindow.setFocusable(true);
			menuWindow.setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
		}
		ListView listView = (ListView) menuWindow.getContentView()
				.findViewById(R.id.right_menu_list);
		listView.setAdapter(new RightMenuAdapter(context, rightMenuList));
		// An offset of v.getWidth() - w lines up the popup's right edge with this view's right
		// edge; e.g. a 1080 px view and a 480 px popup give xoff 600.
		int xoff = -(w - v.getWidth());
		menuWindow.showAsDropDown(v, xoff, 0);
	}

	/**
	 * menuWindow stays null until the right menu has been shown once, so this is only valid after
	 * that.
	 */
	public void dismissPop() {
		menuWindow.dismiss();
	}
}
