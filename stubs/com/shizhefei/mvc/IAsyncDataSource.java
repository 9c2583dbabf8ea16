/* Stand-in for MVCHelper 1.x (com.shizhefei.mvc, LuckyJayce), not served: a source that loads pages asynchronously. */
package com.shizhefei.mvc;

public interface IAsyncDataSource<DATA> {
    RequestHandle refresh(ResponseSender<DATA> sender) throws Exception;

    RequestHandle loadMore(ResponseSender<DATA> sender) throws Exception;

    boolean hasMore();
}
