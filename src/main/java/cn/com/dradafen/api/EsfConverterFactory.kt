/*
 * Retrofit converter factory that uses one shared Gson to turn request objects into UTF-8 JSON and
 * response bodies into models. Response conversion reads the body as text. When Gson reports that
 * result.data is an object or array where the model expects a string, the converter rewrites that
 * field as JSON text with fastjson and parses again. Any other syntax error is logged and replaced
 * by a generic parse error.
 */
package cn.com.dradafen.api

import android.text.TextUtils

import cn.com.dradafen.utils.Logger

import com.alibaba.fastjson.JSON

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import java.io.IOException
import java.io.OutputStreamWriter
import java.io.StringReader
import java.lang.reflect.Type
import java.nio.charset.Charset

import retrofit2.Converter
import retrofit2.Retrofit

import okio.Buffer

class EsfConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(): EsfConverterFactory {
            return create(Gson())
        }

        /**
         * Fails fast with NullPointerException on a null Gson, before any converter is built.
         */
        fun create(gson: Gson?): EsfConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            return EsfConverterFactory(gson)
        }
    }

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<out Annotation>?, methodAnnotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, RequestBody>? {
        // The adapter is looked up once for the declared parameter type and is reused by the
        // converter.
        val adapter = gson.getAdapter(TypeToken.get(type!!))
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        val adapter = gson.getAdapter(TypeToken.get(type!!))
        return GsonResponseBodyConverter(gson, adapter)
    }

    inner class GsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            try {
                // string() loads the whole body into memory, so the same text can be parsed again
                // on the retry paths below.
                val response = value.string()
                var dataJson = response
                if (!TextUtils.isEmpty(dataJson)) {
                    var indexOfKey = response.indexOf("\"data\"", 0)
                    // A body with no "data" key at all is searched whole, which finds none either.
                    var data = response.substring(maxOf(indexOfKey, 0))
                    indexOfKey = data.indexOf("\"data\"", 0)
                    if (indexOfKey == -1) {
                        dataJson = dataJson.replace("\"data\":[]", "\"data\":\"\"")
                    }
                }

                try {
                    // The first attempt parses the text as is. Only a JsonSyntaxException leads to
                    // the rewrite paths.
                    return adapter.read(gson.newJsonReader(StringReader(dataJson)))
                } catch (e: JsonSyntaxException) {
                    // The model expects result.data as a string: retry with the object or array serialized to text
                    if (e.message != null && e.message!!.contains("Expected a string but was BEGIN_OBJECT")) {
                        val jsonObject = JSON.parseObject(dataJson)
                        // Example: {"result":{"data":{"id":1}}} read against a String data field
                        // becomes {"result":{"data":"{\"id\":1}"}}. If result or its data object
                        // is missing, the original exception is rethrown.
                        val jsonObject1 = jsonObject.getJSONObject("result")?.getJSONObject("data") ?: throw e
                        val jsonObject2 = jsonObject.getJSONObject("result")
                        jsonObject2["data"] = jsonObject1.toJSONString()
                        return adapter.read(gson.newJsonReader(StringReader(jsonObject.toJSONString())))
                    } else if (e.message != null && e.message!!.contains("Expected a string but was BEGIN_ARRAY")) {
                        val jsonObject = JSON.parseObject(dataJson)
                        // Arrays take the same path, so "data":[1,2] becomes the string "[1,2]".
                        // If the array is missing, the original error is rethrown.
                        val jsonArray = jsonObject.getJSONObject("result")?.getJSONArray("data") ?: throw e
                        val jsonObject2 = jsonObject.getJSONObject("result")
                        jsonObject2["data"] = jsonArray.toString()
                        return adapter.read(gson.newJsonReader(StringReader(jsonObject.toJSONString())))
                    } else {
                        // The raw text is logged before the generic exception, which carries none
                        // of the Gson details.
                        Logger.d("解析错误", e.message + dataJson)
                        throw Exception("网络请求解析错误")
                    }
                }
            } finally {
                // Closing in finally releases the body after a success, a retry or any thrown
                // error.
                value.close()
            }
        }
    }

    inner class GsonRequestBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {
        /**
         * Content type for every request body this converter produces.
         */
        private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
        private val UTF_8 = Charset.forName("UTF-8")

        @Throws(IOException::class)
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the writer flushes buffered characters into the okio Buffer. Reading before
            // that point could miss bytes.
            jsonWriter.close()
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }
    }
}
