/*
 * Wraps an OkHttp request body so that, when the uid is non-empty, a "uid" property is added to
 * its JSON object. The wrapped body is read once into cachedBytes, and both contentLength and
 * writeTo reuse that cache. Any body that is not a JSON object is passed on unchanged.
 */
package cn.callerio.school.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

public class UidWrappedRequestBody extends RequestBody {
    private final RequestBody body;
    private final String uid;
    private byte[] cachedBytes;

    public UidWrappedRequestBody(RequestBody body, String uid) {
        this.body = body;
        this.uid = uid;
    }

    @Override
    public long contentLength() throws IOException {
        // A length can only be known after the cache is built, so the body is first written into a
        // throwaway buffer.
        if (cachedBytes == null) {
            writeTo(new Buffer());
        }
        return cachedBytes.length;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Only the first call reads the wrapped body, and later calls replay the cached bytes.
        if (cachedBytes == null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            String old = buffer.readUtf8();
            try {
                JsonObject jsonObject = new JsonParser().parse(old).getAsJsonObject();
                if (!TextUtils.isEmpty(uid)) {
                    jsonObject.addProperty("uid", uid);
                }
                cachedBytes = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                cachedBytes = old.getBytes(StandardCharsets.UTF_8);
            }
        }
        sink.write(cachedBytes);//追加uid
    }
}
