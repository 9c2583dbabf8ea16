/*
 * Builds a horizontal row of a CheckBox and a TextView in code, with no layout file. showAgreement
 * turns each title found in the text into a ClickableSpan that opens WebViewActivity with the
 * link's address under "url". A tap elsewhere on the text toggles the box, so the sentence acts as
 * the box's label. isAgreeChecked and setAgreeChecked read and set the box directly.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.ui.home.model.LinkData;

import java.util.List;

/**
 * 底部协议勾选：勾选框 + 协议文案，文案中的协议标题可点击打开对应页面
 */
public class BottomAgreeWidget extends LinearLayout {

    private final CheckBox checkBox;
    private final TextView agreementText;

    public BottomAgreeWidget(Context context) {
        this(context, null);
    }

    public BottomAgreeWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomAgreeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        agreementText = new TextView(context);
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        agreementText.setTextColor(Color.parseColor("#999999"));
        // Without LinkMovementMethod the ClickableSpans would receive no clicks; the transparent
        // highlight hides the coloured block it would draw over a pressed link.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击的是协议标题链接时不切换勾选状态
                if (agreementText.getSelectionStart() != agreementText.getSelectionEnd()) {
                    return;
                }
                checkBox.toggle();
            }
        });
        // Width 0 with weight 1 gives the text all the width the box leaves.
        addView(agreementText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * @param text  协议文案
     * @param links 文案中要做成链接的标题及其地址
     */
    public void showAgreement(String text, List<LinkData> links) {
        // A null text is shown as empty, so no title can be found and no links are made.
        String content = text == null ? "" : text;
        SpannableString span = new SpannableString(content);
        if (links != null) {
            for (final LinkData link : links) {
                if (link == null || TextUtils.isEmpty(link.getTitle())) {
                    continue;
                }
                // Only the first occurrence of a title becomes a link: in "A and A" with title A,
                // only the first A is clickable. Titles that do not appear in the text are
                // skipped.
                int start = content.indexOf(link.getTitle());
                if (start < 0) {
                    continue;
                }
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A title with an empty address is still styled as a link, but tapping it
                        // does nothing.
                        if (TextUtils.isEmpty(link.getLink())) {
                            return;
                        }
                        Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                        intent.putExtra("url", link.getLink());
                        widget.getContext().startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Link colour, with the default underline turned off.
                        ds.setColor(Color.parseColor("#3D7BF7"));
                        ds.setUnderlineText(false);
                    }
                }, start, start + link.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Each call replaces the whole text, so spans from an earlier call do not carry over.
        agreementText.setText(span);
    }

    public boolean isAgreeChecked() {
        return checkBox.isChecked();
    }

    public void setAgreeChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
