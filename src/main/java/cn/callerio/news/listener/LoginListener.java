package cn.callerio.news.listener;

/**
 * Told whether the user is (now) logged in.
 */
public interface LoginListener {
    void onResult(boolean success);
}
