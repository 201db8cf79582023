package cn.callerio.school.ui.weight.editor.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of formatting buttons under EditorActivity's fields. The first commit binds it
 * (EditorActivity_ViewBinding) without holding the class.
 */
public class AztecToolbar extends LinearLayout {
    public AztecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
