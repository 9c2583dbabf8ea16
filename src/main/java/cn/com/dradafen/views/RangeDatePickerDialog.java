/*
 * Date picker dialog that limits the choice to the range from 1 January 1910 to today. The
 * constructor stores today's date in the max fields. It then reuses one Calendar to build the
 * minimum timestamp and then the maximum one, and passes each to the picker. onStop is overridden
 * with an empty body.
 */
package cn.com.dradafen.views;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;

import java.util.Calendar;

public class RangeDatePickerDialog extends DatePickerDialog{
	  private final Calendar calendar;

	    private final int year_min;

	    private final int month_min;

	    private final int day_min;
	    
	    private final int year_max;

	    private final int month_max;

	    private final int day_max;

	    @SuppressLint("NewApi")
		public RangeDatePickerDialog(final Context context, final int theme,
	            final OnDateSetListener callBack, final int year, final int monthOfYear, final int dayOfMonth) {
	        super(context, theme, callBack, year, monthOfYear, dayOfMonth);
	        year_min = 1910;
	        month_min = 0;
	        day_min = 1;
	        setTitle("请选择日期");

	        this.calendar = Calendar.getInstance();
	        this.year_max = calendar.get(Calendar.YEAR);
	        this.month_max = calendar.get(Calendar.MONTH);
	        this.day_max = calendar.get(Calendar.DAY_OF_MONTH);


	        final int sdkVersion = getAndroidSDKVersion();

	        // The limits are applied only when the API level is 11 or higher.
	        if (sdkVersion >= 11) {
	            // The hour, minute and second are zeroed so that the minimum falls at midnight.
	            calendar.set(year_min, month_min, day_min, 0, 0, 0);
	            getDatePicker().setMinDate(calendar.getTimeInMillis());

	            // This three-argument set keeps the hour, minute and second at zero from the
	            // previous set. The maximum is therefore the start of today, not the current
	            // moment.
	            calendar.set(year_max, month_max, day_max);
	            getDatePicker().setMaxDate(calendar.getTimeInMillis());
	        }

	    }

	    @Override
	    protected void onStop() {
	        // intentionally does nothing
	    }

	    /**
	     * Returns SDK_INT, or 0 if the conversion throws NumberFormatException.
	     */
	    private int getAndroidSDKVersion() {
	        int version = 0;
	        try {
	            version = Integer.valueOf(Build.VERSION.SDK_INT);
	        } catch (final NumberFormatException e) {
	        }

	        return version;
	    }

}
