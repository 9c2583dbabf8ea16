/* Stand-in for Retrofit's RxJava 2 call adapter (com.squareup.retrofit2:adapter-rxjava2), which is served
   but not yet in the pom: the real factory's create() and its Observable<T> / Observable<Response<T>>
   adaptation (synchronous execute on subscribe; a non-2xx answer fails with retrofit2.HttpException).
   Replace with com.squareup.retrofit2:adapter-rxjava2:2.9.0 and delete this file. */
package retrofit2.adapter.rxjava2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    private RxJava2CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        boolean isResponse = false;
        Type responseType = observableType;
        if (getRawType(observableType) == Response.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo>");
            }
            responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
            isResponse = true;
        }
        return new Adapter(responseType, isResponse);
    }

    private static final class Adapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final boolean isResponse;

        Adapter(Type responseType, boolean isResponse) {
            this.responseType = responseType;
            this.isResponse = isResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Object adapt(Call<Object> call) {
            Observable<Response<Object>> responses = new CallObservable(call);
            if (isResponse) {
                return responses;
            }
            return responses.map(response -> {
                if (!response.isSuccessful()) {
                    throw new HttpException(response);
                }
                return response.body();
            });
        }
    }

    private static final class CallObservable extends Observable<Response<Object>> {
        private final Call<Object> original;

        CallObservable(Call<Object> original) {
            this.original = original;
        }

        @Override
        protected void subscribeActual(Observer<? super Response<Object>> observer) {
            final Call<Object> call = original.clone();
            Disposable disposable = new Disposable() {
                @Override
                public void dispose() {
                    call.cancel();
                }

                @Override
                public boolean isDisposed() {
                    return call.isCanceled();
                }
            };
            observer.onSubscribe(disposable);
            if (disposable.isDisposed()) {
                return;
            }
            boolean terminated = false;
            try {
                Response<Object> response = call.execute();
                if (!disposable.isDisposed()) {
                    observer.onNext(response);
                }
                if (!disposable.isDisposed()) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                if (!terminated && !disposable.isDisposed()) {
                    observer.onError(t);
                }
            }
        }
    }
}
