/*
 * Wraps a picked LocalMedia together with the path the server returned for it after upload.
 * Serialization is done by hand: the transient LocalMedia is written as its path, Android Q path
 * and MIME type, and readObject rebuilds a new LocalMedia from those three strings.
 */
package cn.com.dradafen.circle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MediaEntity implements Serializable {
    private String serverPath;
    // LocalMedia is only Parcelable, so the paths it gives are written in its place.
    private transient LocalMedia localMedia;

    public MediaEntity(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    /**
     * When SdkVersionUtils.isQ() is true, the picker's Android Q path is returned instead of the
     * plain path.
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
     * The no-arg form starts with an empty LocalMedia, so writeObject has an object to read paths
     * from.
     */
    public MediaEntity() {
        this(new LocalMedia());
    }

    /**
     * The three strings come after the default fields and must be read back in this same order by
     * readObject. No other LocalMedia field survives a round trip.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(localMedia.getPath());
        out.writeObject(localMedia.getAndroidQToPath());
        out.writeObject(localMedia.getMimeType());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        localMedia = new LocalMedia();
        localMedia.setPath((String) in.readObject());
        localMedia.setAndroidQToPath((String) in.readObject());
        localMedia.setMimeType((String) in.readObject());
    }
}
