/*
 * ButterKnife Unbinder for EditorActivity. The constructor looks up six views by id in a source
 * view and assigns them to the activity's fields, and unbind() sets those fields back to null. The
 * one-argument constructor searches the window's decor view, so it must run after the activity has
 * set its content view.
 */
package cn.callerio.school.ui.editor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.editor.AztecText;
import cn.callerio.school.ui.weight.editor.EditTextWithKeyBackListener;
import cn.callerio.school.ui.weight.editor.source.SourceViewEditText;
import cn.callerio.school.ui.weight.editor.toolbar.AztecToolbar;

public class EditorActivity_ViewBinding implements Unbinder {
    private EditorActivity target;

    @UiThread
    public EditorActivity_ViewBinding(EditorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorActivity_ViewBinding(EditorActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name appears in that exception's message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditTextWithKeyBackListener.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.aztec, "field 'mContent'", AztecText.class);
        target.mSource = Utils.findRequiredViewAsType(source, R.id.source, "field 'mSource'", SourceViewEditText.class);
        target.mFormattingToolbar = Utils.findRequiredViewAsType(source, R.id.formatting_toolbar, "field 'mFormattingToolbar'", AztecToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorActivity target = this.target;
        // The first unbind() nulls target, so a second call throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTextView = null;
        target.mTitle = null;
        target.mContent = null;
        target.mSource = null;
        target.mFormattingToolbar = null;
    }
}
