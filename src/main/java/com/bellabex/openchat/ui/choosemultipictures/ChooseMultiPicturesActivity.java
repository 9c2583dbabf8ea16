/*
 * Hosts a multi-picture picker with three levels: a folder list, a file grid added over it, and a
 * gallery added over the grid, plus a bottom strip of chosen pictures and a Done button. The
 * activity owns the chosen list, and the fragments share it through addPicture, deletePicture and
 * containPicture. addPicture refuses additions past maxCountLimit, which is read from the
 * launching intent. A back stack listener restores the header: one entry means the grid is showing
 * again, none means the folder list. Done returns the chosen paths under "chosen" with RESULT_OK,
 * and the list and folder title survive recreation through the saved state.
 */
package com.bellabex.openchat.ui.choosemultipictures;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.lib.ResString;
import com.bellabex.openchat.ui.abstractcommponts.FixAndroidFragmentCrashActivity;
import com.bellabex.openchat.ui.abstractcommponts.ParentFragmentActivity;
import com.bellabex.openchat.ui.choosemultipictures.ChooseMultiPicturesFolderListFragment.FileInfo;
import com.bellabex.openchat.view.HorizontalListView;

import java.util.ArrayList;

public class ChooseMultiPicturesActivity extends ParentFragmentActivity {

	private TextView title;
	private CheckBox checkStatus;
	private Button add;

	/**
	 * Title of the open folder, put back on the header when Back leaves the gallery for the grid.
	 */
	private String cachedFolderTitle;

	private HorizontalListView chosenPicturesListView;

	/**
	 * This same list instance is handed to the bottom adapter, so after the adapter is built it
	 * must be changed in place and never reassigned.
	 */
	private ArrayList<FileInfo> chosenPicturesList = new ArrayList<FileInfo>();

	private BottomChosenPicturesAdapter bottomChosenPicturesAdapter;

	/**
	 * Overwritten in onCreate by the intent extra, which defaults to 1 when absent.
	 */
	private int maxCountLimit = 9;

	public CheckBox getCheckStatus() {
		return checkStatus;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayout.getLayout_wm_choose_multi_pictures());
		// Restored before the adapter is created below, so the strip shows the pictures chosen
		// before recreation.
		if (savedInstanceState != null) {
			cachedFolderTitle = savedInstanceState.getString("cachedFolderTitle");
			chosenPicturesList = savedInstanceState.getParcelableArrayList("chosenPictures");
		}
		findViewById(ResId.getId_back()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		title = findViewById(ResId.getId_title());
		checkStatus = findViewById(ResId.getId_check_status());
		chosenPicturesListView = findViewById(ResId.getId_user_selected());
		add = findViewById(ResId.getId_add());

		bottomChosenPicturesAdapter = new BottomChosenPicturesAdapter(this, chosenPicturesList);
		chosenPicturesListView.setAdapter(bottomChosenPicturesAdapter);

		add.setOnClickListener(addOnClickListener);
		chosenPicturesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a chosen thumbnail removes it from the selection and also unticks it in
				// the grid, if the grid fragment exists.
				FileInfo fileInfo = chosenPicturesList.get(position);
				deletePicture(fileInfo);
				ChooseMultiPicturesFileGridFragment chooseMultiPicturesFileGridFragment = (ChooseMultiPicturesFileGridFragment) getSupportFragmentManager()
						.findFragmentByTag(ChooseMultiPicturesFileGridFragment.class.getName());
				if (chooseMultiPicturesFileGridFragment != null) {
					chooseMultiPicturesFileGridFragment.removePicture(fileInfo);
				}
			}
		});
		// Read before setAddText so the button shows the real limit, for example "Done(0/9)" when
		// 9 is passed.
		maxCountLimit = getIntent().getIntExtra("maxCountLimit", 1);
		setAddText();

		String chooseMultiPicturesFolderListFragmentName = ChooseMultiPicturesFolderListFragment.class
				.getName();
		// On recreation the fragment manager restores the folder list itself, so the fragment is
		// added only on first creation. The back stack listener is registered in both cases.
		if (getSupportFragmentManager().findFragmentByTag(chooseMultiPicturesFolderListFragmentName) == null) {
			FixAndroidFragmentCrashActivity.commitFragmentChanged(this, getSupportFragmentManager().beginTransaction().replace(
					ResId.getId_content(), ChooseMultiPicturesFolderListFragment.newInstance(),
					chooseMultiPicturesFolderListFragmentName));
		}

		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				String chooseMultiPicturesFileGridFragmentName = ChooseMultiPicturesFileGridFragment.class
						.getName();
				// One entry left means the gallery was just popped and the grid is visible; the
				// grid is refreshed so its check boxes reflect changes made in the gallery.
				if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
					title.setText(cachedFolderTitle);
					checkStatus.setVisibility(View.INVISIBLE);
					chosenPicturesListView.setVisibility(View.VISIBLE);

					// refresh the sub fragment only but not sub-sub fragment
					ChooseMultiPicturesFileGridFragment chooseMultiPicturesFileGridFragment = (ChooseMultiPicturesFileGridFragment) getSupportFragmentManager()
							.findFragmentByTag(chooseMultiPicturesFileGridFragmentName);
					chooseMultiPicturesFileGridFragment.refresh();
				}

				// No entries left means the user is back at the folder list.
				if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					title.setText(getString(ResString.getString_wm_choose_pictures()));
					chosenPicturesListView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Switch to the grid of picture files of a folder
	 *
	 * @param folderName
	 *            the name of the folder to be displayed.
	 * @param fileList
	 *            the content of the grid of layout
	 */
	public void switchToFileGridFragment(String folderName, ArrayList<FileInfo> fileList) {
		// The grid is added over the folder list instead of replacing it, so Back pops the grid
		// and the back stack count becomes 0.
		title.setText(folderName);
		cachedFolderTitle = folderName;
		ChooseMultiPicturesFileGridFragment chooseMultiPicturesFileGridFragment = ChooseMultiPicturesFileGridFragment
				.newInstance(folderName, fileList);
		FixAndroidFragmentCrashActivity.commitFragmentChanged(this, getSupportFragmentManager().beginTransaction()
				.add(ResId.getId_content(), chooseMultiPicturesFileGridFragment,
						ChooseMultiPicturesFileGridFragment.class.getName())
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.addToBackStack(ChooseMultiPicturesFileGridFragment.class.getName()));
	}

	public void switchToGalleryFragment(String folderName, ArrayList<FileInfo> fileList,
			int position) {
		// hide the title
		title.setText("");

		// show the check status
		checkStatus.setVisibility(View.VISIBLE);

		// hide the user selected pictures
		chosenPicturesListView.setVisibility(View.INVISIBLE);

		// Added over the grid as a second back stack entry; popping it leaves count 1, which
		// triggers the grid refresh in the listener.
		ChooseMultiPicturesGalleryFragment chooseMultiPicturesGalleryFragment = ChooseMultiPicturesGalleryFragment
				.newInstance(folderName, fileList, position);
		FixAndroidFragmentCrashActivity.commitFragmentChanged(this, getSupportFragmentManager().beginTransaction()
				.add(ResId.getId_content(), chooseMultiPicturesGalleryFragment,
						ChooseMultiPicturesGalleryFragment.class.getName())
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.addToBackStack(ChooseMultiPicturesGalleryFragment.class.getName()));
	}

	/**
	 * Sets the check box from membership in the chosen list rather than flipping its current
	 * state.
	 */
	public void toggleCheckStatues(FileInfo fileInfo) {
		checkStatus.setChecked(chosenPicturesList.contains(fileInfo));
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	/**
	 * Builds the label as done text plus "(chosen/limit)", for example "Done(3/9)".
	 */
	public void setAddText() {
		add.setText(new StringBuilder().append(getString(ResString.getString_wm_done())).append("(")
				.append(chosenPicturesList.size()).append("/").append(maxCountLimit).append(")")
				.toString());
	}

	/**
	 * Returns false without changing anything when the list is full; with limit 9 and 9 chosen, a
	 * tenth picture is refused.
	 */
	public boolean addPicture(FileInfo fileInfo) {
		if (chosenPicturesList.size() < maxCountLimit) {
			chosenPicturesList.add(fileInfo);
			bottomChosenPicturesAdapter.notifyDataSetChanged();
			// Scrolls the strip to the newly appended picture.
			chosenPicturesListView.setSelection(chosenPicturesList.size() - 1);
			setAddText();
			return true;
		} else {
			return false;
		}
	}

	public void deletePicture(FileInfo fileInfo) {
		// Removes the first equal entry; an entry that is not in the list leaves the list
		// unchanged, but the strip and label are still refreshed.
		chosenPicturesList.remove(fileInfo);
		bottomChosenPicturesAdapter.notifyDataSetChanged();
		chosenPicturesListView.setSelection(chosenPicturesListView.getFirstVisiblePosition());
		setAddText();
	}

	public boolean containPicture(FileInfo fileInfo) {
		return chosenPicturesList.contains(fileInfo);
	}

	private View.OnClickListener addOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			add();
		}
	};
	private void add() {
		Intent intent = new Intent();
		ArrayList<String> result = new ArrayList<String>();
		for (FileInfo fileInfo : chosenPicturesList) {
			result.add(fileInfo.path);
		}
		// With nothing chosen, the activity finishes without setResult, so the caller gets the
		// default result and no "chosen" extra.
		if (result.size() == 0) {
			finish();
		} else {
		 	intent.putExtra("chosen", result);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Kept across a recreation: the folder title that Back from the gallery puts back, and the
		// chosen pictures.
		outState.putString("cachedFolderTitle", cachedFolderTitle);
		outState.putParcelableArrayList("chosenPictures", chosenPicturesList);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the shared thumbnail memory cache when the picker goes away.
		ChooseMultiPicturesUtility.clearMemCache();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
