package cn.callerio.school.ui.weight.editor.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of formatting buttons under EditorActivity's fields. EditorActivity_ViewBinding binds
 * it.
 */
public class AztecToolbar extends LinearLayout {
    public AztecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
