/*
 * Tracks paging and load state for a list source whose subclass implements loadData. Callers start
 * with firstLoadData, refreshData or loadMoreData, which set a pending state, notify, then fetch.
 * The subclass must then call loadDataComplete or loadDataError, which map that pending state to a
 * result state and notify again.
 */
package com.ralsanex.platform.housecirclenew.model

/**
 * 首次请求数据，刷新数据，分页请求更多数据
 */

abstract class LoadDataTask<T>{
    var mPage = 1
    var mPcount = 10
    /**
     * FIRSTLOAD, REFRESH and LOADMORE decide which result the completion methods pick; on success
     * any other state is kept as is.
     */
    var mLoadState = LoadState.FIRSTLOAD
    /**
     * 加载数据，各自实现
     */
    abstract fun loadData(page:Int = 1,pcount:Int?=10)


    abstract fun onChangeLoadState(state:LoadState)

    private fun notifyLoadState(){
        onChangeLoadState(mLoadState)
    }

    /**
     * 首次加载数据
     */
    fun  firstLoadData(){
        mPage = 1
        mLoadState = LoadState.FIRSTLOAD
        notifyLoadState()
        loadData(mPage)
    }

    /**
     * 刷新数据
     */
    fun refreshData(){
        mLoadState = LoadState.REFRESH
        notifyLoadState()
        loadData(1)
    }

    /**
     * 加载更多数据
     */
    fun loadMoreData(){
        mLoadState = LoadState.LOADMORE
        notifyLoadState()
        // Asks for the next page without advancing mPage: at mPage 2 this requests page 3, and
        // mPage becomes 3 only when loadDataComplete passes it back.
        loadData(mPage+1)
    }

    /**
     * 数据请求完成
     */
    fun loadDataComplete(mPage:Int, data:List<T>){
        mLoadState = when(mLoadState){
            LoadState.FIRSTLOAD -> if(data.isEmpty()) LoadState.FIRST_LOAD_EMPTY else LoadState.FIRST_LOAD_COMPLETE
            LoadState.REFRESH  -> if(data.isEmpty()) LoadState.REFRESH_EMPTY else LoadState.REFRESH_COMPLETE
            LoadState.LOADMORE  -> if(data.isEmpty()) LoadState.LOADMORE_EMPTY else LoadState.LOADMORE_COMPLETE
            else -> mLoadState
        }
        this.mPage = mPage
        notifyLoadState()
    }

    fun loadDataComplete(mPage:Int, o: T?){
        mLoadState = when(mLoadState){
            LoadState.FIRSTLOAD -> if(o==null) LoadState.FIRST_LOAD_EMPTY else LoadState.FIRST_LOAD_COMPLETE
            LoadState.REFRESH  -> if(o==null) LoadState.REFRESH_EMPTY else LoadState.REFRESH_COMPLETE
            LoadState.LOADMORE  -> if(o==null) LoadState.LOADMORE_EMPTY else LoadState.LOADMORE_COMPLETE
            else -> mLoadState
        }
        this.mPage = mPage
        notifyLoadState()
    }

    /**
     * 数据请求失败
     */
    fun loadDataError(){
        mLoadState = when(mLoadState){
            LoadState.FIRSTLOAD -> LoadState.ERROR
            // A failed refresh is reported as REFRESH_EMPTY rather than ERROR.
            LoadState.REFRESH  -> LoadState.REFRESH_EMPTY
            LoadState.LOADMORE  ->  LoadState.LOADMORE_ERROR
            else -> LoadState.ERROR
        }
        this.notifyLoadState()
    }

}
