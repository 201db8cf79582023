package cn.callerio.school.wxapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions to run when WeChat reports a request (by its transaction) as done.
 */
public class WXAction {
    private static final WXAction instance = new WXAction();
    private final Map<String, Runnable> actions = new HashMap<>();

    public static WXAction getInstance() {
        return instance;
    }

    public synchronized void addAction(String transaction, Runnable action) {
        actions.put(transaction, action);
    }

    /** The action of transaction, removed; null if there is none. */
    public synchronized Runnable removeAction(String transaction) {
        return actions.remove(transaction);
    }
}
