// Stand-in for Android-RTEditor's RTToolbarListener (unserved library); own code written from the callers.
package com.onegravity.rteditor;

import com.onegravity.rteditor.effects.Effect;

/** What a toolbar asks of the editor manager. */
public interface RTToolbarListener {
    /** Undo the last change. */
    void onUndo();

    /** Redo the last undone change. */
    void onRedo();

    /** Pick an image to insert. */
    void onPickImage();

    /** Apply effect with value to the selection. */
    void onEffectSelected(Effect effect, Object value);
}
