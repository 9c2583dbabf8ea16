/*
 * Settings screen: it shows the cache size, clears caches after confirmation, opens a license
 * image and calls the hotline. updateCacheSize adds the image-loader cache to the size of the
 * video player's cache directory and shows the total in megabytes. It runs at creation and again
 * after clearing, so the label stays in step with the clear action.
 */
package cn.com.dradafen.mine.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.FileUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 类功能描述 设置 界面
 */
public class MineOptionsActivity extends TitleActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(View.inflate(this, R.layout.esf_activity_mine_options, null));
        setTitle("设置");
        findViewById(R.id.mine_option_clean).setOnClickListener(this);
        findViewById(R.id.mine_option_license).setOnClickListener(this);
        findViewById(R.id.mine_option_phone).setOnClickListener(this);
        updateCacheSize();
    }

    /**
     * Sizes are in bytes and are divided by 1E6, so "MB" here means a million bytes.
     */
    private void updateCacheSize() {
        long imgTotal = AsyncImageLoader.getInstance(this).getCacheSize();
        File cacheDir = StorageUtils.getIndividualCacheDirectory(this.getApplicationContext());
        long folderSize = FileUtils.getFolderSize(new File(cacheDir.getAbsolutePath()));
        // For example, 3,456,789 bytes gives 3.456789, which is rounded half-up to 3.46 and shown
        // as "3.46MB".
        BigDecimal db = new BigDecimal((imgTotal + folderSize) / 1E6);
        // Converting back to double drops trailing zeros: 1.50 shows as "1.5MB" and zero shows as
        // "0.0MB".
        double num = db.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        ((TextView) findViewById(R.id.mine_option_clean_num)).setText(num + "MB");
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.trackClick(view);
        // The click is passed to TitleActivity before this screen's own ids are checked.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.mine_option_clean) {//清除缓存
            MobclickAgent.onEvent(this, "My_cache_tap");
            alertUtils.showDialog_Cancel("确定清除缓存？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AnalyticsAgent.trackDialogClick(dialogInterface, i);
                    // Clearing the video cache, the toast and the size refresh happen only when
                    // clearCache runs this callback.
                    AsyncImageLoader.getInstance(MineOptionsActivity.this).clearCache(
                            MineOptionsActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    // The player manager instance is fetched before its static
                                    // cache-clearing call.
                                    GSYVideoManager.instance();
                                    GSYVideoManager.clearAllDefaultCache(MineOptionsActivity.this);
                                    showToast("清理缓存成功");
                                    updateCacheSize();
                                }
                            });
                }
            });
        } else if (id == R.id.mine_option_license) {//查看营业执照
            Intent intent = new Intent(this, ImageShowActivity.class);
            intent.putExtra("title", "营业执照");
            intent.putExtra("url", "https://src.example/imp/imp/deal/f4/cb/6/b04ed29537a0e93912e0284064b_p24_mk24_s800X0.png");
            startActivity(intent);
        } else if (id == R.id.mine_option_phone) {//拨打客服电话
            // The hotline number comes from the shared-preference key "hotlines", which this
            // screen reads but never writes.
            Utils.callPhone(MineOptionsActivity.this, SharedPreferenceUtil.getString(this, "hotlines"));
        }
    }
}
