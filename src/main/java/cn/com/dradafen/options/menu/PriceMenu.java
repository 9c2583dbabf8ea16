/*
 * Price filter panel with a three-column grid of preset price ranges and two fields for a custom
 * minimum and maximum. On confirm, a custom range takes priority when both fields are filled and
 * is reported with a code built from c and the two numbers. Otherwise the first preset picked in
 * the adapter is reported, and with neither, no value is reported. onMenuOpen records in
 * initCustom whether a custom range was present. The reset action registered in the constructor
 * uses that flag to decide whether to put the range back into the fields or to reselect the
 * matching preset.
 */
package cn.com.dradafen.options.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.dropDownMenu.DropDownMenuBase;
import cn.com.dradafen.base.views.dropDownMenu.SelectItem;
import cn.com.dradafen.base.views.dropDownMenu.SelectResult;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.options.adapter.MenuOptionAdapter;
import cn.com.dradafen.utils.MenuUtils;
import cn.com.dradafen.utils.MobclickAgent;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PriceMenu extends DropDownMenuBase {
  @BindView(R.id.price_start_et)
  EditText priceStartEt;
  @BindView(R.id.price_end_et)
  EditText priceEndEt;
  @BindView(R.id.price_confirm_tv)
  TextView priceConfirmTv;
  @BindView(R.id.price_menu_rv)
  RecyclerView priceMenuRv;
  @BindView(R.id.price_cancel_tv)
  TextView priceCancelTv;
  /**
   * Refilled in place by refreshData, because the adapter is built on this same reference.
   */
  private List<ChildBean> priceList = new ArrayList<>();
  private String unit = "元";
  private String title = "总价";
  private MenuOptionAdapter adapter;
  /**
   * True if both custom fields were filled when the menu last opened.
   */
  private boolean initCustom;

  public PriceMenu(List<ChildBean> priceList, String title, String unit) {
    refreshData(priceList, title, unit);
    setOnDataResetAction(new OnDataResetAction<SelectItem>() {
      @Override
      public List<SelectItem> getInitialData() {
        // The values currently reported are the state that a reset restores.
        return getSelectedValues();
      }

      @Override
      public void onResetData(List<SelectItem> values) {
        String value;
        if (values != null && values.size() > 0) {
          value = values.get(0).getValue();
        } else {
          value = "";
        }

        // A custom code such as c1000,2000 loses its c and splits into 1000 and 2000 for the two
        // fields. Any other value clears the fields and selects only presets whose code equals it,
        // and an empty value unselects every preset.
        if (initCustom && value.contains(",")) {
          value = value.replace("c", "");
          String start = value.split(",")[0];
          String end = value.split(",")[1];
          priceStartEt.setText(start);
          priceEndEt.setText(end);
        } else {
          priceStartEt.setText("");
          priceEndEt.setText("");
          for (ChildBean option : PriceMenu.this.priceList) {
            option.setSelected(option.getCode().equals(value));
          }
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  public PriceMenu() {
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // On recreation, title, unit and presets come from the bundle written in onSaveInstanceState,
    // with the same defaults as the fields.
    if (savedInstanceState != null) {
      title = savedInstanceState.getString("title", "总价");
      unit = savedInstanceState.getString("unit", "元");
      priceList = (List<ChildBean>) savedInstanceState.getSerializable("priceList");
    }
    View view = inflater.inflate(R.layout.esf_menu_price, container, false);
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    adapter = new MenuOptionAdapter(getContext(), priceList);
    priceMenuRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
    priceMenuRv.setAdapter(adapter);

    priceConfirmTv.setOnClickListener(v -> {
      AnalyticsAgent.trackViewOnClick(v);
      String startPrice = priceStartEt.getText().toString();
      String endPrice = priceEndEt.getText().toString();
      if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
        // 输入了价格
        if (Integer.parseInt(startPrice) >= Integer.parseInt(endPrice)) {
          Toast.makeText(getContext(), "最低价格不能高于或等于最高价格", Toast.LENGTH_SHORT).show();
        } else {
          // 重置单选
          adapter.reset(false);
          for (ChildBean option : priceList) {
            option.setSelected(false);
          }
          // 设置自定义价格code
          complete(startPrice + "-" + endPrice + unit,
                  SelectResult.builder(PriceMenu.this).setResult(new SelectItem("price", "c" + startPrice + "," + endPrice)));
          getMenuTag(tag -> MobclickAgent.onEvent(getContext(), tag + "_defineprice_tap"));
        }
      } else if (!TextUtils.isEmpty(startPrice)) {
        Toast.makeText(getContext(), "请输入最高价格", Toast.LENGTH_SHORT).show();
      } else if (!TextUtils.isEmpty(endPrice)) {
        Toast.makeText(getContext(), "请输入最低价格", Toast.LENGTH_SHORT).show();
      } else {
        // With both fields empty, the first preset selected in the adapter is reported by its name
        // and code. With none selected, the menu completes with its title and no value.
        List<ChildBean> selectedOptions = adapter.getSelectedList();
        if (!selectedOptions.isEmpty()) {
          priceStartEt.setText("");
          priceEndEt.setText("");
          complete(selectedOptions.get(0).getName(),
                  SelectResult.builder(this).setResult(new SelectItem("price", selectedOptions.get(0).getCode()))
          );
        } else {
          complete(getTitle(), SelectResult.builder(PriceMenu.this));
        }
      }
    });

    // Picking a preset empties the custom fields, so only one kind of price is pending at a time.
    adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
      priceStartEt.setText("");
      priceEndEt.setText("");

      getMenuTag(tag -> MobclickAgent.onEvent(getContext(), tag + "_price_tap"));
    });

    priceCancelTv.setOnClickListener(v -> {
      AnalyticsAgent.trackViewOnClick(v);
      priceStartEt.setText("");
      priceEndEt.setText("");
      for (ChildBean option : priceList) {
        option.setSelected(false);
      }
      adapter.notifyDataSetChanged();

      complete(getTitle(), SelectResult.builder(PriceMenu.this));
    });
    priceStartEt.setHint("最低价格(" + unit + ")");
    priceEndEt.setHint("最高价格(" + unit + ")");
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("unit", unit);
    outState.putString("title", title);
    outState.putSerializable("priceList", (Serializable) priceList);
  }

  /**
   * Before the view exists, this only stores the new values. Once the adapter exists, it also
   * clears the old selection and reports an empty result under the new title.
   */
  public void refreshData(List<ChildBean> priceList, String title, String unit) {
    this.unit = unit;
    this.title = title;
    this.priceList.clear();
    this.priceList.addAll(priceList);
    if (adapter != null) {
      clear();
      complete(getTitle(), SelectResult.builder(PriceMenu.this));
    }
  }

  @Override
  protected void onMenuClose(boolean immediate) {
    super.onMenuClose(immediate);
    // 选中了列表价格时 清空自定义价格
    for (ChildBean option : priceList) {
      // Closing with a preset selected empties any custom text left in the fields.
      if (option.isSelected()) {
        if (!TextUtils.isEmpty(priceStartEt.getText()) ||
                !TextUtils.isEmpty(priceEndEt.getText())) {
          priceStartEt.setText("");
          priceEndEt.setText("");
        }
      }
    }
  }

  @Override
  protected void onMenuOpen() {
    super.onMenuOpen();
    // 记录是否为自定义价格
    initCustom = !TextUtils.isEmpty(priceStartEt.getText().toString()) &&
            !TextUtils.isEmpty(priceEndEt.getText().toString());
  }

  @Override
  protected void onMenuClear() {
    // Unselects every preset and empties both custom fields.
    for (ChildBean option : priceList) {
      option.setSelected(false);
    }
    priceStartEt.setText("");
    priceEndEt.setText("");
    adapter.notifyDataSetChanged();
  }

  @Override
  public boolean decode(String code, boolean immediate) {
    // Only preset codes are looked up here. The first match from MenuUtils.initMenuData is
    // completed with the immediate flag, and false means no preset matched.
    List<ChildBean> result = MenuUtils.initMenuData(priceList, code);
    if (!result.isEmpty()) {
      complete(result.get(0).getName(),
              SelectResult.builder(this).setResult(new SelectItem("price", result.get(0).getCode())),
              immediate
      );
      return true;
    }
    return false;
  }
}
