package cn.com.dradafen.circle;

import android.text.TextUtils;

import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.bean.TopicConfigBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serializable so a draft post can travel between screens; every field it holds must stay
 * serializable too.
 */
public class PublishEntity implements Serializable {
    /**
     * 标题
     */
    public String title = "";
    public String content = "";

    /**
     * Joins non-empty server paths with unit, skipping images not yet uploaded. The separator goes
     * only between appended entries, so a skipped last entry leaves no trailing unit:
     * paths "a", "b", "" give "a|b".
     */
    public String getImgParams(String unit) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listImg.size(); i++) {
            if (!TextUtils.isEmpty(listImg.get(i).getServerPath())) {
                if (sb.length() > 0) {
                    sb.append(unit);
                }
                sb.append(listImg.get(i).getServerPath());
            }
        }
        return sb.toString();
    }

    /**
     * Same join as getImgParams with a fixed "|" over tag ids, leaving no trailing separator
     * when the last id is empty.
     */
    public String getTagParams() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tagData.size(); i++) {
            if (!TextUtils.isEmpty(tagData.get(i).getId())) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(tagData.get(i).getId());
            }
        }
        return sb.toString();
    }

    /**
     * 标签数据
     */
    public List<TopicConfigBean.TagBean> tagData = new ArrayList<>();

    /**
     * 日期
     */
    public String date;
    /**
     * 选择的小区数据
     */
    public CommunityBean communityBean;
    /**
     * 图片集合
     */
    public List<MediaEntity> listImg = new ArrayList<>();
    public BaseDataBean feedData;
    public String gid;
    /**
     * 发贴ID
     */
    public String publishId = UUID.randomUUID().toString();

    /**
     * Default separator is "|", matching getTagParams.
     */
    public String getImgParams() {
        return getImgParams("|");
    }
}
