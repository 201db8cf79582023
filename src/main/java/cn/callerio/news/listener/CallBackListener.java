package cn.callerio.news.listener;

/**
 * A callback without a value (CallBackParamListener carries one).
 */
public interface CallBackListener {
    void onCallBack();
}
