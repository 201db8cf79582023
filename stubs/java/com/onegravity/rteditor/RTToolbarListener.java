// Stand-in for Android-RTEditor's RTToolbarListener (unserved library); own code written from the callers.
package com.onegravity.rteditor;

import com.onegravity.rteditor.effects.Effect;

/** What a toolbar asks of the editor manager. */
public interface RTToolbarListener {
    /** Undo the last change. */
    void e();

    /** Redo the last undone change. */
    void l();

    /** Pick an image to insert. */
    void g();

    /** Apply effect with value to the selection. */
    void h(Effect effect, Object value);
}
