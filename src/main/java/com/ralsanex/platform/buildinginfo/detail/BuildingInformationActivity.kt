/*
 * Shows a building's information screen. The hid and city from the launching intent go into a
 * shared request map, then a loading state is shown while building info is fetched through an
 * encrypted service. Based on the response's business flag, one of two fragments is placed in the
 * container, with hid, city, the response data and optional virtual-district extras as its
 * arguments. A failed request shows an error view whose click runs the same load again. init must
 * call readIntentExtras before loadBuildingInfo, because the request map is only filled there.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.analytics.sdk.AnalyticsManager
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.widget.LoadLayout
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class BuildingInformationActivity : BaseActivityMVC() {

    companion object {
        @JvmStatic
        fun launch(context: Context, intent: Intent?) {
            val target = Intent(context, BuildingInformationActivity::class.java)
            if (intent != null) {
                target.putExtras(intent)
            }
            context.startActivity(target)
        }
    }

    private var hid: String? = ""
    private var city: String? = ""
    private val disposables = CompositeDisposable()
    /**
     * Shared by every load. readIntentExtras sets city and hid once, and each load may add the
     * virtual keys. Rewriting a key overwrites it, so a retry sends the same map.
     */
    private val requestParams = HashMap<String, String>()

    /**
     * replace removes whatever fragment is already in building_container, so a retry's result
     * swaps out an earlier fragment instead of stacking on top of it.
     */
    private fun <F : Fragment> replaceFragment(fragment: F) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.building_container, fragment)
                .commit()
    }

    private fun loadBuildingInfo(): Disposable {
        val is_virtual = intent.getStringExtra("is_virtual") ?: ""
        val under_district = intent.getStringExtra("under_district") ?: ""
        val city_en_v = intent.getStringExtra("city_en_v") ?: ""

        // The virtual keys are added only when is_virtual is exactly "1"; "0" or a missing extra
        // leaves only city and hid in the request.
        if (TextUtils.equals("1", is_virtual)) {
            requestParams["city_en_v"] = city_en_v
            requestParams["is_virtual"] = is_virtual
            requestParams["under_district"] = under_district
        }

        // Disposes any request still in flight, so repeated error-click retries cannot deliver two
        // results into the container.
        disposables.clear()

        val disposable = NetworkManager.getInstance()
                .createEncryptedService(BuildingInfoRequest::class.java)
                .getBuildingInfo(requestParams)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({
                    // Skips all view work once the activity has started finishing, since the
                    // result can arrive after the user leaves.
                    if (isFinishing) {
                        return@subscribe
                    }

                    val data = it.data

                    // With null data no fragment is placed, but the loading layer below is still
                    // hidden, leaving the container empty.
                    if (data != null) {

                        val is_virtual = intent.getStringExtra("is_virtual") ?: ""
                        val under_district = intent.getStringExtra("under_district") ?: ""
                        val city_en_v = intent.getStringExtra("city_en_v") ?: ""


                        val info = data.info
                        // A null info makes the comparison false, so such responses fall through
                        // to the normal fragment.
                        if ("1" == info?.is_bussiness()) {
                            val fragment = BusinessBuildingInformationFragment()
                            val bundle = Bundle()
                            bundle.putString("hid", hid)
                            bundle.putString("city", city)
                            bundle.putParcelable("tag_top_info", data)
                            if (TextUtils.equals("1", is_virtual)) {
                                bundle.putString("is_virtual", is_virtual)
                                bundle.putString("under_district", under_district)
                                bundle.putString("city_en_v", city_en_v)
                            }
                            fragment.arguments = bundle
                            replaceFragment(fragment)
                        } else {
                            val fragment = NormalBuildingInformationFragment()
                            val bundle = Bundle()
                            bundle.putString("hid", hid)
                            bundle.putString("city", city)
                            bundle.putParcelable("tag_top_info", data)
                            if (TextUtils.equals("1", is_virtual)) {
                                bundle.putString("is_virtual", is_virtual)
                                bundle.putString("under_district", under_district)
                                bundle.putString("city_en_v", city_en_v)
                            }
                            fragment.arguments = bundle
                            replaceFragment(fragment)
                        }
                    }

                    // Runs on every successful response, whichever fragment branch was taken.
                    findViewById<LoadLayout>(R.id.mLoadingLayer).hideAll()
                }, {
                    if (isFinishing) {
                        return@subscribe
                    }
                    // The error view's click listener set in init starts a new load.
                    findViewById<LoadLayout>(R.id.mLoadingLayer).showError()
                })

        disposables.add(disposable)

        return disposable
    }

    private fun readIntentExtras() {
        if (intent == null) {
            return
        }

        // getStringExtra can still return null here, which is why the request values below fall
        // back to "".
        hid = if (intent.hasExtra("hid")) intent.getStringExtra("hid") else ""
        city = if (intent.hasExtra("city")) intent.getStringExtra("city") else ""

        requestParams["city"] = city ?: ""
        requestParams["hid"] = hid ?: ""

        // For example, city "bj" and hid "123" give the page name "bj-123".
        AnalyticsManager.getInstance().setPageName("$city-$hid")
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_building_infomation
    }

    override fun init(savedInstanceState: Bundle?) {
        readIntentExtras()
        findViewById<LoadLayout>(R.id.mLoadingLayer).showLoading()
        loadBuildingInfo()
        // Shows loading again before retrying so the error view does not stay visible during the
        // new request.
        findViewById<LoadLayout>(R.id.mLoadingLayer).setErrorClickListener {
            AnalyticsAgent.trackClick(it)
            findViewById<LoadLayout>(R.id.mLoadingLayer).showLoading()
            loadBuildingInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a pending request so its callbacks do not run against a destroyed activity.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Clears the page name while paused and falls back to the current location city; onResume
        // restores both.
        AnalyticsManager.getInstance().setPageName("")
        AnalyticsManager.getInstance().setCityName(LocationConfig.currentCityCode.toString() + "")
    }

    override fun onResume() {
        super.onResume()
        // Restores the page name and city that onPause replaced.
        AnalyticsManager.getInstance().setPageName("$city-$hid")
        AnalyticsManager.getInstance().setCityName(city.toString())
    }
}
