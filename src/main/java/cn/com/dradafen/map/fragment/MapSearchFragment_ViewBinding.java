/*
 * Binds the locate image in a MapSearchFragment view to the fragment's onClick through a
 * debouncing listener. unbind clears that listener and the stored references.
 */
package cn.com.dradafen.map.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class MapSearchFragment_ViewBinding implements Unbinder
{
	private MapSearchFragment target;
	private View              viewImgMapLocate;

	public MapSearchFragment_ViewBinding(final MapSearchFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing; the text names the method being bound.
		view = Utils.findRequiredView(source, R.id.img_map_locate, "method 'onClick'");
		viewImgMapLocate = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind()
	{
		MapSearchFragment target = this.target;
		// A second unbind call throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		viewImgMapLocate.setOnClickListener(null);
		viewImgMapLocate = null;
	}
}
