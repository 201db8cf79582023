/*
 * Adds a derived field to outgoing OkHttp requests before they are sent. GET requests gain a
 * "token" query parameter computed from their query string. Form-encoded POSTs to v2, v3 or v6
 * paths gain a "sign" or "token" field computed from their fields. The first path segment picks
 * the version through parseApiVersion, and each value is EncryptUtils.encrypt applied to the data
 * joined with a salt. Requests to api.weixin.qq.com, other methods and non-form bodies pass
 * through unchanged.
 */
package cn.callerio.school.api

import com.lordenor.wxrd.util.EncryptUtils

import java.io.IOException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class EncryptInterceptor : Interceptor {

    /**
     * tokenSalt is used for GET tokens and v6 form tokens; signSalt is used only for the v2/v3
     * "sign" field.
     */
    private val tokenSalt = "YOUR_TOKEN_SALT"
    private val signSalt = "YOUR_SIGN_SALT"

    /**
     * Matches "v1" to "v6" ignoring case. Any other segment, including the empty one of a root
     * path, falls back to 1, so such POSTs get no extra field.
     */
    private fun parseApiVersion(segment: String): Int {
        val version: Int
        when (segment.toLowerCase()) {
            "v1" -> {
                version = 1
            }
            "v2" -> {
                version = 2
            }
            "v3" -> {
                version = 3
            }
            "v4" -> {
                version = 4
            }
            "v5" -> {
                version = 5
            }
            "v6" -> {
                version = 6
            }
            else -> {
                version = 1
            }
        }
        return version
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body()
        val method = request.method()
        val url = request.url()
        if (url.toString().startsWith("https://api.weixin.qq.com/")) {
            return chain.proceed(request)
        }
        val firstSegment = url.encodedPathSegments().get(0)
        val apiVersion = parseApiVersion(firstSegment)
        if ("GET" == method) {
            val urlBuilder = url.newBuilder()
            // The token is computed over the query as it stood before this parameter was appended.
            urlBuilder.addQueryParameter("token", EncryptUtils.encrypt(url.query() + tokenSalt))
            return chain.proceed(request
                    .newBuilder()
                    .url(urlBuilder.build())
                    .build())
        }
        if ("POST" == method && body is FormBody) {
            val newFormBody = FormBody.Builder()
            newFormBody.toString()
            val stringBuffer = StringBuffer()
            val size = body.size()
            for (i in 0 until size) {
                // Pairs are joined with no separator between them, so fields a=1 and b=2 give
                // "a=1b=2". The same pairs are also copied in order into the new body.
                stringBuffer.append(body.name(i)).append("=").append(body.value(i))
                newFormBody.add(body.name(i), body.value(i))
            }
            // v2/v3 endpoints get a "sign" field, v6 endpoints a "token" field
            if (apiVersion == 2 || apiVersion == 3) {
                stringBuffer.toString()
                newFormBody.add("sign", EncryptUtils.encrypt(stringBuffer.toString() + signSalt))
                EncryptUtils.encrypt(stringBuffer.toString() + signSalt)
            } else if (apiVersion == 6) {
                stringBuffer.toString()
                newFormBody.add("token", EncryptUtils.encrypt(stringBuffer.toString() + tokenSalt))
                EncryptUtils.encrypt(stringBuffer.toString() + tokenSalt)
                stringBuffer.toString() + tokenSalt
            }
            return chain.proceed(request
                    .newBuilder()
                    .post(newFormBody.build())
                    .build())
        }
        return chain.proceed(request)
    }
}
