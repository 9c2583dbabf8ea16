/*
 * Plugs Gson into Retrofit: request values are written as UTF-8 JSON bodies, and response bodies
 * are read into the target type after their raw text is patched. Both factory methods look up a
 * TypeAdapter for the requested Type and hand it, with the Gson instance, to an inner converter.
 * The response path reads the whole body into a string, turns an empty "data" array into an empty
 * string and renames some "msg" keys to "message", then parses. If Gson expected a string but
 * found an object or array, fastjson re-serializes the top-level "data" field as JSON text and the
 * parse is retried. The body is closed in a finally block, whether parsing succeeds or throws.
 */
package com.ralsanex.imlib.json

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.ralsanex.imlib.core.ImLog
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.StringReader
import java.lang.reflect.Type
import java.nio.charset.Charset

class GsonConverterFactory private constructor(private val gson: Gson) :
    Converter.Factory() {
    companion object {
        /**
         * Uses a fresh default Gson, so no custom type adapters or naming policies apply.
         */
        @JvmName("create")
        fun create(): GsonConverterFactory {
            return create(Gson())
        }

        /**
         * Create an instance using `gson` for conversion. Encoding to JSON will use UTF-8.
         */
        @JvmName("create")
        fun create(gson: Gson?): GsonConverterFactory {
            // A null gson fails here, at creation time, rather than on the first request.
            if (gson == null) throw NullPointerException("gson == null")
            return GsonConverterFactory(gson)
        }
    }

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody>? {
        // The `!!` throws NullPointerException if no type is given; the adapter returned decides
        // how values of that type are written.
        val adapter = gson.getAdapter(
            TypeToken.get(
                type!!
            )
        )
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *>? {
        // The same adapter lookup as for requests, so both directions use the same Gson rules for
        // a given type.
        val adapter = gson.getAdapter(
            TypeToken.get(
                type!!
            )
        )
        return GsonResponseBodyConverter(gson, adapter)
    }

    inner class GsonRequestBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<T, RequestBody> {

        private val UTF_8 = Charset.forName("UTF-8")

        @Throws(IOException::class)
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing flushes the OutputStreamWriter's buffered characters into the Okio buffer;
            // without it the body could be cut short or empty.
            jsonWriter.close()
            // readByteString drains the buffer into an immutable ByteString, sent with an explicit
            // UTF-8 JSON media type.
            return RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"), buffer.readByteString()
            )
        }
    }

    inner class GsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<ResponseBody, T> {

        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            // string() consumes the whole body, and a body can be read only once, so every later
            // step works on this string.
            var string = value.string()
            if (!TextUtils.isEmpty((string))) {
                val dataIndex = string.indexOf("\"data\"")
                if (dataIndex != -1) {
                    val subString = string.substring(dataIndex)
                    if (subString.indexOf("\"data\"") == -1) {
                        string = string.replaceFirst("\"data\":[]", "\"data\":\"\"")
                    }
                }
            }
            // Kotlin's replaceFirst with a String argument is literal, not a regex, and needs the
            // exact spelling with no spaces. Example: {"code":0,"data":[]} becomes
            // {"code":0,"data":""}, so a String-typed data field can accept it.
            if (!TextUtils.isEmpty((string)) && string.contains("\"data\":[]")) {
                string = string.replaceFirst("\"data\":[]", "\"data\":\"\"")
            }
            if (!TextUtils.isEmpty(string)) {
                // Renames every `},"msg":`, so only a msg key that directly follows a nested
                // object is changed. Example: {"data":{"a":1},"msg":"ok"} gets "message", but
                // {"msg":"ok"} stays as it is.
                if (string.contains("},\"msg\":")) {
                    string = string.replace("},\"msg\":", "},\"message\":")
                }
            }
            // The try/finally closes the response body on success and on every exception path.
            val response = try {
                var result: T
                try {
                    val jsonReader = gson.newJsonReader(StringReader(string))
                    result = adapter.read(jsonReader)
                } catch (e: JsonSyntaxException) {
                    when {
                        // The branch is chosen by matching Gson's message text. The whole response
                        // is reparsed and "data" is replaced by its own JSON text, e.g.
                        // {"data":{"id":1}} becomes {"data":"{\"id\":1}"}, then the same adapter
                        // reads it again. If "data" is not an object, the original exception is
                        // rethrown.
                        e.message?.contains("Expected a string but was BEGIN_OBJECT") == true -> {
                            val jsonObject = JSON.parseObject(string)
                            val data = jsonObject.getJSONObject("data") ?: throw e

                            jsonObject.put("data", data.toJSONString())
                            val parseData = jsonObject.toJSONString()
                            val jsonReader = gson.newJsonReader(StringReader(parseData))
                            result = adapter.read(jsonReader)
                        }
                        // Same retry for arrays: {"data":[1,2]} becomes {"data":"[1,2]"}. A second
                        // failure from this read is not caught and propagates.
                        e.message?.contains("Expected a string but was BEGIN_ARRAY") == true -> {
                            val jsonObject = JSON.parseObject(string)
                            val data = jsonObject.getJSONArray("data") ?: throw e

                            jsonObject.put("data", data.toString())
                            val parseData = jsonObject.toJSONString()
                            val jsonReader = gson.newJsonReader(StringReader(parseData))
                            result = adapter.read(jsonReader)
                        }
                        else -> {
                            // Any other syntax error is logged together with the raw body, then
                            // replaced by a plain Exception with a fixed message and no cause
                            // attached.
                            ImLog.debug("解析错误",e.message + string)
                            throw Exception("网络请求解析错误")
                        }
                    }
                }

                result
            } finally {
                value.close()
            }

            return response
        }
    }
}
