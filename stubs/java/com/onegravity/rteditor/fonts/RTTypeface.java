// Stand-in for Android-RTEditor's RTTypeface (unserved library); own code written from the callers.
package com.onegravity.rteditor.fonts;

/** A font family offered by the editor toolbar (the stand-in offers none). */
public class RTTypeface {
}
