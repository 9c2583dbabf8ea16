/*
 * Asks the user whether to switch to the city carried in the dialog's "location_string" argument,
 * a JSON object. onCreateView parses that JSON and, when it has a Chinese city name, fills in the
 * notice text and image and wires the two buttons. Keeping the city dismisses the dialog and calls
 * onKeepCity. Switching stores the new city through PrefUtil, notifies CityPreferences and calls
 * onCityChange before dismissing. The listener is optional and is checked before each callback.
 */
package com.ralsanex.platform.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.CityPreferences;
import com.ralsanex.platform.util.PrefUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONObject;

public class LocationDialog extends DialogFragment {

    private JSONObject locationData;
    private CityChangeListener listener;

    /**
     * A null argument is ignored, so any listener set earlier stays in place.
     */
    public void setListener(CityChangeListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 means the default dialog theme is used.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout's own shape show; tapping
        // outside does not close the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_location, null);

        TextView changeCityNotice = (TextView) rootView.findViewById(R.id.tv_change_city_notice);
        ImageView featureImage = (ImageView) rootView.findViewById(R.id.iv_city_feature);

        Bundle extras = getArguments();
        if (extras != null) {
            try {
                // If parsing fails, the stack trace is printed and locationData keeps its previous
                // value, which is null the first time, so the content below is skipped.
                locationData = new JSONObject(extras.getString("location_string"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a non-empty city_cn, no text, image or button handlers are set, and the bare
            // layout is returned.
            if (!StringUtils.isNull(locationData) && !StringUtils.isEmpty(locationData.optString("city_cn"))) {
                final String cityEn = locationData.optString("city_en");
                final String cityCn = locationData.optString("city_cn");

                SpannableString spannableString = new SpannableString(getString(R.string.change_loc_city, cityCn));
                // The colour span runs from character 8 for the city name's length; for example, a
                // two-character name gives characters 8 to 10 of the formatted string.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4987F2")), 8, 8 + cityCn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                changeCityNotice.setText(spannableString);

                rootView.findViewById(R.id.tv_unchange_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before notifying, so the listener runs after the dismiss has
                        // been requested.
                        dismiss();
                        if (listener != null) {
                            listener.onKeepCity();
                        }
                    }
                });
                rootView.findViewById(R.id.tv_change_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The city is stored and announced only when city_en is non-empty; in
                        // every case the dialog is then dismissed.
                        if (StringUtils.isNotEmpty(cityEn)) {
                            PrefUtil.putString("choose_city", CityPreferences.fromLocation(locationData).toString());
                            CityPreferences.notifyCityChanged(getContext());
                            if (listener != null) {
                                listener.onCityChange(cityCn, cityEn);
                            }
                        }
                        dismiss();
                    }
                });

                // When the JSON has no "image" key, a drawable-scheme URI of the change_city
                // resource is used; the same resource is also passed as the image loader's
                // fallback.
                ImageLoader2.displayImageWithListener(featureImage, locationData.optString("image", "drawable://" + R.mipmap.change_city), R.mipmap.change_city, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
        return rootView;
    }

    /**
     * cityName receives the Chinese name and cityEn the English one, both read from the location
     * JSON.
     */
    public interface CityChangeListener {
        void onCityChange(String cityName, String cityEn);

        void onKeepCity();
    }
}
