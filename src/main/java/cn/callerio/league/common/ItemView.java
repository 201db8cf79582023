/*
 * A labelled row that shows its left text either in an editable field or in a plain text view,
 * with an optional prefix, right-hand text and icon. Which of the two left views is used is chosen
 * once, from layout attributes. The constructor inflates the row layout and binds the child views.
 * It then reads the styled attributes by position to set visibility, text, colours and icon. When
 * the active flag is set and a string-array resource is given, tapping the row opens a list
 * dialog. The chosen entry replaces the left text, and its index is stored as that view's tag.
 */
package cn.callerio.league.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.school.App;
import cn.callerio.school.R;

public class ItemView extends LinearLayout {
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.tv_left)
    TextView mLeftTextView;
    @BindView(R.id.et_left)
    TextView mLeftEditText;
    @BindView(R.id.tv_right)
    TextView mRightTextView;
    @BindView(R.id.tv_prefix)
    TextView mPrefixTextView;
    /**
     * Read once from the attributes. It sets the colour of the left text and decides whether
     * setMore installs the click dialog; setModifiable does not change it.
     */
    private boolean active;
    private Context context;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root returns this view, so both arguments of the bind call
        // below are this row and the children are looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view, this);
        ButterKnife.bind(view, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView);

        // Attributes are read by position in the ItemView styleable array, and each getter falls
        // back to the given default when the attribute is absent.
        boolean modifiable = typedArray.getBoolean(0, false);
        active = typedArray.getBoolean(3, false);
        boolean single_line = typedArray.getBoolean(6, false);

        // Only one of the two left views is visible, so the hint and text below are written to
        // both to keep them in step.
        mLeftEditText.setVisibility(modifiable ? VISIBLE : GONE);
        mLeftTextView.setVisibility(modifiable ? GONE : VISIBLE);

        String prefix = typedArray.getString(4);
        mPrefixTextView.setText(prefix);
        String hint = typedArray.getString(1);
        mLeftEditText.setHint(hint);
        mLeftTextView.setHint(hint);
        String left = typedArray.getString(7);
        mLeftEditText.setText(left);
        mLeftTextView.setText(left);
        String right = typedArray.getString(5);
        mRightTextView.setText(right);

        if (single_line) {
            mLeftTextView.setLines(1);
            mLeftTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

        Drawable icon = typedArray.getDrawable(2);
        if (icon != null) {
            mIcon.setImageDrawable(icon);
        }

        // Active rows use the main font colour and show the icon; inactive rows use the secondary
        // colour and hide the icon.
        mLeftTextView.setTextColor(App.getAppColor(active ? R.color.main_font_color : R.color.second_font_color));
        mLeftEditText.setTextColor(App.getAppColor(active ? R.color.main_font_color : R.color.second_font_color));

        mIcon.setVisibility(active ? VISIBLE : GONE);
        // A resource id of 0 means no array was given, so no dialog is wired up.
        int more = typedArray.getResourceId(14, 0);
        if (more > 0) {
            String[] items = typedArray.getResources().getStringArray(more);
            setMore(items);
        }
    }

    /**
     * On an inactive row this returns early, and the row gets no click listener at all.
     */
    private void setMore(String[] items) {
        if (!active) {
            return;
        }
        setOnClickListener(v -> showItemsDialog(items));
    }

    private void showItemsDialog(String[] items) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setItems(items, (dialog, which) -> onItemChosen(items, dialog, which));
        dialogBuilder.setNegativeButton("取消", null);
        dialogBuilder.show();
    }

    /**
     * Only the text view is updated. For items {A, B, C} and which 1, it shows B and its tag
     * becomes the Integer 1, while the edit field keeps its old text.
     */
    private void onItemChosen(String[] items, DialogInterface dialog, int which) {
        mLeftTextView.setText(items[which]);
        mLeftTextView.setTag(which);
    }

    /**
     * The argument is parsed as HTML, so markup such as bold tags is rendered rather than shown as
     * literal text.
     */
    public void setRightText(String rightText) {
        mRightTextView.setText(Html.fromHtml(rightText));
    }

    /**
     * Changes only the icon visibility and the text colours. Which left view is shown, and the
     * active flag, stay as they were set at construction.
     */
    public void setModifiable(boolean modifiable) {
        mIcon.setVisibility(modifiable ? VISIBLE : GONE);
        mLeftTextView.setTextColor(App.getAppColor(modifiable ? R.color.main_font_color : R.color.second_font_color));
        mLeftEditText.setTextColor(App.getAppColor(modifiable ? R.color.main_font_color : R.color.second_font_color));
    }

    /**
     * Writes to both left views, so the visible one shows the text whichever mode was chosen.
     */
    public void setText(String text) {
        mLeftEditText.setText(text);
        mLeftTextView.setText(text);
    }

}
