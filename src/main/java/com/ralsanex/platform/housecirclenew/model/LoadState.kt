package com.ralsanex.platform.housecirclenew.model

/**
 * Each pending state (FIRSTLOAD, REFRESH, LOADMORE) resolves to its own COMPLETE, EMPTY or error
 * state.
 */
enum class LoadState{
    FIRSTLOAD,  //第一次加载
    FIRST_LOAD_COMPLETE, //第一次加载完成
    FIRST_LOAD_EMPTY,

    REFRESH,  //刷新的时候
    REFRESH_COMPLETE, //刷新完成
    REFRESH_EMPTY,

    LOADMORE, //加载更多
    LOADMORE_COMPLETE, //加载更多完成
    LOADMORE_EMPTY,    //加载更多数据空

    COMPLETE, //加载完成
    ERROR,  //加载出错
    LOADMORE_ERROR //加载更多出错
}
