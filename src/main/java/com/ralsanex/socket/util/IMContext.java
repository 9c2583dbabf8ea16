/*
 * Holds a process-wide singleton that wraps an Android Context and owns the chat input observers,
 * the registered message click listeners and a worker thread pool. init must run before
 * getInstance, which throws until the instance exists. The first init builds the instance, and
 * registerObservers then installs the text observer as master and the voice observer as slave,
 * lists the image and camera observers under the BASIC input type, and configures the image
 * loader. Click and long-click events go to every listener registered by key, and runTask hands
 * work to the pool, whose threads each prepare a Looper before running their task.
 */
package com.ralsanex.socket.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.ralsanex.socket.input.CameraInputObserver;
import com.ralsanex.socket.input.ImageInputObserver;
import com.ralsanex.socket.input.InputObserver;
import com.ralsanex.socket.input.TextMessageInputObserve;
import com.ralsanex.socket.input.VoiceInputObserve;
import com.ralsanex.socket.listener.MessageClickListener;
import com.ralratra.chat.utils.StorageUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IMContext extends ContextWrapper {
    /**
     * If cannot be initialized with null {@link Context}.
     */
    private static final String ERROR_NOT_INIT = "IMContext can not be initialized with null ";

    /**
     * Set by init under the class lock; volatile so a thread that reads it outside the lock sees a
     * fully constructed object.
     */
    private volatile static IMContext instance;

    /**
     * Keys the map of extension observers; BASIC is the only value, and registerObservers fills
     * its list.
     */
    public enum InputType {
        BASIC(1, "basic_input");

        private int mIndex;
        private String mType;

        InputType(int index, String type) {
            mIndex = index;
            mType = type;
        }

        public int getIndex() {
            return mIndex;
        }

        public String getType() {
            return mType;
        }
    }

    private ImageInputObserver mImageInputObserver;
    private com.ralsanex.socket.input.CameraInputObserver mCameraInputObserver;

    /**
     * 扩展的消息输入管理器列表
     */
    private Map<InputType, List<InputObserver.ExtendInputObserver>> mExtendInputObservers = new HashMap<>();

    /**
     * Keyed by caller-chosen strings, so a second add with the same key replaces the earlier
     * listener; the concurrent map lets add, remove and the copy in getClickListeners run on
     * different threads.
     */
    private static final ConcurrentHashMap<String, MessageClickListener> mListener = new ConcurrentHashMap<String, MessageClickListener>();

    // 消息管理器属性
    private InputObserver.BasicInputObserver mMasterInputObserver;
    /**
     * Set to the voice observer by registerObservers; both basic observer fields can be replaced
     * later through their setters.
     */
    private InputObserver.BasicInputObserver mSlaverInputObserver;

    /**
     * 登录标志
     */
    public static boolean isLogin = false;
    /**
     * Both start as empty strings rather than null, so their getters return empty text before any
     * setter runs.
     */
    private String defMsg = "";
    private String from_id = "";

    protected IMContext(Context context) {
        super(context);
        // On a 4-core device this gives 4 core threads, a maximum of 8 and a 6-second keep-alive
        // for threads above the core count; tasks that arrive while the core threads are busy wait
        // in the unbounded FIFO queue.
        int coreNum = Runtime.getRuntime().availableProcessors();
        int maxNum = coreNum * 2;
        long living = 6;

        BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        ThreadFactory factory = new ThreadFactory() {
            // Numbers threads in creation order from 0; it is atomic because the executor may
            // create threads from whichever thread submits a task.
            private final AtomicInteger mCount = new AtomicInteger(0);

            @Override
            public Thread newThread(final Runnable r) {
                // 每个工作线程先准备 Looper 再执行任务
                Runnable wrapper = new Runnable() {
                    @Override
                    public void run() {
                        // Each pool thread runs this wrapper once, so prepare is called once per
                        // thread, as Looper requires; code in the task that needs a Looper, such
                        // as creating a Handler with no explicit looper, can then run, while loop
                        // is never entered.
                        Looper.prepare();
                        r.run();
                    }
                };
                return new Thread(wrapper, "Task (" + mCount.getAndIncrement() + ";");
            }
        };
        mThreadPoolExecutor = new ThreadPoolExecutor(coreNum, maxNum, living, TimeUnit.SECONDS, queue, factory);
    }

    /**
     * Throws IllegalArgumentException rather than returning null when init has not run yet.
     */
    public static IMContext getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException(ERROR_NOT_INIT);
        }
        return instance;
    }

    public static void init(Context context) {
        // Once the instance exists, later calls return at once, so the first context passed is the
        // one that is wrapped.
        if (instance == null) {
            synchronized (IMContext.class) {
                if (instance == null) {
                    instance = new IMContext(context);
                }
            }

            // Runs after the field is set because each observer is built from the static instance
            // field.
            instance.registerObservers();
        }
    }

    /**
     * Sets up the global image loader: worker threads at NORM_PRIORITY minus 2, one cached size
     * per image in memory, disk files under the app's image cache directory named by the MD5 of
     * their URI, and the newest request loaded first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        // 设置磁盘缓存目录
        config.diskCache(new UnlimitedDiskCache(StorageUtils.getCacheImageFileDirectory(context)));
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 设置缓存图片大小
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        // Reached from registerObservers, so the loader is configured during the first
        // IMContext.init.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Passes the instance rather than the base context, so each observer can reach back into
     * IMContext; the image and camera observers are kept in fields and listed in that order under
     * BASIC.
     */
    private void registerObservers() {
        setMasterInputObserver(new TextMessageInputObserve(instance));
        setSlaverInputObserver(new VoiceInputObserve(instance));
        mImageInputObserver = new ImageInputObserver(instance);
        mCameraInputObserver = new com.ralsanex.socket.input.CameraInputObserver(instance);

        List<InputObserver.ExtendInputObserver> observerList = new ArrayList<>();
        observerList.add(mImageInputObserver);
        observerList.add(mCameraInputObserver);
        mExtendInputObservers.put(InputType.BASIC, observerList);

        // 同时初始化UniversalImageLoad
        initImageLoader(this);
    }

    /**
     * Takes Object but throws IllegalArgumentException, storing nothing, when the argument is not
     * a MessageClickListener.
     */
    public void addListener(String key, Object listener) {
        if (listener instanceof MessageClickListener) {
            mListener.put(key, (MessageClickListener) listener);
        } else {
            throw new IllegalArgumentException(" listener must be MessageClickListener");
        }
    }

    /**
     * Calls each listener on the caller's thread, iterating a copied list, so a listener may add
     * or remove listeners without disturbing this loop; the order follows the map's iteration
     * order, not the order of registration.
     */
    public void dispatchClickEvent(Object adapter, String item, int position) {
        for (MessageClickListener l : getClickListeners()) {
            l.onClickCallBack(adapter, item, position);
        }
    }

    public void dispatchLongClickEvent(Object adapter, String item, int position) {
        for (MessageClickListener l : getClickListeners()) {
            l.onLongClickCallBack(adapter, item, position);
        }
    }

    public CameraInputObserver getCameraInputObserver() {
        return mCameraInputObserver;
    }

    /**
     * Builds a new list from the current values on each call.
     */
    public List<MessageClickListener> getClickListeners() {
        List<MessageClickListener> clickArray = new ArrayList<MessageClickListener>(mListener.size());
        clickArray.addAll(mListener.values());
        return clickArray;
    }

    public String getDefMsg() {
        return defMsg;
    }

    /**
     * Returns the stored mutable list itself, not a copy; a type with no entry gives null.
     */
    public List<InputObserver.ExtendInputObserver> getExtendsInputObserverList(InputType inputType) {
        return mExtendInputObservers.get(inputType);
    }

    public String getFrom_id() {
        return from_id;
    }

    public ImageInputObserver getImageInputObserver() {
        return mImageInputObserver;
    }

    public InputObserver.BasicInputObserver getMasterInputObserver() {
        return mMasterInputObserver;
    }

    public InputObserver.BasicInputObserver getSlaverInputObserver() {
        return mSlaverInputObserver;
    }

    public void removeListener(String key) {
        mListener.remove(key);
    }

    private ThreadPoolExecutor mThreadPoolExecutor;

    /**
     * A null task is ignored; any other task is queued and later runs on a pool thread that has a
     * prepared Looper.
     */
    public void runTask(Runnable r) {
        if (r != null) {
            mThreadPoolExecutor.execute(r);
        }
    }

    public void setDefMsg(String defMsg) {
        this.defMsg = defMsg;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setMasterInputObserver(InputObserver.BasicInputObserver masterInputObserver) {
        mMasterInputObserver = masterInputObserver;
    }

    public void setSlaverInputObserver(InputObserver.BasicInputObserver slaverInputObserver) {
        mSlaverInputObserver = slaverInputObserver;
    }
}
