/*
 * Renders the footer of a house-viewing page: a hotline button, a route picker and a name and
 * phone sign-up form. The layout is inflated into mView, which fetchView hands out. setData
 * accepts a NewLookHouseInfo and routes it through refreshContentView. That call fills the hotline
 * text, wires the call and submit buttons, and loads the route list into the spinner. The selected
 * route id and name live in _id and _name. Both the submit handler and the submit statistics read
 * them at click time.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.platform.R;
import com.ralsanex.platform.custominterface.GenericItemViewListener;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.NewLookHouseInfo;
import com.ralsanex.platform.newlookhouse.NewLookHouseActivity;
import com.ralsanex.platform.renthouse.CustomSpinner;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The spinner is created once in the constructor. Each setData call re-registers the button and
 * spinner listeners, replacing the earlier ones.
 */
public class NewLookHouseNoContentView extends LinearLayout implements GenericItemViewListener {
    /**
     * ================================================
     * 属性
     * ================================================
     */
    private Context context;

    /**
     * 线路id
     */
    private String _id = "";
    /**
     * 线路名称
     */
    private String _name = "";

    /**
     * The inflated footer layout. It is never added as a child of this LinearLayout, so callers
     * must place the view returned by fetchView themselves.
     */
    private View mView;

    private CustomSpinner spinner_see_route;
    /**
     * ================================================
     * CONSTRUCTORS
     * ================================================
     */
    public NewLookHouseNoContentView(Context context) {
        this(context, null);
    }

    public NewLookHouseNoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * ================================================
     * 初始化视图和spinner控件
     * ================================================
     */
    private void init(Context context) {
        this.context = context;
        // Inflating with a null parent leaves the layout detached. It must exist before
        // initSpinner, which looks up linear_parent inside it.
        mView = View.inflate(context, R.layout.new_lookhouse_footer, null);
        initSpinner();
    }


    /**
     * 初始化热线和按钮以及点击事件
     */
    private void initCallButton(final NewLookHouseInfo info) {
        // When the service number is empty, a fixed hotline is used instead. The first parent item
        // is read without a check, so the parent item list must not be empty.
        String number = info.getNewHouseCustomerServiceInfo().getService_phone_no();
        if(TextUtils.isEmpty(number)){
            number = "400-555-0100";
        }
        final String phone_no = number;
        initCallListener(info.getListOfNewLookHouseParentItemInfo().get(0), phone_no);
        // Numbers longer than 16 characters are cut to their first 16 plus an ellipsis string for
        // display; a 20-character number shows 16 characters. The dialog still receives the full
        // number.
        if (phone_no.length() > 16) {
            ((TextView) mView.findViewById(R.id.text)).setText(context.getString(R.string.str_user_call_no, phone_no.substring(0, 16) + context.getString(R.string.str_ellipsis)));
        } else {
            ((TextView) mView.findViewById(R.id.text)).setText(context.getString(R.string.str_user_call_no, phone_no));
        }
    }

    /**
     * 监听拨打电话按钮
     *
     * @param info 统计用的线路信息
     * @param phone_no 电话号码
     */
    private void initCallListener(final NewLookHouseInfo.NewLookHouseParentItemInfo info, final String phone_no) {
        ((RelativeLayout) mView.findViewById(R.id.bt_default_call)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计数据
                sendData2UMeng(info);
                // 跳转拨打电话界面
                showAlertDialogPhone(phone_no);
            }
        });
    }

    /**
     * 初始化spinner控件
     */
    private void initSpinner() {
        // The spinner is built from its own inflated layout and appended once to linear_parent.
        spinner_see_route = new CustomSpinner(context,(LinearLayout)View.inflate(context, R.layout.new_lookhouse_spinner, null));
        ((LinearLayout) mView.findViewById(R.id.linear_parent)).addView(spinner_see_route);
    }

    /**
     * 初始化提交按钮及点击事件
     */
    private void initSubmitBtnListener(final NewLookHouseInfo.NewLookHouseParentItemInfo info) {
        final EditText et_user_name = ((EditText) mView.findViewById(R.id.et_user_name));
        final EditText et_user_no = ((EditText) mView.findViewById(R.id.et_user_no));
        ((Button) mView.findViewById(R.id.bt_submit)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a name, a phone number and a selected route. _id stays empty
                // when no route list has been loaded, so in that case every tap only shows the
                // error toast.
                if (!TextUtils.isEmpty(et_user_name.getText().toString()) && !TextUtils.isEmpty(et_user_no.getText().toString()) && !TextUtils.isEmpty(_id)) {
                    // 统计数据
                    sendAddLineData2UMeng(info, et_user_name.getText().toString(), et_user_no.getText().toString());
                    // 请求网络
                    if(context instanceof NewLookHouseActivity){
                        ((NewLookHouseActivity)context).requestForAddLookhouse(_id, et_user_name.getText().toString(), et_user_no.getText().toString());
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.str_submit_error), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The call button is set up before the submit button. Both read the first parent item, so an
     * empty parent list stops the refresh before the routes load.
     */
    private void refreshContentView(NewLookHouseInfo info) {
        // 热线
        initCallButton(info);
        // 提交
        initSubmitBtnListener(info.getListOfNewLookHouseParentItemInfo().get(0));
        // 行程
        final List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> list = info.getListOfNewLookHouseDistrictItemInfo();
        // With an empty route list, _id and _name keep their earlier values, which start as empty
        // strings. The spinner is also left as it was.
        if (!list.isEmpty()) {
            _id = list.get(0).getId();
            _name = list.get(0).getName();
            spinner_see_route.setDefalut(list.get(0).getName());
            spinner_see_route.setData(wrapperNameData(list));
            // The callback closes over this call's list, so indexes refer to the names passed to
            // setData just above.
            spinner_see_route.setClickCallBack(new CustomSpinner.ClickCallBack() {
                @Override
                public void onItemSelectedCallBack(DialogInterface dialog, int which) {
                    // Indexes past the list end are ignored and keep the current route. For
                    // example, which equal to 3 with three routes changes nothing.
                    if (which < list.size()) {
                        _id = list.get(which).getId();
                        _name = list.get(which).getName();
                        spinner_see_route.setDefalut(list.get(which).getName());
                    }
                }
            });
        }
    }

    /**
     * 发送数据
     *
     * @param info 线路信息
     */
    private void sendAddLineData2UMeng(NewLookHouseInfo.NewLookHouseParentItemInfo info, String user_name, String user_telephone) {
        // The line_advice field records the route selected when the submit button is tapped, not
        // the first route.
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", "kft_advice");
        map.put("city_user", info.getCity_name());
        map.put("line_advice", _name);
        map.put("name", user_name);
        map.put("phone_number", user_telephone);
        DataCollectionUtil.sendLejuData(context, map);
    }

    /**
     * 发送数据
     *
     * @param info 线路信息
     */
    private void sendData2UMeng(NewLookHouseInfo.NewLookHouseParentItemInfo info) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", "kft_call");
        map.put("city", info.getCity_name());
        map.put("city_name", info.getCity_cn());
        map.put("kft_line", info.getTitle());
        DataCollectionUtil.sendLejuData(context, map);
    }

    /**
     * 弹出拨打电话对话框
     */
    private void showAlertDialogPhone(String phone_no) {
        // The number goes both to the constructor and to setMessage, so the dialog shows the full
        // number even when the footer text was shortened.
        AlertDialogPhone dialog = new AlertDialogPhone(context, phone_no);
        dialog.setMessage(phone_no);
        dialog.show();
    }

    /**
     * 包装名称数据
     *
     * @param list 线路列表
     * @return 线路名称数组
     */
    private String[] wrapperNameData(
            List<NewLookHouseInfo.NewLookHouseDistrictItemInfo> list) {
        // The names keep the list order, so spinner position i matches list index i in the
        // selection callback.
        String[] data = new String[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            data[i] = list.get(i).getName();
        }
        return data;
    }

    @Override
    public View fetchView() {
        return mView;
    }

    @Override
    public void setData(Entry info) {
        // Entries of any other type, or null, are ignored and the footer keeps its current
        // content.
        if(info!=null&&info instanceof NewLookHouseInfo){
            refreshContentView((NewLookHouseInfo)info);
        }
    }
}
