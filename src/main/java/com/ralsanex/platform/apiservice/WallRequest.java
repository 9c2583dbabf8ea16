package com.ralsanex.platform.apiservice;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.mine.bean.OrderBeanEntry;
import com.ralsanex.platform.mine.wallet.bean.BankCardDataEntry;
import com.ralsanex.platform.mine.wallet.bean.BindWallEntry;
import com.ralsanex.platform.mine.wallet.bean.FreezeRecordDataEntry;
import com.ralsanex.platform.mine.wallet.bean.OrderDetailDataEntry;
import com.ralsanex.platform.mine.wallet.bean.PayOrderEntry;
import com.ralsanex.platform.mine.wallet.bean.WallAuthEntry;
import com.ralsanex.platform.mine.wallet.bean.WallBankInfoEntry;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.mine.wallet.bean.WallChargeEntry;
import com.ralsanex.platform.mine.wallet.bean.WallOrderListEntry;
import com.ralsanex.platform.mine.wallet.bean.WallPersonEntry;
import com.ralsanex.platform.mine.wallet.bean.WalletDataEntry;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 钱包请求
 */
public interface WallRequest {
    // 1. 验证是否绑定钱包-----------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/get_auth_info.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallAuthEntry>> wallAuthInfo(@Field("mobile") String mobile, @Field("uid") String uid);

    // 2. 查询账户账单信息------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/my_wallet.json")
    @FormUrlEncoded
    Observable<BaseResponse<WalletDataEntry>> wallMyWallET(@Field("mobile") String mobile, @Field("uid") String uid);

    // 3. 提现操作-----------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/create_postal.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallCreatePostal(@FieldMap Map<String, String> map);

    // 4. 创建充值订单----------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/create_recharge.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallChargeEntry>> wallCreateRrCharge(@Field("mobile") String mobile, @Field("uid") String uid, @Field("amount") String amount);

    // 5. 修改用户支付密码--------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/update_pwd.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallUpdatePwd(@FieldMap Map<String, String> map);

    // 6. 充值明细---------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/my_wallet_order.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallOrderListEntry>> wallListDetail(@FieldMap Map<String, String> map);

    // 7. 用户认证----------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/authauto.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallAuthEntry>> wallPersonAuth(@Field("mobile") String mobile, @Field("uid") String uid,
                                                           @Field("name") String name, @Field("idcard") String id_card);

    // 8. 绑卡----------------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/bind_bank_card.json")
    @FormUrlEncoded
    Observable<BaseResponse<BindWallEntry>> wallBindBank(@FieldMap Map<String, String> map);

    // 9. 验证用户信息 获取认证用户信息 与-检查认证--------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/get_auth_info.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallPersonEntry>> wallGetPersonInfo(@Field("mobile") String mobile, @Field("uid") String uid);

    // 11.发送重置支付密码验证码--------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/get_sms.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallGetFindCode(@Field("mobile") String mobile, @Field("uid") String uid);

    // 12.绑卡 发送的验证码--------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/get_mobile_code.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallGetBindCode(@Field("mobile") String mobile, @Field("uid") String uid, @Field("bank_num") String bank_num);

    // 13.查询账户下所有卡----------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/bank_lists.json")
    @FormUrlEncoded
    Observable<BaseResponse<BankCardDataEntry>> wallBankList(@Field("mobile") String mobile, @Field("uid") String uid);

    // 14. 解绑卡---------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/unbind_bank_card.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallUnbindBankCard(@Field("mobile") String mobile, @Field("uid") String uid, @Field("card_id") String card_id, @Field("pay_pwd") String pay_pwd);

    // 15.充值-冻结-提现明细-----------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/my_wallet_freeze.json")
    @FormUrlEncoded
    Observable<BaseResponse<FreezeRecordDataEntry>> wallFreezeList(@FieldMap Map<String, String> map);

    // 16.查询银行卡信息--------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/get_bank_card_info.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBankInfoEntry>> wallGetBankInfo(@Field("mobile") String mobile, @Field("uid") String uid, @Field("bank_card") String card_num);

    // 17.设置用户支付密码-----------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/set_pwd.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallSetPassWord(@Field("mobile") String mobile, @Field("uid") String uid, @Field("pay_pwd") String pay_pwd, @Field("re_pay_pwd") String check_pwd);

    // 19.检查用户-----------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/check_user.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallRestPassWord(@Field("mobile") String mobile, @Field("uid") String uid);

    // 20.重置支付密码---------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/find_password_re_password.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallRestPassWord(@Field("mobile") String mobile, @Field("uid") String uid, @Field("pay_password") String pay_password, @Field("re_pay_password") String re_pay_password);

    // 22.验证验证码是否正确------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/find_pwd.json")
    @FormUrlEncoded
    Observable<BaseResponse<StringEntry>> wallFindPassWord(@Field("mobile") String mobile, @Field("uid") String uid, @Field("code") String code, @Field("idcard") String idcard);

    // 23.线下支付忽略----------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/wallet/underline_ignore.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallUnderLineOrder(@FieldMap Map<String, String> map);

    // 24. 订单列表-----------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/user/user_order.json")
    @FormUrlEncoded
    Observable<BaseResponse<OrderBeanEntry>> wallOrderList(@FieldMap Map<String, String> map);

    // 25. 订单删除或取消-----------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/user/cancel_order.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallOrderCancle(@Field("order_sn") String order_sn, @Field("uid") String uid, @Field("type") String type);

    // 26. 订单退款-----------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/user/refund_order.json")
    @FormUrlEncoded
    Observable<BaseResponse<WallBeanEntry>> wallOrderRefund(@Field("order_sn") String order_sn, @Field("reason") String reason, @Field("type") String type, @Field("uid") String uid);

    // 27.订单详情------------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/user/order_detail.json")
    @FormUrlEncoded
    Observable<BaseResponse<OrderDetailDataEntry>> wallOrderDetail(@Field("order_sn") String order_sn);

    // 28.钱包支付------------------------------------------------------------------------------------------------------------------------------------------
    @POST("v60/user/pay_order.json")
    @FormUrlEncoded
    Observable<BaseResponse<PayOrderEntry>> wallPayOrder(@Field("order_sn") String order_sn, @Field("uid") String uid,
                                                         @Field("pay_passwd") String pay_passwd, @Field("quan_id") String quan_id);

}
