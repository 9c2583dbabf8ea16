package com.ralsanex.platform.searchhouse.details;

import com.ralsanex.platform.http.HttpCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * Callback for the house-type request. Whatever the outcome, it moves on to loading more info
 * while the activity is still at stage 0.
 */
class HousesDetailActivity$11 extends HttpCallback {
  List<String> typeNames;
  final HousesDetailActivity activity;
  
  HousesDetailActivity$11(HousesDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onComplete()
  {
    if ((!this.activity.isFinishing()) && (this.activity.loadStage == 0)) {
      this.activity.loadMoreInfo();
    }
  }
  
  @Override
  public boolean onFailure(String errorType, String errorMsg)
  {
    // Failures are swallowed; onComplete still continues the loading chain.
    return true;
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    // Skips parsing when the activity is finishing, so no views are touched after teardown.
    if (!this.activity.isFinishing()) {
      new HousesDetailActivity$11$1(this, response).execute();
    }
  }
}
