/*
 * Declares one callback, initializeEditorFragment, for implementing classes to set up an editor
 * fragment.
 */
package cn.callerio.school.ui.weight.editor.legacy;

public interface EditorFragmentActivity {

	void initializeEditorFragment();
}
