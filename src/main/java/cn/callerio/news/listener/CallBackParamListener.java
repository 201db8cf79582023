package cn.callerio.news.listener;

/**
 * Callback with one value (a Boolean result, a share channel name, ...).
 */
public interface CallBackParamListener {
    void onCallBack(Object param);
}
