/*
 * A search box built from an inflated layout whose child views are bound to the annotated fields
 * by ViewHelper.init. The constructor reads styled attributes and applies them through the public
 * setters. Typed text is debounced by 400 ms and then updates the submit and clear buttons and
 * notifies the search listener. The submit button and the keyboard's search action both call
 * onSearch, and the clear button empties the text. Editor focus changes post runnables that show
 * or hide the soft keyboard and refresh the container's background state. A Back press before the
 * IME gets it clears focus and hides the keyboard.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.callerio.core.control.anim.AnimationUtils;
import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.R;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.util.KeyBoardUtils;
import com.lordenor.wxrd.util.RunUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * 搜索view
 */
public class SearchView extends LinearLayout {
    @ID(id = R.id.rl_container)
    private View containerView;
    @ID(id = R.id.iv_hint_icon)
    private ImageView hintIcon;
    @ID(id = R.id.et_content_editor)
    private EditText editor;
    @ID(id = R.id.iv_clear_btn)
    private ImageView clearButton;
    @ID(id = R.id.tv_submit_btn)
    private TextView submitButton;
    /**
     * When true, an empty query still enables the submit button and can be submitted.
     */
    private boolean supportHotSearch;
    /**
     * Multiplied into each icon when setHintIcon or setDeleteIcon runs, so it affects only icons
     * set after it changes.
     */
    private int iconFilterColor;
    /**
     * -1 means no separate icon for empty text. Then the clear button is hidden while the text is
     * empty.
     */
    private int deleteHintIconRes = -1;
    private int deleteIconRes;
    private OnSearchListener searchListener;
    private OnClearListener clearListener;
    /**
     * Focuses the editor before opening the keyboard, because the soft input attaches to the
     * focused field.
     */
    private Runnable showImeRunnable = new Runnable() {
        public void run() {
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                editor.requestFocus();
                showSoftInputCompat(editor, imm, 0);
            }
        }
    };
    private Runnable hideImeRunnable = () -> hideIme();

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // setIconFilter runs before setHintIcon and setDeleteIcon because those two read
        // iconFilterColor when they are called. setDeleteHintIcon runs after setDeleteIcon so that
        // its image replaces the delete icon while the text is empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        setIconFilter(ta.getColor(R.styleable.SearchView_sv_iconFilter, Color.WHITE));
        setHintIconShow(ta.getBoolean(R.styleable.SearchView_sv_hintIconShow, false));
        setSupportHotSearch(ta.getBoolean(R.styleable.SearchView_sv_supportHotSearch, false));
        setHintIcon(ta.getResourceId(R.styleable.SearchView_sv_hintIcon, R.drawable.search_navsearch_icon));
        setHintText(ta.getString(R.styleable.SearchView_sv_hintText));
        setHintColor(ta.getColor(R.styleable.SearchView_sv_hintColor, Color.GRAY));
        setTextColor(ta.getColor(R.styleable.SearchView_sv_textColor, Color.BLACK));
        // The default of 14sp is converted to pixels here, because setTextSize takes pixels.
        setTextSize(ta
                .getDimensionPixelSize(R.styleable.SearchView_sv_textSize, UnitUtils.spToPx(context, 14f)));
        setDeleteIcon(ta.getResourceId(R.styleable.SearchView_sv_deleteIcon, R.drawable.clear_icon));
        setDeleteBackground(ta.getResourceId(R.styleable.SearchView_sv_deleteBackground,
                R.drawable.titlebar_textselector));
        setDeleteHintIcon(ta.getResourceId(R.styleable.SearchView_sv_deleteHintIcon, -1));
        setEditPadding((int) ta.getDimension(R.styleable.SearchView_sv_editPadding,
                UnitUtils.dpToPx(context, 15f)));
        setSubmitShow(ta.getBoolean(R.styleable.SearchView_sv_submitShow, true));
        ta.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before ViewHelper.init, since the annotated fields are looked up
        // among the inflated children; every later line in the constructor uses them.
        inflater.inflate(R.layout.search_view_layout, this, true);
        ViewHelper.init(this);
        // RxTextView emits the current text on subscription, so onTextChanged also sets the
        // initial button state once the debounce ends. Debounce emits on a background scheduler,
        // so observeOn moves the view updates back to the main thread. Example: typing "ab"
        // quickly gives one call with "ab", 400 ms after the last key.
        RxTextView.textChanges(editor).debounce(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> onTextChanged(charSequence), e -> {
            e.printStackTrace();
        });
        submitButton.setOnClickListener(view -> onSearchClick(view));
        clearButton.setOnClickListener(view -> onClearClick(view));
        editor.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        editor.setOnClickListener(view -> onEditClick(view));
        editor.setOnFocusChangeListener((view, hasFocus) -> onEditFocusChange(view, hasFocus));
    }

    //编辑框文字变化监听
    private void onTextChanged(CharSequence inputCharSequence) throws Exception {
        // With deleteHintIconRes -1, empty text hides the clear button. Otherwise the button stays
        // visible and swaps to deleteHintIconRes while empty and to deleteIconRes once text
        // exists.
        final boolean isEmpty = TextUtils.isEmpty(inputCharSequence);
        submitButton.setEnabled(supportHotSearch || !isEmpty);
        if (-1 == deleteHintIconRes) {
            clearButton.setVisibility(isEmpty ? GONE : VISIBLE);
        } else {
            clearButton.setVisibility(VISIBLE);
            clearButton.setImageResource(isEmpty ? deleteHintIconRes : deleteIconRes);
        }

        if (null != searchListener) {
            searchListener.onTextChange(inputCharSequence);
        }
    }

    /**
     * 搜索按钮点击回调
     */
    private void onSearchClick(View view) {
        // Does nothing without a listener. With empty text and no hot search, the editor shakes
        // instead of searching.
        if (null != searchListener) {
            Editable inputCharSequence = editor.getText();
            if (!supportHotSearch && TextUtils.isEmpty(inputCharSequence)) {
                AnimationUtils.startShake(getContext(), editor);
            } else {
                searchListener.onSearch(inputCharSequence);
            }
        }
    }

    /**
     * 清除按钮点击回调
     */
    private void onClearClick(View view) {
        // Clearing fires the debounced text watcher, so button state and onTextChange follow about
        // 400 ms later, while onClear runs at once.
        editor.setText(null);
        if (null != clearListener) {
            clearListener.onClear();
        }
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_SEARCH starts a search, and the keyboard is hidden only when a listener
        // is set. Returning false lets the editor's default handling still run.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (null != searchListener) {
                searchListener.onSearch(editor.getText());
                KeyBoardUtils.hideKeyboard(editor, textView.getContext());
            }
        }
        return false;
    }

    private void onEditClick(View view) {
        setEditTextFocus(true);
    }

    private void onEditFocusChange(View view, boolean focus) {
        // Gaining focus refreshes the container background and posts the keyboard. Losing focus
        // only posts the hide.
        if (focus) {
            scheduleFocusUpdate();
            post(showImeRunnable);
        } else {
            post(hideImeRunnable);
        }
    }

    private void hideIme() {
        final InputMethodManager imm = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding also removes any pending show runnable, so a queued show cannot reopen the
            // keyboard afterwards.
            setImeVisibility(false);
        }
    }

    //刷新背景
    private void updateFocusState() {
        // Returns without effect if the annotated views are not bound yet.
        if (editor == null
                || containerView == null) {
            return;
        }

        final boolean isEditFocused = editor.hasFocus();
        // The container background's drawable state switches between focused and empty to match
        // the editor's focus.
        containerView.getBackground().setState(
                isEditFocused ? LinearLayout.FOCUSED_STATE_SET : LinearLayout.EMPTY_STATE_SET);
        invalidate();
    }

    private void setSupportHotSearch(final boolean isSupportSearch) {
        this.supportHotSearch = isSupportSearch;
    }

    private void setDeleteHintIcon(final int icon) {
        // -1 means no hint icon, so the clear button is hidden until text arrives. Otherwise the
        // button is shown at once with the hint icon.
        if (-1 != icon) {
            deleteHintIconRes = icon;
            clearButton.setImageResource(icon);
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
    }

    private void setHintIconShow(boolean visible) {
        hintIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setImeVisibility(final boolean visible) {
        // Showing is posted and also changes this view's background. Hiding cancels a pending show
        // before closing the keyboard for this window.
        if (visible) {
            post(showImeRunnable);
            setBackgroundResource(R.drawable.textfield_multiline_activated);
        } else {
            removeCallbacks(showImeRunnable);
            final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }

    public String getText() {
        return editor.getText().toString();
    }

    public EditText getmEditor() {
        return editor;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        scheduleFocusUpdate();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back down with no repeat starts tracking and is consumed. The matching up, if tracked
        // and not cancelled, clears the editor's focus and hides the keyboard, also consuming the
        // key. All other keys and cases go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.handleUpEvent(event);
                }
                if (event.isTracking()
                        && !event.isCanceled()) {
                    editor.clearFocus();
                    setImeVisibility(false);
                    return true;
                }
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setDeleteBackground(@DrawableRes int resId) {
        clearButton.setBackgroundResource(resId);
    }

    public void setDeleteIcon(@DrawableRes int resId) {
        deleteIconRes = resId;
        clearButton.setImageResource(resId);
        clearButton.getDrawable().setColorFilter(iconFilterColor, PorterDuff.Mode.MULTIPLY);// 搜索图标的颜色过滤器
    }

    public void setEditPadding(int padding) {
        // Only the left padding is set, and the other three sides are set to 0.
        containerView.setPadding(padding, 0, 0, 0);
    }

    public void setEditText(String content) {
        editor.setText(content);
        // The guard skips a null or empty content, so content.length() is never called on null.
        // Non-empty text puts the cursor at its end.
        if (!TextUtils.isEmpty(content)) {
            editor.setSelection(content.length());
        }
    }

    public void setEditTextFocus(boolean isFocus) {
        // Passing false makes the editor non-focusable and hides the cursor. Passing true also
        // requests focus, which triggers onEditFocusChange and shows the keyboard.
        editor.setCursorVisible(isFocus);
        editor.setFocusable(isFocus);
        editor.setFocusableInTouchMode(isFocus);
        if (isFocus) {
            editor.requestFocus();
        }
    }

    public void setHintColor(int color) {
        editor.setHintTextColor(color);
    }

    public void setHintIcon(@DrawableRes int resId) {
        hintIcon.setImageResource(resId);
        hintIcon.getDrawable().setColorFilter(iconFilterColor, PorterDuff.Mode.MULTIPLY);// 搜索图标的颜色过滤器
    }

    public void setHintText(String hint) {
        editor.setHint(hint);
    }

    public void setHintText(@StringRes int resId) {
        editor.setHint(resId);
    }

    public void setIconFilter(int iconFilterColor) {
        this.iconFilterColor = iconFilterColor;
    }

    public void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setSubmitShow(boolean visible) {
        synchronized (SearchView.class) {
            submitButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTextColor(int color) {
        editor.setTextColor(color);
    }

    public void setTextSize(float sizeInPixel) {
        // Uses COMPLEX_UNIT_PX so the value is applied as raw pixels without scaling.
        editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixel);
    }

    public void showIme() {
        post(showImeRunnable);
    }

    private void updateFocusStateAsync() {
        RunUtils.run(() -> updateFocusState());
    }

    private void scheduleFocusUpdate() {
        // Posting defers the background refresh until after the current focus change has been
        // dispatched, so hasFocus reflects the new state.
        post(() -> updateFocusStateAsync());
    }

    private void showSoftInputCompat(View field, InputMethodManager imm, int flags) {
        try {
            // The reflective call passes only the flags and a null receiver; any failure, such as
            // the method not existing, falls back to the public showSoftInput for the field.
            Method method = imm.getClass().getMethod("showSoftInputUnchecked", Integer.TYPE, ResultReceiver.class);
            method.setAccessible(true);
            method.invoke(imm, Integer.valueOf(flags), null);
        } catch (Exception e) {
            imm.showSoftInput(field, flags);
        }
    }

    public interface OnClearListener {
        void onClear();
    }

    /**
     * onSearch receives the editor's live Editable, while onTextChange receives the debounced
     * text.
     */
    public interface OnSearchListener {
        void onSearch(CharSequence text);

        void onTextChange(CharSequence text);
    }
}
