/*
 * Runs file downloads on a shared pool of worker threads: each downloadFile overload ends in the
 * seven-argument version, which registers an optional key and listener, then queues a task that
 * fetches the URL with an HTTP GET and streams the body into a file. Cancellation is cooperative:
 * stopDownload removes the key from downloadHashMap, and the worker checks for the key before and
 * after each chunk it reads, then stops. downloadHashMap and downloadKeyTasks are shared between
 * caller threads and workers, so every read or write of them holds the manager's own lock.
 */
package com.bellabex.openchat.core.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 文件下载管理基类
 */
public abstract class DownloadManagerAbs {
    /**
     * These fields are read once, by the executor initializer below, when the instance is built;
     * field initializers run before a subclass constructor body, so changing them later does not
     * resize the pool.
     */
    protected int corePoolSize = 4;                   //核心线程池大小
    protected int maximumPoolSize = 4;                //最大线程池大小
    protected long keepAliveTime = 0;                //线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
    protected TimeUnit unit = TimeUnit.SECONDS;         //keepAliveTime的单位
    /**
     * Unbounded queue: the pool never grows past corePoolSize threads, and a fifth concurrent
     * download waits here until a worker is free.
     */
    protected BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();//阻塞队列
    /**
     * 15 * 1024 * 4 = 61440 bytes read per chunk unless a caller passes its own size.
     */
    protected int defaultDownloadBufferSize = 15 * 1024 * 4;

    /**
     * Maps a download key to the listener that stopDownload must tell; a key's presence here is
     * what workers treat as "not cancelled".
     */
    protected HashMap<String, DownloadListener> downloadHashMap = new HashMap<String, DownloadListener>();
    /** How many started downloads under each key have not ended yet. */
    private HashMap<String, Integer> downloadKeyTasks = new HashMap<String, Integer>();
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize,// core pool size
            maximumPoolSize, // max pool size
            keepAliveTime, unit, workQueue);//线程池执行器

    /**
     * Used by overloads that take no tmpDownloading flag, so those downloads write to "name.tmp"
     * first and rename it at the end.
     */
    protected boolean tmpNameDownloadingDefault = true;
    /*HashMap的key，建议使用url的hashcode值，也可手动   */
    public String genDownloadKeyByHashCode(String resId) {
        // The same resId always gives the same key, so a later stopDownload can be called with a
        // key rebuilt from the same id; two ids with equal hash codes share one key.
        return String.valueOf(resId.hashCode());
    }

    /** HashMap的key也可以用UUID生成，不过这里不推荐 */
    public String genDownloadKeyByUUID() {
        return UUID.randomUUID().toString();
    }

    /**文件下载
     * @param url 下载地址，内部使用默认大小的bytes
     * @param saveFileDir 保存的文件目录
     * @param saveFileName 保存的文件名字
     * @param listener 下载回调
     * @param tmpDownloading 是否要临时下载，下载完成后在修改名字
     */
    public void downloadFile(String url, String saveFileDir,
                             String saveFileName, DownloadListener listener, boolean tmpDownloading) {
        // Passes a null key, so a download started this way cannot be stopped with stopDownload.
        downloadFile(url, saveFileDir, saveFileName, null, listener, defaultDownloadBufferSize, tmpDownloading);
    }

    /**文件下载
             * @param url 下载地址，内部使用默认大小的bytes
             * @param saveFileDir 保存的文件目录
             * @param saveFileName 保存的文件名字
             * @param listener 下载回调
             */
    public void downloadFile(String url, String saveFileDir, String saveFileName, DownloadListener listener)  {
        // Null key and default buffer; the temporary-name default then comes from
        // tmpNameDownloadingDefault.
        downloadFile(url, saveFileDir, saveFileName, null, listener, defaultDownloadBufferSize);
    }

    /**文件下载
     *@param url 下载地址
     *@param saveFileDir 保存的文件目录
     *@param saveFileName 保存的文件名字
     *@param downloadKey 下载的key
     *@param listener 下载回调
     */
    public void downloadFile(String url, String saveFileDir, String saveFileName, String downloadKey, DownloadListener listener) {
        downloadFile(url, saveFileDir, saveFileName, downloadKey, listener, defaultDownloadBufferSize);
    }

    /** 文件下载，不带回调
     * @param url 下载地址
     * @param saveFileDir 保存的文件目录
     * @param saveFileName 保存的文件名字
     */
    public void downloadFile(String url, String saveFileDir, String saveFileName) {
        // With neither key nor listener, the caller learns nothing about the result.
        downloadFile(url, saveFileDir, saveFileName, null, null, defaultDownloadBufferSize);
    }

    /** 文件下载，不带回调
     * @param url 下载地址
     * @param saveFileDir 保存的文件目录
     * @param saveFileName 保存的文件名字
     * @param downloadBufferSize 下载的byte
     */
    public void downloadFile(String url, String saveFileDir, String saveFileName, int downloadBufferSize) {
        downloadFile(url, saveFileDir, saveFileName, null, null, downloadBufferSize);
    }

   /** 文件下载
    * @param url 下载地址
    * @param saveFileDir 保存的文件目录
    * @param saveFileName 保存的文件名字
    * @param downloadKey 下载的key,要取消文件下载必填
    * @param listener 下载回调
    * @param downloadBufferSize 下载的byte
    */
    public synchronized void downloadFile(String url, String saveFileDir, String saveFileName,
                             String downloadKey, DownloadListener listener, int downloadBufferSize) {
           // Fills in tmpNameDownloadingDefault as the tmpDownloading flag.
           downloadFile(url, saveFileDir, saveFileName, downloadKey, listener, downloadBufferSize, tmpNameDownloadingDefault);
    }

    /**文件下载
     * @param url 下载地址
     * @param saveFileDir 文件保存目录
     * @param saveFileName 文件保存后命名
     * @param downloadKey 下载key,取消下载用
     * @param listener 下载事件监听对象
     * @param downloadBufferSize 下载时bytes大小
     * @param tmpDownloading 文件临时命名，下载好了再修改名字
     */
    public synchronized void downloadFile(final String url,
                                          final String saveFileDir,
                                          final String saveFileName,
                                          final String downloadKey,
                                          final DownloadListener listener,
                                          final int downloadBufferSize, final boolean tmpDownloading) {
        // begin is called on the caller's thread while the manager's lock is held, before the task
        // is queued.
        if (listener != null) {
            listener.begin();
        }
        if (downloadKey != null) {
            // A later download under the same key replaces the listener here, so stopDownload then
            // informs the newer listener.
            downloadHashMap.put(downloadKey, listener);
            Integer tasks = downloadKeyTasks.get(downloadKey);
            // Counts running tasks per key, so the key stays registered until the last of them
            // ends.
            downloadKeyTasks.put(downloadKey, tasks == null ? 1 : tasks + 1);
        }

        executor.execute(new Runnable() {
            public void run() {
                BufferedInputStream in = null;
                BufferedOutputStream out = null;
                File f = null;
                boolean result = false;
                DefaultHttpClient client = null;
                try {
                    client = new DefaultHttpClient();
                    HttpGet httpget = new HttpGet(url);
                    HttpResponse response = client.execute(httpget);
                    // These early returns leave result false; the finally block still cleans up
                    // and reports finish(false), and progress(0) is never sent.
                    if (response == null) {
                        return;
                    }
                    int statusCode = response.getStatusLine().getStatusCode();
                    if (statusCode != 200) {
                        return;
                    }
                    // Can be -1 when the length is unknown, or 0; per-chunk progress is then not
                    // reported.
                    long fileLen = response.getEntity().getContentLength();
                    in = new BufferedInputStream(response.getEntity().getContent());

                    File dir = new File(saveFileDir);
                    if (!dir.exists())
                        dir.mkdirs();
                    // With tmpDownloading, a file named e.g. "a.jpg" is written as "a.jpg.tmp" and
                    // only appears as "a.jpg" after a full read and rename.
                    f = new File(saveFileDir, tmpDownloading?saveFileName+".tmp":saveFileName);//获取文件要首先判断父级文件夹是否存在
                    if (f.exists()) {
                        f.delete();
                    }
                    f.createNewFile();
                    out = new BufferedOutputStream(new FileOutputStream(f, false));
                    long receiveSize = 0;

                    byte[] temp = new byte[downloadBufferSize];
                    boolean cancelDownloadFile = false;
                    // Catches a stopDownload that happened while the task was still queued; the
                    // loop is then skipped, though the empty file has already been created.
                    if (downloadKey != null && !isDownloadKeyActive(downloadKey)) {
                        cancelDownloadFile = true;
                    }
                    if (!cancelDownloadFile && listener != null) {
                        listener.progress(0);
                    }
                    int size = 0;
                    while ((size = in.read(temp)) != -1) {
                        // On cancellation the partial file is left on disk and result stays false.
                        if (downloadKey != null && !isDownloadKeyActive(downloadKey)) {
                            cancelDownloadFile = true;
                            break;
                        }

                        out.write(temp, 0, size);
                        receiveSize += size;
                        // Example: fileLen 200000, receiveSize 61440 gives 61440 / 200000 * 100 =
                        // 30.72, cast to 30.
                        if (listener != null && fileLen > 0) {
                            listener.progress(
                                    (int) (receiveSize * 1.0 / fileLen * 100.0));
                        }
                    }
                    if (!cancelDownloadFile) {
                        result = true;
                        if(tmpDownloading) {
                            // A failed rename reports failure.
                            result = f.renameTo(new File(saveFileDir, saveFileName));
                        }
                    }
                } catch (Exception e) {
                    // Any I/O or HTTP failure lands here with result false; finish(false) still
                    // follows in the finally block.
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (client != null) {
                        try {
                            client.getConnectionManager().shutdown();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    boolean reportFinish;
                    synchronized (DownloadManagerAbs.this) {
                        // If stopDownload already removed the key, it has called finish(false)
                        // itself, so the worker skips finish to avoid a second report.
                        reportFinish = downloadKey == null || downloadHashMap.containsKey(downloadKey);
                        // Removed when the last task under the key ends, so the key may be reused
                        // for a new download and another download under it still goes on.
                        if (downloadKey != null) {
                            int tasks = downloadKeyTasks.remove(downloadKey) - 1;
                            if (tasks > 0) {
                                downloadKeyTasks.put(downloadKey, tasks);
                            } else {
                                removeDownloadKey(downloadKey);
                            }
                        }
                    }
                    if (listener != null && reportFinish) {
                        listener.finish(result);
                    }
                }
            }
        });
    }

    /** 取消文件下载
     * @param downloadKey 下载时使用的key
     */
    public synchronized void stopDownload(String downloadKey) {
        // Unknown or already finished keys do nothing; the running task notices the removal on its
        // next chunk.
        if (downloadHashMap.containsKey(downloadKey)) {
            DownloadListener listener = downloadHashMap.get(downloadKey);
            removeDownloadKey(downloadKey);
            if (listener != null) {
                listener.finish(false);
            }
        }
    }

    /**
     * Shares the manager's monitor with downloadFile and stopDownload, so worker threads see a
     * consistent map.
     */
    private synchronized void removeDownloadKey(String downloadKey){
        downloadHashMap.remove(downloadKey);
    }

    private synchronized boolean isDownloadKeyActive(String downloadKey) {
        return downloadHashMap.containsKey(downloadKey);
    }
}
