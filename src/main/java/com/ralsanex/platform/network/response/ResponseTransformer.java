/*
 * Transformer that turns a stream of BaseResponse wrappers into a stream of their data. Upstream
 * errors are first mapped to ApiException by ErrorHandler; then each response is either unwrapped
 * or turned into an ApiException carrying its code, message and data. Because the error mapping
 * sits before flatMap, ApiExceptions raised while unwrapping reach subscribers unchanged.
 */
package com.ralsanex.platform.network.response;

import android.text.TextUtils;

import com.ralsanex.platform.network.error.ApiException;
import com.ralsanex.platform.network.error.ErrorHandler;
import com.platform.lib.util.StringUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

  public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
    return upstream -> upstream
        .onErrorResumeNext(new ErrorResumeFunction<T>()) //转换成ApiException
        .flatMap(new ResponseFunction<>()); //获取data字段
  }

  private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResponse<T>>> {
    /**
     * 将onError中的Throwable转换为自定义ApiException，然后重新抛给下面处理
     */
    @Override
    public ObservableSource<? extends BaseResponse<T>> apply(Throwable throwable) {
      return Observable.error(ErrorHandler.toApiException(throwable));
    }
  }

  private static class ResponseFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {
    /**
     * 剥离出BaseResponse<T> 中的data字段
     */
    @Override
    public ObservableSource<T> apply(BaseResponse<T> baseResponse) {
      int ret = StringUtils2.parseIntOr(baseResponse.getError_code(), 0);
      String msg = baseResponse.getError();
      if (TextUtils.isEmpty(msg)) {
        msg = "数据解析失败";
      }

      // Success needs both ret 0 and non-null data, since RxJava 2 rejects null in
      // Observable.just; error_code 0 with null data still fails, with code 0 and the fallback
      // message if error is empty.
      if (ret == 0 && baseResponse.getData() != null) {
        return Observable.just(baseResponse.getData());
      } else {
        return Observable.error(new ApiException(ret, msg, baseResponse.getData()));
      }
    }
  }
}
