/*
 * Binds a list of TeHuiBean offers to list rows and wires each row's taps: a call dialog, the
 * offer's web page, the building detail screen or a description dialog. A second flow, started by
 * showUseYouhuiDialog, collects name, id number and mobile, checks them in isUserDetailCorrect,
 * saves them to shared preferences and posts them through useYouhui. The reply either opens
 * showYZDialog for an SMS code check or goes straight to intent2YhDetail, which stores the offer
 * and sign-up data and opens the detail screen. The form's views are kept in adapter fields so
 * that useYouhui and its callbacks can reach them. showUseYouhuiDialog must therefore run before
 * useYouhui, and each new form dialog replaces the views of the one before.
 */
package com.ralsanex.platform.preferential;

import com.ralsanex.platform.WebViewActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.bean.HousePreferentialSignInfo;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.daobean.HousePreferentialSignDao;
import com.ralsanex.platform.daobean.HouseTehuiDao;
import com.ralsanex.platform.daobean.UsePreferentialDao;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.dialog.CustomDialog;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;
import com.ralsanex.platform.preferential.parse.HousePreferentialParser;
import com.ralsanex.platform.renthouse.util.CustomEditTextFilter;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.DownCount;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each row mirrors one TeHuiBean by index in the list passed to the constructor, which is held as
 * given rather than copied.
 */
public class HousePreferentialAdapter extends BaseAdapter {

    private Context                         context;
    private ArrayList<TeHuiBean>            list;
    private ImageViewAsyncLoadingTask       imageLoadingTask;
    private String                          cityEn;
    /**
     * Created on the first useYouhui call and reused after that; resetRequestParam clears the
     * earlier call's parameters, and the form's cancel button cancels its running request.
     */
    private HttpRequestUtil                 useYouhuiHttp;
    /**
     * Form fields of the latest dialog from showUseYouhuiDialog; useYouhui disables them while a
     * request runs, and its failure callback enables them again.
     */
    private EditText                        id;
    private EditText                        num;
    private EditText                        name;
    /**
     * Progress row and button row of that same dialog, whose visibilities swap while the apply
     * request runs and swap back on failure.
     */
    private LinearLayout                    loadingLayout;
    private LinearLayout                    btnLinear;
    private UsePreferentialDao              usePreferentialDao;
    private HouseTehuiDao                   tehuiDao;
    /**
     * Characters the id number field accepts: the ten digits plus x and X, so an 18-character
     * number ending in X can be typed.
     */
    private char[]                          acceptChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                                                                '9', 'x', 'X' };
    /**
     * Code of the page that opened this list; getFrom turns 1 to 4 into a label for the analytics
     * record.
     */
    private int                             from;

    /**
     * The image loader and both DAOs are created once per adapter, so every row shares them.
     */
    public HousePreferentialAdapter(Context context, ArrayList<TeHuiBean> list, String city, int from) {
        this.context = context;
        this.list = list;
        this.cityEn = city;
        this.from = from;
        imageLoadingTask = new ImageViewAsyncLoadingTask();
        usePreferentialDao = new UsePreferentialDao(context);
        tehuiDao = new HouseTehuiDao(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated and their views looked up only when no recycled view is offered; a
        // recycled view carries its ViewHolder as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.house_preferential_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.house_preferential_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.house_preferential_item_unit_name);
            holder.count = (TextView) convertView
                    .findViewById(R.id.house_preferential_item_unit_count);
            holder.price = (TextView) convertView
                    .findViewById(R.id.house_preferential_item_unit_price);
            holder.youhuiContent = (TextView) convertView
                    .findViewById(R.id.house_preferential_item_content);
            holder.time = (TextView) convertView.findViewById(R.id.house_preferential_item_time);
            holder.detailLayout = (RelativeLayout) convertView
                    .findViewById(R.id.house_preferential_item_relative);
            holder.call = (LinearLayout) convertView.findViewById(R.id.linear_call);
            holder.getNow = (Button) convertView.findViewById(R.id.house_preferential_item_get);

            holder.tehuiInfo = (LinearLayout) convertView
                    .findViewById(R.id.house_preferential_item_linear3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is sized from the screen width: its width is 3/4 of the screen and its height
        // 3/4 of that width. On a 1080 px screen that gives 810 by 607, because the cast to int
        // truncates 607.5.
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = (int) (AppContext.screenWidth * 0.75);
        params.height = (int) (AppContext.screenWidth * 0.75 * 0.75);
        holder.imageView.setLayoutParams(params);
        // The picture loads asynchronously into the image view, which may be recycled, with the
        // banner drawable passed as the default.
        imageLoadingTask.execute(holder.imageView, list.get(position).getPic(),
                R.drawable.newhouse_building_info_banner_default);
        holder.name.setText(list.get(position).getName());
        holder.count.setText(list.get(position).getCount());
        holder.price.setText(list.get(position).getPrice_avg());
        holder.youhuiContent.setText(list.get(position).getTitle());
        holder.time.setText(list.get(position).getEnd_time());
        // Listeners are set again on every bind, each capturing the current position, so a
        // recycled row acts on the item it now shows.
        holder.call.setOnClickListener(new View.OnClickListener() {

            private String number;

            @Override
            public void onClick(View v) {
                Logger.d("callonClick");
                // The call tap is recorded with the offer id, city and current time before the
                // dialog opens.
                Map<String, String> data = new HashMap<String, String>();
                data.put("table", "discount_call");
                data.put("discountid_call", list.get(position).getId());
                data.put("city", cityEn);
                data.put("discount_call_time", Utils.getCurFormatDate());
                DataCollectionUtil.sendLejuData(context, data);
                // Picks the number to dial: the item's phone with full-width commas turned into
                // ASCII commas, or the fixed fallback when the phone is empty. For example
                // "1234，56" becomes "1234,56", and the next step shows the separator word between
                // its two parts.
                if (list.get(position) != null
                        && !TextUtils.isEmpty(list.get(position).phone)) {
                    if (list.get(position).phone.indexOf("，") != -1) {
                        number = list.get(position).phone.replace("，",
                                ",");
                    } else {
                        number = list.get(position).phone;
                    }
                } else {
                    number = "400-000-0000";
                }

                // Extension numbers are shown as "number 转 extension"
                String txt = (number.indexOf(",") != -1) ? number
                        .replace(",", " 转 ") : number;
                // The dialog receives both the dialable number, still with its commas, and the
                // display text.
                AlertDialogPhone phone = new AlertDialogPhone(
                        context, number, txt);
                phone.show();
            }
        });
        // The get-now button and the description dialog's button both lead to obtainTehui, which
        // opens the offer's web page.
        holder.getNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                obtainTehui(list.get(position));
            }
        });
        // An image tap records a top-list event only when the item is marked as sorted, then opens
        // the building page; a tap on the detail area opens the page without that record.
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendLejuData(list.get(position), position);
                intent2HouseDetail(list.get(position));
            }
        });
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent2HouseDetail(list.get(position));

            }
        });
        holder.tehuiInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDescriptionDialog(list.get(position));
            }
        });
        return convertView;
    }

    /**
     * Shows the offer's info text in a dialog; the confirm button opens the offer page through
     * obtainTehui and closes the dialog, while the cancel button only closes it.
     */
    public void showDescriptionDialog(final TeHuiBean bean) {
        final CustomDialog customDialog = new CustomDialog(context,
                R.layout.yh_description);
        customDialog.show();
        TextView tv = (TextView) customDialog
                .findViewById(R.id.yh_description_tv);
        tv.setText(bean.getInfo());
        // ScrollingMovementMethod lets long info text scroll inside the text view.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        customDialog.findViewById(R.id.yh_description_cancel)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
        customDialog.findViewById(R.id.yh_description_btn)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (from == 1) {

                        }
                        obtainTehui(bean);
                        customDialog.dismiss();
                    }
                });

    }

    /**
     * Maps the source-page code to a label for the discount_get record; any code outside 1 to 4
     * gives null.
     */
    private String getFrom(int from) {
        String address = null;
        switch (from) {
        case 1:
            address = "楼盘详情页";
            break;
        case 2:
            address = "楼盘_特惠说明";
            break;
        case 3:
            address = "特惠列表";
            break;
        case 4:
            address = "特惠说明";
            break;
        default:
            break;
        }
        Logger.d("from=" + address);
        return address;
    }

    /**
     * Sends the top-list record only for items whose is_sort is "1". discount_order is 1-based, so
     * the first row reports 1, and the city fields come from AppContext rather than from cityEn.
     */
    private void sendLejuData(TeHuiBean result, int position) {
        if ("1".equals(result.getIs_sort())) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("table", "discount_list_top");
            data.put("loupan_id", result.getHouse_id());
            data.put("loupan_name", result.getName());
            data.put("discount_name", result.getTitle());
            data.put("discount_order", String.valueOf(position + 1));
            data.put("city", AppContext.cityEN);
            data.put("city_name", AppContext.cityCN);
            DataCollectionUtil.sendLejuData(context, data);
        }
    }

    /**
     * Builds the sign-up form dialog and stores its views in the adapter fields that useYouhui
     * uses; the from parameter shadows the field, and it is what getFrom reports.
     */
    public void showUseYouhuiDialog(final TeHuiBean bean, final int from) {
        final CustomDialog customDialog = new CustomDialog(context,
                R.layout.use_youhui);
        customDialog.show();
        final TextView tv = (TextView) customDialog
                .findViewById(R.id.use_youhui_tip);

        loadingLayout = (LinearLayout) customDialog
                .findViewById(R.id.send_yz_loading_item);
        TextView progressTV = (TextView) customDialog
                .findViewById(R.id.progress_tv);
        progressTV.setText(R.string.getting);
        btnLinear = (LinearLayout) customDialog
                .findViewById(R.id.use_yh_btn_linear);
        name = (EditText) customDialog.findViewById(R.id.use_youhui_name);
        num = (EditText) customDialog.findViewById(R.id.use_youhui_num);
        // The name field admits only CJK unified ideographs U+4E00 to U+9FA5 and ASCII letters (65
        // to 90 is A to Z, 97 to 122 is a to z), so digits, spaces and punctuation are dropped.
        CustomEditTextFilter nameFilter = new CustomEditTextFilter();
        nameFilter
                .setAllowedCharactersCallBack(new CustomEditTextFilter.AllowedCharactersCallBack() {

                    @Override
                    public boolean isAllowed(char content) {
                        return (content >= '\u4E00' && content <= '\u9fa5')
                                || (content >= 65 && content <= 90)
                                || (content >= 97 && content <= 122);
                    }
                });
        name.setFilters(new InputFilter[] { nameFilter });
        id = (EditText) customDialog.findViewById(R.id.use_youhui_id);
        // The id field admits only acceptChars and at most 18 characters, the longer of the two
        // lengths isUserDetailCorrect accepts.
        CustomEditTextFilter idFilter = new CustomEditTextFilter();
        idFilter.setAcceptedChars(acceptChars);
        id.setFilters(new InputFilter[] { idFilter,
                new InputFilter.LengthFilter(18) });
        // Prefills the form from the last saved entry, which useYouhui stores as name, id and
        // mobile joined by commas. The split depends on that order: "A,110,139" fills name A, id
        // 110 and mobile 139.
        final SharedPreferences preferences = context
                .getSharedPreferences("leju",
                        Context.MODE_PRIVATE);
        String userInfo = preferences.getString(
                "preferentialuserinfo", "");
        if (Utils.StringUitls.isNotBlank(userInfo)) {
            String[] info = userInfo.split(",");
            name.setText(info[0]);
            id.setText(info[1]);
            num.setText(info[2]);
        }
        tv.setText(String.format(context.getString(R.string.use_youhui_tip),
                bean.getName()));
        customDialog.findViewById(R.id.use_yh_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Any apply request still running is cancelled before the dialog closes.
                        if (useYouhuiHttp != null) {
                            useYouhuiHttp.cancelCurRequest();
                        }
                        customDialog.dismiss();
                    }
                });
        customDialog.findViewById(R.id.use_yh_ok).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The fields are checked first; when they fail, isUserDetailCorrect has
                        // already shown a toast and the form stays open unchanged.
                        String userName = name.getText().toString();
                        String idNumber = id.getText().toString();
                        String mobile = num.getText().toString();
                        boolean isDetailCorrect = isUserDetailCorrect(
                                userName, idNumber, mobile);
                        if (isDetailCorrect) {
                            // The keyboard is hidden and the button row replaced by the progress
                            // row before the request starts, so OK cannot be pressed twice.
                            hideSoftInput(context, name);
                            loadingLayout.setVisibility(View.VISIBLE);
                            btnLinear.setVisibility(View.GONE);
                            useYouhui(customDialog, bean, name
                                    .getText().toString(), id.getText()
                                    .toString(), num.getText().toString(),
                                    bean.getId(), bean.getPrice());
                            // The discount_get record and the event are sent right after the
                            // request starts, without waiting for its result.
                            Map<String, String> data = new HashMap<String, String>();
                            data.put("table", "discount_get");
                            data.put("discountid_get", bean.getId());
                            data.put("loupan_id", bean.getHouse_id());
                            data.put("discount_name", bean.getTitle());
                            data.put("source_page", getFrom(from));
                            data.put("v", Utils.getVersion(context));
                            data.put("city", cityEn);
                            DataCollectionUtil.sendLejuData(context, data);
                            DataCollectionUtil.sendUMengData(context,
                                    "discount_get_use",
                                    context.getString(R.string.get_now));
                        }
                    }
                });
    }

    /**
     * Opens the offer's url in WebViewActivity with the share and ad extras set to false.
     */
    private void obtainTehui(TeHuiBean result) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "获取优惠");
        intent.putExtra("url", result.url);
        intent.putExtra("share", false);
        intent.putExtra("ad", false);
        context.startActivity(intent);
    }

    /**
     * Opens the building screen for the offer's house id; the CityBean carries only the English
     * city name and leaves the Chinese name empty.
     */
    private void intent2HouseDetail(TeHuiBean bean) {
        Intent intent = new Intent(context,
                NewHouseBuildingInfoActivity.class);
        intent.putExtra("hid", bean.getHouse_id());
        intent.putExtra("name", bean.name);
        intent.putExtra("city", cityEn);
        CityBean cityBean = new CityBean();
        cityBean.setCity_cn("");
        cityBean.setCity_en(cityEn);
        intent.putExtra("citybean", cityBean);
        context.startActivity(intent);
    }

    /**
     * Checks name, then id, then mobile, and toasts only the first failure. The name must not be
     * blank, the id must be 15 or 18 characters, and the mobile must be 11 characters and pass
     * Utils.isMobile. A 16-character id, for example, fails the second test, so the mobile is
     * never checked.
     */
    private boolean isUserDetailCorrect(String userName, String idNumber,
            String mobile) {
        boolean isDetailCorrect = false;
        if (!Utils.StringUitls.isNotBlank(userName)) {
            Toast.makeText(context, R.string.name_empty, Toast.LENGTH_LONG)
                    .show();
        } else if (!Utils.StringUitls.isNotBlank(idNumber)
                || idNumber.length() != 15 && idNumber.length() != 18) {
            Toast.makeText(context, R.string.p_id_wrong, Toast.LENGTH_LONG)
                    .show();
        } else if (!Utils.StringUitls.isNotBlank(mobile) || mobile.length() != 11
                || !Utils.isMobile(mobile)) {
            Toast.makeText(context, R.string.mobile_wrong, Toast.LENGTH_LONG)
                    .show();
        } else {
            isDetailCorrect = true;
        }
        return isDetailCorrect;
    }

    private void useYouhui(final Dialog dialog, final TeHuiBean bean,
            String name, String id, String number, String equanId, String price) {
        // The three fields are locked while the request runs; requestFailure unlocks them.
        loadingLayout.setVisibility(View.VISIBLE);
        this.name.setEnabled(false);
        this.id.setEnabled(false);
        num.setEnabled(false);
        final SharedPreferences preferences = context.getSharedPreferences(
                "leju", Context.MODE_PRIVATE);
        // The entry is saved before the request, so the next dialog is prefilled even when this
        // request fails; commit writes it synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("preferentialuserinfo", name + "," + id + ","
                + number);
        editor.commit();
        Map<String, String> data = new HashMap<String, String>();
        data.put("table", "discount_information");
        data.put("discount_use_name", name);
        data.put("discount_use_sfz", id);
        data.put("discount_use_sjh", number);
        DataCollectionUtil.sendLejuData(context, data);
        final String mobile = number;
        if (useYouhuiHttp == null) {
            useYouhuiHttp = new HttpRequestUtil(context);
        }
        // Clears the parameters left by an earlier apply on the reused request object before this
        // call's six are set.
        useYouhuiHttp.resetRequestParam();
        useYouhuiHttp.put("city", cityEn);
        useYouhuiHttp.put("id", id);
        useYouhuiHttp.put("name", name);
        useYouhuiHttp.put("mobile", number);
        useYouhuiHttp.put("equan_id", equanId);
        useYouhuiHttp.put("price", price);
        // The sign name and number are put on the bean now so that saveSignInfo2DB can read them
        // once the apply succeeds.
        bean.setSign_name(name);
        bean.setSign_number(number);
        final String phone = mobile;
        useYouhuiHttp.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestSuccess(JSONObject result) {
                Logger.d("result=" + result.toString());
                // The form dialog closes on any successful reply; when entry is missing, nothing
                // else follows.
                dialog.dismiss();
                JSONObject data = result.optJSONObject("entry");
                if (data != null) {
                    // checkcode decides the next step, and ticket is passed to the code check in
                    // showYZDialog.
                    String status = data.optString("checkcode");
                    String ticket = data.optString("ticket");
                    // The server asks for an SMS verification code first
                    if ("1".equals(status)) {
                        showYZDialog(bean, ticket, phone);
                    } else {
                        // Any other checkcode value counts as done, and the whole reply is parsed
                        // into the bean for the detail screen.
                        UsePreferentialBean usePreferentialBean = HousePreferentialParser
                                .usePreferntialParser(result);
                        intent2YhDetail(bean, usePreferentialBean);
                    }
                }
            }

            @Override
            public void requestFailure(int status, String msg) {
                // Shows the server message and restores the form so the user can correct it and
                // try again.
                useYouhuiHttp.showToast(msg);
                loadingLayout.setVisibility(View.GONE);
                btnLinear.setVisibility(View.VISIBLE);
                HousePreferentialAdapter.this.name.setEnabled(true);
                HousePreferentialAdapter.this.id.setEnabled(true);
                HousePreferentialAdapter.this.num.setEnabled(true);
            }

            @Override
            public void indexCallBack(int index) {
                switch (index) {
                default:
                    break;
                }
            }
        });
        // Posts to the apply endpoint; the callbacks above run when the request returns.
        useYouhuiHttp.doAsyncRequestPost(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,
                "tehui/equan_apply.json");
    }

    /**
     * Stores the offer locally and opens the detail screen. ASCII commas in succ are turned
     * full-width, and the city is appended after a single ASCII comma, so that last ASCII comma
     * splits off the city. For example, succ "a,b" with city bj becomes "a，b,bj", and a null succ
     * becomes ",bj".
     */
    private void intent2YhDetail(final TeHuiBean bean,
            UsePreferentialBean usePreferentialBean) {
        bean.setSucc((bean.getSucc() == null ? "" : bean.getSucc()
                .replace(",", "，"))
                + "," + cityEn);
        // Insert-or-update by offer id keeps one stored row per offer.
        if (tehuiDao.findById(bean.getId()) == null) {
            tehuiDao.insert(bean);
        } else {
            tehuiDao.update(bean);
        }
        saveSignInfo2DB(bean);
        Intent intent = new Intent(context,
                HousePreferntialDetailAct.class);
        // The detail screen receives the offer's phone through the parsed bean.
        usePreferentialBean.setPhone(bean.getPhone());
        intent.putExtra("usepreferential", usePreferentialBean);
        context.startActivity(intent);
    }

    /**
     * Adds one sign-up record for each distinct name and number on an offer, keyed by the offer
     * id; contains relies on HousePreferentialSignInfo.equals to spot a repeat.
     */
    private void saveSignInfo2DB(TeHuiBean bean) {
        HousePreferentialSignInfo info = new HousePreferentialSignInfo();
        info.setForeign_key(bean.getId());
        info.setSign_name(bean.getSign_name());
        info.setSign_tel_number(bean.getSign_number());
        HousePreferentialSignDao dao = new HousePreferentialSignDao(context);
        List<HousePreferentialSignInfo> infos = dao.findBySpecifiedValue(
                "foreign_key", info.getForeign_key());
        if (infos != null && !infos.isEmpty()) {
            if (!infos.contains(info)) {
                dao.insert(info);
            }
        } else {
            dao.insert(info);
        }
    }

    /**
     * Shows the SMS code dialog. yzRequest sends the typed code together with the ticket from the
     * apply reply, and resendYzCode asks for a new code. Both requests belong to this dialog and
     * are cancelled when it is cancelled or its cancel button is pressed.
     */
    private void showYZDialog(final TeHuiBean bean, final String ticket,
            final String mobile) {
        final CustomDialog customDialog = new CustomDialog(context,
                R.layout.preferential_yz);
        customDialog.show();

        final EditText yzText = (EditText) customDialog
                .findViewById(R.id.preferential_yz_code);
        final Button resendYzBtn = (Button) customDialog
                .findViewById(R.id.yz_resend_btn);
        final HttpRequestUtil yzRequest = new HttpRequestUtil(context);
        final LinearLayout yzCodeErrorLinear = (LinearLayout) customDialog
                .findViewById(R.id.yz_code_error_linear);
        final TextView yzCodeErrorTV = (TextView) customDialog
                .findViewById(R.id.preferential_yz_result);
        final Button sendYzBtn = (Button) customDialog
                .findViewById(R.id.send_yz_btn);
        final LinearLayout btnLinear = (LinearLayout) customDialog
                .findViewById(R.id.yz_btn_linear);
        TextView progressTV = (TextView) customDialog
                .findViewById(R.id.progress_tv);
        progressTV.setText(R.string.sending);
        final LinearLayout loadingLayout = (LinearLayout) customDialog
                .findViewById(R.id.send_yz_loading_item);
        yzRequest.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestSuccess(JSONObject allData) {

                Logger.d("result=" + allData.toString());
                if (allData != null) {
                    JSONObject result = allData.optJSONObject("entry");
                    if (result != null) {
                        String status = result.optString("status");
                        // A status of "1" means the code was accepted: the offer is saved and
                        // shown, then this dialog closes.
                        if ("1".equals(status)) {
                            UsePreferentialBean bean2 = HousePreferentialParser
                                    .usePreferntialParser(allData);
                            intent2YhDetail(bean, bean2);
                            customDialog.dismiss();
                        } else {
                            // For any other status, the server message appears under the field and
                            // the buttons return so another code can be tried.
                            String msg = result.optString("msg");
                            String status2 = result.optString("status");
                            resendYzBtn.setEnabled(true);
                            yzCodeErrorLinear.setVisibility(View.VISIBLE);
                            btnLinear.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            yzCodeErrorTV.setText(msg);
                        }
                    }
                }
            }

            @Override
            public void requestFailure(int status, String msg) {
                // On a failed request only the buttons return; no message is shown.
                resendYzBtn.setEnabled(true);
                btnLinear.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void indexCallBack(int index) {

            }

        });
        final HttpRequestUtil resendYzCode = new HttpRequestUtil(context);
        resendYzCode.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

            @Override
            public void requestSuccess(JSONObject result) {
                Logger.d("result=" + result.toString());
                JSONObject entry = result.optJSONObject("entry");
                if (entry != null) {
                    String msg = entry.optString("msg");
                    String status2 = entry.optString("status");
                    // A status of "1" only toasts the message; any other status also shows it in
                    // the error row.
                    if ("1".equals(status2)) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    } else {
                        yzCodeErrorLinear.setVisibility(View.VISIBLE);
                        yzCodeErrorTV.setText(msg);
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void requestFailure(int status, String msg) {

            }

            @Override
            public void indexCallBack(int index) {

            }
        });
        // Cancelling with the back key stops both requests, as the cancel button does.
        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                yzRequest.cancelCurRequest();
                resendYzCode.cancelCurRequest();
            }
        });
        resendYzBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks for a new code for the same mobile and starts a 60-second countdown with
                // 1-second ticks on the resend button.
                resendYzCode.put("city", cityEn);
                resendYzCode.put("mobile", mobile);
                resendYzCode.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,
                        "tehui/get_msg_code.json");
                new DownCount(context, 60 * 1000L, 1000L, resendYzBtn,
                        context.getString(R.string.resend)).start();
            }
        });
        sendYzBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank code is refused with a toast; otherwise the resend button is disabled
                // and the progress row shown until a callback restores them.
                if (!Utils.StringUitls.isNotBlank(yzText.getText().toString())) {
                    Toast.makeText(context, R.string.yz_code_empty,
                            Toast.LENGTH_LONG).show();
                } else {
                    hideSoftInput(context, resendYzBtn);
                    resendYzBtn.setEnabled(false);
                    btnLinear.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    yzRequest.put("city", cityEn);
                    yzRequest.put("msg_code", yzText.getText().toString());
                    yzRequest.put("mobile", mobile);
                    yzRequest.put("ticket", ticket);
                    yzRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,
                            "tehui/checkcode.json");
                }
            }
        });
        customDialog.findViewById(R.id.send_yz_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        yzRequest.cancelCurRequest();
                        resendYzCode.cancelCurRequest();
                        customDialog.dismiss();
                    }
                });
    }

    /**
     * Hides the keyboard for the window holding v; any exception is caught and ignored, so the
     * caller carries on either way.
     */
    private void hideSoftInput(Context context, View v) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * Caches a row's views so that getView looks them up only once per inflated row.
     */
    class ViewHolder {
        public ImageView      imageView;
        public TextView       name;
        public TextView       count;
        public TextView       price;
        public TextView       youhuiContent;
        public TextView       time;
        public RelativeLayout detailLayout;
        public LinearLayout   call;
        public Button         getNow;
        public LinearLayout   tehuiInfo;
    }

}
