package com.ralsanex.platform.view

import com.google.gson.reflect.TypeToken
import com.ralsanex.platform.ui.home.model.CommonDataBean

/**
 * Gson 需要的 TypeToken 子类
 */
class CommonDataTypeToken : TypeToken<CommonDataBean>()
