/*
 * Implements the rich-text editor's toolbar over seven image buttons found in the given content
 * view. It turns clicks into undo, redo and image-pick requests and into formatting effects sent
 * to the RTToolbarListener. Size, alignment, style and colour choices go through popups that are
 * built on the first click and then reused. Each popup reports a pick through a
 * DropDownNavListener or a lambda, which sends the effect to the listener and updates that
 * button's icon. The editor pushes the current formatting back through the set methods, which
 * touch a popup only once it exists and otherwise refresh just the icon. setToolbarListener must
 * be called before any click or popup pick, since those paths call the listener directly.
 */
package com.quavanor.wxkd.ugc.editor;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.school.App;
import cn.callerio.school.R;

import com.quavanor.wxkd.ugc.editor.spiner.FontColorSpinnerItem;
import com.quavanor.wxkd.ugc.editor.spiner.FontSizeSpinnerItem;
import com.quavanor.wxkd.ugc.editor.spiner.SpinnerItem;
import com.quavanor.wxkd.ugc.editor.spiner.SpinnerItems;
import com.quavanor.wxkd.ugc.editor.spiner.TextAlignmentSpinnerItem;
import com.onegravity.rteditor.RTToolbar;
import com.onegravity.rteditor.RTToolbarListener;
import com.onegravity.rteditor.effects.Effects;
import com.onegravity.rteditor.fonts.RTTypeface;
import com.onegravity.rteditor.utils.Helper;

import java.util.concurrent.atomic.AtomicInteger;

public class TextEditorRTToolbar implements RTToolbar, View.OnClickListener {

    @BindView(R.id.button_undo)
    ImageButton buttonUndo;
    @BindView(R.id.button_redo)
    ImageButton buttonRedo;
    @BindView(R.id.button_image)
    ImageButton buttonImage;
    @BindView(R.id.button_bold)
    ImageButton buttonBold;
    @BindView(R.id.button_large)
    ImageButton buttonLarge;
    @BindView(R.id.button_center)
    ImageButton buttonCenter;
    @BindView(R.id.button_color)
    ImageButton buttonColor;

    private ViewGroup container;
    private RTToolbarListener listener;
    private int toolbarId;
    private Activity activity;

    private TextSizePopup sizePopup;
    private TextAlignmentPopup alignmentPopup;
    private TextBoldPopup boldPopup;
    private TextColorPopup colorPopup;

    /**
     * Passed to the popups through the reset methods, and run after the button highlight is
     * cleared; for the size popup this happens when it is dismissed.
     */
    Runnable dismissCallback;
    /**
     * Run at the start of each popup-opening click (bold, size, alignment, colour), before the
     * button is highlighted or any popup is built.
     */
    Runnable preClickCallback;

    /**
     * Shared by all instances: getAndIncrement gives 0 to the first toolbar, 1 to the second, and
     * so on, so each getId() value is distinct.
     */
    private static AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Receives a size in sp from the size popup, converts it to pixels, sends that as the FONTSIZE
     * effect and swaps the size button's icon. The icon lookup uses the same sp-to-px conversion,
     * so a value picked from the popup finds its icon.
     */
    private DropDownNavListener<FontSizeSpinnerItem> sizeListener = new DropDownNavListener<FontSizeSpinnerItem>() {
        @Override
        public void onItemSelected(FontSizeSpinnerItem item, int position) {
            int fontSize = Helper.convertSpToPx(item.getFontSize());
            listener.onEffectSelected(Effects.FONTSIZE, fontSize);
            TextSizePopup.updateButtonImage(buttonLarge, fontSize);
        }
    };

    private DropDownNavListener<FontColorSpinnerItem> colorListener = new DropDownNavListener<FontColorSpinnerItem>() {
        @Override
        public void onItemSelected(FontColorSpinnerItem item, int position) {
            // An empty item means no colour and is sent as null; any other item sends its colour
            // int.
            Integer value = item.isEmpty() ? null : item.getColor();
            listener.onEffectSelected(Effects.FONTCOLOR, value);
            setFontColor(value);
        }
    };

    private DropDownNavListener<TextAlignmentSpinnerItem> alignmentListener = new DropDownNavListener<TextAlignmentSpinnerItem>() {
        @Override
        public void onItemSelected(TextAlignmentSpinnerItem item, int position) {
            // Each of the three alignments is forwarded as the matching Layout.Alignment; any
            // other value sends no effect, but the icon below is still updated.
            switch (item.getAlignment()) {
                case ALIGN_NORMAL:
                    listener.onEffectSelected(Effects.ALIGNMENT, Layout.Alignment.ALIGN_NORMAL);
                    break;
                case ALIGN_CENTER:
                    listener.onEffectSelected(Effects.ALIGNMENT, Layout.Alignment.ALIGN_CENTER);
                    break;
                case ALIGN_OPPOSITE:
                    listener.onEffectSelected(Effects.ALIGNMENT, Layout.Alignment.ALIGN_OPPOSITE);
                    break;
            }
            TextAlignmentPopup.setAlignmentIcon(buttonCenter, item.getAlignment(), false);
        }
    };

    /**
     * Binding has to run first, because the click listeners below are set on the bound buttons;
     * all seven buttons route to onClick. No listener is stored yet, so setToolbarListener is
     * still needed before clicks are handled.
     */
    public TextEditorRTToolbar(Activity activity, View contentView, Runnable preClickCallback, Runnable dismissCallback) {
        ButterKnife.bind(this, contentView);
        this.activity = activity;
        this.dismissCallback = dismissCallback;
        this.preClickCallback = preClickCallback;
        synchronized (idCounter) {
            toolbarId = idCounter.getAndIncrement();
        }

        buttonUndo.setOnClickListener(this);
        buttonRedo.setOnClickListener(this);
        buttonImage.setOnClickListener(this);
        buttonBold.setOnClickListener(this);
        buttonLarge.setOnClickListener(this);
        buttonCenter.setOnClickListener(this);
        buttonColor.setOnClickListener(this);
    }

    /**
     * styles must hold at least three entries, ordered bold, italic, underline, matching setBold,
     * setItalic and setUnderline. The effects go to the listener first, then the popup state and
     * icon are refreshed.
     */
    private void applyStyles(Boolean[] styles) {
        listener.onEffectSelected(Effects.BOLD, styles[0]);
        listener.onEffectSelected(Effects.ITALIC, styles[1]);
        listener.onEffectSelected(Effects.UNDERLINE, styles[2]);
        setBold(styles[0]);
        setItalic(styles[1]);
        setUnderline(styles[2]);

        TextBoldPopup.setStyleIcon(buttonBold);
        // Clears the highlight that onClick set while the popup was open, leaving only the style
        // icon.
        buttonBold.setSelected(false);
    }

    /**
     * Passed to the size popup as its dismiss action: clears the highlight set in onClick, then
     * runs the caller's dismiss callback.
     */
    private void resetSizeSelection() {
        buttonLarge.setSelected(false);
        dismissCallback.run();
    }

    /**
     * Passed to the alignment popup; clears the alignment button's highlight before running the
     * shared dismiss callback.
     */
    private void resetAlignmentSelection() {
        buttonCenter.setSelected(false);
        dismissCallback.run();
    }

    /**
     * The colour button is never highlighted in onClick, so only the shared dismiss callback runs
     * here.
     */
    private void resetColorSelection() {
        dismissCallback.run();
    }

    /**
     * Builds three fixed entries mapped, in order, to normal, centre and opposite alignment; their
     * labels are literal strings rather than resources.
     */
    private SpinnerItems<TextAlignmentSpinnerItem> createAlignmentItems() {
        SpinnerItems<TextAlignmentSpinnerItem> spinnerItems = new SpinnerItems<>();
        App.getAppResources();

        // Define entries and their values
        spinnerItems.add(new TextAlignmentSpinnerItem("居左", Layout.Alignment.ALIGN_NORMAL));
        spinnerItems.add(new TextAlignmentSpinnerItem("居中", Layout.Alignment.ALIGN_CENTER));
        spinnerItems.add(new TextAlignmentSpinnerItem("居右", Layout.Alignment.ALIGN_OPPOSITE));

        return spinnerItems;
    }

    /**
     * Builds one unlabelled colour item per entry of the colour values array, in array order.
     */
    private SpinnerItems<FontColorSpinnerItem> createColorItems() {
        SpinnerItems<FontColorSpinnerItem> spinnerItems = new SpinnerItems<>();
        Resources res = App.getAppResources();

        // Define Entries and their values
        String[] colorValues = res.getStringArray(R.array.rte_toolbar_fontcolors_values);

        for (int i = 0; i < colorValues.length; i++) {
            // Each value is parsed as base-16 digits with no prefix, e.g. "FF0000" gives 16711680;
            // a "#" or "0x" prefix, or a value above 7FFFFFFF, makes parseInt throw
            // NumberFormatException.
            int color = Integer.parseInt(colorValues[i], 16);
            spinnerItems.add(new FontColorSpinnerItem(color, "", false, false));
        }

        return spinnerItems;
    }

    private SpinnerItems<FontSizeSpinnerItem> createSizeItems() {
        SpinnerItems<FontSizeSpinnerItem> sizeItems = new SpinnerItems<>();

        // get values for the spinner
        Resources res = App.getAppResources();
        String[] titles = res.getStringArray(R.array.rte_toolbar_fontsizes_entries);
        int[] sizes = res.getIntArray(R.array.rte_toolbar_fontsizes_values);
        // Titles and sizes are paired by index, so the sizes array needs at least as many entries
        // as titles, or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            sizeItems.add(new FontSizeSpinnerItem(sizes[i], titles[i], false));
        }

        return sizeItems;
    }

    /**
     * Resets the bold and alignment icons and sends the second size entry as the starting FONTSIZE
     * effect, so the size arrays need at least two entries.
     */
    private void applyDefaultImages() {
        buttonBold.setImageResource(R.drawable.text_bold_default_selector);
        buttonCenter.setImageResource(R.drawable.text_center_default_selector);

        SpinnerItems<FontSizeSpinnerItem> sizeItems = createSizeItems();
        // Index 1 is the middle of the popup's three sizes; e.g. 16 sp at a scaled density of 2
        // sends 32 px.
        int fontSize = Helper.convertSpToPx(sizeItems.getItems().get(1).getFontSize());
        listener.onEffectSelected(Effects.FONTSIZE, fontSize);
        buttonLarge.setImageResource(R.drawable.text_large_default_selector);
    }

    private void resetBoldSelection() {
        buttonBold.setSelected(false);
        dismissCallback.run();
    }

    @Override
    public void setUnderline(boolean underline) {
        // The bold popup exists only after the bold button is first clicked; before that, only the
        // button icon is refreshed.
        if (boldPopup != null) {
            boldPopup.setUnderline(underline);
        }
        TextBoldPopup.setStyleIcon(buttonBold);
    }

    @Override
    public void setFontSize(int size) {
        // size is in pixels, as sent by sizeListener; the popup is updated only if it has been
        // opened once, while the button icon is updated either way.
        if (sizePopup != null) {
            sizePopup.selectSize(size);
        }
        TextSizePopup.updateButtonImage(buttonLarge, size);
    }

    @Override
    public ViewGroup getToolbarContainer() {
        // Null until setToolbarContainer has been called.
        return container;
    }

    @Override
    public void removeFontColor() {
    }

    /**
     * After this, clicks on undo, redo or image need setToolbarListener() to be called again
     * before they can reach a listener.
     */
    @Override
    public void removeToolbarListener() {
        this.listener = null;
    }

    @Override
    public void setSuperscript(boolean boolSuper) {

    }

    @Override
    public void setSubscript(boolean boolSub) {

    }

    @Override
    public int getId() {
        return toolbarId;
    }

    @Override
    public void setFontColor(int colorFG) {
        // Before the colour popup is first opened there is nothing to update, and the value is
        // dropped.
        if (colorPopup != null) {
            colorPopup.setSelectedColor(colorFG);
        }
    }

    @Override
    public void setBGColor(int colorBG) {

    }

    @Override
    public void setBold(boolean bold) {
        if (boldPopup != null) {
            boldPopup.setBold(bold);
        }
        TextBoldPopup.setStyleIcon(buttonBold);
    }

    @Override
    public void setBullet(boolean boolBullet) {

    }

    @Override
    public void setAlignment(Layout.Alignment alignment) {
        if (alignmentPopup != null) {
            alignmentPopup.selectAlignment(alignment);
        }
        TextAlignmentPopup.setAlignmentIcon(buttonCenter, alignment, false);
    }

    @Override
    public void removeBGColor() {

    }

    @Override
    public void setStrikethrough(boolean strikethrough) {

    }

    @Override
    public void setToolbarListener(RTToolbarListener listener) {
        // Besides storing the listener, this resets the icons and immediately sends a FONTSIZE
        // effect, so every call, a repeat one included, resets the editor's font size to the
        // default entry.
        this.listener = listener;
        applyDefaultImages();
    }

    @Override
    public void onClick(View v) {
        // Undo, redo and image go straight to the listener. The other four run preClickCallback,
        // build their popup on first use and reuse it afterwards, so its selection carries over
        // between openings.
        switch (v.getId()) {
            case R.id.button_undo:
                listener.onUndo();
                break;
            case R.id.button_redo:
                listener.onRedo();
                break;
            case R.id.button_image:
                listener.onPickImage();
                break;
            case R.id.button_bold:
                preClickCallback.run();
                buttonBold.setSelected(true);
                if (boldPopup == null) {
                    boldPopup = new TextBoldPopup(activity,
                            () -> resetBoldSelection(),
                            styles -> applyStyles(styles));
                }
                buttonBold.setPressed(true);
                boldPopup.showAtView(buttonBold);
                break;
            case R.id.button_large:
                preClickCallback.run();
                buttonLarge.setSelected(true);
                if (sizePopup == null) {
                    sizePopup = new TextSizePopup(activity,
                            () -> resetSizeSelection(),
                            createSizeItems(),
                            sizeListener);
                }
                // The size popup is placed above its button; the other popups use showAtView.
                sizePopup.showAboveView(buttonLarge);
                break;
            case R.id.button_center:
                preClickCallback.run();
                buttonCenter.setSelected(true);
                if (alignmentPopup == null) {
                    alignmentPopup = new TextAlignmentPopup(activity,
                            () -> resetAlignmentSelection(),
                            createAlignmentItems(),
                            alignmentListener);
                    // Set only on first creation. Later openings show whatever alignment was last
                    // chosen or pushed through setAlignment().
                    alignmentPopup.selectAlignment(Layout.Alignment.ALIGN_NORMAL);
                }
                alignmentPopup.showAtView(buttonCenter);
                break;
            case R.id.button_color:
                preClickCallback.run();
                // Unlike the other popup buttons, the colour button is not highlighted here.
                if (colorPopup == null) {
                    colorPopup = new TextColorPopup(activity,
                            () -> resetColorSelection(),
                            createColorItems(),
                            colorListener);
                }
                colorPopup.showAtView(buttonColor);
                break;
        }
    }

    @Override
    public void setItalic(boolean italic) {
        if (boldPopup != null) {
            boldPopup.setItalic(italic);
        }
        TextBoldPopup.setStyleIcon(buttonBold);
    }

    @Override
    public void setToolbarContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void setNumber(boolean boolBullet) {

    }

    @Override
    public void setFont(RTTypeface fontFamily) {

    }


    /**
     * Callback from the size, colour and alignment popups with the chosen item and its position;
     * TextSizePopup calls it before dismissing itself.
     */
    interface DropDownNavListener<T extends SpinnerItem> {
        public void onItemSelected(T item, int position);
    }
}
