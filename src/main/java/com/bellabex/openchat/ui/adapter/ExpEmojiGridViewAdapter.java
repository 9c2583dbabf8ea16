/*
 * Shows one page of emoji names as images and edits the bound EditText when one is tapped. An
 * entry is an expression key, the EXP_DEL sentinel drawn as a back button, or the EXP_NUN filler
 * drawn blank. ExpEmojiViewPagerAdapter builds these pages and registers this adapter as both the
 * grid adapter and its click listener.
 */
package com.bellabex.openchat.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bellabex.openchat.core.util.ExpEmojiUtil;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;

import java.util.List;

public class ExpEmojiGridViewAdapter extends ParentAdapter implements AdapterView.OnItemClickListener{
	
	private List<String> mPageExps;
	private LayoutInflater mLayoutInflater;
	private EditText mEditText;
	private List<String> mAllExpKeys;
	
	public ExpEmojiGridViewAdapter(Activity activity, List<String> pageExps, LayoutInflater layoutInflater, 
			EditText editText, List<String> allExpKeys) {
		super(activity);
		mPageExps = pageExps;
		mLayoutInflater = layoutInflater;
		mEditText = editText;
		mAllExpKeys = allExpKeys;
	}

	@Override
	public int getCount() {
		return mPageExps.size();
	}

	@Override
	public Object getItem(int position) {
		return mPageExps.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(ResLayout.getLayout_wm_image(), null);
			holder.view = (ImageView) convertView.findViewById(ResId.getId_image());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String expName = mPageExps.get(position);
		// The sentinels are tested first so they never reach the emoji resource lookup.
		if (expName.equals(ExpEmojiViewPagerAdapter.EXP_DEL)) {
			holder.view.setImageResource(ResDrawable.getDrawable_wm_s_btn_back_black());
		} else if (expName.equals(ExpEmojiViewPagerAdapter.EXP_NUN)) {
			// Clearing the bitmap keeps a recycled cell from showing the previous emoji.
			holder.view.setImageBitmap(null);
		} else {
			holder.view.setImageResource(
					ExpEmojiUtil.getInstance(mActivity).getResIdLarge(expName));
		}
		return convertView;
	}
	
	class ViewHolder {
		ImageView view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String expName = mPageExps.get(position);
		if (expName.equals(ExpEmojiViewPagerAdapter.EXP_NUN)) {
			// Filler cells ignore taps.
			return;
		} else if (expName.equals(ExpEmojiViewPagerAdapter.EXP_DEL)) {
			String text = mEditText.getText().toString();
			// Deletion works on the text left of the cursor. If that text ends with any key from
			// mAllExpKeys, the whole key goes at once, otherwise a single character does. For
			// example, "ab" followed by a 5-character key loses those 5 characters and left
			// becomes "ab".
			if(!text.equals("")){
				
				boolean isDelete = false;
				int start = mEditText.getSelectionStart();
				String left = text.substring(0, start);
				String right = text.substring(start);
				
				for (int i = 0 ; i < mAllExpKeys.size(); i++) {
		           if (left.endsWith(mAllExpKeys.get(i))) {
		        	   left = left.substring(0, left.length()-mAllExpKeys.get(i).length());
		        	   // The whole text is rebuilt through replaceSmall and set again, then the
		        	   // cursor is placed where the removed key began.
		        	   mEditText.setText(ExpEmojiUtil.getInstance(mActivity).replaceSmall(left+right));
		        	   mEditText.setSelection(left.length());
		        	   isDelete = true;
		        	   break;
		           }
		        }
				
				// Falls back to one character only when no key matched and something lies before
				// the cursor; with the cursor at position 0 nothing changes.
				if(!isDelete && left.length() > 0){
					left = left.substring(0, left.length()-1);
					mEditText.setText(ExpEmojiUtil.getInstance(mActivity).replaceSmall(left+right));
					mEditText.setSelection(left.length());
				}
			}
		} else {
			// Any other key is converted by replaceSmall and inserted at the cursor.
			int start = mEditText.getSelectionStart();
			mEditText.getText().insert(start, ExpEmojiUtil.getInstance(mActivity).replaceSmall(expName));
		}
	}

}
