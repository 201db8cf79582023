// Stand-in for Android-RTEditor's RTToolbar (unserved library); own code written from the callers.
package com.onegravity.rteditor;

import android.text.Layout;
import android.view.ViewGroup;

import com.onegravity.rteditor.fonts.RTTypeface;

/** A formatting toolbar; the manager reports the selection's formatting through these. */
public interface RTToolbar {
    /** Underline state. */
    void setUnderline(boolean underline);

    /** Font size in pixels. */
    void setFontSize(int size);

    /** The container the toolbar sits in. */
    ViewGroup getToolbarContainer();

    /** Clear the text colour. */
    void removeFontColor();

    /** Detach from the listener. */
    void removeToolbarListener();

    /** Superscript state. */
    void setSuperscript(boolean superscript);

    /** Subscript state. */
    void setSubscript(boolean subscript);

    int getId();

    /** Text colour. */
    void setFontColor(int color);

    /** Background colour. */
    void setBGColor(int color);

    /** Bold state. */
    void setBold(boolean bold);

    /** Bullet state. */
    void setBullet(boolean bullet);

    /** Paragraph alignment. */
    void setAlignment(Layout.Alignment alignment);

    /** Clear the background colour. */
    void removeBGColor();

    /** Strikethrough state. */
    void setStrikethrough(boolean strikethrough);

    /** Attach the listener that applies the toolbar's actions. */
    void setToolbarListener(RTToolbarListener listener);

    /** Italic state. */
    void setItalic(boolean italic);

    /** Set the container the toolbar sits in. */
    void setToolbarContainer(ViewGroup container);

    /** Numbered-list state. */
    void setNumber(boolean number);

    /** Font family. */
    void setFont(RTTypeface typeface);
}
