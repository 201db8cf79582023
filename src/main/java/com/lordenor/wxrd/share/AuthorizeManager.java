/*
 * Keeps one process-wide cache of authorization objects and routes authorize, listener and share
 * calls to them. Each call gets its object from getInstance, which either reuses a cached one or
 * builds a new one by reflection and stores it. authorize and setAuthListener read through the
 * cache, so they reach the same object, while share asks for a fresh one.
 */
package com.lordenor.wxrd.share;

import android.app.Activity;

import com.lordenor.wxrd.share.listener.AuthListener;

import java.util.HashMap;

public class AuthorizeManager<T extends BaseAuthorize> {
	private static final AuthorizeManager instance = new AuthorizeManager();
	/**
	 * Entries are keyed by the full class name followed directly by the key. For example,
	 * TencentQQImpl with key "abc" is stored under its qualified name plus "abc". A later put
	 * under the same text replaces the earlier entry.
	 */
	public HashMap<String, T> authCaches;

	private AuthorizeManager() {
		authCaches = new HashMap<>();
	}

	public static AuthorizeManager get() {
		return instance;
	}

	public void authorize(Activity context, Class<T> t, String key) {
		BaseAuthorize instance = getInstance(context, t, key, Boolean.TRUE);
		if (instance != null) {
			instance.authorize(context);
		}
	}

	public T getInstance(Activity context, Class<T> t, String key, Boolean useCache) {
		//以类名加 key 作为缓存键
		String className = t != null ? t.getName() : "";
		BaseAuthorize instance = null;
		if (useCache && authCaches.containsKey(className + key)) {
			instance = authCaches.get(className + key);
		} else {
			try {
				// This needs a public (Activity, String) constructor. A missing constructor, a
				// null class or a constructor that throws all end in the catch, which returns
				// null.
				instance = t.getConstructor(Activity.class, String.class).newInstance(context, key);
				authCaches.put(className + key, (T) instance);
			} catch (Exception e) { //防止出现NullPointer异常
				instance = null;
			}
		}
		return (T) instance;
	}

	public void setAuthListener(Activity context, Class<T> t, String key, AuthListener listener) {
		BaseAuthorize instance = getInstance(context, t, key, Boolean.TRUE);
		if (instance != null) {
			instance.setAuthListener(listener);
		}
	}

	public void share(Activity context, Class<T> t, String key, int shareWay, ShareInfo shareInfo, Runnable runnable) {
		BaseAuthorize instance = getInstance(context, t, key);
		if (instance != null) {
			instance.share(context, shareWay, shareInfo, runnable,null);
		}
	}

	/**
	 * Always skips the cache, so each call builds and caches a separate new instance.
	 */
	public T getInstance(Activity context, Class<T> t, String key) {
		return getInstance(context, t, key, Boolean.FALSE);
	}
}
