/*
 * Holds the emoji catalogue as five pages of drawable IDs with matching bracketed names, plus a
 * map from each name to its drawable field name, and turns emoji names found in text into inline
 * images. addEmojiSpans scans a string with a regex supplied by the caller and looks each match up
 * in the map. It then resolves the field name to an R.drawable ID by reflection and covers the
 * match with an ImageSpan. The page arrays and the map hold the same pairing separately, so adding
 * an emoji means editing both.
 */
package com.ralsanex.platform.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ralsanex.platform.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */
public class EmojiUtils {
	/**
	 * Each page holds 24 IDs: 23 emoji followed by the delete-key drawable, which has no entry in
	 * the names array, so name index i pairs with ID index i only for i from 0 to 22.
	 */
	public static int[] pageOneIds = new int[] {R.drawable.ee_1,R.drawable.ee_2,R.drawable.ee_3,R.drawable.ee_4,R.drawable.ee_5,
			R.drawable.ee_6,R.drawable.ee_7,R.drawable.ee_8,R.drawable.ee_9,
			R.drawable.ee_10,R.drawable.ee_11,R.drawable.ee_12,R.drawable.ee_13,R.drawable.ee_14,R.drawable.ee_15,R.drawable.ee_16,R.drawable.ee_17,R.drawable.ee_18,
			R.drawable.ee_19,R.drawable.ee_20,R.drawable.ee_21,R.drawable.ee_22,R.drawable.ee_23,R.drawable.ee_delete_expression};
	/**
	 * Name order follows the ID array, for example index 0 "[呵呵]" pairs with ee_1, and the map
	 * below links the same name to the field name "ee_1".
	 */
	public static String[] pageOneNames = new String[] {"[呵呵]","[愁]","[花心]","[思考]","[酷]",
			"[大哭]","[卖萌]","[闭嘴]","[睡觉]","[快哭了]","[尴尬]","[怒]","[挤眼]","[呲牙大笑]","[惊讶]","[挥泪]","[爱你]","[加我]","[抓狂]","[吐]",
			"[偷笑]","[微笑]","[没看见]"};

	/**
	 * Later pages continue the global numbering: the ID at a slot is ee_ followed by 23 times the
	 * zero-based page number plus the slot plus 1, so page two slot 0 is 23 + 0 + 1 = ee_24.
	 */
	public static int[] pageTwoIds = new int[] {R.drawable.ee_24,R.drawable.ee_25,R.drawable.ee_26,R.drawable.ee_27,R.drawable.ee_28,R.drawable.ee_29,R.drawable.ee_30,
		R.drawable.ee_31,R.drawable.ee_32,R.drawable.ee_33,R.drawable.ee_34,R.drawable.ee_35,R.drawable.ee_36,R.drawable.ee_37,R.drawable.ee_38,R.drawable.ee_39,
		R.drawable.ee_40,R.drawable.ee_41,R.drawable.ee_42,R.drawable.ee_43,R.drawable.ee_44,R.drawable.ee_45,R.drawable.ee_46,R.drawable.ee_delete_expression};
	public static String[] pageTwoNames = new String[] {"[懒得理你]","[馋嘴]","[困]","[惊恐]","[汗]","[哈哈]","[加油]","[奋斗]",
		"[怒骂]","[疑问]","[嘘]","[晕]","[哼]","[哀]","[奥特曼]","[潜水]","[拜拜]","[太开心]","[挖鼻屎]","[鼓掌]","[生病]","[坏笑]","[左哼哼]"};

	public static int[] pageThreeIds = new int[] {R.drawable.ee_47,R.drawable.ee_48,R.drawable.ee_49,
			R.drawable.ee_50,R.drawable.ee_51,R.drawable.ee_52,R.drawable.ee_53,R.drawable.ee_54,R.drawable.ee_55,
			R.drawable.ee_56,R.drawable.ee_57,R.drawable.ee_58,R.drawable.ee_59,R.drawable.ee_60,
			R.drawable.ee_61,R.drawable.ee_62,R.drawable.ee_63,R.drawable.ee_64,R.drawable.ee_65,R.drawable.ee_66,
			R.drawable.ee_67,R.drawable.ee_68,R.drawable.ee_69,R.drawable.ee_delete_expression};
	public static String[] pageThreeNames = new String[] {"[捂脸]","[压历大]","[鄙视]",
			"[委屈]","[钱]","[阴险]","[亲亲]","[黑线]","[可怜]","[菜刀]","[给力]","[啤酒]",
			"[篮球]","[乒乓球]","[鸡蛋]","[吃饭]","[猪头]","[玫瑰花]","[凋谢]","[香吻]","[心]",
			"[伤心]","[蛋糕]"};

	public static int[] pageFourIds = new int[] {R.drawable.ee_70,R.drawable.ee_71,R.drawable.ee_72,R.drawable.ee_73,R.drawable.ee_74,
			R.drawable.ee_75,R.drawable.ee_76,R.drawable.ee_77,R.drawable.ee_78,R.drawable.ee_79,R.drawable.ee_80,
			R.drawable.ee_81,R.drawable.ee_82,R.drawable.ee_83,
			R.drawable.ee_84,R.drawable.ee_85,R.drawable.ee_86,R.drawable.ee_87,R.drawable.ee_88,R.drawable.ee_89,
			R.drawable.ee_90,R.drawable.ee_91,R.drawable.ee_92,R.drawable.ee_delete_expression};
	public static String[] pageFourNames = new String[] {"[闪电]","[圣诞节]","[高跟鞋]","[足球]","[兔子]","[便便]","[晚安]",
			"[太阳]","[礼物]","[花]","[good]","[弱]","[握手]","[耶]","[抱拳]",
			"[来]","[靠]","[不要]","[OK]","[鞭炮]","[红包]","[发财]","[话筒]"};

	public static int[] pageFiveIds = new int[] {R.drawable.ee_93,R.drawable.ee_94,R.drawable.ee_95,R.drawable.ee_96,R.drawable.ee_97,
		R.drawable.ee_98,R.drawable.ee_99,R.drawable.ee_100,R.drawable.ee_101,R.drawable.ee_102,R.drawable.ee_103,R.drawable.ee_104,R.drawable.ee_105,R.drawable.ee_106,R.drawable.ee_107,
		R.drawable.ee_108,R.drawable.ee_109,
		R.drawable.ee_110,R.drawable.ee_111,R.drawable.ee_112,R.drawable.ee_113,R.drawable.ee_114,R.drawable.ee_115,R.drawable.ee_delete_expression};
	public static String[] pageFiveNames = new String[] {"[兵]","[熊猫]","[蜡烛]","[德州]","[恐龙]",
		"[吉他]","[肥皂]","[台球]","[火箭]","[左车头]","[车厢]","[右车头]","[浮云]","[星星]","[钻石]","[钻戒]","[沙发]","[卷纸]","[药丸]","[钟]","[草泥马]","[大姨妈]","[鱼]"};

	/**
	 * Maps all 115 names to the R.drawable field name of their image. Lookups are exact and
	 * case-sensitive, so the text must match a key character for character. Double-brace
	 * initialisation makes this an anonymous HashMap subclass.
	 */
	public static Map<String,String> emojiNameToDrawable = new HashMap<String,String>(){{
		put("[呵呵]","ee_1");put("[愁]","ee_2");put("[花心]","ee_3");put("[思考]","ee_4");put("[酷]","ee_5");
		put("[大哭]","ee_6");put("[卖萌]","ee_7");put("[闭嘴]","ee_8");put("[睡觉]","ee_9");put("[快哭了]","ee_10");
		put("[尴尬]","ee_11");put("[怒]","ee_12");put("[挤眼]","ee_13");put("[呲牙大笑]","ee_14");put("[惊讶]","ee_15");
		put("[挥泪]","ee_16");put("[爱你]","ee_17");put("[加我]","ee_18");put("[抓狂]","ee_19");put("[吐]","ee_20");
		put("[偷笑]","ee_21");put("[微笑]","ee_22");put("[没看见]","ee_23");put("[懒得理你]","ee_24");put("[馋嘴]","ee_25");
		put("[困]","ee_26");put("[惊恐]","ee_27");put("[汗]","ee_28");put("[哈哈]","ee_29");put("[加油]","ee_30");
		put("[奋斗]","ee_31");put("[怒骂]","ee_32");put("[疑问]","ee_33");put("[嘘]","ee_34");put("[晕]","ee_35");
		put("[哼]","ee_36");put("[哀]","ee_37");put("[奥特曼]","ee_38");put("[潜水]","ee_39");put("[拜拜]","ee_40");
		put("[太开心]","ee_41");put("[挖鼻屎]","ee_42");put("[鼓掌]","ee_43");put("[生病]","ee_44");put("[坏笑]","ee_45");
		put("[左哼哼]","ee_46");put("[捂脸]","ee_47");put("[压历大]","ee_48");put("[鄙视]","ee_49");put("[委屈]","ee_50");
		put("[钱]","ee_51");put("[阴险]","ee_52");put("[亲亲]","ee_53");put("[黑线]","ee_54");put("[可怜]","ee_55");
		put("[菜刀]","ee_56");put("[给力]","ee_57");put("[啤酒]","ee_58");put("[篮球]","ee_59");put("[乒乓球]","ee_60");
		put("[鸡蛋]","ee_61");put("[吃饭]","ee_62");put("[猪头]","ee_63");put("[玫瑰花]","ee_64");put("[凋谢]","ee_65");
		put("[香吻]","ee_66");put("[心]","ee_67");put("[伤心]","ee_68");put("[蛋糕]","ee_69");put("[闪电]","ee_70");
		put("[圣诞节]","ee_71");put("[高跟鞋]","ee_72");put("[足球]","ee_73");put("[兔子]","ee_74");put("[便便]","ee_75");
		put("[晚安]","ee_76");put("[太阳]","ee_77");put("[礼物]","ee_78");put("[花]","ee_79");put("[good]","ee_80");
		put("[弱]","ee_81");put("[握手]","ee_82");put("[耶]","ee_83");put("[抱拳]","ee_84");put("[来]","ee_85");
		put("[靠]","ee_86");put("[不要]","ee_87");put("[OK]","ee_88");put("[鞭炮]","ee_89");put("[红包]","ee_90");
		put("[发财]","ee_91");put("[话筒]","ee_92");put("[兵]","ee_93");put("[熊猫]","ee_94");put("[蜡烛]","ee_95");
		put("[德州]","ee_96");put("[恐龙]","ee_97");put("[吉他]","ee_98");put("[肥皂]","ee_99");put("[台球]","ee_100");
		put("[火箭]","ee_101");put("[左车头]","ee_102");put("[车厢]","ee_103");put("[右车头]","ee_104");put("[浮云]","ee_105");
		put("[星星]","ee_106");put("[钻石]","ee_107");put("[钻戒]","ee_108");put("[沙发]","ee_109");put("[卷纸]","ee_110");
		put("[药丸]","ee_111");put("[钟]","ee_112");put("[草泥马]","ee_113");put("[大姨妈]","ee_114");put("[鱼]","ee_115");
	}};



	/**
	 * Returns a new SpannableString of toStr in which each regex match that is a key of
	 * emojiNameToDrawable and resolves to a drawable is covered by an image span, while any other
	 * match stays plain text. Example: with toStr "hi[呵呵]" and a regex matching bracketed text,
	 * the match starts at 2 with length 4, so the span covers 2 to 6.
	 */
	public static SpannableString addEmojiSpans(Context context, String name_regex, String toStr){  
        SpannableString spannableString = new SpannableString(toStr); 

        // CASE_INSENSITIVE affects only the finding of matches, and the map lookup below still
        // compares exactly. So "[ok]" can be matched by the regex but gets no image, because only
        // "[OK]" is a key.
        Pattern pattern = Pattern.compile(name_regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
			String key = matcher.group();
			if (emojiNameToDrawable.containsKey(key)){
				String v = emojiNameToDrawable.get(key);
				//通过上面得到的匹配的字符串形式的变量名与R文件中的变量名保持一致即可找到，然后存入资源ID
				int imgId = 0;
				try {
					// Reads the static int field of R.drawable named by the map value; if no such
					// field exists, the exception is printed and imgId stays 0.
					imgId = R.drawable.class.getDeclaredField(v).getInt(null);
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Zero means no resource was found, so the match is left as text.
				if (imgId != 0) {
					//开始index和长度
					int start = matcher.start();
					int length = key.length();
					// A bitmap is decoded for every match, including repeated occurrences of the
					// same emoji.
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
					//开始替换，设置span
					spannableString.setSpan(new ImageSpan(context,bitmap), start, (start+length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
        }  
        
        return spannableString;  
    }  
}
