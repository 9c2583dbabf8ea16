/* Plain stand-in for GSYVideoPlayer 1.x/2.x (com.shuyu.gsyvideoplayer) as the app modified it, not served (no video decoding here): one video of a list player. */
package com.shuyu.gsyvideoplayer.model;

public class GSYVideoModel {
    private String mUrl;
    private String mTitle;

    public GSYVideoModel(String url, String title) {
        mUrl = url;
        mTitle = title;
    }

    public String getUrl() { return mUrl; }
    public void setUrl(String url) { mUrl = url; }
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
}
