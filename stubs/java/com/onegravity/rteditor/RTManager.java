// Stand-in for Android-RTEditor's RTManager (unserved library); own code written from the callers.
package com.onegravity.rteditor;

import android.os.Bundle;
import android.text.Layout;
import android.view.ViewGroup;

import com.onegravity.rteditor.api.RTApi;
import com.onegravity.rteditor.effects.Effect;
import com.onegravity.rteditor.effects.Effects;

/** Connects a toolbar with an editor: applies the toolbar's actions and shows the selection's formatting. */
public class RTManager implements RTToolbarListener {
    private final RTApi api;
    private RTToolbar toolbar;
    private RTEditText editor;

    public RTManager(RTApi api, Object options, Bundle savedInstanceState) {
        this.api = api;
    }

    /** Registers toolbar, shown inside container. */
    public void registerToolbar(ViewGroup container, RTToolbar toolbar) {
        this.toolbar = toolbar;
        toolbar.setToolbarContainer(container);
        toolbar.setToolbarListener(this);
    }

    /** Registers editor; its listener gets nothing from this stand-in. */
    public void registerEditor(RTEditText editor, boolean useRichText, SimpleRTEditTextListener listener) {
        this.editor = editor;
        editor.setManager(this);
    }

    /** Called when the host is destroyed; detaches toolbar and editor. */
    public void onDestroy(boolean isSaved) {
        if (toolbar != null) {
            toolbar.removeToolbarListener();
            toolbar = null;
        }
        if (editor != null) {
            editor.setManager(null);
            editor = null;
        }
    }

    void onSelectionChanged(RTEditText editText) {
        if (toolbar == null || editText != editor) {
            return;
        }
        toolbar.setBold(Effects.BOLD.valueAt(editText) != null);
        toolbar.setItalic(Effects.ITALIC.valueAt(editText) != null);
        toolbar.setUnderline(Effects.UNDERLINE.valueAt(editText) != null);
        Object alignment = Effects.ALIGNMENT.valueAt(editText);
        toolbar.setAlignment(alignment instanceof Layout.Alignment ? (Layout.Alignment) alignment : Layout.Alignment.ALIGN_NORMAL);
    }

    @Override
    public void onUndo() {
        if (editor != null) {
            editor.undo();
        }
    }

    @Override
    public void onRedo() {
        if (editor != null) {
            editor.redo();
        }
    }

    /** Image insertion needs a picker; none is offered here. */
    @Override
    public void onPickImage() {
    }

    @Override
    public void onEffectSelected(Effect effect, Object value) {
        if (editor != null) {
            effect.apply(editor, value);
            onSelectionChanged(editor);
        }
    }
}
