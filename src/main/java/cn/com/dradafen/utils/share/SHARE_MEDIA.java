package cn.com.dradafen.utils.share;

/**
 * Share targets chosen in ShareDialog and passed on to EsfHelper.doShare.
 */
public enum SHARE_MEDIA {

    SINA, //新浪微博
    QZONE, //QQ空间
    QQ, //QQ
    WEIXIN, //微信
    WEIXIN_CIRCLE, //微信朋友圈
}
