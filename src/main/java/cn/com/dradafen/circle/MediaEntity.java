package cn.com.dradafen.circle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

/**
 * Pairs a picked local file with the path the server returned for it once uploaded; serverPath
 * stays null until set.
 */
public class MediaEntity {
    private String serverPath;
    private LocalMedia localMedia;

    public MediaEntity(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    /**
     * Which LocalMedia accessor supplies the path depends on l.a(); callers get one path string
     * either way.
     */
    public String getMediaPath() {
        if (SdkVersionUtils.isQ()) {
            return localMedia.getAndroidQToPath();
        }
        return localMedia.getPath();
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    /**
     * Starts from an empty LocalMedia so localMedia is never null after construction.
     */
    public MediaEntity() {
        this(new LocalMedia());
    }
}
