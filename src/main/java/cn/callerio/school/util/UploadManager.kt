/*
 * Uploads a local image to object storage and reports its progress as a stream of (percent, URL)
 * pairs. upload first fetches temporary STS credentials from ApiService and builds an OSSClient
 * from them and the shared configuration set in init. It then hands that client to uploadFile.
 * Progress pairs carry an empty string until the put succeeds, and only then is one pair with 100
 * and the public URL emitted before completion.
 */
package cn.callerio.school.util

import android.text.TextUtils

import cn.callerio.core.control.util.DateUtils
import cn.callerio.school.App
import cn.callerio.school.api.ApiService
import cn.callerio.school.model.AliYunToken

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

import timber.log.Timber

/**
 * 上传图片.
 */
class UploadManager private constructor() {

    private val clientConfiguration = ClientConfiguration()

    private val endpoint: String = "https://oss-cn-beijing.aliyuncs.com"

    private fun buildFileName(pathHash: Int): String {
        // The path hash is added to the current time so that two files uploaded in the same
        // millisecond usually get different keys. This shifted value feeds both the date text and
        // the hex part of the name.
        val end = System.currentTimeMillis() + pathHash
        return "writings" + "_" +
                DateUtils.formatTime("yyyy_MM_dd_dd", end) +
                randomLetter() + "_" + java.lang.Long.toHexString(end) +
                (if (TextUtils.isEmpty(App.getAppUserId())) "" else App.getAppUserId()!!) +
                randomLetter() + ".jpg"
    }

    private fun randomLetter(): Char {
        // Math.random() is in [0,1), so the result spans 'a' (97) to 'z' (122); for example, 0.5
        // gives 97+13=110, which is 'n'.
        return (Math.random() * 26 + 'a'.toInt()).toChar()
    }

    private fun uploadFile(client: OSSClient, filePath: String): Flowable<Pair<Int, String>> {
        return Flowable.create({ emitter: FlowableEmitter<Pair<Int, String>> ->
            val put = PutObjectRequest("qcb01", buildFileName(filePath.hashCode()), filePath)
            put.progressCallback = OSSProgressCallback { _, currentSize, totalSize ->
                val progress = (currentSize * 100 / totalSize).toInt()
                Timber.d("Progress %d", progress)
                // 100 is held back here so that only onSuccess emits the final pair, and 100
                // always arrives together with the URL.
                if (progress < 100) {
                    emitter.onNext(Pair(progress, ""))
                }
            }
            client.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    emitter.onNext(Pair(100, "http://img.school-images.example/" + request.objectKey))
                    emitter.onComplete()
                }

                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    clientException?.printStackTrace()
                    // A client error is raised only when there is no service error; when both
                    // exist, the service error below is used, so onError is not called twice.
                    if (clientException != null && serviceException == null) {
                        emitter.onError(clientException)
                    }
                    serviceException?.run {
                        // rawMessage becomes the error text seen by subscribers, while the other
                        // fields only go to the log.
                        emitter.onError(Throwable(rawMessage))
                        Timber.e("ErrorCode %s", errorCode)
                        Timber.e("RequestId %s", requestId)
                        Timber.e("HostId %s", hostId)
                        Timber.e("RawMessage %s", rawMessage)
                    }
                }
            })
        }, BackpressureStrategy.BUFFER)
    }

    fun upload(filePath: String): Flowable<Pair<Int, String>> {
        return ApiService.instance
                .getAliyunToken()
                .flatMap {
                    // Unwraps the token payload from the response.
                    Flowable.just(it.items)
                }
                .flatMap { it: AliYunToken ->
                    val stsTokenCredentialProvider = OSSStsTokenCredentialProvider(
                            it.AccessKeyId, it.AccessKeySecret, it.SecurityToken)
                    // A new client is built for each upload, using the freshly fetched temporary
                    // credentials.
                    Flowable.just(OSSClient(App.getAppContext(), endpoint, stsTokenCredentialProvider, clientConfiguration))
                }
                .flatMap {
                    uploadFile(it, filePath)
                }
    }

    companion object {
        val uploadManager: UploadManager by lazy { UploadManager() }
    }

    init {
        // Both timeouts are in milliseconds, 15 seconds each.
        clientConfiguration.connectionTimeout = 15 * 1000 // 连接超时
        clientConfiguration.socketTimeout = 15 * 1000 // socket超时
        clientConfiguration.maxConcurrentRequest = 5 // 最大并发请求数
        clientConfiguration.maxErrorRetry = 2 // 失败后最大重试次数
        OSSLog.enableLog()
    }

}
