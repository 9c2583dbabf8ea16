/*
 * Holds a list of ExtensionIcon entries and shows them through a RecyclerView adapter that binds
 * each icon's drawable and routes taps back to that icon. Every adapter made by createAdapter
 * reads the bar's one shared list through the outer instance, so items appended by addItems are
 * counted on the adapter's next getItemCount call. A tap records an analytics click, collapses the
 * extension, then calls the icon's onItemClick with the adapter's target id.
 */
package com.ralsanex.imkit.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.imkit.R;
import com.ralsanex.imkit.widget.ImExtension;

import java.util.ArrayList;
import java.util.List;

public class ExtensionBar {

	private List<ExtensionIcon> items = new ArrayList<ExtensionIcon>();

	public void addItems(List<ExtensionIcon> items) {
		// A null list is ignored; entries are appended in order and duplicates are kept.
		for (int i = 0; items != null && i < items.size(); i++) {
			this.items.add(items.get(i));
		}
	}

	public ExtensionBarAdapter createAdapter(String targetId, ImExtension extension) {
		return new ExtensionBarAdapter(targetId, extension);
	}

	public class ExtensionBarAdapter extends RecyclerView.Adapter<ExtensionViewHolder> {

		private String targetId;
		private ImExtension extension;

		public ExtensionBarAdapter(String targetId, ImExtension extension) {
			this.targetId = targetId;
			this.extension = extension;
		}

		@Override
		public int getItemCount() {
			// The count is read from the outer bar's list on each call, not from a snapshot.
			return ExtensionBar.this.items.size();
		}

		@Override
		public void onBindViewHolder(ExtensionViewHolder holder, int position) {
			ExtensionIcon panel = ExtensionBar.this.items.get(position);
			// The drawable is applied as the view background, not as the image source, and is
			// built with the extension's context.
			holder.iconView.setBackground(panel.getIcon(extension.getContext()));
			holder.iconView.setOnClickListener((v)->onItemClick(panel, v));
		}

		@Override
		public ExtensionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ExtensionViewHolder(
					LayoutInflater.from(parent.getContext())
							.inflate(R.layout.im_ext_extension_bar_item, parent, false)
			);
		}

		private void onItemClick(ExtensionIcon panel, View view) {
			AnalyticsAgent.trackClick(view);
			// The order is track, collapse, then delegate, so the icon's handler runs with the
			// extension already collapsed.
			extension.collapseExtension();
			panel.onItemClick(targetId, extension);
		}
	}

	public static class ExtensionViewHolder extends RecyclerView.ViewHolder {
		ImageView iconView;

		public ExtensionViewHolder(View itemView) {
			super(itemView);
			iconView = itemView.findViewById(R.id.im_extension_bar_item_iv);
		}
	}
}
