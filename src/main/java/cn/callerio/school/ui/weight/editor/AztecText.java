package cn.callerio.school.ui.weight.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The body field of EditorActivity, where the article's text is written. EditorActivity_ViewBinding
 * binds it.
 */
public class AztecText extends AppCompatEditText {
    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
