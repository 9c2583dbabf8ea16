/*
 * Shows one folder's pictures in a grid with a check box per cell, reading the file list from its
 * arguments and sorting it by descending numeric id. Thumbnails come from
 * ChooseMultiPicturesUtility.loadBitmap. During a fling the scroll listener pauses background
 * reads and getView tells loadBitmap a fling is in progress; on idle, reads resume and the grid is
 * redrawn. Selection state lives in the hosting ChooseMultiPicturesActivity: each cell asks
 * containPicture when it is bound and calls addPicture or deletePicture when clicked. The activity
 * calls refresh and removePicture to keep the check boxes in step with changes made elsewhere.
 */
package com.bellabex.openchat.ui.choosemultipictures;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.ui.choosemultipictures.ChooseMultiPicturesFolderListFragment.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChooseMultiPicturesFileGridFragment extends Fragment {

	private GridView gridView;
	private PictureAdapter pictureAdapter;
	private ProgressBar loadingProgress;
	/**
	 * Last scroll state reported by the grid, read by getView to tell loadBitmap whether the grid
	 * is flinging.
	 */
	private int currentGridViewScrolState;

	private ArrayList<FileInfo> fileList = new ArrayList<FileInfo>();

	public static ChooseMultiPicturesFileGridFragment newInstance(String folderName,
			ArrayList<FileInfo> fileList) {
		ChooseMultiPicturesFileGridFragment chooseMultiPicturesFileGridFragment = new ChooseMultiPicturesFileGridFragment();
		Bundle arg = new Bundle();
		// The list travels in the arguments and is read back from them in onActivityCreated.
		arg.putParcelableArrayList("files", fileList);
		arg.putString("folderName", folderName);
		chooseMultiPicturesFileGridFragment.setArguments(arg);
		return chooseMultiPicturesFileGridFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fileList = getArguments().getParcelableArrayList("files");
		Collections.sort(fileList, new Comparator<FileInfo>() {
			@Override
			public int compare(FileInfo lhs, FileInfo rhs) {
				String leftId = lhs.id;
				String rightId = rhs.id;
				// Ids must parse as int; larger ids sort first, so compare("5", "12") gives 12 - 5
				// = 7 and "12" comes before "5".
				return Integer.valueOf(rightId) - Integer.valueOf(leftId);
			}});

		// The list is already in hand from the arguments, so the progress indicator is hidden at
		// once.
		loadingProgress.setVisibility(View.INVISIBLE);
		pictureAdapter = new PictureAdapter();
		gridView.setAdapter(pictureAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FileInfo fileInfo = fileList.get(position);
				ChooseMultiPicturesActivity chooseMultiPicturesActivity = ((ChooseMultiPicturesActivity) getActivity());
				// Tapping an unselected cell first tries to select it, then opens the gallery at
				// that position whether or not the add succeeded.
				if (!chooseMultiPicturesActivity.containPicture(fileInfo)) {
					boolean result = chooseMultiPicturesActivity.addPicture(fileInfo);
					if (result) {
						ViewHolder viewHolder = (ViewHolder) view.getTag();
						if (viewHolder != null) {
							viewHolder.checkStatus.setChecked(true);
						} else {
							// Without a holder the whole grid is redrawn so the cell picks up its
							// new checked state.
							pictureAdapter.notifyDataSetChanged();
						}
					}
				}
				String folderName = getArguments().getString("folderName");
				((ChooseMultiPicturesActivity) getActivity()).switchToGalleryFragment(folderName, fileList, position);
			}
		});

		gridView.setOnScrollListener(onScrollListener);
		gridView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				if (viewHolder != null) {
					viewHolder.picture.setImageDrawable(null);
					viewHolder.checkStatus.setOnCheckedChangeListener(null);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResLayout.getLayout_wm_choose_multi_pictures_dir(), container, false);
		gridView = view.findViewById(ResId.getId_gridview());
		loadingProgress = view.findViewById(ResId.getId_loading_progress());

		// On API 14 and later the scrolling cache is turned off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			gridView.setScrollingCacheEnabled(false);
		}

		return view;
	}

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		private boolean refreshListBecauseOfFling = false;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			currentGridViewScrolState = scrollState;
			switch (scrollState) {
			case SCROLL_STATE_IDLE:
				// Cells bound during a fling are redrawn once scrolling stops, so their thumbnails
				// load now that reading has resumed.
				if (refreshListBecauseOfFling) {
					refreshListBecauseOfFling = false;
					pictureAdapter.notifyDataSetChanged();
				}
				ChooseMultiPicturesUtility.setPauseReadWork(false);
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				refreshListBecauseOfFling = false;
				ChooseMultiPicturesUtility.setPauseReadWork(false);
				break;
			case SCROLL_STATE_FLING:
				refreshListBecauseOfFling = true;
				// Background reads wait while flinging, so tasks for cells that fly past do not
				// load their pictures mid-fling.
				ChooseMultiPicturesUtility.setPauseReadWork(true);
				break;
			default:
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
		}
	};

	static class ViewHolder {
		ImageView picture;
		CheckBox checkStatus;
	}

	private class PictureAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return fileList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater(null).inflate(ResLayout.getLayout_wm_choose_multi_pictures_dir_item(), parent, false);
			}
			// A holder is created once per inflated cell and kept as its tag, so recycled cells
			// skip the view lookups.
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder();
				viewHolder.picture = convertView.findViewById(ResId.getId_picture());
				viewHolder.checkStatus = convertView.findViewById(ResId.getId_check_status());
				convertView.setTag(viewHolder);
			}
			FileInfo fileInfo = fileList.get(position);
			ChooseMultiPicturesUtility.loadBitmap(getActivity(), getResources(), fileInfo,
					viewHolder.picture, currentGridViewScrolState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);

			ChooseMultiPicturesActivity chooseMultiPicturesActivity = ((ChooseMultiPicturesActivity) getActivity());

			final ViewHolder finalHolder = viewHolder;
			boolean isChecked = chooseMultiPicturesActivity.containPicture(fileInfo);
			// The listener is cleared before setChecked, so setting the bound state cannot trigger
			// a listener left from an earlier binding.
			viewHolder.checkStatus.setOnCheckedChangeListener(null);
			viewHolder.checkStatus.setChecked(isChecked);
			// Selection is re-checked at click time; the box ends up showing the add result, so a
			// refused add leaves it unticked and shows the limit toast.
			viewHolder.checkStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FileInfo fileInfo = fileList.get(position);
					ChooseMultiPicturesActivity activity = ((ChooseMultiPicturesActivity) getActivity());
					if (activity.containPicture(fileInfo)) {
						activity.deletePicture(fileInfo);
						finalHolder.checkStatus.setChecked(false);
					} else {
						boolean result = activity.addPicture(fileInfo);
						finalHolder.checkStatus.setChecked(result);
						if (!result) {
							Toast.makeText(getActivity(),
									getString(ResString.getString_wm_picture_count_reach_limit()),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});

			return convertView;
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Reading is resumed on pause, so tasks waiting on the pause flag are not left blocked if
		// the user leaves the grid during a fling.
		ChooseMultiPicturesUtility.setPauseReadWork(false);
	}

	/**
	 * Must be called only after onActivityCreated has built the adapter.
	 */
	public void refresh() {
		pictureAdapter.notifyDataSetChanged();
	}

	public void removePicture(FileInfo fileInfo) {
		int currentIndex = -1;
		int i = 0;
		for (FileInfo aFileInfo : fileList) {
			String picturePath = aFileInfo.path;
			// Finds the first file whose path matches, ignoring case.
			if (fileInfo.path.equalsIgnoreCase(picturePath)) {
				currentIndex = i;
				break;
			}
			i++;
		}
		if (currentIndex > -1) {
			// Converts the list index to a child index; with index 20 and first visible 15 the
			// child is 5. Cells above the screen give a negative index and cells below give a null
			// child, and both are skipped because getView binds the right state later.
			int gridViewVisiblePosition = currentIndex - gridView.getFirstVisiblePosition();
			if (gridViewVisiblePosition >= 0) {
				View currentView = gridView.getChildAt(gridViewVisiblePosition);
				if (currentView != null) {
					ViewHolder viewHolder = (ViewHolder) currentView.getTag();
					if (viewHolder != null) {
						viewHolder.checkStatus.setChecked(false);
					} else {
						pictureAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
