/*
 * Downloads an APK while showing a progress notification, then hands the finished file to the
 * system installer. startDownload first calls showNotification, and only if that posts a
 * notification does it build a DownloadInfo in the app's external files directory and pass it to
 * Downloader with downloadListener. The listener repaints the notification's progress bar,
 * forwards progress to an optional ProgressListener, and on finish cancels the notification and
 * calls installApk. installApk either launches the installer or opens the unknown-sources settings
 * through the optional ActivityStarter. notificationManager and notification are set by
 * showNotification and read by the listener, and apkPath is set in onFinish and read by
 * launchInstaller.
 */
package com.platform.lib.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.platform.lib.R;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.RomUtils;

import java.io.File;

@SuppressWarnings("deprecation")
public class ApkDownloader {
    private Downloader downloader; // 下载管理器
    private DownloadInfo downloadInfo; // 下载参数
    private String downloadUrl; // 下载地址
    private int iconRes; // app logo
    private String appName; // apk名称
    private Context context = null; // 上下文
    /**
     * Used for notify and cancel, and also as the suffix of the notification channel id.
     */
    private int notificationId = 123456; // 消息通知id
    private NotificationManager notificationManager = null; // 消息通知管理器
    private Notification notification = null; // 消息通知
    /**
     * Only a rise above this value repaints the notification, but every reported value overwrites
     * it.
     */
    private int lastProgress = 0; // 上一个进度
    private ProgressListener progressListener; // 进度监听器
    /**
     * Empty until onFinish builds it from the finished DownloadInfo.
     */
    private String apkPath = ""; // 安装包存放地址
    /**
     * Optional; when null, neither settings screen is opened.
     */
    private ActivityStarter activityStarter; // 启动activity，都是得到回调结果


    /**
     * @param context  可以是activity，也可以是application
     * @param url      下载地址
     * @param iconRes  app img id
     * @param appName  app name
     */
    public ApkDownloader(Context context, String url, int iconRes, String appName) {
        this.downloadUrl = url;
        this.iconRes = iconRes;
        this.appName = appName;
        this.context = context;
    }

    /**
     * 下载apk监听
     */
    private Downloader.DownloadListener2 downloadListener = new Downloader.DownloadListener2() {
        @Override
        public void onProgress(DownloadInfo info, int progress) {
            // 更新进度
            if (progress > lastProgress) {
                // Returning here also skips the lastProgress update and the ProgressListener call.
                if (notification == null)
                    return;
                notification.contentView.setTextViewText(R.id.notice_view_text, "正在下载" + appName);
                // Maximum is 100, so progress is treated as a percentage.
                notification.contentView.setProgressBar(R.id.notice_view_progress, 100, progress, false);
                // 发出notification
                notificationManager.notify(notificationId, notification);
            }

            lastProgress = progress;
            if (progressListener != null)
                progressListener.onProgress(progress);

        }

        @Override
        public void onFinish(DownloadInfo info) {
            // 下载结束
            notificationManager.cancel(notificationId);
            // A null result is treated as a failed download after the notification has already
            // been removed.
            if (info == null) {
                Log.d("ApkDownloader", "下载出现异常~");
                return;
            }
            // filePath already ends with "/" from startDownload, so "…/files/" + "app.apk" gives
            // the full path.
            apkPath = info.filePath + info.fileName;
            // 安装
            installApk();
        }

        @Override
        public void onError(String errorMsg) {
            notificationManager.cancel(notificationId);
            Toast.makeText(context.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 安装apk
     */
    private void launchInstaller() {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判断版本是否在7.0以上
            uri = FileProvider.getUriForFile(context, "com.acme.platform.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // Required because the context may be an Application rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 开启消息通知
     *
     * @return 通知是否成功开启
     */
    private boolean showNotification() {
        // 在vivo，oppo上检查通知权限
        String m = Build.MANUFACTURER;
        // Only on these manufacturers, and only when notifications are off, is the user sent to
        // settings; the download does not start in that case.
        if ((m.equals("vivo") || m.equals("OPPO")) && !RomUtils.isNotificationEnabled(context)) {
            Toast.makeText(context, "请在[通知]-[允许通知]设置允许显示通知栏", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();

            // The settings action and its extras differ by API level, so each range builds its own
            // intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            }
            // Without a starter, the user only sees the toast.
            if (activityStarter != null)
                activityStarter.startActivityForResult(intent, 666);
            return false;
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Toast.makeText(context, "获取通知管理器为空~", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Zero means no icon was supplied, so the library launcher icon is used.
        if (iconRes == 0) {
            iconRes = R.drawable.ic_launcher;
        }

        // From Android 8.0 a notification must belong to a channel; the channel's sound is set to
        // null so progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_acme_" + notificationId;
            NotificationChannel channel = new NotificationChannel(channelId, "channel_name_acme_home", NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .build();
            channel.setSound(null, attributes);
            notificationManager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(context.getApplicationContext(), channelId);
            builder.setAutoCancel(false).setSmallIcon(iconRes);
            notification = builder.build();
        } else {
            notification = new Notification();
        }

        // Custom layout whose text and progress views are updated in onProgress.
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notice_view);
        notification.contentView.setImageViewResource(R.id.notice_view_image, iconRes);
        notification.icon = iconRes;
        notification.tickerText = appName + "开始下载更新";

        Intent intent = new Intent();
        notification.contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0);
        // FLAG_ONGOING_EVENT keeps the user from dismissing it; it is removed by cancel in
        // onFinish or onError.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // 发出notification
        notificationManager.notify(notificationId, notification);
        return true;
    }

    /**
     * 打开安装权限设置
     */
    private void openUnknownSourcesSettings() {
        // Below Android 8.0 or without a starter this does nothing, so installation does not
        // proceed.
        if (activityStarter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
            activityStarter.startForResultWithFlag(true, intent, 888);
        }
    }

    /**
     * 开始下载(权限检查、通知开启后才能下载)
     */
    public void startDownload() {
        // 判断是否有通知权限
        if (!showNotification()) {
            Log.d("ApkDownloader", "没有显示通知的权限，无法下载~");
            return;
        }
        downloader = Downloader.getInstance(context);
        downloadInfo = new DownloadInfo();
        // getExternalFilesDir can return null when external storage is unavailable, so a relative
        // fallback path is used.
        File path = context.getExternalFilesDir(null);
        // 内部空间，不用申请权限
        downloadInfo.filePath = path == null ? "Android/data/" + context.getPackageName() + "/apkdownload" : path.getPath();
        // The trailing slash lets onFinish append fileName directly.
        downloadInfo.filePath += "/";
        Logger2.log(downloadInfo.filePath);
        downloadInfo.url = downloadUrl;
        // Takes the text after the last slash, e.g. "a/b/app.apk" gives "app.apk"; a URL without a
        // slash yields the whole string.
        downloadInfo.fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        // 开始下载
        downloader.download(downloadInfo, downloadListener);
    }

    // 8.0以上没有安装未知来源应用的权限时，先打开权限设置
    public void installApk() {
        // Below Android 8.0 there is no per-app install permission to check. Being public, this
        // can be called again after the settings screen returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls()) {
            launchInstaller();
        } else {
            openUnknownSourcesSettings();
        }
    }

    /**
     * Receives every progress value from onProgress, including ones that did not rise.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Lets the host launch settings screens for a result; request codes 666 and 888 tell the
     * notification and install-source screens apart.
     */
    public interface ActivityStarter {
        void startForResultWithFlag(boolean needCheck, Intent intent, int requestCode);

        void startActivityForResult(Intent intent, int requestCode);
    }

    public void setActivityStarter(ActivityStarter activityStarter) {
        this.activityStarter = activityStarter;
    }
}
