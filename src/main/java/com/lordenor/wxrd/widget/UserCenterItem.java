/*
 * Builds a settings-style row by inflating a fixed layout into itself, binding four child views,
 * and filling them from styled attributes: always a left icon and a name, plus a right text or a
 * right image. When both right attributes are given the image wins and the text is hidden. Click
 * listeners go to both the row and the inflated content.
 */
package com.lordenor.wxrd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.callerio.school.R;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;

public class UserCenterItem extends RelativeLayout {

	@ID(id = R.id.imageview_usercenter_item_leftimage)
	private ImageView leftImage;
	@ID(id = R.id.textview_usercenter_item_name)
	private TextView nameText;
	
	@ID(id = R.id.textview_usercenter_item_righttext)
	private TextView rightText;
	@ID(id = R.id.imageview_usercenter_item_rightimage)
	private ImageView rightImage;
	
	/**
	 * The single inflated child; it also receives click listeners.
	 */
	private View contentView;

	private static final int UNSET = -1;
	
	public UserCenterItem(Context context) {
		this(context, null, 0);
	}

	public UserCenterItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserCenterItem(Context context, AttributeSet attrs, int defStyleAttributes) {
		super(context, attrs, defStyleAttributes);
		// Inflated with no parent and added by hand on the next lines.
		contentView = RelativeLayout.inflate(context, R.layout.layout_usercenter_item, null);
		// Takes this row's id, which the superclass read from attrs.
		contentView.setId(getId());
		addView(contentView);
		// The @ID fields are read right after this call, and nothing else in this class assigns
		// them.
		ViewHelper.init(this, contentView);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItem);
		leftImage.setImageResource(array.getResourceId(0, R.drawable.user_collect_icon_filter));
		nameText.setText(array.getResourceId(5, R.string.wx_usercenter_title));
		// The right text shows only when index 2 is set; the check above ensures the default on
		// the next line is never used.
		if(array.getResourceId(2, UNSET) != UNSET){
			rightText.setText(array.getResourceId(2, R.string.wx_usercenter_title));
			rightText.setVisibility(VISIBLE);
		}
		// An image at index 1 hides the right text even if it was just made visible.
		if(array.getResourceId(1, UNSET) != UNSET){
			rightImage.setImageResource(array.getResourceId(1, UNSET));
			rightImage.setVisibility(VISIBLE);
			rightText.setVisibility(GONE);
		}
		array.recycle();
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		// contentView is still null if this runs while the superclass constructor executes.
		super.setOnClickListener(l);
		if (contentView != null) {
			contentView.setOnClickListener(l);
		}
	}
	
}
