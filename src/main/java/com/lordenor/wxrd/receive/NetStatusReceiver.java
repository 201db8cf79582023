/*
 * Turns connectivity broadcasts into a network state code and announces it on the app's event bus.
 * onReceive stores the new code in the static currentStatus, posts an empty NetEvent, and only
 * then copies the code into lastStatus. When the post is delivered at once on the main thread,
 * subscribers can compare the previous state with the new one.
 */
package com.lordenor.wxrd.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordenor.wxrd.event.NetEvent;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.util.Loger;

public class NetStatusReceiver extends BroadcastReceiver {
    public final static String NO_NETWORK_NAME = "none";
    public static final String MOBILE_TYPE_NAME = "mobile";
    public static final String WIFI_TYPE_NAME = "WIFI";
    public final static int STATUS_DISCONNECTED = 0xa;
    public final static int STATUS_MOBILE = 0xb;
    public final static int STATUS_WIFI = 0xc;

    public static int currentStatus;
    public static int lastStatus;

    @Override
    public void onReceive(Context context, Intent intent) {
        int netState = 0;
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            //获得网络连接服务
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connManager.getActiveNetworkInfo();
            netState = STATUS_DISCONNECTED;
            if (networkinfo != null && networkinfo.isAvailable()) {
                // Mobile is matched ignoring case but WIFI only exactly. Any other active network
                // type keeps STATUS_DISCONNECTED.
                if (MOBILE_TYPE_NAME.equalsIgnoreCase(networkinfo.getTypeName())) {
                    netState = STATUS_MOBILE;
                } else if (WIFI_TYPE_NAME.equals(networkinfo.getTypeName())) {
                    netState = STATUS_WIFI;
                }
            } else {
                netState = STATUS_DISCONNECTED;
            }
            currentStatus = netState;
            // 0 is the field's default and matches none of the codes, so on the first broadcast
            // lastStatus takes the current code and both fields are equal.
            if(lastStatus==0){
                lastStatus = netState;
            }
            Loger.log("lastStatus:"+lastStatus+" status:"+currentStatus);
            BusProvider.post(new NetEvent());
            lastStatus = netState;
        }
    }
}
