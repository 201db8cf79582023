/*
 * Gives typed access to the progress bar and info text of the item_loading_more layout and creates
 * instances of it. Every static factory funnels into the base class's inflateInternal or bind with
 * this layout id. Each one fills in the default binding component when the caller passes none,
 * then casts the result back to this type.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLoadingMoreBinding extends ViewDataBinding {
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final TextView tvInfo;

	/**
	 * Receives the two child views that a concrete subclass has already located and keeps them in
	 * final fields. The base class gets the component, the root and the count of observed local
	 * fields.
	 */
	protected ItemLoadingMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView tvInfo) {
		super(_bindingComponent, _root, _localFieldCount);
		this.progressBar = progressBar;
		this.tvInfo = tvInfo;
	}

	@NonNull
	public static ItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ItemLoadingMoreBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
		return (ItemLoadingMoreBinding)ViewDataBinding.inflateInternal(inflater, cn.callerio.school.R.layout.item_loading_more, parent, attachToParent, component);
	}

	@NonNull
	@Deprecated
	public static ItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates with no parent and attachToParent false, so the caller must add the returned
		// root view to a container itself.
		return (ItemLoadingMoreBinding)ViewDataBinding.inflateInternal(inflater, cn.callerio.school.R.layout.item_loading_more, null, false, component);
	}

	@Deprecated
	public static ItemLoadingMoreBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
		return (ItemLoadingMoreBinding)ViewDataBinding.bind(component, view, cn.callerio.school.R.layout.item_loading_more);
	}

	public static ItemLoadingMoreBinding bind(@NonNull View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}
}
