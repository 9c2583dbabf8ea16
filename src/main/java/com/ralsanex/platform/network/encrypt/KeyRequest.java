package com.ralsanex.platform.network.encrypt;

import com.ralsanex.platform.network.response.BaseResponse;

import f.a.g_2;

import k.w.c_2;
import k.w.e_2;
import k.w.o;

public interface KeyRequest {

    @e_2
    @o("v70/index/plk.json")
    g_2<BaseResponse<KeyResponseEntry>> getPublicKey(@c_2("p") String p);
}
