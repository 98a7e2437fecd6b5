package com.ld.phonestore.network.converter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ld.phonestore.network.entry.ApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Gson converter that understands the server envelope {"code":..,"message"/"msg":..,"data":..}:
 * for an `ApiResponse<T>` target it yields ApiResponse.Success(data) when the code is a business
 * success (0 or 200) and ApiResponse.BizError(code, message) otherwise. Other targets are read
 * with plain Gson. Request bodies are written as JSON.
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): GsonConverterFactory = create(Gson())

        @JvmStatic
        fun create(gson: Gson): GsonConverterFactory = GsonConverterFactory(gson)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val raw = TypeToken.get(type).rawType
        if (ApiResponse::class.java.isAssignableFrom(raw)) {
            val dataType: Type = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: Any::class.java
            return ApiResponseConverter(gson, dataType)
        }
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return Converter<Any?, RequestBody> { value ->
            gson.toJson(value, type).toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }

    private class ApiResponseConverter(private val gson: Gson, private val dataType: Type) :
        Converter<ResponseBody, ApiResponse<Any>> {

        override fun convert(value: ResponseBody): ApiResponse<Any> {
            val text = value.use { it.string() }
            val root: JsonElement = JsonParser.parseString(text)
            if (!root.isJsonObject) {
                return ApiResponse.Success(gson.fromJson<Any>(root, dataType) ?: emptyValue())
            }
            val json: JsonObject = root.asJsonObject
            val code = if (json.has("code") && !json.get("code").isJsonNull) json.get("code").asInt else ApiResponse.CODE_SUCCESS
            val message = listOf("message", "msg")
                .firstOrNull { json.has(it) && !json.get(it).isJsonNull }
                ?.let { json.get(it).asString } ?: ""
            if (!ApiResponse.isBizSuccess(code)) {
                return ApiResponse.BizError(code, message)
            }
            val dataElement = json.get("data")
            val data: Any? = if (dataElement == null || dataElement.isJsonNull) null else gson.fromJson<Any>(dataElement, dataType)
            return ApiResponse.Success(data ?: emptyValue(), message)
        }

        /** The value a success without data carries, of the type the caller expects. */
        private fun emptyValue(): Any {
            val raw = TypeToken.get(dataType).rawType
            return when {
                raw == String::class.java -> ""
                raw == java.lang.Boolean::class.java -> false
                raw == java.lang.Integer::class.java -> 0
                raw == java.lang.Long::class.java -> 0L
                Collection::class.java.isAssignableFrom(raw) -> gson.fromJson<Any>("[]", dataType) ?: ArrayList<Any>()
                raw == Any::class.java -> Unit
                raw.isArray -> gson.fromJson<Any>("[]", dataType)
                else -> runCatching { gson.fromJson<Any>("{}", dataType) }.getOrNull() ?: Unit
            }
        }
    }
}
