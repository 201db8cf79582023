/*
 * Holds a named drawable filter entry with a value and a list of nested name/value attribute
 * items. The outer item compares equal by both name and value, while each nested item compares
 * equal by name alone, so list lookups such as contains or indexOf match an attribute whatever its
 * value.
 */
package com.lordenor.wxrd.theme.bean;

import cn.callerio.core.control.preference.config.Config;

import java.util.ArrayList;

public class DrawableFilterAttrItem implements Config {
	public String name;
	public String value;
	public ArrayList<FilterAttrItem> items;

	public DrawableFilterAttrItem() {
		this.items = new ArrayList<FilterAttrItem>();
	}

	public DrawableFilterAttrItem(String name, String value) {
		super();
		this.name = name;
		this.value = value;
		this.items = new ArrayList<FilterAttrItem>();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final DrawableFilterAttrItem other = (DrawableFilterAttrItem) obj;
		// Requires this item's name and value to be set, which the no-argument constructor does
		// not do; a null name or value on the other item simply gives false.
		return name.equals(other.name) && value.equals(other.value);
	}

	public static class FilterAttrItem {
		public String name;
		public String value;

		public FilterAttrItem(String name, String value) {
			super();
			this.name = name;
			this.value = value;
		}

		public FilterAttrItem(String name) {
			super();
			this.name = name;
		}

		public FilterAttrItem() {
			super();
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}
			final FilterAttrItem other = (FilterAttrItem) obj;
			return name.equals(other.name);
		}
	}

}
