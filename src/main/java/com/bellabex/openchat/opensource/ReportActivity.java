/*
 * Shows a list of report reasons from a string array resource, lets the user toggle any number of
 * them, and asks for confirmation in a dialog before closing. onCreate sets the layout, then
 * initView looks up the views and initData fills the list, so initView must run first or initData
 * would use null views. Each reason is wrapped in a ReportBean whose selected flag is the only
 * per-row state. A tap flips that flag, and the inner adapter redraws the row with its icon shown
 * or hidden. The confirm and back buttons both go through the shared onClick.
 */
package com.bellabex.openchat.opensource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.lib.ResStyle;
import cn.com.dradafen.house.bean.ReportBean;
import com.ralsanex.common.R;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends Activity implements View.OnClickListener {

	private Button back;
	private TextView title;
	
	private View report_select_layout;
	private ListView report_list;
	private Button confirm_btn;
	
	private View report_success_layout;
	
	/**
	 * Built lazily by showConfirmDialog and reused while non-null. It is set back to null on
	 * dismiss, so the next show builds a fresh one.
	 */
	Dialog confirmDialog;
	
	private void cancelConfirmDialog(){
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		} 
	}
	
	private void initData() {
		// One ReportBean per string, in array order, so each list position matches its resource
		// index.
		String[] reports = getResources().getStringArray(R.array.report_arr);
		List<ReportBean> list = new ArrayList<ReportBean>();
		for(String r : reports){
			ReportBean rb = new ReportBean(r);
			list.add(rb);
		}
		report_list.setAdapter(new ReportAdapter(list, this));
		report_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The bean comes from the adapter's own list, so flipping it changes what getView
				// draws; notifyDataSetChanged then rebinds the visible rows.
				ReportAdapter ra = (ReportAdapter)parent.getAdapter();
				ReportBean rb = (ReportBean) ra.getItem(position);
				if (rb.isSelected()) {
					rb.setSelected(false);
				} else {
					rb.setSelected(true);
				}
				ra.notifyDataSetChanged();
			}
			
		});
        confirm_btn.setOnClickListener(this);
	}

	private void initView() {
		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		title = findViewById(R.id.title);
		
		report_select_layout = findViewById(R.id.report_select_layout);
		report_list = findViewById(R.id.report_list);
		confirm_btn = findViewById(R.id.confirm_btn);
		
		report_success_layout = findViewById(R.id.report_success_layout);
	}

	private void showConfirmDialog() {
		if (confirmDialog == null) {
			View sureDialogView = LayoutInflater.from(this).inflate(ResLayout.getLayout_confirm_report_dialog_layout(), null);
			confirmDialog = new Dialog(
					this,ResStyle.getStype_NewLuJuDialog());
	
			View submit_btn = sureDialogView.findViewById(ResId.getId_submit_dialog_btn());
			submit_btn.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the activity finishes, so it is not still
					// showing on a closing window.
					cancelConfirmDialog();
					finish();
				}
			});
			confirmDialog.setContentView(sureDialogView);
			confirmDialog.setCanceledOnTouchOutside(true);
	
			// Stretches the dialog window to the full display width, with height following its
			// content. These attributes are applied only once, when the dialog is first built.
			Display display = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = confirmDialog.getWindow().getAttributes();
			params.width = display.getWidth();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
	
			confirmDialog.getWindow().setAttributes(params);
		}
		confirmDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Matches by identity against the stored buttons; clicks from any other view do nothing.
		if (v == confirm_btn) {
			showConfirmDialog();
		} else if (v == back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayout.getLayout_report_layout());
		
		initView();
		
		initData();
		
	}

	/**
	 * Binds each ReportBean to a report_item row: the reason text, plus an icon that is visible
	 * only while the bean is selected. A null list gives zero rows.
	 */
	class ReportAdapter extends BaseAdapter{

		private Context context;
		private List<ReportBean> reportList;
		
		public ReportAdapter(List<ReportBean> reportList, Context context) {
			super();
			this.reportList = reportList;
			this.context = context;
		}
		@Override
		public int getCount() {
			return reportList != null?reportList.size():0;
		}

		@Override
		public Object getItem(int position) {
			return reportList != null?reportList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Rows are recycled: a new one is inflated only when there is none to reuse, and
			// ViewHolder caches the two child lookups on the row's tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.report_item, null);
			}
			
			ReportBean reb = reportList.get(position);
			
			TextView name_text = ViewHolder.get(convertView, R.id.report_name_text);
			ImageView icon_img = ViewHolder.get(convertView, R.id.report_hint_icon);
			
			name_text.setText(reb.getReason());
			if (reb.isSelected()) {
				icon_img.setVisibility(View.VISIBLE);
			} else {
				icon_img.setVisibility(View.GONE);
			}
			
			return convertView;
		}
	
	}
}
