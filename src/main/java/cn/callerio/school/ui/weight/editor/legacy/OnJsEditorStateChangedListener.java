package cn.callerio.school.ui.weight.editor.legacy;

/**
 * Events the editor page reports from its JavaScript, delivered through {@link JsCallbackReceiver}.
 */
public interface OnJsEditorStateChangedListener {

    void onDomLoaded();

    void onGetContent(String content);

    void onGetImageStatus(String imageStatus);

    void onGetTitile(String title);

    void onImageTapped(String meta);

    void onPaste();

    void onSelectionChanged(String meta);

    void onSelectionStyleChanged(String meta);
}
