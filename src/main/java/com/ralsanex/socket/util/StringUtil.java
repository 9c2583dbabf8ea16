/*
 * Gathers static helpers that treat null and zero-length inputs alike as empty for views, arrays,
 * collections, maps, JSON containers and strings, and that build styled SpannableStrings for
 * TextView display. String checks run through isStringEmpty, which the text-view checks reach via
 * getText, so whitespace-only text or the literal word null counts as empty. The span builders
 * compile a caller-supplied regex on each call, find markers in the content, and attach color,
 * size, typeface or image spans. They keep no state between calls.
 */
package com.ralsanex.socket.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ScaleXSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.im.socket.R;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtil {
	/**
	 * 判断当前获取的内容是否为空
	 * 
	 * @param tv
	 * @return
	 */
	public static boolean isTextEmpty(TextView tv) {
		// A missing view counts as empty, so isTextEmpty(null) is true while isTextNotEmpty(null)
		// is false.
		if (tv == null) {
			return true;
		}

		// getText trims first, so a view showing only spaces is empty here.
		return isStringEmpty(getText(tv));
	}

	public static boolean isTextNotEmpty(TextView tv) {
		if (tv == null) {
			return false;
		}

		return isStringNotEmpty(getText(tv));
	}

	/**
	 * 判断数组对象 是否为空(数组为null, 或者 数组长度==0 都为空)
	 */
	public static <T> boolean isArrayEmpty(T[] array) {
		return (array == null || array.length == 0);
	}

	/**
	 * 判断数组对象 是否非空 (数组为null 或者 数组长度== 0 都为空)
	 */
	public static <T> boolean isArrayNotEmpty(T[] array) {
		return !isArrayEmpty(array);
	}

	/**
	 * 判断集合是否为空, 也可以使用 isArrayEmpty(<T> array) 但是不够具体
	 */
	public static <T> boolean isCollectionsEmpty(Collection<T> collection) {
		return (collection == null || collection.size() == 0);
	}

	/**
	 * 判断集合是否非空, 也可以使用 isArrayNotEmpty(<T> array) 但是不够具体
	 */
	public static <T> boolean isCollectionsNotEmpty(Collection<T> collection) {
		return (collection != null && collection.size() > 0);
	}

	/**
	 * 判断map 是否为空 (空指针或者长度==0)
	 * 
	 * @param map
	 * @return
	 */
	public static <K, V> boolean isMapEmpty(Map<K, V> map) {
		return (map == null || map.size() == 0);
	}

	public static <K, V> boolean isMapNotEmpty(Map<K, V> map) {
		return (map != null && map.size() > 0);
	}

	/**
	 * 提取Json数组进行isEmpty验证
	 */
	public static boolean isJSONArrayEmpty(JSONArray array) {
		return (array == null || array.length() == 0);
	}

	/**
	 * 提取Json数组进行isNotEmpty验证
	 * 
	 * @param array
	 * @return
	 */
	public static boolean isJSONArrayNotEmpty(JSONArray array) {
		return (array != null && array.length() > 0);
	}

	public static boolean isJSONObjectEmpty(JSONObject object) {
		return (object == null || object.length() == 0);
	}

	public static boolean isJSONObjectNotEmpty(JSONObject object) {
		return (object != null && object.length() > 0);
	}

	/**
	 * props is not null && !is 'null' && props is not " " && length > 0 && has
	 * something
	 */
	public static boolean isStringNotEmpty(final String property) {
		return !isStringEmpty(property);
	}

	public static boolean isObjectNotNull(Object obj) {
		// Any array argument throws UnsupportedOperationException instead of returning a result.
		// The null test comes first, so a null argument simply returns false.
		if (obj != null && obj.getClass().isArray()) {
			throw new UnsupportedOperationException("isObjectNotNull not supported operation :" + obj);
		}

		return obj != null;
	}

	public static boolean isObjectNull(Object obj) {
		if (obj != null && obj.getClass().isArray()) {
			throw new UnsupportedOperationException("isObjectNull not supported operation :" + obj);
		}
		return obj == null;
	}

	public static boolean isIntArrayNotEmpty(int[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isFloatArrayNotEmpty(float[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isLongArrayNotEmpty(long[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isDoubleArrayNotEmpty(double[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isStringArrayEmpty(String[] array) {
		return (array == null || array.length == 0);
	}

	public static boolean isStringArrayNotEmpty(String[] array) {
		return (array != null && array.length > 0);
	}

	/**
	 * 获取TextView的文本内容
	 * 
	 * @param textView
	 * @return
	 */
	public static String getText(TextView textView) {
		if (textView == null)
			return null;
		// Trimming here is what lets isTextEmpty and isTextNotEmpty treat a whitespace-only view
		// as empty.
		return textView.getText().toString().trim();
	}

	/**
	 * props is null || is 'null' || props is " " || length == 0 || no has
	 * something
	 */
	public static boolean isStringEmpty(final String property) {
		return property == null || "null".equals(property) || property.replace("\u00A0", "").trim().length() == 0;
	}

	public static SpannableString transformLeService(Context context, String pattern, float textSize, int colorText,
			int colorDate, String time, String text) {

		// Returns null unless both time and text are non-empty. Otherwise the result is time, a
		// CRLF, then text as one SpannableString.
		if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(text)) {
			String serviceDate = time + "\r\n" + text;
			SpannableString serviceSpanDate = new SpannableString(serviceDate);
			// The pattern is matched against time alone and must define capture group 1. Only the
			// first match is styled: its group gets colorText starting one character past the
			// match start. For time "[3] days" and pattern \[(\d+)\], the match starts at 0 and
			// the span covers index 1 to 2, the digit 3.
			Matcher matcher = Pattern.compile(pattern).matcher(time);
			if (matcher.find()) {
				String group = matcher.group(1);
				int start = matcher.start() + 1;
				int end = start + group.length();
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorText);
				serviceSpanDate.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// The text part is located from the end at serviceDate.length() - text.length(), so
			// the span stays aligned even though the CRLF adds two characters before it.
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorDate);
			serviceSpanDate.setSpan(foregroundColorSpan, serviceDate.length() - text.length(), serviceDate.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// textSize is taken in sp and converted to pixels with the device display metrics. It
			// is then truncated to int for AbsoluteSizeSpan, which reads a plain value as pixels.
			float tempSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
					context.getResources().getDisplayMetrics());
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) tempSize);
			serviceSpanDate.setSpan(sizeSpan, serviceDate.length() - text.length(), serviceDate.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return serviceSpanDate;
		}
		return null;
	}

	/**
	 * 格式化SpannableString 将[/aa]替换为表情图片
	 * 
	 * @param context
	 * @param content
	 * @param pattern
	 * @return
	 */
	public static SpannableString transformSpannableString(Context context, String content, String pattern) {
		SpannableString spannableString = new SpannableString(content);
		Pattern sinaPatten = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher matcher = sinaPatten.matcher(spannableString);
		while (matcher.find()) {
			// Each match is treated as a marker whose first two characters and last character are
			// dropped to get a name, so [/aa] yields aa.
			String key = matcher.group();
			String keyName = key.substring(2, key.length() - 1);

			if (matcher.start() < 0) {
				continue;
			}
			Class<R.mipmap> res = R.mipmap.class;
			Field field;
			int resId = 0;
			try {
				// The name is looked up by reflection as a static int field of R.mipmap. If no
				// such field exists, the exception is printed and resId stays 0, so unknown
				// markers stay plain text.
				field = res.getDeclaredField(keyName);
				resId = field.getInt(null);

			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// 判空
			if (resId != 0) {
				int start = matcher.start();
				int end = start + key.length();

				// A bitmap is decoded for each match at its natural size. The ImageSpan covers the
				// whole marker, so the marker text is drawn as the picture.
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
				spannableString.setSpan(new ImageSpan(context, bitmap), matcher.start(), end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/**
	 * 设置标签样式
	 * 
	 * @param textColor
	 * @param bgColor
	 * @param content
	 * @param pattern
	 * @return
	 */
	public static SpannableString transformToSpannableString(Context context, int textColor, int bgColor, String content,
			String pattern) {
		SpannableString ss = new SpannableString(content);
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(ss);
		// Only the first match is handled. Its marker is reduced to the inner text plus a space,
		// and every identical occurrence in content is replaced the same way. The styling spans
		// cover the inner text starting at the original match position. For "ab[/tag]c" the
		// content becomes "abtag c" and the spans cover index 2 to 5.
		if (m.find()) {
			String s = m.group();
			String regex = s.substring(2, s.length() - 1);
			content = content.replace(s, regex + " ");
			// The string is rebuilt because its length changed, and all following spans go on this
			// new object.
			ss = new SpannableString(content);
			int start = m.start();
			int end = start + regex.length();
			ss.setSpan(new ScaleXSpan(1.1f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new android.text.style.StyleSpan(Typeface.NORMAL), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new TypefaceSpan("sans-serif"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new BackgroundColorSpan(bgColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		return ss;
	}

	/**
	 * 取消content开头title长度部分的加粗
	 * 
	 * @param title
	 * @param content
	 * @return
	 */
	public static SpannableString transformToSpannableStrings(Context context, int textColor, int bgColor, String title,
			String content) {
		SpannableString ss = new SpannableString(content);
		// Spans run from 0 to title.length(), so title must not be longer than content, or setSpan
		// throws.
		int end = title.length();
		ss.setSpan(new android.text.style.StyleSpan(Typeface.NORMAL), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TypefaceSpan("sans-serif"), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return ss;

	}
}
