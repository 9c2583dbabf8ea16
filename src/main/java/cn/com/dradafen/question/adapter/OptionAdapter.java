/*
 * Binds each preset option to a name and an icon, and both switch on the item's checked flag.
 */
package cn.com.dradafen.question.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.question.bean.QuestionPresetBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<QuestionPresetBean.OptionData, BaseViewHolder> {
    /**
     * Used for color lookups and the image loader while the adapter lives.
     */
    private final Context context;

    public OptionAdapter(Context context, List<QuestionPresetBean.OptionData> data) {
        super(R.layout.esf_item_question_option, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionPresetBean.OptionData item) {
        TextView textView = helper.getView(R.id.textview);
        ImageView imageView = helper.getView(R.id.imageview);
        textView.setText(item.getName());

        // Checked items get red text and the selected image URL, the others gray text and the
        // plain image; each bind sets both, so recycled rows show the current state.
        if(item.isChecked()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.select_red));
            AsyncImageLoader.getInstance(context).displayImage(item.getSelimg(), imageView);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_666));
            AsyncImageLoader.getInstance(context).displayImage(item.getImg(), imageView);
        }
    }
}
