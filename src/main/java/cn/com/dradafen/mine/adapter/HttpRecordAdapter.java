/*
 * Binds recorded HTTP calls (HttpRecordUtils.HttpData) into list rows and opens inspection dialogs
 * from them. convert writes a shortened URL with the request type and the raw time value, then
 * attaches two tap handlers. The parameters row opens a cancel dialog through the hosting
 * TitleActivity's alertUtils, with a button that copies the text. The response row runs
 * convertUnicode on the body and passes the result to showJsonDialog, which lists it through
 * JsonAdapter. The stored Context is shared by all of these and must be a TitleActivity for the
 * parameters dialog to open.
 */
package cn.com.dradafen.mine.adapter;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRecordUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class HttpRecordAdapter extends BaseQuickAdapter<HttpRecordUtils.HttpData, HttpRecordAdapter.ViewHolder> {
    /**
     * Used for the dialog host cast, the clipboard service, toasts and dialog inflation.
     */
    private final Context context;

    public HttpRecordAdapter(Context context, List<HttpRecordUtils.HttpData> data) {
        // The row layout must contain the four ids the ViewHolder binds, or building a holder
        // throws.
        super(R.layout.esf_item_http_record, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, HttpRecordUtils.HttpData item) {
        // Every occurrence of the base URL and of apikongv2/ is removed, then the type is appended
        // in parentheses; for the base URL followed by apikongv2/user/info with type GET, the row
        // reads user/info(GET).
        helper.urlTv.setText(item.getUrl().replace(HttpConstant.getBaseUrl(), "").replace("apikongv2/", "") + "(" + item.getType() + ")");
        // The time is shown as its raw value, with no date formatting.
        helper.timeTv.setText(String.valueOf(item.getTime()));
        helper.paramsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // Each comma becomes a comma plus a line break so entries stack, so a params text
                // of {a=1, b=2} shows {a=1, on one line and b=2} on the next; commas inside values
                // are split the same way. This one string is both shown and copied.
                String params = item.getParams().toString().replace(",", ",\n") + " 请求页面:" + item.getPageName();
                ((TitleActivity) context).alertUtils.buildCancelDialog("")
                        .setSubMessage(params).setOkClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsAgent.trackDialogClick(dialog, which);
                                // Runs only when the copy button is tapped; the clipboard receives
                                // exactly the text the dialog shows.
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(params);
                                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                            }
                        }).setOkBtnText("复制参数").setCancelBtnText("关闭").setTouchCancel(false)
                        .show();
            }
        });
        // Rows whose parameter collection is empty hide the parameters view, so its tap handler
        // cannot fire.
        helper.paramsTv.setVisibility(item.getParams().size() == 0 ? View.GONE : View.VISIBLE);
        helper.responseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // The response body is unescaped first and then shown as a JSON tree; if the
                // result is not valid JSON, the dialog lists no rows.
                showJsonDialog(convertUnicode(item.getResponse()));
            }
        });
    }

    /**
     * Built by the adapter for each row layout; its constructor binds the four fields through
     * HttpRecordAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_http_url)
        TextView urlTv;
        @BindView(R.id.item_http_params)
        TextView paramsTv;
        @BindView(R.id.item_http_response)
        TextView responseTv;
        @BindView(R.id.item_http_time)
        TextView timeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public String convertUnicode(String ori) {
        char aChar;
        int len = ori.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = ori.charAt(x++);
            if (aChar == '\\') {
                aChar = ori.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = ori.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex char among the four digits aborts the whole
                                // conversion with this exception.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    /**
     * Opens a centered, wrap-content dialog whose ListView shows json through a new JsonAdapter,
     * which parses the string; the shown dialog is returned so the caller can dismiss it.
     */
    public Dialog showJsonDialog(String json) {
        Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = View.inflate(context, R.layout.esf_dialog_json_show, null);
        ListView lv = view.findViewById(R.id.dialog_json_lv);
        lv.setAdapter(new JsonAdapter(context, json));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the wrap-content size and centered gravity to the dialog's window.
        dialog.onWindowAttributesChanged(params);
        dialog.show();
        return dialog;
    }
}
