// Stand-in for Android-RTEditor's SimpleRTEditTextListener (unserved library); own code written from the callers.
package com.onegravity.rteditor;

/** Listener for editor events that wants none of them. */
public class SimpleRTEditTextListener {
}
