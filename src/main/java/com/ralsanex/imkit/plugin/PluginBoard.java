/*
 * Lays plugins out as a paged grid. attach inflates the pager layout into the given container,
 * derives a page size, splits the plugin list into ceil(n / pageSize) pages and adds one indicator
 * dot per page. Each page is a GridView whose adapter shows a window of the shared plugin list
 * starting at page * pageSize. Swiping updates currentPage and the highlighted dot, and taps go to
 * the listener set by setPluginListener. Plugins must be added before attach, because the page
 * count is fixed when the pager adapter is built.
 */
package com.ralsanex.imkit.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class PluginBoard {

	private List<Plugin> plugins = new ArrayList<Plugin>();
	private ViewPager viewPager;
	private ViewGroup container;
	private LayoutInflater inflater;
	private LinearLayout indicatorLayout;
	/**
	 * Must be set before any cell is tapped, since the click handler calls it without a null
	 * check.
	 */
	private PluginClickListener pluginListener;
	private PluginPagerAdapter pagerAdapter;
	private int currentPage = 0; // 当前页面位置
	private View extraView;
	/**
	 * Set only by attach and never cleared.
	 */
	private boolean initialized;
	/**
	 * Plugins per grid page; zero until attach runs, then read from a named integer resource, or 8
	 * when that lookup fails.
	 */
	private int pageSize;

	public void addPlugins(List<Plugin> plugins) {
		for (int i = 0; plugins != null && i < plugins.size(); i++) {
			this.plugins.add(plugins.get(i));
		}
	}

	public void attach(ViewGroup container) {
		initialized = true;
		initPager(container.getContext(), container);
	}

	private void initPager(Context context, ViewGroup panelContainer) {
		this.inflater = LayoutInflater.from(context);
		// The layout is inflated with a null parent, so its layout params are set explicitly: the
		// width matches the parent and the height comes from the board-height dimension.
		this.container = (ViewGroup) inflater.inflate(
				R.layout.im_ext_plugin_pager, null);
		int height = (int) context.getResources().getDimension(
				R.dimen.im_extension_board_height);
		this.container.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		// The resource is looked up by name at runtime, so a host app can define
		// im_extension_plugin_count_per_page to change the page size. When it is missing,
		// getIdentifier returns 0 and getInteger throws, which selects the fallback of 8. The
		// value must be positive, because the page-count arithmetic below divides by it.
		try {
			this.pageSize = context.getResources().getInteger(
					context.getResources().getIdentifier(
							"im_extension_plugin_count_per_page", "integer",
							context.getPackageName()));
		} catch (Exception e) {
			this.pageSize = 8;
		}
		panelContainer.addView(this.container);

		this.viewPager = (ViewPager) this.container
				.findViewById(R.id.im_view_pager);
		this.indicatorLayout = (LinearLayout) this.container
				.findViewById(R.id.im_indicator);
		this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// The previous dot is un-highlighted before the new page is recorded; the grid
				// click handler also reads currentPage to compute the plugin index.
				updateIndicator(currentPage, position);
				currentPage = position;
			}
		});
		int plugSize = this.plugins.size();
		int k = 0;
		// This is ceiling division. With 17 plugins and pageSize 8, 17 % 8 = 1 > 0, so k = 17 / 8
		// + 1 = 3; 16 plugins give exactly 2; no plugins leave k at 0 and the pager empty.
		if (plugSize > 0)
			k = (plugSize % this.pageSize) > 0 ? (plugSize / this.pageSize + 1)
					: (plugSize / this.pageSize);
		this.pagerAdapter = new PluginPagerAdapter(k, plugSize);
		this.viewPager.setAdapter(this.pagerAdapter);
		// Keeps one page on each side of the current one instantiated.
		this.viewPager.setOffscreenPageLimit(1);
		addIndicators(k, this.indicatorLayout);
		// A pos1 of -1 skips the un-highlight step, so only the first dot starts lit.
		updateIndicator(-1, 0);
	}

	/**
	 * Dots are inflated with a null parent and added in page order. The visibility check runs
	 * inside the loop, so k = 0 adds nothing and leaves the layout's visibility as inflated; a
	 * single page hides the strip with INVISIBLE, which still keeps its space.
	 */
	private void addIndicators(int k, LinearLayout indicatorLayout) {
		for (int i = 0; i < k; i++) {
			ImageView iv = (ImageView) this.inflater.inflate(
					R.layout.im_ext_indicator, null);
			iv.setImageResource(R.drawable.im_ext_indicator);
			indicatorLayout.addView(iv);
			if (k <= 1)
				indicatorLayout.setVisibility(View.INVISIBLE);
			else
				indicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets dot pos1 to the normal drawable and highlights dot pos2. Negative positions are
	 * skipped, and if either index is past the last dot, nothing changes at all, not even the
	 * valid one.
	 */
	private void updateIndicator(int pos1, int pos2) {
		int childCount = this.indicatorLayout.getChildCount();
		if (childCount <= 0)
			return;
		if ((pos1 >= childCount) || (pos2 >= childCount))
			return;
		if (pos1 >= 0)
			((ImageView) this.indicatorLayout.getChildAt(pos1))
					.setImageResource(R.drawable.im_ext_indicator);
		if (pos2 >= 0)
			((ImageView) this.indicatorLayout.getChildAt(pos2))
					.setImageResource(R.drawable.im_ext_indicator_hover);
	}

	public View getExtraView() {
		return this.extraView;
	}

	/**
	 * Returns null for an out-of-range index instead of throwing.
	 */
	public Plugin getPlugin(int index) {
		if ((index >= 0) && (index < this.plugins.size()))
			return this.plugins.get(index);
		return null;
	}

	/**
	 * Returns the backing list itself, so changes made through it are seen by the grid adapters.
	 */
	public List<Plugin> getPlugins() {
		return this.plugins;
	}

	/**
	 * Returns -1 when the plugin is absent; matching uses equals, and the first occurrence wins.
	 */
	public int getPluginIndex(Plugin plugin) {
		return this.plugins.indexOf(plugin);
	}

	/**
	 * Reports GONE before attach, when there is no container yet.
	 */
	public int getVisibility() {
		if (this.container != null)
			return this.container.getVisibility();
		return ViewGroup.GONE;
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	/**
	 * Removes the view only if it is the same instance held as extraView; any other argument is
	 * ignored.
	 */
	public void removeExtraView(View extraView) {
		if ((this.extraView != null) && (this.extraView == extraView)) {
			this.container.removeView(extraView);
			this.extraView = null;
		}
	}

	public void setPluginListener(PluginClickListener pluginListener) {
		this.pluginListener = pluginListener;
	}

	/**
	 * Does nothing before attach; any extra view is hidden whatever visibility is requested.
	 */
	public void setVisibility(int visibility) {
		if (this.container != null) {
			this.container.setVisibility(visibility);
			if (this.extraView != null)
				this.extraView.setVisibility(View.GONE);
		}
	}

	private class PluginGridAdapter extends BaseAdapter {
		int count;
		int loc; // 在plugins中的位置

		public PluginGridAdapter(int pos, int length) {
			// With 17 plugins and pageSize 8, the third page has pos 16, so count = min(8, 17 -
			// 16) = 1 cell.
			this.count = Math.min(pageSize, length - pos);
			this.loc = pos;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Context context = parent.getContext();
			// Cells are recycled: a new cell and its holder tag are created only when convertView
			// is null.
			if (convertView == null) {
				PluginViewHolder pluginViewHolder = new PluginViewHolder();
				convertView = inflater.inflate(R.layout.im_ext_plugin_item,
						null);
				pluginViewHolder.icon = (ImageView) convertView
						.findViewById(R.id.im_ext_plugin_icon);
				pluginViewHolder.title = (TextView) convertView
						.findViewById(R.id.im_ext_plugin_title);
				convertView.setTag(pluginViewHolder);
			}
			// The listener is replaced on every bind, so a recycled cell reports its current
			// position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AnalyticsAgent.trackClick(v);
					// The index is computed when the tap happens, from currentPage: tapping grid
					// position 2 on page 1 with pageSize 8 selects plugin 10.
					Plugin plugin = plugins.get(currentPage * pageSize
							+ position);
					pluginListener.onPluginClick(plugin, currentPage * pageSize
							+ position);
				}
			});
			PluginViewHolder holder = (PluginViewHolder) convertView.getTag();
			// Binding uses loc, the page's start offset, so the icon and title come from the
			// plugin at loc + position.
			final Plugin plugin = plugins.get(position + loc);
			holder.icon.setImageDrawable(plugin.getIcon(context));
			holder.title.setText(plugin.getTitle(context));
			return convertView;
		}

		class PluginViewHolder {
			ImageView icon;
			TextView title;
		}
	}

	/**
	 * The page count and plugin total are fixed when the adapter is constructed.
	 */
	private class PluginPagerAdapter extends PagerAdapter {
		int pageCount;
		int totalPlugins;

		public PluginPagerAdapter(int k, int plugSize) {
			this.pageCount = k;
			this.totalPlugins = plugSize;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return this.pageCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			GridView gridView = (GridView) inflater.inflate(
					R.layout.im_ext_plugin_grid_view, null);
			// Page p starts at plugin p * pageSize; the total is passed along so the grid can
			// clamp its last page.
			gridView.setAdapter(new PluginGridAdapter(position
					* PluginBoard.this.pageSize, this.totalPlugins));
			// The grid itself is the page key: isViewFromObject compares it by identity and
			// destroyItem removes it.
			container.addView(gridView);
			return gridView;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
			// so all pages are rebuilt.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}
	}
}
