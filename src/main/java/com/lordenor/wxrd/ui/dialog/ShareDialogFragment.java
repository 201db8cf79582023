/*
 * Presents a share sheet for one ShareInfo, read from the fragment arguments, with WeChat friend,
 * WeChat moments, QQ and Qzone targets. When the view is created it gets WeixinImpl and
 * TencentQQImpl from AuthorizeManager and requests a signature whose response rewrites
 * shareInfo.url, so a share started before that response sees the earlier url. A successful share
 * goes through shareByChannel, which records a shared flag, reports the share by shareInfo.type
 * and finishes the host activity in the completion callback. onCreate must read the arguments
 * before onCreateView uses shareInfo.id.
 */
package com.lordenor.wxrd.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.callerio.league.model.SigntureModel;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.R;

import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.ShareEnum;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.TencentQQImpl;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.util.ArticleUtils;
import com.lordenor.wxrd.util.ServerUtils;

public class ShareDialogFragment extends DialogFragment {

	private ShareInfo shareInfo;

	/**
	 * Compared against shareInfo.type in shareByChannel; any type other than these two and 5
	 * finishes the activity without reporting.
	 */
	public static final int ARTICLE_TYPE = 0;             //文章
	public static final int SERVER_TYPE = 1;                //服务区
	/**
	 * Optional caller hook, forwarded from onDismiss after the fragment's own handling.
	 */
	private DialogInterface.OnDismissListener dismissListener; 

	public static final String TAG = ShareDialogFragment.class.getSimpleName();

	/*qq分享回调
	 * 腾讯分享授权*/
	private TencentQQImpl tencentQQImpl;
	/*微信分享回调
	 *微信分享授权*/
	private WeixinImpl weixinImpl;

	/**
	 * The ShareInfo goes into the arguments Bundle rather than a field, so the fragment framework
	 * can restore it when the fragment is recreated.
	 */
	public static ShareDialogFragment newInstance(ShareInfo shareInfo) {

		Bundle args = new Bundle();
		args.putParcelable("shareInfo", shareInfo);
		ShareDialogFragment fragment = new ShareDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareInfo = getArguments().getParcelable("shareInfo");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog_share, container, false);
		ButterKnife.bind(this, view);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);                //去除标题
		tencentQQImpl = (TencentQQImpl) AuthorizeManager.get().getInstance(getActivity(), TencentQQImpl.class, "YOUR_QQ_APP_ID");
		weixinImpl = (WeixinImpl) AuthorizeManager.get().getInstance(getActivity(), WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);

		// applySignature is the success callback, and it changes in place the same shareInfo
		// object that the share buttons pass on.
		RestApi.getApiLeagueService().activitysGeturl2(shareInfo.id).compose(RxSchedulers.io_main()).subscribe(new RxActionSubscriber<BaseResponseModel<SigntureModel>>(this::applySignature));
		return view;
	}

	private void applySignature(BaseResponseModel<SigntureModel> responseModel) {
		SigntureModel data = responseModel.getItems();
		shareInfo.url = NetWorkConfig.getActivitysUrl(shareInfo.id, data.signature);
	}

	private void shareByChannel(String channel) {
		// With no ShareInfo nothing is recorded and the activity stays open.
		if (shareInfo == null) return;
		// The flag is set for every type that gets past the null check, including types that only
		// finish the activity.
		SP2Util.putBoolean("ARTICLE_IS_SHARED", true);
		int type = shareInfo.type;
		if (ARTICLE_TYPE == type) {
			ArticleUtils.shareArticle(shareInfo.id, channel, shareInfo.from, this::finishAfterArticleShare);
		} else if (SERVER_TYPE == type) {
			ServerUtils.reportShareNumber(shareInfo.id, channel, this::finishAfterServerShare);
		} else if (5 == type) {
			ServerUtils.submitActivityShare(shareInfo.id,channel,this::finishAfterSecondaryShare);
		} else {
			getActivity().finish();
		}
	}

	private void finishAfterArticleShare() {
		getActivity().finish();
	}
	private void finishAfterServerShare() {
		getActivity().finish();
	}

	private void finishAfterSecondaryShare() {
		getActivity().finish();
	}


	private void shareToWeixinFriend() {
		shareByChannel(ShareEnum.WEIXIN.getName());
	}

	private void shareToWeixinCircle() {
		shareByChannel(ShareEnum.WEIXIN_CIRCLE.getName());

	}

	private void shareWeixinFriendOneKey() {
		weixinImpl.shareOneKey(getActivity(), 2, shareInfo, null);
	}

	private void shareWeixinCircleOneKey() {
		weixinImpl.shareOneKey(getActivity(), 1, shareInfo, null);
	}

	@OnClick(R.id.iv_wx_share)
	public void wxShare() {
		// WeixinImpl receives two alternatives. shareToWeixinFriend reports the share through
		// shareByChannel, while the one-key path calls shareOneKey with no callback and so reports
		// nothing. The 2 here and the 1 in pyqShare match the values used by the one-key methods.
		weixinImpl.share(getActivity(), 2, shareInfo, this::shareToWeixinFriend, this::shareWeixinFriendOneKey);
	}

	@OnClick(R.id.iv_pyq_share)
	public void pyqShare() {
		weixinImpl.share(getActivity(), 1, shareInfo, this::shareToWeixinCircle, this::shareWeixinCircleOneKey);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 1 dismisses the sheet; other codes leave it open.
		if (resultCode == 1) {
			dismiss();
		}
	}

	@OnClick(R.id.iv_qq_share)
	public void qqShare() {
		// QQ and Qzone share one tencentQQImpl, so each click replaces the listener, and the
		// channel reported is the one of the last button pressed. A failed or cancelled
		// authorization does nothing.
		tencentQQImpl.setAuthListener(new AuthListener() {
			@Override
			public void onComplete(Object result) {
				shareByChannel(ShareEnum.QQ.getName());
			}

			@Override
			public void onFail(boolean cancel, Exception e) {

			}
		});
		tencentQQImpl.share(getActivity(), 5, shareInfo, null, null);
	}

	@OnClick(R.id.iv_qzone_share)
	public void qzoneShare() {
		tencentQQImpl.setAuthListener(new AuthListener() {
			@Override
			public void onComplete(Object result) {
				shareByChannel(ShareEnum.QZONE.getName());
			}

			@Override
			public void onFail(boolean cancel, Exception e) {

			}
		});
		tencentQQImpl.share(getActivity(), 4, shareInfo, null, null);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismiss) {
		dismissListener = onDismiss;
	}

	@OnClick(R.id.iv_close)
	public void close() {
		dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
		// The sheet is full width and as tall as its content.
		attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes(attributes);
		// Taps outside the sheet do not dismiss it, which leaves iv_close and the back key to do
		// so.
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	}

}
