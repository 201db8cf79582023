/*
 * Inflates the editor layout and has ButterKnife fill the six view fields. The fields are
 * package-private so the binding class can write them. Nothing else is set up on this screen.
 */
package cn.callerio.school.ui.editor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.callerio.school.R;
import cn.callerio.school.ui.weight.editor.AztecText;
import cn.callerio.school.ui.weight.editor.EditTextWithKeyBackListener;
import cn.callerio.school.ui.weight.editor.source.SourceViewEditText;
import cn.callerio.school.ui.weight.editor.toolbar.AztecToolbar;

/**
 * The editor screen whose views EditorActivity_ViewBinding binds: a title field, the body, its
 * HTML source and the formatting toolbar.
 */
public class EditorActivity extends AppCompatActivity {
    Toolbar mToolbar;
    TextView mTitleTextView;
    EditTextWithKeyBackListener mTitle;
    AztecText mContent;
    SourceViewEditText mSource;
    AztecToolbar mFormattingToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // This must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }
}
