/*
 * A dialog fragment that asks the user to confirm a located city passed in its arguments.
 * onCreateView reads a CityBean.City from the "location_string" argument, highlights the city name
 * in the title and wires two buttons. Cancel dismisses and reports onCancel. Confirm, when the
 * city has an English name, updates the city cache, broadcasts the change and reports the
 * selection, then dismisses. The lifecycle overrides forward visibility events to AnalyticsAgent.
 */
package com.ralsanex.platform.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.util.CityCacheUtil;
import com.platform.lib.util.StringUtils2;

public class LocationDialog extends DialogFragment {
    private LocationListener listener;
    private CityBean.City city;

    public void setLocationListener(LocationListener listener) {
        // A null listener is ignored, so an earlier listener stays in place.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 对话框使用的主题样式
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The user has to press one of the buttons; a touch outside the box does not close it.
        getDialog().setCanceledOnTouchOutside(false);
        View v = getActivity().getLayoutInflater().inflate(R.layout.app_dialog_location_confirm, null);
        TextView textView = (TextView) v.findViewById(R.id.title_textView);
        Bundle bundle = getArguments();
        // With no arguments, or with a missing or blank city below, the view is returned with no
        // title text and no click handlers, so neither button responds.
        if (bundle == null) {
            return v;
        }

        try {
            // A failed cast is logged and leaves city unchanged, null on first creation, and the
            // next check handles that case.
            city = (CityBean.City) bundle.getSerializable("location_string");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils2.isObjectNull(city) || StringUtils2.isBlank(city.city_cn)) {
            return v;
        }

        SpannableString spannableString = new SpannableString(getString(R.string.app_your_location, city.city_cn));
        // The span starts at a fixed offset of 8 characters and covers city_cn's length. It lands
        // on the name only if the formatted string places the name at index 8.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4987F2")), 8, 8 + city.city_cn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        v.findViewById(R.id.negative_textView).setOnClickListener(cancelView -> {
            AnalyticsAgent.trackViewClick(cancelView);
            dismiss();

            if (listener != null) {
                listener.onCancel();
            }
        });

        v.findViewById(R.id.positive_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);

                // With a blank English name the choice is not applied and the listener is not
                // called; the dialog just closes.
                if (StringUtils2.isNotBlank(city.city_en)) {
                    // restoreCity runs before the new city is announced, and cacheCity runs only
                    // after the notifier and the listener have been called.
                    CityCacheUtil.restoreCity(getContext());
                    CityChangeNotifier.getInstance().notifyCityChanged(city);
                    if (listener != null) {
                        listener.onLocationSelected(city.city_cn, city.city_en);
                    }
                    CityCacheUtil.cacheCity(city);
                }

                dismiss();
            }
        });

        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing after the activity has saved its state does
        // not throw. A null manager means nothing is shown.
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AnalyticsAgent.onFragmentUserVisibleHint(this, isVisibleToUser);
    }

    public interface LocationListener {
        void onLocationSelected(String city, String cityPinyin);

        void onCancel();
    }
}
