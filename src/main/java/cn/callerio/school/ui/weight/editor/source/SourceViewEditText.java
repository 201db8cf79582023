package cn.callerio.school.ui.weight.editor.source;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field of EditorActivity that shows the article as its HTML source. EditorActivity_ViewBinding
 * binds it.
 */
public class SourceViewEditText extends AppCompatEditText {
    public SourceViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
