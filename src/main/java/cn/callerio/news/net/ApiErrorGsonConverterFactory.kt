/*
 * Wraps another Retrofit converter factory so every response body is checked against ApiError
 * before it is converted to the requested type. Request bodies go straight to the delegate. For
 * responses, the text is read once and parsed as ApiError. If that parse reports an error it is
 * thrown; otherwise the same text is parsed again as the target type.
 */
package cn.callerio.news.net

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiErrorGsonConverterFactory(private val mDelegateFactory: Converter.Factory) : Converter.Factory() {

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<Annotation>?, methodAnnotations: Array<Annotation>?,
                                      retrofit: Retrofit?): Converter<*, RequestBody>? {
        return mDelegateFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(type: Type?, annotations: Array<Annotation>?,
                                       retrofit: Retrofit?): Converter<ResponseBody, *>? {
        // Both converters are looked up each time Retrofit asks this factory for a converter, not
        // once per response.
        val apiErrorConverter = mDelegateFactory.responseBodyConverter(ApiError::class.java, annotations, retrofit)
        val delegateConverter = mDelegateFactory.responseBodyConverter(type, annotations, retrofit)
        return object : Converter<ResponseBody, Any> {
            override fun convert(responseBody: ResponseBody): Any? {
                //响应体只能读取一次，先读出字符串，再分别创建新的响应体解析
                val mediaType = responseBody.contentType()
                val string = responseBody.string()
                var apiError: Any? = null
                try {
                    // A body that does not parse as ApiError is logged and treated as carrying no
                    // error.
                    apiError = apiErrorConverter!!.convert(ResponseBody.create(mediaType, string))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (apiError != null&&apiError is ApiError) {
                    // Only an ApiError whose isError is true stops conversion, and it reaches the
                    // Retrofit caller as an exception instead of a converted value.
                    if (apiError.isError) {

                        throw apiError
                    }
                }
                return delegateConverter!!.convert(ResponseBody.create(mediaType, string))
            }
        }
    }

    companion object {

        fun create(gson: Gson): ApiErrorGsonConverterFactory {
            val delegate = GsonConverterFactory.create(gson)
            return ApiErrorGsonConverterFactory(delegate)
        }
    }
}
