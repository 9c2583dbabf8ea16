/*
 * Adds a video to a feed post, given as a cover image url and a video url and nested in VideoBean.
 */
package cn.com.dradafen.circle.baseData.bean;

import cn.com.dradafen.bean.BaseBean;

/**
 * A post with a video.
 */
public class VideoDataBean extends BaseDataBean {

    /**
     * null until set, as are both urls inside it, so players and image loaders should check them
     * first.
     */
    private VideoBean video;

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public static class VideoBean extends BaseBean {
        private String img_url;
        private String video_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
