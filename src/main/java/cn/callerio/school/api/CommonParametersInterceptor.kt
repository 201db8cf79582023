/*
 * Rewrites each outgoing request to carry a common set of device, app and version parameters plus
 * a Bearer Authorization header. intercept reads the first path segment, parseVersion turns it
 * into a number, and buildCommonParams fills a sorted map for that version; the request's own
 * parameters are then merged over that map, so they win on a clash. GET requests get the merged
 * map as their query string, form POSTs get it as a rebuilt body, multipart POSTs get only
 * headers, and other POST bodies are kept or replaced by the common form. Requests to the WeChat
 * API host and methods other than GET and POST pass on unchanged.
 */
package cn.callerio.school.api

import android.content.Context
import android.os.Build
import android.text.TextUtils
import cn.callerio.core.control.netstatus.NetCheckUtils
import cn.callerio.core.control.preference.preference.PrefernceUtils
import com.lordenor.wxrd.preference.preference.ConfigName
import cn.callerio.news.utils.SP2Util
import cn.callerio.school.App
import cn.callerio.school.BuildConfig
import com.lordenor.wxrd.rxhttp.RxHttp
import com.lordenor.wxrd.util.DeviceUtils
import java.util.Locale
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Interceptor
import okhttp3.Response

class CommonParametersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldBody = request.body()
        val method = request.method()
        // Both tokens are read again on every request; the real token is used whenever it is
        // present, otherwise the user token.
        val userToken = SP2Util.getStringOrNull("USER_TOKEN")
        val realToken = SP2Util.getStringOrNull("USER_REAL_TOKEN")

        //加入公共参数
        val oldUrl = request.url()
        // Returns before any parameters or Authorization header are added, so this host receives
        // the request exactly as built.
        if (oldUrl.toString().startsWith("https://api.weixin.qq.com/")) {
            return chain.proceed(request)
        }
        // Taken from the full URL path, for example "v6/User/signIn.json" gives "v6" and version
        // 6; a "v4/..." path gets only uid, carrier and device_id because buildCommonParams has no
        // branch for 4.
        val versionSegment: String = oldUrl.encodedPathSegments()[0]
        val common = buildCommonParams(parseVersion(versionSegment))
        if (method == "GET") {
            //1.获取原本请求url的所有参数
            val oldParamsKeySet: Set<String> = oldUrl.queryParameterNames()
            // Original query values are written after the common ones, so a request's own key,
            // such as uid, replaces the common value.
            for (key in oldParamsKeySet) {
                val value = oldUrl.queryParameter(key)!!
                common[key] = value
            }
            //3.重新构建HttpUrl
            val httpBuilder = oldUrl.newBuilder().query(null)
            val entrySet: Set<Map.Entry<String, String?>> = common.entries
            for (entry in entrySet) {
                // Unlike the form branches, null values are not filtered here; OkHttp writes such
                // an entry as a bare key with no value.
                httpBuilder.addQueryParameter(entry.key, entry.value)
            }
            val authorization = if (null == realToken) {
                "Bearer $userToken"
            } else {
                "Bearer $realToken"
            }
            val newRequest = request.newBuilder()
                .header("Authorization", authorization)
                .header("X-Retry-Auth", "false")
                .url(httpBuilder.build()).build()
            return chain.proceed(newRequest)
        } else if (method == "POST") {
            val formBody: FormBody
            if (oldBody is FormBody) {

                //1.获取原本请求url的所有体参数，并且以map的形式保存
                val oldParamsSize = oldBody.size()
                for (i in 0 until oldParamsSize) {
                    // Body fields overwrite common entries with the same name, so the caller's
                    // value wins.
                    common[oldBody.name(i)] = oldBody.value(i)
                }
                //3.重新构建请求体
                val formBodyBuilder = FormBody.Builder()
                val entrySet: Set<Map.Entry<String, String?>> = common.entries
                //跳过空的key或value
                for (entry in entrySet) {
                    val key = entry.key
                    val value = entry.value
                    // TextUtils.isEmpty rejects both null and "", which removes debug in non-debug
                    // builds and any empty paging field such as last_id="".
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        formBodyBuilder.add(key, value!!)
                    }
                }
                formBody = formBodyBuilder.build()
                val authorization = if (null == realToken) {
                    "Bearer $userToken"
                } else {
                    "Bearer $realToken"
                }
                val newRequest = request.newBuilder()
                    .header("Authorization", authorization)
                    .header("X-Retry-Auth", "false")
                    .post(formBody).build()
                return chain.proceed(newRequest)
            } else if (oldBody is MultipartBody) {
                // An upload keeps its parts (the files); only the authorization is added.
                val authorization = if (null == realToken) "Bearer $userToken" else "Bearer $realToken"
                return chain.proceed(request.newBuilder().header("Authorization", authorization).header("X-Retry-Auth", "false").build())
            } else {
                val formBodyBuilder = FormBody.Builder()
                val entrySet: Set<Map.Entry<String, String?>> = common.entries
                //跳过空的key或value
                for (entry in entrySet) {
                    val key = entry.key
                    val value = entry.value
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        formBodyBuilder.add(key, value!!)
                    }
                }
                formBody = formBodyBuilder.build()
                val authorization = if (null == realToken) {
                    "Bearer $userToken"
                } else {
                    "Bearer $realToken"
                }
                val newRequest = request.newBuilder()
                    .header("Authorization", authorization)
                    .header("X-Retry-Auth", "false")
                    .post(if (oldBody != null && oldBody.contentLength() != 0L) oldBody else formBody).build()
                return chain.proceed(newRequest)
            }
        }
        // Methods such as PUT or DELETE are passed on without parameters or Authorization.
        return chain.proceed(request)
    }


    /**
     * Anything other than v2 to v6, such as "api", maps to 1, which gets only the three base
     * fields.
     */
    private fun parseVersion(path: String): Int {
        return when (path.lowercase(Locale.getDefault())) {
            "v2" -> 2
            "v3" -> 3
            "v4" -> 4
            "v5" -> 5
            "v6" -> 6
            else -> 1
        }
    }


    /**
     * 构建公共参数
     */
    private fun buildCommonParams(version: Int): MutableMap<String, String?> {
        // TreeMap keeps one value per key and returns entries in sorted key order, so the rebuilt
        // query or form always lists parameters alphabetically.
        val params: MutableMap<String, String?> = TreeMap<String, String?>()
        SP2Util.getStringOrNull("USER_ID")
        val appContext: Context = App.getAppContext()
        // May be null when no user id is stored; the form branches then drop uid.
        params["uid"] = SP2Util.getStringOrNull("USER_ID")
        //字符串
        params["carrier"] = DeviceUtils.getOperatorName()
        params["device_id"] = PrefernceUtils.getString(ConfigName.DEVICE_ID)
        // Only versions 2, 3 and 6 add fields beyond uid, carrier and device_id.
        when (version) {
            2 -> {
                //渠道名称
                params["channel_code"] = App.getChannel() // <=字符串
                params["client_version"] = BuildConfig.VERSION_NAME //字符串
                // Null in non-debug builds, so the form branches leave debug out entirely.
                params["debug"] = if (App.isDebugMode()) "1" else null
                params["device_type"] = "2"
                params["phone_network"] = RxHttp.getNetWorkState(App.getAppContext()) //字符串
                params["phone_sim"] = if (DeviceUtils.isSimReady()) "1" else "2" // <=字符串 1插入  2未插入
                params["uuid"] = PrefernceUtils.getString(ConfigName.INSTALL_UUID)
            }
            3 -> {
                params["access"] = NetCheckUtils.getNetworkType(appContext)
                params["app_version"] = BuildConfig.VERSION_NAME
                //渠道名称
                params["channel"] = App.getChannel()
                params["debug"] = if (App.isDebugMode()) "1" else null
                params["device_platform"] = "android" //字符串
                params["device_model"] = Build.MODEL
                params["iid"] = PrefernceUtils.getString(ConfigName.REGISTER_DEVICE_ID)
                params["os_version"] = Build.DISPLAY //字符串
                params["os_api"] =Build.VERSION.SDK_INT.toString()
                params["phone_sim"] = if (DeviceUtils.isSimReady()) "1" else "2"
                // Unix time in whole seconds, truncated by integer division of the millisecond
                // clock.
                params["request_time"] = (System.currentTimeMillis() / 1000).toString()
                params["version_code"] =  BuildConfig.VERSION_CODE.toString()
            }
            6 -> {
                params["access"] = NetCheckUtils.getNetworkType(appContext)
                //APP版本
                params["app_version"] = BuildConfig.VERSION_NAME
                //渠道名称
                params["channel"] = App.getChannel()
                //设备品牌名称
                params["device_brand"] = Build.BRAND
                //设备型号
                params["device_model"] = Build.MODEL //字符串
                //设备平台
                params["device_type"] = "android"
                params["mc"] = DeviceUtils.getMacAddress()
                //系统API版本
                params["os_api"] = Build.VERSION.SDK_INT.toString()
                //手机内部系统版本号
                params["os_version"] = Build.DISPLAY
                //请求时间
                params["request_time"] = (System.currentTimeMillis() / 1000).toString()
                // Built as width, "x", height from the values held on App, for example
                // "1080x2340".
                params["resolution"] = App.screenWidth.toString() + "x" + App.screenHeight
                //是否存在SIM 卡
                params["sim"] = if (DeviceUtils.isSimReady()) "1" else "2"
                params["version_code"] = BuildConfig.VERSION_CODE.toString()
            }
        }
        return params
    }
}
