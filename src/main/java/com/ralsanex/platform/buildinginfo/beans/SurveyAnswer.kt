/*
 * Response built on ApiErrorInfo whose payload is the SurveyData type nested in EvaluationInfo.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.network2.ApiErrorInfo

data class SurveyAnswer(
    val data: EvaluationInfo.SurveyData
) : ApiErrorInfo()
