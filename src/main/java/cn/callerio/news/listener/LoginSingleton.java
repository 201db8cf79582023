/*
 * Holds the single LoginListener waiting for a login result, set by
 * LoginHelper.launchLoginWithListener and notified with true by WeixinLoginHelper. Each listener
 * is called at most once, because notifyResult clears it after delivery; later results are dropped
 * until a new one is set.
 */
package cn.callerio.news.listener;

public class LoginSingleton {
    private LoginListener listener;

    private static LoginSingleton INSTANCE = new LoginSingleton();

    private LoginSingleton() {

    }


    public static LoginSingleton getInstance() {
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
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }


    public void notifySuccess() {
        notifyResult(true);
    }

    public void notifyResult(boolean success) {
        if (listener != null) {
            listener.onResult(success);
            listener = null;
        }
    }


}
