// Stand-in for Android-RTEditor's RTToolbar (unserved library); own code written from the callers.
package com.onegravity.rteditor;

import android.text.Layout;
import android.view.ViewGroup;

import com.onegravity.rteditor.fonts.RTTypeface;

/** A formatting toolbar; the manager reports the selection's formatting through these. */
public interface RTToolbar {
    /** Underline state. */
    void a(boolean underline);

    /** Font size in pixels. */
    void b(int size);

    /** The container the toolbar sits in. */
    ViewGroup c();

    /** Clear the font size. */
    void d();

    /** Detach from the listener. */
    void e();

    /** Superscript state. */
    void f(boolean superscript);

    /** Subscript state. */
    void g(boolean subscript);

    int getId();

    /** Text colour. */
    void h(int color);

    /** Background colour. */
    void i(int color);

    /** Bold state. */
    void j(boolean bold);

    /** Bullet state. */
    void k(boolean bullet);

    /** Paragraph alignment. */
    void l(Layout.Alignment alignment);

    /** Clear the colours. */
    void m();

    /** Quote state. */
    void n(boolean quote);

    /** Attach the listener that applies the toolbar's actions. */
    void o(RTToolbarListener listener);

    /** Italic state. */
    void p(boolean italic);

    /** Set the container the toolbar sits in. */
    void q(ViewGroup container);

    /** Numbered-list state. */
    void r(boolean number);

    /** Font family. */
    void s(RTTypeface typeface);
}
