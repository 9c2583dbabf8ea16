package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.question.bean.IssueQuestionColumnBean;
import com.ralsanex.platform.ui.mine.model.ResultModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description: 问答板块接口
 */
public interface QuestionAnswerRequset {

    /**
     * 提问接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/ask/send_question.json")
    Observable<BaseResponse<ResultModel>> sendQuestion(@FieldMap Map<String, String> data);

    /**
     * 获取分类专栏接口
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/ask/get_ask_column.json")
    Observable<BaseResponse<IssueQuestionColumnBean>> getAskColumn(@FieldMap Map<String, String> data);
}
