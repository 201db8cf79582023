/*
 * Wraps the WeChat OpenSDK IWXAPI for login, account binding, sharing and launching mini programs.
 * authorize sends a SendAuth request; requestUserInfo later takes the auth response and a state
 * string and chains three server calls: weixin_openid exchanges the code, wx_userinfo fetches the
 * profile, and setWeixinUserInfo posts it to account_binding or third_login and saves the returned
 * token and uid. All server outcomes go to the shared mRequestListener, so clearing it silences
 * replies that are still pending. share picks between a link share (shareWx, with its thumbnail
 * loaded on an io thread), a picture share (sharePicture) or the ShareUtils helpers (shareOneKey).
 * Each SDK share builds a SendMessageToWX.Req and can register a Runnable in WXAction under that
 * request's transaction id.
 */
package com.lordenor.wxrd.share.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import cn.callerio.core.control.logcat.Logcat;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.news.model.MiniProgram;
import cn.callerio.news.utils.ListUtils;
import cn.callerio.news.utils.SP2Util;
import cn.callerio.school.App;
import cn.callerio.school.R;
import cn.callerio.school.ui.weight.glide.GlideApp;
import cn.callerio.school.wxapi.WXAction;
import cn.callerio.school.wxapi.WXEntryActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lordenor.wxrd.event.ThirdCancelEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.network.NetWorkConfig;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.share.BaseAuthorize;
import com.lordenor.wxrd.share.ShareInfo;
import com.lordenor.wxrd.share.WxAuthInfo;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.util.FileUtils;
import com.lordenor.wxrd.util.ImageUtils;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.PackageUtils;
import com.lordenor.wxrd.util.ShareUtils;
import com.lordenor.wxrd.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class WeixinImpl extends BaseAuthorize {

	/**
	 * Width and height in pixels for each thumbnail built here; both sides are forced to this
	 * size, so a 300x150 image becomes a distorted 100x100 one before compression.
	 */
	public static final int THUMB_SIZE = 100;

	/**
	 * Set by setAuthListener, read by getAuthListener and cleared by removeAllListener.
	 */
	private AuthListener mListener;

	public static final String WX_THIRDBIND_STATE = "bind";
	/**
	 * Same text that authorize puts in req.state and that setWeixinUserInfo compares to select the
	 * third_login request.
	 */
	public static final String WX_LOGIN_STATE = "login";

	/**
	 * Receives every onFail from the server chain and the raw success of the bind and login
	 * requests; when it is null, those success replies are not parsed and no token or uid is
	 * saved.
	 */
	private HttpManager.ResponseParamsListener mRequestListener;

	/**
	 * Checked with PackageUtils.isInstalled before shareWx, sharePicture and invite build
	 * anything, so nothing is sent when the client is missing.
	 */
	public static String WX_PACKAGE_NAME = "com.tencent.mm";

	/**
	 * Created in the constructor with the app key; the share, invite and openApp methods recreate
	 * it from mKey if it is null.
	 */
	private IWXAPI mApi;

	String openId = null;

	public WeixinImpl(final Activity activity, final String key) {
		super(activity, key);

		// The third argument asks the SDK to check the app signature.
		mApi = WXAPIFactory.createWXAPI(mContext, key, true);
	}

	@Override
	public void removeAllListener() {
		// Callbacks still in flight check mRequestListener before forwarding, so once it is
		// cleared their results are dropped without error.
		mListener = null;
		mRequestListener = null;
	}

	@Override
	public void setAuthListener(AuthListener listener) {
		mListener = listener;
	}

	public AuthListener getAuthListener() {
		return mListener;
	}

	@Override
	public void setRequestListener(HttpManager.ResponseParamsListener requestListener) {
		mRequestListener = requestListener;
	}

	/**
	 * 从intent中获取数据
	 *
	 * @param intent
	 * @param activity
	 */
	public void handleIntent(Intent intent, WXEntryActivity activity) {
		// Passes the callback intent to the SDK, which dispatches the decoded request or response
		// to the handler methods of the given WXEntryActivity.
		mApi.handleIntent(intent, activity);
	}

	@Override
	public void authorize(final Activity activity) {
		// If the client is missing, a ThirdCancelEvent is posted so subscribers can end the
		// pending login, and a toast explains why.
		if(mApi.isWXAppInstalled()){

			final SendAuth.Req req = new SendAuth.Req();
			// Asks for profile access; WeChat echoes the state string back in its response.
			req.scope = "snsapi_userinfo";
			req.state = "login";
			// Current time in milliseconds serves as the request id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			String result = mApi.sendReq(req) + "";

		}else{
			BusProvider.post(new ThirdCancelEvent());
			ToastUtils.showToastOnUiThread(App.getAppString(R.string.wx_no_support));
		}
	}

	/**
	 * params[0] must be the SendAuth.Resp and params[1] the state; the two toString calls make a
	 * missing or null entry throw before any request is made.
	 */
	@Override
	public void bindAccount(final Activity activity, final Object... params) {
		params[1].toString();
		params[0].toString();
		requestUserInfo(activity, params);
	}

	@Override
	public void share(Activity context, int shareWay, ShareInfo shareInfo, Runnable runnable, Action0 cancel) {
		// shareWay 1 shares to the timeline and 2 to a chat session; 8 and 6 share a picture to
		// the timeline and a session; any other value does nothing. For way 2 with
		// share_way_wechat equal to 2 the call goes to shareOneKey with 2, so
		// ShareUtils.shareImagesToFriend runs instead of the SDK.
		switch (shareWay) {
		case 1:
			// Unlike way 2, this reads share_way with no null check, so shareInfo must not be null
			// for way 1.
			if(shareInfo.share_way == 2){
				shareOneKey(context, shareWay, shareInfo, null);
			}else{
				shareWx(context, shareInfo, false, runnable, cancel);
			}
			break;
		case 2:
			if(shareInfo != null && shareInfo.share_way_wechat == 2){
				shareOneKey(context, shareWay, shareInfo, null);
			}else{
				shareWx(context, shareInfo, true, runnable, cancel);
			}
			break;
		case 8:
			sharePicture(context, shareInfo, false, runnable, cancel);
			break;
		case 6:
			sharePicture(context, shareInfo, true, runnable, cancel);
			break;
		}
	}

	/**
	 * Routes to the ShareUtils helpers: 1 to the timeline, 2 to friends, 6 to a text share; other
	 * values do nothing, and the runnable is not used.
	 */
	public void shareOneKey(Activity context, int share_way, ShareInfo shareInfo, Runnable runnable) {
		switch (share_way) {
		case 1:
			ShareUtils.shareToTimeline(context,shareInfo);
			break;
		case 2:
			ShareUtils.shareImagesToFriend(context,shareInfo);
			break;
		case 6:
			ShareUtils.shareInfoText(context,shareInfo);
			break;
		}


	}

	/**
	 * 微信信息赋值
	 * @param activity
	 * @param info
	 */
	private void setWeixinUserInfo(final Activity activity, final WxAuthInfo info, final String wxState) {
        // A null info sends nothing; otherwise nickname and gender are saved to preferences before
        // any request, whatever the server later answers.
        if (info != null) {
			PrefernceUtils.setString(ConfigName.USER_NICKNAME,info.nickname);
			PrefernceUtils.setInt(ConfigName.USER_GENDER,info.getGendar());
            // "binding" selects account_binding and "login" selects third_login; any other state
            // stores the preferences and sends nothing, and a null state throws.
            if (wxState.toString().equals("binding")) {
                // The values after the listener are positional: state, "3", nickname, head image
                // url, sex, openid, unionid, country, province, city.
                HttpManager.requestWithParams(this, "account_binding",
						new HttpManager.ResponseParamsListener() {
							@Override
							public void onSuccess(boolean success, int code, Map<String, String> params, String data) {
								if (activity == null) {
									return;
								}
								if (mRequestListener != null) {
									// The raw result is forwarded before parsing; the parse then
									// needs a JSON object with a "message" field, or the callback
									// throws.
									mRequestListener.onSuccess(success, code, params, data);
									data.toString();
									JsonObject object = new JsonParser().parse(data).getAsJsonObject();
									String message = object.get("message").getAsString();
									// The fixed success text shows a fixed confirmation toast; any
									// other message is shown as the server sent it.
									if (message.equals("执行成功")){
										ToastUtils.showCustomToast("绑定成功");
									}else{
										ToastUtils.showCustomToast(message);
									}
									// When items is present it must hold token, uid and
									// require_complete, each read as a string; token and uid are
									// saved under USER_REAL_TOKEN and USER_ID.
									if (object.has("items")){
										JsonObject items = object.get("items").getAsJsonObject();
										String token = items.get("token").getAsString();
										String uid = items.get("uid").getAsString();
										items.get("require_complete").getAsString();
										SP2Util.putString("USER_REAL_TOKEN",token);
										SP2Util.putString("USER_ID",uid);
										SP2Util.putString("false","true");
									}
								}
							}

							@Override
							public void onFail(boolean noNetwork, Exception e) {
								if (mRequestListener != null) {
									mRequestListener.onFail(noNetwork, e);
								}
							}
						}, wxState, "3", info.nickname, info.headimgurl, info.sex, info.openid,
						info.unionid, info.country, info.province, info.city);
            } else if (wxState.toString().equals("login")) {
                HttpManager.requestWithParams(this, "third_login",
						new HttpManager.ResponseParamsListener() {
							@Override
							public void onSuccess(boolean success, int code, Map<String, String> params, String data) {
								if (activity == null) return;
                                if (mRequestListener != null) {
									mRequestListener.onSuccess(success, code, params, data);
									data.toString();
									JsonObject object = new JsonParser().parse(data).getAsJsonObject();
									String message = object.get("message").getAsString();
									// On login, the success text shows no toast; only other server
									// messages are shown.
									if (!message.equals("执行成功")){
										ToastUtils.showCustomToast(message);
									}
									if (object.has("items")){
										JsonObject items = object.get("items").getAsJsonObject();
										String token = items.get("token").getAsString();
										String uid = items.get("uid").getAsString();
										items.get("require_complete").getAsString();
										SP2Util.putString("USER_REAL_TOKEN",token);
										SP2Util.putString("USER_ID",uid);
										SP2Util.putString("false","true");
									}
								}
							}

							@Override
							public void onFail(boolean noNetwork, Exception e) {
								if (mRequestListener != null) {
									mRequestListener.onFail(noNetwork, e);
								}
							}
						}, wxState, "3", info.nickname, info.headimgurl, info.sex, info.openid,
						info.unionid, info.country, info.province, info.city);
            }
        }
    }

	/**
     * 请求微信用户信息
     */
	@Override
	public void requestUserInfo(final Activity activity, final Object... params) {
		// params[0] must be a SendAuth.Resp or the cast throws ClassCastException; params[1] is
		// the state that travels through both nested callbacks to setWeixinUserInfo.
		final SendAuth.Resp resp = (SendAuth.Resp) params[0];
		resp.code.toString();
		final String wxState = params[1].toString();
		Loger.d("微信授权成功");
		resp.toString();
		wxState.toString();
		// The first request sends the app id, app secret and auth code; its reply is parsed into
		// WxAuthInfo for access_token and openid.
		HttpManager.requestWithParams(this, "weixin_openid",
				new HttpManager.ResponseParamsListener() {
					@Override
					public void onSuccess(boolean success, int code, Map<String, String> params, String data) {
						// An empty or unparseable reply ends the chain here without calling
						// mRequestListener.
						if (TextUtils.isEmpty(data)) return;
						final WxAuthInfo info = JsonUtils.parseObject(data, WxAuthInfo.class);
                        if (info == null) return;
                        Loger.d("请求微信用户信息成功,开始请求客户端用户信息:" + data);
						// The second request uses the access_token and openid from the first
						// reply; its reply is parsed again as WxAuthInfo for the profile fields.
						HttpManager.requestWithParams(WeixinImpl.this, "wx_userinfo",
								new HttpManager.ResponseParamsListener() {
									@Override
									public void onSuccess(boolean success, int code, Map<String, String> params, String data) {
										
										final WxAuthInfo info = JsonUtils.parseObject(data, WxAuthInfo.class);
										if (info != null) {
											setWeixinUserInfo(activity, info, wxState);
										}
									}
									
									@Override
									public void onFail(boolean noNetwork, Exception e) {
										if (mRequestListener != null) {
											mRequestListener.onFail(noNetwork, e);
										}
									}
								}, info.access_token, info.openid);
					}
					
					@Override
					public void onFail(boolean noNetwork, Exception e) {
						if (mRequestListener != null) {
							mRequestListener.onFail(noNetwork, e);
						}
                    }
                }, ShareConstants.getWxId(), ShareConstants.getAppSecretID(), resp.code);
	}
	
	/**
	 * Returns a freshly decoded drawable by type: 0 gives the article icon, 4 the invite icon, any
	 * other type the launcher icon.
	 */
	private static Bitmap initLogo(ShareInfo shareInfo) {
        Bitmap thumbBmp = null;
        if (shareInfo.type == 0) {
            thumbBmp = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_article_icon);
        } else if ((4 == shareInfo.type)) {
            thumbBmp = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_invate_icon);
        } else {
            thumbBmp = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.ic_launcher);
        }
		return thumbBmp;
	}
	
	private void shareWx(final Activity context, final ShareInfo shareInfo, boolean toSession, final Runnable runnable, final Action0 cancel) {
		// The install check and lazy API creation happen first; the app key is then registered
		// again before each share.
		if (!PackageUtils.isInstalled(WX_PACKAGE_NAME)) {
			ToastUtils.showToastRes(R.string.wechat_client_inavailable);
			return;
		}
		if (mApi == null) {
			mApi = WXAPIFactory.createWXAPI(mContext, mKey, true);
		}
		
		if (shareInfo != null) {
			mApi.registerApp(mKey);


            String thumb = shareInfo.thumb;
            // 初始化 一个 WXWebpageObject 对象，填写分享的网页链接
			final WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareInfo.url;

			// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
			final WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareInfo.title;
            // An empty description falls back to a default string resource.
            msg.description = TextUtils.isEmpty(shareInfo.description) ? App.getAppString(R.string.wx_share_des) : shareInfo.description;
			// A null thumb becomes an empty string because RxJava 2 rejects null items in just;
			// the empty string then selects the built-in logo.
			Observable.just(thumb == null ? "" : thumb)
					.flatMap(s -> {
						Bitmap thumbBmp;
						try {
							if(!TextUtils.isEmpty(s)){
								// The bitmap cache is tried first; only on a miss does Glide load
								// the URL with a blocking get, which is allowed because
								// subscribeOn moves this work to the io scheduler.
								thumbBmp = ShareUtils.decodeCachedBitmap(s);
								if(thumbBmp == null)
									thumbBmp = GlideApp.with(context).asBitmap().load(s).submit().get();
							}else{
								thumbBmp = initLogo(shareInfo);

							}
						} catch (Exception e) {
							// Any loading failure, including an interrupted Glide request, falls
							// back to the logo for the share type.
							thumbBmp = initLogo(shareInfo);
						}
						return Observable.just(Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true));
					}).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(scaledThumb -> sendMessageWithThumb(msg, toSession, runnable, shareInfo, scaledThumb),e -> {
                });
		} else {
			ToastUtils.showToastRes(R.string.share_fail);
		}
	}
	
    /**
     * Compresses the thumbnail into the message, picks the scene and sends; when a runnable is
     * given it is stored in WXAction under the transaction id, which the SDK returns in the
     * matching response.
     */
    private void sendMessageWithThumb(WXMediaMessage msg, boolean toSession, Runnable runnable, ShareInfo shareInfo,
                                      Bitmap thumbBmp) throws Exception {
        msg.thumbData = ShareUtils.compressBitmap(thumbBmp, true);
		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Two requests sent in the same millisecond get the same transaction id and therefore the
		// same WXAction key.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		if (toSession) {
			{
				// 分享到好友会话
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		
		if (runnable != null) {
			WXAction.getInstance().addAction(req.transaction, runnable);
		}
		if (toSession) {
			int ret = shareInfo.share_way_wechat;
		} else {
			int ret = shareInfo.share_way;
		}
		mApi.sendReq(req);
    }

    /**
	 * 微信分享图片
	 * @param context
	 * @param shareInfo
	 * @param runnable
	 * @param cancel
	 */
	private void sharePicture(Activity context, ShareInfo shareInfo, boolean toSession, Runnable runnable, Action0 cancel) {
		if (!PackageUtils.isInstalled(WX_PACKAGE_NAME)) {
			ToastUtils.showToastRes(R.string.wechat_client_inavailable);
			return;
		}
		if (mApi == null) {
			mApi = WXAPIFactory.createWXAPI(mContext, mKey, true);
		}
		if (shareInfo != null) {
			mApi.registerApp(mKey);
            String thumb = shareInfo.thumb;
            // 初始化 一个 WXWebpageObject 对象，填写分享的网页链接
			final WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareInfo.url;
            // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
			final WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareInfo.title;
            msg.description = TextUtils.isEmpty(shareInfo.description) ? App.getAppString(R.string.wx_share_des) :
                    shareInfo.description;
			Bitmap thumbBmp = null;
			try {
                if (!TextUtils.isEmpty(thumb)) {
                    // If the cache returns null, createScaledBitmap throws and the catch block
                    // below supplies a drawable.
                    thumbBmp = ShareUtils.decodeCachedBitmap(thumb);
                } else {
                    thumbBmp = initLogo(shareInfo);
                }

				msg.thumbData = ShareUtils.compressBitmap(Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true), true);
				final WXImageObject imageObject = new WXImageObject(thumbBmp);
				msg.mediaObject = imageObject;

			} catch (Exception e) {
                // These fallbacks differ from initLogo: type 0 gets the launcher icon and every
                // other type the default share image.
                if (shareInfo.type == 0) {
                    thumbBmp = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.ic_launcher);
                } else {
                    thumbBmp = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.share_image_defalut);
                }
                msg.thumbData = ShareUtils.compressBitmap(Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true), true);
				final WXImageObject imageObject = new WXImageObject(thumbBmp);
				msg.mediaObject = imageObject;
			} finally {
				// The bitmap is recycled once the thumb bytes and image object are built, so it
				// must not be used after this block.
				if (thumbBmp != null)
					thumbBmp.recycle();
			}
			
			final SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;

            if (toSession) {
				// 分享到好友会话
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}

            if (runnable != null) {
				WXAction.getInstance().addAction(req.transaction, runnable);
			}
			mApi.sendReq(req);
		} else {
			ToastUtils.showToastRes(R.string.share_fail);
		}
	}
	
	/**
	 * 分享邀请到微信
	 * @param shareInfo
	 * @param toSession
	 * @param runnable
	 */
	public void invite(ShareInfo shareInfo, boolean toSession, Runnable runnable) {
		if (!PackageUtils.isInstalled(WX_PACKAGE_NAME)) {
			ToastUtils.showToastRes(R.string.wechat_client_inavailable);
			return;
		}
		
		if (mApi == null) {
			mApi = WXAPIFactory.createWXAPI(mContext, mKey, true);
		}
		
		if (shareInfo != null) {
			mApi.registerApp(mKey);
            // 初始化 一个 WXWebpageObject 对象，填写分享的网页链接
			final WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareInfo.url;
            // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
			final WXMediaMessage msg = new WXMediaMessage(webpage);

			if (toSession) {
				if (TextUtils.isEmpty(shareInfo.title)) {
					msg.title = App.getAppString(R.string.wx_invitet_title);
				} else {
					msg.title = shareInfo.title;
				}
				if (TextUtils.isEmpty(shareInfo.description)) {
					msg.description = App.getAppString(R.string.wx_invitet_des);
				} else {
					msg.description = shareInfo.description;
				}
			} else {
				if (TextUtils.isEmpty(shareInfo.title)) {
					msg.title = App.getAppString(R.string.wx_invitet_title);
				} else {
					msg.title = shareInfo.title;
				}
			}
			
			// 构造一个Req
			final SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The request holds the same message object, so the thumbnail set below still reaches
			// the send.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;

            Bitmap thumbBmp = null;
            String thumb = shareInfo.thumb;
            try {
                if (!TextUtils.isEmpty(thumb)) {
                    thumbBmp = ShareUtils.decodeCachedBitmap(thumb);
                } else {
                    thumbBmp = initLogo(shareInfo);
                }
				// Same thumbnail rules as sharePicture: the cache or initLogo first, and on any
				// exception a drawable chosen by type.
				msg.thumbData = ShareUtils.compressBitmap(Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true), true);

			} catch (Exception e) {
                if (shareInfo.type == 0) {
                    thumbBmp = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.ic_launcher);
                } else {
                    thumbBmp = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.share_image_defalut);
                }
                msg.thumbData = ShareUtils.compressBitmap(Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true), true);
			} finally {
				if (thumbBmp != null)
					thumbBmp.recycle();
			}
			if (toSession) {
				// 分享到好友会话
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			
			if (runnable != null) {
				WXAction.getInstance().addAction(req.transaction, runnable);
			}
			mApi.sendReq(req);
		} else {
			ToastUtils.showToastRes(R.string.share_fail);
		}
	}
	
	/**
	 * Registers the app key and then asks the SDK to bring the WeChat client to the front.
	 */
	public void openApp(final Activity activity) {
		// 将应用的appId注册到微信
		if (mApi == null) {
			mApi = WXAPIFactory.createWXAPI(mContext, mKey, true);
		}
		mApi.registerApp(mKey);
		mApi.openWXApp();
	}

	/**
	 * 分享多张图片到朋友圈
	 * @param context
	 * @param shareInfo
	 */
	static public void shareMulitImageToTimeline(Context context,ShareInfo shareInfo){
		shareMulitImageToTimeline(context,shareInfo,null);
	}


	/**
	 * 分享多张图片到朋友圈(带链接)
	 * @param context
	 * @param shareInfo
	 * @param uris
	 */
	static public void shareMulitImageToTimeline(Context context,ShareInfo shareInfo,List<String> uris){
		List<String> localUris = new ArrayList<>();
		if(uris == null || uris.size() <= 0){
			if (shareInfo.thumbs != null && shareInfo.thumbs.size() > 0) {
				uris = shareInfo.thumbs;
			} else {
				if (!TextUtils.isEmpty(shareInfo.thumb)) {
					localUris.add(0, shareInfo.thumb);
				}
				uris = localUris;
			}
		}
		rx.Observable<Uri> observable;
		if (!ListUtils.isEmpty(uris)) {
			// Blank entries are dropped and each remaining one is loaded to a local file; flatMap
			// does not keep input order, so the files can arrive in a different order than the
			// URLs.
			observable = rx.Observable.from(uris).filter(s -> !TextUtils.isEmpty(s))
					.flatMap(s -> FileUtils.loadImageFile(s, false, R.string.load_img))
					.map(Uri::fromFile);
		} else {
			Bitmap logo;
			File cacheFile;
			if (shareInfo.type == 0) {
				logo = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_article_icon);
				cacheFile = NetWorkConfig.getCacheFile("SHARE_ARTICLE");
			} else if ((4 == shareInfo.type)) {
				logo = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.default_share_invate_icon);
				cacheFile = NetWorkConfig.getCacheFile("SHARE_INVATE");
			} else {
				logo = BitmapFactory.decodeResource(App.getAppResources(), R.drawable.share_image_defalut);
				cacheFile = NetWorkConfig.getCacheFile("SHARE_DEFAULT");
			}
			// The file is written before the observable exists, and each type reuses one cache
			// name, so a later share overwrites it.
			ImageUtils.saveBitmap(logo, cacheFile, null);
			observable = rx.Observable.create(subscriber -> {
				subscriber.onNext(Uri.fromFile(cacheFile));
				subscriber.onCompleted();
			});
		}


		// The caption is the description, or a default string, followed by a newline and the url;
		// for description "Hi" and no url it is "Hi\n".
		String invite_des = TextUtils.isEmpty(shareInfo.description) ? App.getAppString(R.string.invite_des) : shareInfo.description;
		StringBuilder builder = new StringBuilder();
		builder.append(invite_des).append("\n").append(TextUtils.isEmpty(shareInfo.url)?"":shareInfo.url);

		// toList waits for every file before opening the share screen once; any loading error is
		// only logged and no screen opens.
		observable.toList()
				.subscribe(list-> {
					ShareUtils.openTimelineUi(context, builder.toString(), (ArrayList<Uri>) list);
				}  ,e->{Logcat.d(e,"shareMulitImageToTimeline");});
	}


	/**
	 * 打开小程序
	 * @param appid
	 * @param serid
	 * @param path
	 */
	public void jumpToWeapp(String appid,String serid,String path){

		IWXAPI api = WXAPIFactory.createWXAPI(mContext, appid);

		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = serid; // 填小程序原始id
		req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
		api.sendReq(req);
	}

	/**
	 * Same launch as the other overload, with every value taken from info; any exception,
	 * including a null info, is printed and the launch is skipped.
	 */
	public void jumpToWeapp(MiniProgram info) {
		try {
			IWXAPI api = WXAPIFactory.createWXAPI(mContext, info.appId);

			WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
			req.userName = info.serid; // 填小程序原始id
			req.path = info.path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
			req.miniprogramType = info.miniprogramType;// 可选打开 开发版，体验版和正式版
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
