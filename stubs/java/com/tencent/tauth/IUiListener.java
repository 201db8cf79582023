// Stand-in for the QQ Connect SDK IUiListener (unserved library); own code written from the callers.
package com.tencent.tauth;

/** Outcome of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
