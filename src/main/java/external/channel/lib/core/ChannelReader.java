/*
 * Opens the installed package file as a zip and returns the name suffix of the first entry, in the
 * zip's own order, that starts with the channel prefix.
 */
package external.channel.lib.core;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取打包时写入安装包的渠道号: META-INF 下名为 channel_渠道号 的空文件
 */
public class ChannelReader {

    private static final String PREFIX = "META-INF/channel_";

    /**
     * 返回渠道号, 没有渠道文件或读取失败时返回 ""
     */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        // try-with-resources closes the zip on every return path.
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    // For an entry META-INF/channel_abc this returns abc; an entry named exactly
                    // the prefix gives an empty channel.
                    return name.substring(PREFIX.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
