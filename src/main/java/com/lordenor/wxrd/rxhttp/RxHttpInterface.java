package com.lordenor.wxrd.rxhttp;

import android.util.Pair;

import com.lordenor.wxrd.bean.error.NetMethod;
import com.lordenor.wxrd.network.download.OkDownloadEnqueueListener;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;

/**
 * What RxHttp needs from its client (rxhttp/impl/RxOKHttp).
 */
public interface RxHttpInterface {

    void removeCall(String action);

    /** A named action: values in the order of its parameter names, extra pairs, and files. */
    Observable<HttpResponse> call(String action, Object[] values, ArrayList<Pair<String, String>> extraParams,
                                  String[] uploadNames, File[] files);

    void down(String fileUrl, File folder, OkDownloadEnqueueListener listener);

    /** A plain request to url with the given pairs. */
    Observable<HttpResponse> request(String url, @NetMethod.Method String method, ArrayList<Pair<String, String>> params);
}
