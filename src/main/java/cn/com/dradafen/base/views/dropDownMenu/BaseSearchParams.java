/*
 * Holds a set of filter conditions and converts them to and from a code string in which segments
 * are joined by "-" and each segment is a letter tag followed by comma-separated values, such as
 * "a1,2-b3". Subclasses supply fixed entries through getChildParams, while decode appends
 * unmatched tags to moreParams. getAllParams joins both lists, child entries first, and every
 * lookup, clear and toString walks that combined list. A segment is routed to the first entry
 * whose tag equals getTag of the segment, and that entry's values are then replaced, extended or
 * removed.
 */
package cn.com.dradafen.base.views.dropDownMenu;

import android.text.TextUtils;

import cn.com.dradafen.base.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 条件选择封装类
 */
public abstract class BaseSearchParams implements Serializable {

    public enum ParamsType {
        districtMenu,  //区域
        moreMenu,  //更多
        normal,
        menu

    }

    /**
     * Filled by decode with a moreMenu entry for each segment whose tag no existing entry has;
     * clearing empties these entries' values but never removes them from this list.
     */
    public List<ParamsData> moreParams;//更多条件（这个会变 所以单独放着）

    public BaseSearchParams() {
        moreParams = new ArrayList<>();
    }

    /**
     * 判断整段字符串在该类中是否对应存在字段
     */
    public boolean checkExist(String code) {
        // Looks up, without clearing, one entry per segment of code whose tag matches; a tag
        // repeated in code yields the same entry twice.
        List<ParamsData> params = getExistParamsByCode(code, false);
        int existCount = 0;
        for (ParamsData data : params) {
            int sameCount = 0;
            for (String value : data.values) {
                if (containsValue(code, data.tag, value))
                    sameCount++;
            }
            // An entry counts as present only if it has at least one value and every one of its
            // values appears among the values that code gives for its tag.
            if (sameCount > 0 && sameCount == data.values.size())
                existCount++;
        }
        // True only when at least one entry matched and every matched entry passed; segments with
        // no matching entry are ignored. Example: an entry with tag "a" and values 1,2 passes for
        // "a1,2-z9" but fails for "a1", because only one of its two values appears.
        return existCount != 0 && existCount == params.size();
    }

    private static boolean containsValue(String code, String tag, String value) {
        for (String c : code.split("-")) {
            // replace removes every occurrence of tag from the segment, not only the prefix,
            // before the values are split on commas.
            if (tag.equals(getTag(c)) && Arrays.asList(c.replace(tag, "").split(",")).contains(value))
                return true;
        }
        return false;
    }


    /**
     * 清除指定类型的筛选条件
     *
     * @param types 指定类型的集合
     */
    public void clear(ParamsType... types) {
        for (ParamsData data : getAllParams()) {
            // A null or empty types argument clears every entry; otherwise only entries whose type
            // is listed are emptied. Entries stay in place and only their values go.
            if (types == null || types.length <= 0) {
                data.clear();
            } else if (Arrays.asList(types).contains(data.type)) {
                data.clear();
            }
        }
    }

    /**
     * 根据code清除符合条件的筛选
     */
    public void clearByCode(String code) {
        clearByCode(code, new ArrayList<String>());
    }


    /**
     * 解析筛选条件
     */
    public void decode(String code) {
        decode(code, true);
    }

    /**
     * Returns a new list on each call, so adding to it registers nothing; child entries come
     * first, which gives them priority in getExistParamsByCode.
     */
    public List<ParamsData> getAllParams() {
        List<ParamsData> paramsData = new ArrayList<>();
        List<ParamsData> childParams = getChildParams();
        if (childParams != null)
            paramsData.addAll(childParams);
        paramsData.addAll(moreParams);
        return paramsData;
    }

    public abstract List<ParamsData> getChildParams();

    @Override
    public String toString() {
        StringBuilder code = new StringBuilder();
        for (ParamsData data : getAllParams()) {
            // Empty entries are skipped, and each non-empty code is followed by a dash that the
            // next step trims, so tag a with 1,2 and tag b with 3 give "a1,2-b3".
            code.append(TextUtils.isEmpty(data.getValue()) ? "" : data.getValue() + "-");
        }
        if (code.toString().endsWith("-"))
            return code.toString().substring(0, code.length() - 1);
        // Reached only when no entry has values.
        return "";
    }

    /**
     * 筛选类
     */
    public static class ParamsData implements Serializable {

        private String tag;
        private final String umengTag;
        private ParamsType type;
        /**
         * Substring which, if present anywhere in the full code passed to the outer decode, stops
         * this entry from taking a segment.
         */
        private String cannotExist;
        private final List<String> values;

        public ParamsData(String tag, ParamsType type) {
            this(tag, "", type, null);
        }

        public ParamsData() {
            this("", ParamsType.normal);
        }

        /**
         * @param tag        标示符（必填）
         * @param umengTag   友盟统计
         * @param type       类型
         * @param cannotExist 一个键与其他键值互斥时配置
         */
        public ParamsData(String tag, String umengTag, ParamsType type, String cannotExist) {
            values = new ArrayList<>();
            this.tag = tag;
            this.umengTag = umengTag;
            this.type = type;
            this.cannotExist = cannotExist;
        }


        /**
         * 清除一条
         */
        public void clear(String code) {
            if (TextUtils.isEmpty(code)) {
                values.clear();
            } else {
                // Strips the tag and then drops each listed value; values not held are ignored, so
                // "a2" on an entry holding 1,2 leaves 1.
                String temp = code.replace(tag, "");
                if (temp.contains(",")) {
                    String[] codes = temp.split(",");
                    for (String s : codes) {
                        values.remove(s);
                    }
                } else {
                    values.remove(temp);
                }
            }
        }

        public void clear() {
            clear("");
        }

        public String getCannotExist() {
            return cannotExist;
        }

        public String getTag() {
            return tag;
        }

        public ParamsType getType() {
            return type;
        }

        public String getUmengTag() {
            return umengTag;
        }

        public String getValue() {
            return buildCode();
        }

        public boolean isEmpty() {
            return values.isEmpty();
        }

        public void setCannotExist(String cannotExist) {
            this.cannotExist = cannotExist;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType(ParamsType type) {
            this.type = type;
        }

        public void setValue(String code) {
            // Prefixes the tag when code lacks it, so "1,2" on tag "a" becomes "a1,2"; an empty
            // code or empty tag passes unchanged. The current values are replaced.
            code = TextUtils.isEmpty(code) || TextUtils.isEmpty(tag) ? code : code.startsWith(tag) ? code : tag + code;
            decode(code, true);
        }

        @Override
        public String toString() {
            return buildCode();
        }


        /**
         * 获取支持的值
         */
        private String buildCode() {
            StringBuilder sb = new StringBuilder((values.isEmpty() ? "" : tag));
            for (String value : values) {
                // No comma is added right after the tag, so the first value follows it directly;
                // with an empty tag the check also matches the empty builder at the start.
                sb.append(sb.toString().equals(tag) ? "" : ",");
                sb.append(value);
            }
            return sb.toString();
        }

        /**
         * 解析
         */
        private void decode(String code, boolean clear) {
            // An entry created without a tag takes the leading letters of the first code it
            // decodes.
            if (TextUtils.isEmpty(tag))
                tag = BaseSearchParams.getTag(code);
            if (clear)
                values.clear();
            if (TextUtils.isEmpty(code))
                return;
            code = code.replace(tag, "");
            String[] codes = code.split(",");
            // Duplicate values are kept once, in first-seen order, which buildCode reproduces.
            for (String c : codes) {
                if (!values.contains(c)) {
                    values.add(c);
                }
            }
        }
    }

    public void clearByCode(String code, List<String> notClear) {
        // Tags listed in notClear still match but keep their values; the returned list is
        // discarded.
        getExistParamsByCode(code, true, notClear);
    }

    public void decode(String code, boolean clear) {
        if (TextUtils.isEmpty(code))
            return;
        String[] codes = code.split("-");
        for (String c : codes) {
            // When clear is true, this lookup already removes the segment's values from the
            // matched entries before they are decoded below.
            List<ParamsData> existParams = getExistParamsByCode(c, clear);
            boolean exist = false;
            for (ParamsData data : existParams) {
                //防止已包含代码中有和数据互斥的数据
                if (TextUtils.isEmpty(data.getCannotExist()) || !code.contains(data.getCannotExist())) {
                    // If cannotExist appears in the whole code, the entry is skipped but still
                    // counts as matched, so no moreMenu entry is created for the segment.
                    data.decode(c, clear);
                }
                exist = true;
            }
            // A segment of one character, or one whose getTag is empty (such as an all-letter
            // segment), is dropped.
            if (!exist && c.length() > 1) {
                String key = getTag(c);
                if (!TextUtils.isEmpty(key)) {
                    ParamsData data = new ParamsData(key, ParamsType.moreMenu);
                    data.setValue(c);
                    moreParams.add(data);
                }
            }
        }
    }

    private List<ParamsData> getExistParamsByCode(String code, boolean clear) {
        return getExistParamsByCode(code, clear, new ArrayList<String>());
    }

    private List<ParamsData> getExistParamsByCode(String code, boolean clear, List<String> notClear) {
        List<ParamsData> allParams = new ArrayList<>();
        String[] codes = code.split("-");
        for (String c : codes) {
            String key = getTag(c);
            List<ParamsData> params = getAllParams();
            for (ParamsData data : params) {
                // Entries with an empty tag never match, and break keeps only the first match per
                // segment, so a child entry shadows a moreParams entry with the same tag.
                if (TextUtils.isEmpty(data.tag) || !data.tag.equals(key)) continue;
                allParams.add(data);
                if (clear && !notClear.contains(key)) {
                    data.clear(c);
                }
                break;
            }
        }
        return allParams;
    }

    /**
     * 取开头的字母部分作为标示
     *
     * @param code 原代码
     * @return 标示符
     */
    public static String getTag(String code) {
        int index = -1;
        for (int i = 0; i < code.length(); i++) {
            // Index 0 is skipped even when it is not a letter, so a non-empty tag always includes
            // the first character.
            if (StringUtils.isLetter(String.valueOf(code.charAt(i))) || i == 0) {
                continue;
            } else {
                index = i;
                break;
            }
        }
        // Example: "ab12" gives "ab". A code made only of letters, a code of one character, or an
        // empty code has no break point and gives "".
        return index != -1 ? code.substring(0, index) : "";
    }
}
