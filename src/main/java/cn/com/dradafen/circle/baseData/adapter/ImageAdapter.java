/*
 * Shows the pictures of a house or text-image bean as square tiles and opens a preview screen on
 * tap. The constructor copies the URLs into ImageData entries. onBindViewHolder sizes each tile
 * from screen width, span count and autoWidth, loads the image, and records the bound view in that
 * entry. The click handler reads every entry to build the preview's URL list, start index and tile
 * positions.
 */
package cn.com.dradafen.circle.baseData.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.baseData.bean.HouseDataBean;
import cn.com.dradafen.circle.baseData.bean.TextImageDataBean;
import cn.com.dradafen.home.activity.PicPreviewActivity;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.platform.lib.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表Adapter
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    /**
     * One entry per picture, in bean order; an entry gains a view reference once it is bound.
     */
    private final List<ImageData> listImg = new ArrayList<>();
    private final Context context;

    /**
     * Read at bind time, so it must be set before the list is shown for every tile to follow it.
     */
    private boolean autoWidth = true;//是否自适应图片宽高
    private final int displayWidth;//屏幕宽度减去两侧边距
    private final int spanCount;

    /**
     * Any other bean type, or a house bean whose house is null, leaves the list empty, and
     * getItemCount returns 0.
     */
    public ImageAdapter(Context context, BaseDataBean bean, int spanCount) {
        this.context = context;
        List<String> pic = new ArrayList<>();
        if (bean instanceof HouseDataBean) {
            if (((HouseDataBean) bean).getHouse() != null)
                pic = ((HouseDataBean) bean).getHouse().getPicurl();
        } else if (bean instanceof TextImageDataBean) {
            pic = ((TextImageDataBean) bean).getPic();
        }
        for (String item : pic) {
            listImg.add(new ImageData(item));
        }
        displayWidth = DisplayUtils.getScreenWidth(context) - Utils.dp2px(context, 20);
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        return listImg.size();
    }

    public void setAutoWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        String item = listImg.get(position).imgUrl;
        holder.itemIv.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));

        //设置item Margin
        int margin = Utils.dp2px(context, 5);
        //计算间隙后的可用宽度
        int itemWidth = (displayWidth - (spanCount % 3 == 0 ? spanCount : spanCount + 1) * 2 * margin);
        // Two margins are subtracted per slot, with spanCount slots when it is a multiple of 3 and
        // spanCount + 1 otherwise. With displayWidth 1040 and margin 10px, spanCount 1 gives
        // itemWidth 1000 and imgWidth 1000/3*2 = 666; spanCount 2 gives 980 and 980/5*2 = 392;
        // spanCount 3 gives 980 and 326. Division runs before multiplication, so remainders are
        // lost.
        int imgWidth;
        //spanCount 为1或2且 autoWidth=true 时候图片尺寸按比例
        if (autoWidth) {
            switch (spanCount) {
                case 1:
                    imgWidth = itemWidth / 3 * 2;
                    break;
                case 2:
                    imgWidth = itemWidth / 5 * 2;
                    break;
                default:
                    imgWidth = itemWidth / 3;
                    break;
            }
        } else {
            imgWidth = itemWidth / 3;
        }

        // Tiles are square. Positions 2, 5, 8 and so on get no right margin, counted in rows of
        // three whatever spanCount is; every tile gets a bottom margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        //设置Margin
        params.setMargins(0, 0, (position + 1) % 3 == 0 ? 0 : margin, margin);
        holder.itemIv.setLayoutParams(params);
        //加载图片
        ImageLoader.getInstance().loadImageWithOptions(context, item, holder.itemIv);
        //图片预览
        holder.itemIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.onViewClick(view);
                ArrayList<String> oList = new ArrayList<>();
                ArrayList<String> sList = new ArrayList<>();
                ArrayList listLoc = new ArrayList();
                int startIndex = 0;
                for (ImageData item : listImg) {
                    // Empty URLs and the literal "empty" are left out, so indices in the preview
                    // lists can differ from adapter positions.
                    if (!TextUtils.isEmpty(item.imgUrl) && !"empty".equals(item.imgUrl)) {
                        // Matches the tapped entry by identity; if that entry was itself skipped,
                        // startIndex stays 0.
                        if (item == listImg.get(position)) startIndex = oList.size();
                        oList.add(item.imgUrl);
                        sList.add(item.imgUrl);
                        // Only entries bound at least once have a view, so locations can hold
                        // fewer items than imgList.
                        if (item.view != null) {
                            int[] location = new int[2];
                            item.view.getLocationOnScreen(location);
                            int dpStatusBar = Utils.dp2px(context, 25);
                            // Each location is the string "x%y" with y shifted down by 25dp; a
                            // tile at (30, 400) with 25dp as 75px gives "30%475".
                            listLoc.add(location[0] + "%" + (location[1] + dpStatusBar));
                        }
                    }
                }
                Intent intent = new Intent(context, PicPreviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putStringArrayListExtra("imgList", oList);
                intent.putStringArrayListExtra("thumbList", sList);
                // startIndex is the tapped picture's index within oList, which skips placeholders.
                intent.putExtra("startIndex", startIndex);
                intent.putExtra("locations", listLoc);
                intent.putExtra("viewHeight", view.getHeight());
                intent.putExtra("viewWidth", view.getWidth());
                context.startActivity(intent);
            }
        });
        // Stored after the listener is set; the listener reads these views only when a tap
        // happens.
        listImg.get(position).view = holder.itemIv;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params; the tile's size comes
        // from onBindViewHolder instead.
        return new ImageViewHolder(View.inflate(context, R.layout.esf_item_data_img, null));
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_img_item_iv)
        ImageView itemIv;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private class ImageData {
        ImageData(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String imgUrl;

        public View view;//大图预览需要
    }

}
