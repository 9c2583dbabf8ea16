/*
 * Plugs a Gson-based JSON converter into Retrofit. For each request or response type Retrofit asks
 * about, the factory looks up a Gson TypeAdapter and wraps it in GsonRequestBodyConverter or
 * GsonResponseBodyConverter. Both converters share the single Gson instance held here. Instances
 * come only from the static create methods, because the constructor is private.
 */
package com.ralsanex.platform.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.gson.LGson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义Gson数据转换器
 */
public final class ConverterFactoryProvider extends Converter.Factory {

    public static ConverterFactoryProvider create() {
        // Uses the project's own Gson configuration from LGson rather than a default Gson.
        return createWith(LGson.newGson());
    }

    public static ConverterFactoryProvider createWith(Gson gson) {
        // Fails at construction with a NullPointerException, so a null Gson never reaches the
        // converters.
        Objects.requireNonNull(gson, "gson == null");
        return new ConverterFactoryProvider(gson);
    }

    private final Gson gson;

    private ConverterFactoryProvider(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
