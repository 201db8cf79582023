/*
 * Holds a single CallBackParamListener for the whole process. notifyResult delivers one result and
 * clears it, so later notifications are dropped until setListener is called again. Setting a new
 * listener replaces the old one without notifying it.
 */
package cn.callerio.news.listener;

public class CallBackSingleton {
    private CallBackParamListener listener;

    private static CallBackSingleton INSTANCE = new CallBackSingleton();

    private CallBackSingleton() {

    }


    public static CallBackSingleton getInstance() {
        return INSTANCE;
    }

    /**
     * 清除监听
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * 设置监听
     */
    public void setListener(CallBackParamListener listener) {
        this.listener = listener;
    }


    public void notifySuccess() {
        notifyResult(true);
    }

    public void notifyResult(boolean success) {
        if (listener != null) {
            listener.onCallBack(success);
            listener = null;
        }
    }


}
