/*
 * Builds a title bar in code: a left container holding a back icon, a centered title, an optional
 * page title, and a right-hand menu strip that starts with a hidden progress spinner. The
 * constructor creates every child, then applies styled attributes through the same public setters
 * callers use later, so attribute values and runtime changes take one path. Menu helpers style new
 * items with the current item selector and icon filter, while setItemSelector and setIconFilter
 * walk the existing menu children to restyle them. In layout-editor mode no children are created,
 * so only the setters that null-check their view keep working.
 */
package com.lordenor.wxrd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.callerio.core.control.util.UnitUtils;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.lordenor.wxrd.theme.util.DrawableFilterUtils;
import com.lordenor.wxrd.util.CompatUtils;

/**
 * 自定义布局Title，可定制
 */
public class TitleBar extends DivideRelativeLayout {

	/**
	 * mMenuView is the right-hand strip that all addMenu* helpers append to; mHomeContainer holds
	 * the back icon and is the view that receives the back click listener.
	 */
	private DivideLinearLayout mMenuView, mHomeContainer;
	private TextView mTitleView, mPageTitleView;
	private ImageView mHomeIcon;
	/**
	 * Background given to each item created from now on; mIconFilter is the color handed to
	 * DrawableFilterUtils for the home icon and menu images.
	 */
	private int mItemSelector = R.drawable.title_item_selector_filter, mIconFilter;
	/**
	 * Written only by setDisplayHome; while false, setBackListener drops the listener it is given.
	 */
	private boolean mHomeAsUp;
	/**
	 * Always the first child of mMenuView, because initialize adds it before any caller can add
	 * items; restyling loops skip it.
	 */
	private ProgressBar mProgressBar;

	/**
	 * UNSET (-1) marks a resource id, view id or flag that was not given; TITLE_TEXT_SIZE is in
	 * sp.
	 */
	private static final int UNSET = -1, TITLE_TEXT_SIZE = 18, PADDING_DP = 10,
			ITEM_WIDTH_DP = 60, WHITE_COLOR = R.color.white;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * defStyle is accepted but only context and attrs reach the superclass.
	 */
	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// The layout editor gets an empty bar: no children exist and the fields stay null.
		if (!isInEditMode()) {
			initialize(context, attrs);
		}
	}

	private void initialize(Context context, AttributeSet attrs) {
		setDivideGravity(8);
		setId(R.id.titlebar_container);
		// Attributes below are read by raw index into this styleable, so the indices must follow
		// the declared attribute order.
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar);
		// Index 11 absent or 0 pins the home container at the left with its own width; any other
		// value stretches it up to the menu strip.
		boolean displayLeft = array.getInt(11, 0) == 0;
		// 左边布局
		mHomeContainer = new DivideLinearLayout(context);
		if (displayLeft) {
			addView(mHomeContainer, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		} else {
			// A width of 0 is not -1, so addRuledView makes it MATCH_PARENT, bounded on the right
			// by LEFT_OF the menu. The anchor id is resolved at layout time, so the menu being
			// added later is fine.
			addRuledView(mHomeContainer, 0, RelativeLayout.LEFT_OF,
					R.id.titlebar_menu_container);
		}
		// 页面标题
		mPageTitleView = createTextView(R.id.titlebar_page, UNSET);
		// Width -1 gives WRAP_CONTENT; anchor UNSET adds CENTER_HORIZONTAL as a plain rule.
		addRuledView(mPageTitleView, -1, RelativeLayout.CENTER_HORIZONTAL, UNSET);
		// 右边布局
		mMenuView = new DivideLinearLayout(context);
		mMenuView.setId(R.id.titlebar_menu_container);
		addRuledView(mMenuView, -1, RelativeLayout.ALIGN_PARENT_RIGHT, UNSET);
		// 标题
		mTitleView = createTextView(R.id.titlebar_home, UNSET);
		// Long titles are cut after about 12 ems with a trailing ellipsis instead of running under
		// the menu.
		mTitleView.setMaxEms(12);
		mTitleView.setEllipsize(TextUtils.TruncateAt.END);
		mTitleView.setBackgroundColor(Color.TRANSPARENT);
		// Back icon gets no id (UNSET), no long-click consumer, and 6dp padding instead of the
		// menu icons' 5dp.
		mHomeIcon = createImageView(UNSET, R.drawable.ic_gf_back, UNSET, 6);
		mHomeIcon.setBackgroundColor(Color.TRANSPARENT);
		mPageTitleView.setBackgroundColor(Color.TRANSPARENT);
		mHomeContainer.setId(R.id.titlebar_back);
		mHomeContainer.setBackgroundResource(mItemSelector);
		addToBackContainer(mHomeContainer, mHomeIcon, Gravity.CENTER);
		// The title is added last among the text views and centered in the whole bar, not between
		// the containers, so it draws above them.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		addView(mTitleView, layoutParams);
		// Must run after mMenuView exists, since the spinner goes into it.
		initProgressBar();
		setBackgroundResource(R.color.colorPrimary);

		// Setters run after all children exist; the remaining attributes are applied through them.
		setDisplayHome(array.getBoolean(0,
				true));
		setTitle(array.getResourceId(10, UNSET));
		setIcon(array.getResourceId(1, UNSET));
		setTextColor(array.getColor(9,getResources().getColor(R.color.white)));
		// Runs after the int overload so a color-state-list attribute replaces the plain color;
		// when the attribute is absent the list is null and the call does nothing.
		setTextColor(array.getColorStateList(9));
		setPageTitle(array.getResourceId(7, UNSET));
		setPageTextColor(array.getColor(6,getResources().getColor(R.color.white)));
		setPageTextColor(array.getColorStateList(6));
		setPageTitleVisible(array.getBoolean(
				8, false));
		setMenuDivideEnabled(array.getBoolean(
				3, false));
		setItemDivideColor(array.getColor(
				4, getResources()
						.getColor(R.color.menu_line)));
		setItemSelector(array.getResourceId(
				5, mItemSelector));
		setIconFilter(array.getColor(2, -1));
		// Recycled only after the last read; reading the array afterwards is not allowed.
		array.recycle();
	}

	/**
	 * width -1 means WRAP_CONTENT and any other value MATCH_PARENT; height is always MATCH_PARENT.
	 * anchor -1 adds the rule with no anchor view, otherwise relative to the anchor id.
	 */
	private void addRuledView(View view, int width, int rule, int anchor) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1 == width ? RelativeLayout.LayoutParams.WRAP_CONTENT : RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (-1 == anchor) {
			layoutParams.addRule(rule);
		} else {
			layoutParams.addRule(rule, anchor);
		}
		addView(view, layoutParams);
	}

	private void addToBackContainer(DivideLinearLayout container,
			View imageView, int gravity) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = gravity;
		container.addView(imageView, layoutParams);
	}

	/**
	 * Menu icons use 5dp padding; at a 60dp item width this leaves a 50dp-wide area for the image.
	 */
	private ImageView createIconView(int id, @DrawableRes int iconId, int longClickable) {
		return createImageView(id, iconId, longClickable,
				5);
	}

	private ImageView createImageView(int id, @DrawableRes int iconId, int longClickable,
			int paddingDp) {
		ImageView imageView = new ImageView(getContext());
		imageView.setId(id);
		imageView.setImageResource(iconId);
		imageView.setBackgroundResource(mItemSelector);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int padding = UnitUtils.dpToPx(getContext(), paddingDp);
		imageView.setPadding(padding, padding, padding, padding);
		// The argument is only compared with -1. A listener that returns true consumes the long
		// press so nothing further handles it.
		if (-1 != longClickable) {
			// 消费长按事件
			imageView.setOnLongClickListener(v -> true);
		}
		return imageView;
	}

	/**
	 * Uniform 10dp padding on all four sides.
	 */
	private TextView createTextView(int id, int stringId) {
		int padding = UnitUtils.dpToPx(getContext(), 10F);
		return createPaddedTextView(id, stringId, padding, padding, padding, padding);
	}

	@SuppressLint("RtlSetPadding")
	private TextView createPaddedTextView(int id, int stringId, int left,
			int top, int right, int bottom) {
		TextView textView = new TextView(getContext());
		textView.setId(id);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(left, top, right, bottom);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine();
		// Uses the selector current at creation; setItemSelector later restyles only menu
		// children.
		textView.setBackgroundResource(mItemSelector);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE);
		// White by default; most menu helpers override color and size right after.
		textView.setTextColor(getResources().getColor(WHITE_COLOR));
		if (UNSET != stringId) {
			textView.setText(stringId);
		}
		return textView;
	}

	private void initProgressBar() {
		Context context = getContext();
		mProgressBar = new ProgressBar(context);
		int padding = UnitUtils.dpToPx(context, 12F);
		mProgressBar.setPadding(padding, padding, padding, padding);
		mProgressBar.setVisibility(View.GONE);
		// Width and height -1 turn into 60dp each, with a 5dp right margin, centered vertically.
		addToMenuCentered(mProgressBar);
	}

	/**
	 * 添加一个View到TitleBar
	 * 
	 * @param view
	 *            View
	 */
	public void addToMenuCentered(View view) {
		addToMenuSized(view, -1, -1);
	}

	/**
	 * 添加一个View到TitleBar
	 * 
	 * @param view
	 *            View
	 * @param widthDp
	 *            View宽度
	 * @param heightDp
	 *            View 高度
	 */
	public void addToMenuSized(View view, int widthDp, int heightDp) {
		addToMenuWithMargin(view, widthDp, heightDp, 5);
	}

	public void addToMenuWithMargin(View view, int widthDp, int heightDp,
			int marginDp) {
		// A null view is ignored rather than added.
		if (view != null) {
			// -1 in either dimension falls back to 60dp, otherwise the dp value is converted.
			// Example: widthDp 40, heightDp -1 gives a 40dp × 60dp slot with the given right
			// margin.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					UnitUtils.dpToPx(getContext(), -1 == widthDp ? 60F
							: widthDp), UnitUtils.dpToPx(getContext(),
							-1 != heightDp ? heightDp : 60F));
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.rightMargin = UnitUtils.dpToPx(getContext(), marginDp);
			mMenuView.addView(view, layoutParams);
		}
	}

	public String getTitle() {
		return mTitleView.getText().toString();
	}

	/**
	 * 添加一个菜单ImageButton到TitleBar中
	 * 
	 * @param id
	 *            按钮ID
	 * @param iconId
	 *            按钮图标ID，如：R.drawable.**;
	 * @param longClickStringId
	 *            不为-1时拦截长按事件
	 * @param onClickListener
	 *            按钮点击事件
	 */
	public ImageView addMenuImageButton(int id, @DrawableRes int iconId, int longClickStringId,
			View.OnClickListener onClickListener) {
		// Filter is applied with the current mIconFilter so this icon matches ones added earlier;
		// each item takes a 60dp-wide, full-height slot.
		ImageView imageButton = createIconView(id, iconId, longClickStringId);
		if (onClickListener != null) {
			imageButton.setOnClickListener(onClickListener);
		}
		DrawableFilterUtils.applyColorFilterToView(imageButton, mIconFilter);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				UnitUtils.dpToPx(getContext(), 60F), RelativeLayout.LayoutParams.MATCH_PARENT);
		mMenuView.addView(imageButton, layoutParams);
		return imageButton;
	}

	/**
	 * 添加一个小图标菜单到TitleBar中
	 * 
	 * @param id
	 *            ID
	 * @param iconId
	 *            按钮图标ID，如：R.drawable.**;
	 * @param longClickStringId
	 *            不为-1时拦截长按事件
	 * @param onClickListener
	 *            按钮点击事件
	 */
	public ImageView addMenuSmallImageButton(int id, @DrawableRes int iconId,
			int longClickStringId, View.OnClickListener onClickListener) {
		// Same 60dp slot as addMenuImageButton but with 10dp padding, so the image is drawn
		// smaller.
		ImageView imageButton = createImageView(id, iconId, longClickStringId,
				PADDING_DP);
		if (onClickListener != null) {
			imageButton.setOnClickListener(onClickListener);
		}
		DrawableFilterUtils.applyColorFilterToView(imageButton, mIconFilter);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				UnitUtils.dpToPx(getContext(), 60F), RelativeLayout.LayoutParams.MATCH_PARENT);
		mMenuView.addView(imageButton, layoutParams);
		return imageButton;
	}

	/**
	 * 添加一个View到TitleBar中
	 * 
	 * @param view
	 *            View对象
	 */
	public void addMenuView(View view) {
		// The view gets no selector background or icon filter here, unlike the image-button
		// helpers.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				UnitUtils.dpToPx(getContext(), 60F), RelativeLayout.LayoutParams.MATCH_PARENT);
		mMenuView.addView(view, layoutParams);
	}

	/**
	 * 添加一个按钮到TitleBar中
	 * 
	 * @param id
	 *            ID
	 * @param stringId
	 *            显示字符资源ID,如：R.string.**
	 * @param onClickListener
	 *            按钮点击事件
	 */
	public void addMenuGreenButton(int id, @StringRes int stringId,
			View.OnClickListener onClickListener) {
		Context context = getContext();
		int horizontalPadding = UnitUtils.dpToPx(context, 10F);
		int verticalPadding = UnitUtils.dpToPx(context, 7F);
		TextView textView = createPaddedTextView(id, stringId,
				horizontalPadding, verticalPadding, horizontalPadding,
				verticalPadding);
		// Replaces the selector set by createPaddedTextView; a later setItemSelector call
		// overwrites this background too.
		textView.setBackgroundResource(R.drawable.green_btn_selector);
		textView.setTextColor(App.getAppColor(R.color.white));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// A null listener is passed straight to setOnClickListener.
		textView.setOnClickListener(onClickListener);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layoutParams.rightMargin = UnitUtils.dpToPx(context, 15F);
		mMenuView.addView(textView, layoutParams);
	}

	/**
	 * 添加一个菜单TextView到TitleBar中
	 * 
	 * @param id
	 *            ID
	 * @param stringId
	 *            显示字符资源ID，如：R.string.**
	 * @param onClickListener
	 *            TextView点击事件
	 */
	public TextView addMenuTextWithColor(int id, @StringRes int stringId, @ColorRes int textColorId,
			View.OnClickListener onClickListener) {
		// Starts from the 10dp-padded title style, then overrides color with the resource and text
		// size with 15sp.
		TextView textView = createTextView(id, stringId);
		textView.setOnClickListener(onClickListener);
		textView.setTextColor(App.getAppColor(textColorId));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		mMenuView.addView(textView, layoutParams);
		return textView;
	}

	/**
	 * 添加一个绿色TextView到title菜单
	 * 
	 * @param stringId
	 *            TextView字符
	 * @param onClickListener
	 *            TextView点击事件
	 */
	public TextView addMenuGreenText(int id, @StringRes int stringId,
			View.OnClickListener onClickListener) {
		TextView textView = createTextView(id, stringId);
		textView.setOnClickListener(onClickListener);
		textView.setTextColor(App.getAppColor(R.color.green));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		mMenuView.addView(textView, layoutParams);
		return textView;
	}

	/**
	 * 添加一个菜单ButtonView到TitleBar中
	 * 
	 * @param id
	 *            ID
	 * @param stringId
	 *            显示字符资源ID，如：R.string.**
	 * @param textColor
	 *            ：Text颜色，如：R.color.**
	 * @param onClickListener
	 *            TextView点击事件
	 */
	public TextView addMenuTextButton(int id, @StringRes int stringId, @ColorRes int textColor,
			View.OnClickListener onClickListener) {
		TextView textView = createTextView(id, stringId);
		textView.setOnClickListener(onClickListener);
		textView.setTextColor(App.getAppColor(textColor));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// Added without the vertical-centering gravity that the other text helpers set.
		mMenuView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return textView;
	}

	/**
	 * 设置返回点击效果
	 * 
	 * @param listener
	 *            setOnClickListener
	 */
	public void setBackListener(View.OnClickListener listener) {
		// Ignored when the home icon is hidden, so after setDisplayHome(false) and then true the
		// listener must be set again.
		if (mHomeAsUp && listener != null)
			mHomeContainer.setOnClickListener(listener);
	}

	/**
	 * 设置是否显示返回按钮和logo
	 * 
	 * @param displayHome
	 *            true显示
	 */
	public void setDisplayHome(boolean displayHome) {
		mHomeAsUp = displayHome;
		mHomeIcon.setVisibility(displayHome ? View.VISIBLE : View.GONE);
		// Hiding the home icon also clears the container's click listener, so the area stops
		// reacting to taps.
		if (!displayHome)
			mHomeContainer.setOnClickListener(null);
	}

	/**
	 * 设置返回图标
	 * 
	 * @param icon
	 *            图标资源ID
	 */
	public void setIcon(@DrawableRes int icon) {
		// UNSET leaves the current icon, so the default back drawable stays when the attribute is
		// missing.
		if (UNSET != icon) {
			mHomeIcon.setImageResource(icon);
		}
	}

	/**
	 * 设置图标过滤
	 * 
	 * @param iconFilter
	 *            过滤颜色
	 */
	public void setIconFilter(int iconFilter) {
		// Stored first so image buttons added later get the same filter, then applied to the home
		// icon and every ImageView already in the menu except the spinner.
		mIconFilter = iconFilter;
		DrawableFilterUtils.applyColorFilterToView(mHomeIcon, iconFilter);
		int childCount = mMenuView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = mMenuView.getChildAt(i);
			if (view != mProgressBar && view instanceof ImageView) {
				DrawableFilterUtils.applyColorFilterToView((ImageView) view, iconFilter);
			}
		}
	}

	/**
	 * 设置分割线颜色
	 * 
	 * @param color
	 *            int
	 */
	public void setItemDivideColor(int color) {
		mHomeContainer.setItemDivideColor(color);
		mMenuView.setItemDivideColor(color);
	}

	/**
	 * Applies to the home container and every menu child except the spinner, including text
	 * buttons with their own backgrounds; the back icon and title keep theirs.
	 */
	public void setItemSelector(@DrawableRes int selectorId) {
		mItemSelector = selectorId;
		mHomeContainer.setBackgroundResource(mItemSelector);
		int childCount = mMenuView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = mMenuView.getChildAt(i);
			if (view != mProgressBar) {
				view.setBackgroundResource(selectorId);
			}
		}
	}

	/**
	 * The argument is used as a color value, not a resource id.
	 */
	public void setPageTextColor(int pageColorId) {
		if (null != mPageTitleView) {
			mPageTitleView.setTextColor(pageColorId);
		}
	}

	public void setPageTitle(@StringRes int stringId) {
		// UNSET leaves the current text.
		if (null != mPageTitleView && UNSET != stringId) {
			mPageTitleView.setText(stringId);
		}
	}

	public void setPageTitle(String title) {
		if (null != mPageTitleView) {
			// Unlike setTitle(String), null or empty text is applied and clears the page title.
			mPageTitleView.setText(title);
		}
	}

	public void setPageTitleClickListener(View.OnClickListener clickListener) {
		if (null != mPageTitleView) {
			// Gives the page title a pressed-state background so the tap is visible.
			mPageTitleView.setBackgroundResource(R.drawable.titlebar_textselector);
			mPageTitleView.setOnClickListener(clickListener);
		}
	}

	public void setPageTitleVisible(boolean visible) {
		if (null != mPageTitleView) {
			mPageTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setTextColor(int pageColor) {
		View titleView = findViewById(R.id.titlebar_home);
		// findViewById returns the first view with this id, so the color is set only when that
		// view is this bar's own title.
		if (titleView != null && titleView == mTitleView) {
			mTitleView.setTextColor(pageColor);
		}
	}

	public void setTitle(@StringRes int stringId) {
		if (UNSET != stringId) {
			mTitleView.setText(stringId);
		}
	}

	public void setTitle(String title) {
		// Null or empty titles are ignored, so this cannot clear the title.
		if (!TextUtils.isEmpty(title)) {
			mTitleView.setText(title);
		}
	}

	/**
	 * 移除一个titlebar菜单
	 * 
	 * @param itemId
	 *            item的资源ID
	 */
	public void removeMenuView(int itemId) {
		// An id not found leaves the menu unchanged.
		View view = mMenuView.findViewById(itemId);
		if (null != view) {
			mMenuView.removeView(view);
		}
	}

	public void setPageTitleDrawables(int left, int right) {
		if (null != mPageTitleView) {
			// Arguments are drawable resource ids, with 0 meaning no drawable; a 2dp gap separates
			// them from the text.
			mPageTitleView.setCompoundDrawablePadding(UnitUtils.dpToPx(getContext(), 2F));
			mPageTitleView.setCompoundDrawablesWithIntrinsicBounds(left, 0,
					right, 0);
		}
	}

	public void setPageTextColor(ColorStateList textColor) {
		if (null != mPageTitleView && null != textColor) {
			mPageTitleView.setTextColor(textColor);
		}
	}

	/**
	 * 设置进度条是否显示
	 * 
	 * @param visible
	 *            true显示
	 */
	public void setProgressVisible(boolean visible) {
		// Null only when initialize was skipped in edit mode.
		if (null != mProgressBar) {
			CompatUtils.setVisible(mProgressBar, visible);
		}
	}

	/**
	 * 设置是否有菜单分割
	 * 
	 * @param enabled
	 *            true表示要
	 */
	public void setMenuDivideEnabled(boolean enabled) {
		mMenuView.setDivideEnabled(enabled);
	}

	/**
	 * 设置标题颜色
	 * @param textColor
	 *            颜色列表
	 */
	public void setTextColor(ColorStateList textColor) {
		View titleView = findViewById(R.id.titlebar_home);
		// A null list is ignored, so the current color stays.
		if (titleView != null && titleView == mTitleView && null != textColor) {
			mTitleView.setTextColor(textColor);
		}
	}

}
