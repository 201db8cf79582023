/*
 * Keeps one process-wide store of accumulated read time and per-key view counts. addReadTime adds
 * clamped amounts to readTime, and sendReadTime reports a snapshot of that total to the
 * "user_readtime" call. On success, onReadTimeSent removes only the reported amount.
 * incrementCount tracks up to 50 keys in an LRU cache, each capped at 5. loadRecord and saveRecord
 * keep that cache in shared preferences under "READ_TIME_RECORD".
 */
package cn.callerio.news.helper;

import android.text.TextUtils;

import androidx.collection.LruCache;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;

import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.util.JsonUtils;

public class ReadTimeHelper {

    /**
     * Running total not yet reported. Only success subtracts from it, so a failed send leaves the
     * time to be included in a later send.
     */
    public Long readTime = 0L;

    private static final String TAG = "ArticleDetail";
    /**
     * Holds at most 50 keys; adding a 51st evicts the least recently used one.
     */
    private LruCache<String,Integer> counts = new LruCache(50);

    private static class HelpHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance() call.
         */
        private static final ReadTimeHelper INSTANCE = new ReadTimeHelper();
    }

    public static ReadTimeHelper getInstance(){
        return HelpHolder.INSTANCE;
    }

    private void onReadTimeSent(long readTime, HttpResponse rsp) {

        if (rsp.success) {
            Logcat.tag(TAG).info("成功 sendReadTime  %s", readTime);
            // Subtracts the sent amount on success, keeping any time added while the request was
            // in flight.
            this.readTime -= readTime;
        } else {
            Logcat.tag(TAG).error("失败 sendReadTime");
        }
    }

    public int incrementCount(String key){
        if (counts == null){
            counts = new LruCache<>(50);
        }
        if (TextUtils.isEmpty(key)){
            return 0;
        }
        Integer count = null;
        try {
            count = counts.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first hit on a key stores 1. Later hits go 2, 3, 4, 5 and then stay at 5, and the
        // returned value is always the stored one.
        if (count == null){
            count = 1;
            counts.put(key, count);
        }else{
            // 计数最多累加到 5
            if (count < 5){
                count ++;
                counts.put(key, count);
            }
        }
        return count;
    }
    public void addReadTime(long readTime) {
        // Each addition is clamped to 0..600: addReadTime(-3) adds 0 and addReadTime(900) adds
        // 600.
        if (readTime < 0) {
            readTime = 0;
        }
        if (readTime > 600) {
            readTime = 600;
        }
        Logcat.tag(TAG).debug("添加时间 %s", readTime);
        this.readTime += readTime;
    }

    public void loadRecord(){
        String record = SP2Util.getString("READ_TIME_RECORD");
        if (!TextUtils.isEmpty(record)){
            // Replaces the in-memory cache with the stored one. When nothing is stored the current
            // cache is kept, and a failed parse falls back to an empty 50-entry cache.
            counts = JsonUtils.parseObject(record, LruCache.class);
            if (counts == null){
                counts = new LruCache<>(50);
            }
        }
    }

    public void saveRecord(){
        // An empty cache is never written, so a previously saved record stays in place.
        if (counts.size() > 0){
            SP2Util.putString("READ_TIME_RECORD", JsonUtils.toJson(counts));
        }
    }

    public void sendPendingReadTime() {
        sendReadTime(false);
    }

    public void sendReadTime(boolean forceSend) {
        if (!App.isUserLoggedIn()) {
            return;
        }
        // This snapshot is what gets reported and later subtracted. Example: readTime is 75 when
        // sent, 10 is added before the reply, so success leaves 85 - 75 = 10.
        final long readTime = this.readTime;
        // A non-forced send waits for at least 60: a total of 59 is held back, while a forced send
        // goes out for any non-zero total.
        if (!forceSend && readTime < 60) {
            Logcat.tag(TAG).debug("记录到时间还不够不send:  %s", readTime);
            return;
        }
        if (forceSend && readTime == 0) {
            Logcat.tag(TAG).debug("记录到时间还不够不send:  %s", readTime);
            return;
        }
        RxHttp.call(this,
                "user_readtime",
                rsp -> onReadTimeSent(readTime, rsp),
                (flag, e) -> {
                    e.printStackTrace();
                    Logcat.tag(TAG).error("失败 sendReadTime");
                },
                new Object[]{readTime});
    }
}
