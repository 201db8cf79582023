/*
 * Shows which sign-in channels are tied to the current account and lets the user bind or unbind
 * them. loadBindInfo requests "relation_bind", and handleBindInfo stores the mobile, weixin, ios
 * and huawei fields in the state strings, fills the labels and attaches click handlers. The list
 * is reloaded after a successful WeChat bind and after returning from the phone-binding screen.
 * Tapping the weixin row starts authorization when its id is "0" and otherwise asks for
 * confirmation before unbinding. A successful unbind clears the matching preference flag and
 * resets that row's label and state to "0".
 */
package cn.callerio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;
import cn.callerio.school.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lordenor.wxrd.activity.CompleteBindPhoneActivity;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.network.HttpManager;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.HttpResponse;
import com.lordenor.wxrd.rxhttp.RxHttp;
import com.lordenor.wxrd.share.AuthorizeManager;
import com.lordenor.wxrd.share.config.ShareConstants;
import com.lordenor.wxrd.share.impl.WeixinImpl;
import com.lordenor.wxrd.share.listener.AuthListener;
import com.lordenor.wxrd.ui.dialog.LoginProgressDialog;
import com.lordenor.wxrd.util.JsonUtils;
import com.lordenor.wxrd.util.Loger;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.util.ToastUtils;
import com.lordenor.wxrd.widget.TitleBar;

import java.util.Map;

public class AccountBindActivity extends MyActivity {

    private TitleBar titleBar;
    private TextView phoneText,wxText,huaweiText,appleText;
    /**
     * "0" marks an unbound channel. handleBindInfo overwrites these values from the server and
     * unbindAccount resets them. The click handlers read them when tapped, not when registered, so
     * they always see the latest value.
     */
    private String  wxBindId="0",phoneNumber="";
    private String huaweiBindState="0",appleBindState="0";
    private IWXAPI wxApi;
    private WeixinImpl weixinImpl;
    /**
     * Shown when WeChat authorization starts. It is closed through dismissProgress when
     * authorization fails, when it returns no response, or when the bind request finishes either
     * way.
     */
    private LoginProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);

        phoneText=findViewById(R.id.tv_phone_bind);
        wxText=findViewById(R.id.tv_wx_bind);
        huaweiText=findViewById(R.id.tv_hw_bind);
        appleText=findViewById(R.id.tv_apple_bind);

        //设置标题
        titleBar = findViewById(R.id.titlebar_container);
        titleBar.setTitle("账号绑定");





        // Fetched on each creation of this activity and reused by startWxAuth, which attaches
        // fresh listeners to it before every authorize call.
        weixinImpl = (WeixinImpl) AuthorizeManager.get()
                .getInstance(this, WeixinImpl.class, ShareConstants.DEFAULT_WX_ID);
        progressDialog = LoginProgressDialog
                .createDialog(this);



        //设置返回键
        titleBar.setBackListener(view -> goBack(view));

        // The labels keep their layout text until this request answers. The failure callback is
        // empty, so a failed request leaves the screen as laid out and sets no click handlers.
        loadBindInfo();

    }
    /**
     * Both listeners must be attached before authorize so that the results reach this activity.
     * The chain is: authorize, then onComplete with the auth response, then bindAccount with that
     * response, then the request listener's onSuccess or onFail.
     */
    private void startWxAuth() {
        progressDialog.show();
        weixinImpl.setAuthListener(new AuthListener<SendAuth.Resp>() {

            @Override
            public void onFail(boolean needRetry, Exception exception) {
                dismissProgress();

            }

            @Override
            public void onComplete(SendAuth.Resp result) {
                // A null response gives nothing to bind with, so the progress closes and a toast is shown.
                if (result != null) {
                    Loger.log(this,
                            "微信授权成功,根据授权信息绑定用户");
                    weixinImpl
                            .bindAccount(AccountBindActivity.this,
                                    result,
                                    "binding");
                } else {
                    dismissProgress();
                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.wx_auth_fail));
                }
            }
        });
        weixinImpl.setRequestListener(new HttpManager.ResponseParamsListener() {
            @Override
            public void onFail(boolean needRetry, Exception exception) {
                dismissProgress();
                ToastUtils.showToastRes(R.string.wx_bind_faile);
            }

            @Override
            public void onSuccess(boolean success,
                    int code,
                    Map<String, String> param,
                    String desc) {

                // The dialog closes whatever the server answers, and a false success does nothing
                // more here. On success the local WEIXIN_BOUND flag is set, the list is reloaded,
                // and an InitUserDataEvent is posted on the bus so other subscribers refresh user
                // data.
                dismissProgress();
                if (success) {
                    PrefernceUtils.setBoolean(ConfigName.WEIXIN_BOUND, true);
                    // A positive score, such as 5, is appended to the bind-ok message, giving that
                    // text followed by 5. Any other score shows the plain completion message.
                    int score = JsonUtils.parseInt(param.get("score"));
                    if (score > 0) {
                        ToastUtils.showToast(App.getAppString(R.string.user_bind_ok) + score);
                    } else {
                        ToastUtils.showSuccessMessage(App.getAppString(R.string.wx_bind_complete));
                    }

                    loadBindInfo();

                    BusProvider.post(new InitUserDataEvent());
                }
            }
        });

        weixinImpl.authorize(this);


    }
    /**
     * Skips dismissal while the activity is finishing. Any exception thrown by dismiss is only
     * printed, so a callback that arrives late does not propagate an error.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null && !isFinishing() && progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void loadBindInfo() {


        // The success callback hands the whole response to handleBindInfo, which itself checks the
        // success flag.
        RxHttp.call(this, "relation_bind", res -> {

             handleBindInfo(res);


        }, (flag, failed) -> {


        }, "");

    }

    /**
     * Expects the result to serialize to JSON with an "item" object holding string fields mobile,
     * weixin, ios and huawei. A missing field makes JsonObject.get return null and the following
     * getAsString throw. When success is false, no state or label changes.
     */
    private void handleBindInfo(HttpResponse httpResponse) {


        if (httpResponse.success) {
            String result=httpResponse.result.toString();
            JsonParser jsonParser=new JsonParser();
            JsonElement element= jsonParser.parse(result);
            JsonObject obj=element.getAsJsonObject();
            JsonObject itemObj=obj.getAsJsonObject("item");
            phoneNumber =itemObj.get("mobile").getAsString();
            wxBindId=itemObj.get("weixin").getAsString();
            appleBindState=itemObj.get("ios").getAsString();
            huaweiBindState=itemObj.get("huawei").getAsString();

            // An empty mobile string shows the unbound label, and any other value is shown as it
            // is.
            if (!phoneNumber.isEmpty()){
                phoneText.setText(phoneNumber);
            }

            else{
                phoneText.setText("未绑定");
            }
            // The phone row always opens the phone-binding screen, whether or not a number is
            // bound. Its result comes back under request code 62, which onActivityResult matches
            // to reload. Each reload replaces the earlier listeners on all four rows.
            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(AccountBindActivity.this, CompleteBindPhoneActivity.class);
                    startActivityForResult(intent, 62);
                }
            });

            // The weixin field also serves as display text, so any value other than "0" is shown
            // directly in the label.
            if (wxBindId.equals("0")){

                wxText.setText("未绑定");
            }
            else{
                wxText.setText(wxBindId);
            }
            wxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An unbind resets wxBindId to "0", so the next tap on this row starts
                    // authorization instead of the unbind dialog.
                    if (wxBindId.equals("0")){
                        startWxAuth();
                    }
                    else{
                        showUnbindDialogAsync("3", ConfigName.WEIXIN_BOUND);
                    }
                }
            });

            // For the huawei and ios rows, any value other than "0" counts as bound.
            if (huaweiBindState.equals("0")){
                huaweiText.setText("未绑定");
            }
            else{
                huaweiText.setText("已绑定");
            }
            huaweiText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    huaweiBindState.equals("1");
                }
            });

            if (appleBindState.equals("0")){
                appleText.setText("未绑定");
            }
            else{
                appleText.setText("已绑定");
            }
            appleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appleBindState.equals("1");
                }
            });


        }


    }



    private void goBack(View view) {
        finish();
    }


    /**
     * type is sent with the "third_login_out" request and also picks which row to reset: "3" is
     * weixin, "6" is apple and "7" is huawei. Any other type only clears the preference flag.
     */
    private void unbindAccount(int bindPrefKey, String type,  DialogInterface dialog, int which) {

        HttpManager.requestWithParams(this, "third_login_out", new HttpManager.ResponseParamsListener() {

            @Override
            public void onFail(boolean connectError, Exception e) {

                // connectError separates a network failure from other errors, and this choice sets
                // which toast text is shown.
                if (connectError) {
                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.no_network));
                } else {
                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.unbind_fail));
                }
            }

            @Override
            public void onSuccess(boolean success,
                    int code,
                    Map<String, String> param,
                    String desc) {
                if (success) {
                    // The flag is cleared before the row is reset, so the next showUnbindDialog
                    // counts one fewer bound account.
                    PrefernceUtils.setBoolean(bindPrefKey,  false);

                    ToastUtils.showSuccessToast(R.string.wx_userinfo_unbing_suc);

                    if(type.equals("3")){
                        wxText.setText("未绑定");
                        wxBindId="0";

                    }
                    else if (type.equals("6")){
                        appleText.setText("未绑定");
                        appleBindState="0";

                    }
                    else if (type.equals("7")){

                        huaweiText.setText("未绑定");
                        huaweiBindState="0";
                    }

                } else {
                    ToastUtils.showToastOnUiThread(App.getAppString(R.string.unbind_fail));
                }
            }
        }, type);
    }

    /**
     * The warning text is used when at most one of the sina, QQ and weixin flags is true. For
     * example, weixin true and the other two false gives 0 + 0 + 1 = 1, which counts as the last
     * account. Confirming calls unbindAccount with the same key and type, while cancelling only
     * dismisses the dialog.
     */
    private void showUnbindDialog(int bindPrefKey, String type) {

        SpannableStringBuilder noticeInfo;
        //判断是否是最后一个绑定账号
        boolean isLast = (PrefernceUtils.getBoolean(ConfigName.SINA_BOUND) ? 1 : 0)
                + (PrefernceUtils.getBoolean(ConfigName.QQ_BOUND) ? 1 : 0)
                + (PrefernceUtils.getBoolean(ConfigName.WEIXIN_BOUND) ? 1 : 0)
                <= 1;

        if (isLast) {
            String isLastUnbindInfo = App.getAppString(R.string.is_last_unbind_info);
            String unbindInfo = App.getAppString(R.string.is_last_unbind_account, isLastUnbindInfo);
            noticeInfo = new SpannableStringBuilder(unbindInfo);
            // The warning phrase is located inside the formatted message so that the color span
            // covers exactly its characters, from position to position plus the phrase's length.
            int position = unbindInfo.indexOf(isLastUnbindInfo);
            int forecolor = 0xffff0000;
            noticeInfo.setSpan(new ForegroundColorSpan(forecolor),
                    position,
                    isLastUnbindInfo.length() + position,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            noticeInfo.setSpan(null,
                    isLastUnbindInfo.length() + position,
                    position + isLastUnbindInfo.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            noticeInfo = new SpannableStringBuilder(App.getAppString(R.string.is_unbind_account));
        }
        new AlertDialog
                .Builder(this).setMessage(noticeInfo)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.ok,
                        (dialog, which) -> unbindAccount(bindPrefKey, type,  dialog, which))
                .show();
    }



    /**
     * Takes type first and the preference key second, the reverse of showUnbindDialog. The dialog
     * is built through RunUtils.runOnUiThread because Android views and dialogs must be created on
     * the main thread.
     */
    private void showUnbindDialogAsync(String type, int bindPrefKey) {
        RunUtils.runOnUiThread(() -> showUnbindDialog(bindPrefKey, type));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the phone-binding launch uses code 62. resultCode is not checked, so the list
        // reloads even when the user leaves that screen without binding.
        if(requestCode==62){
            loadBindInfo();
        }
    }



}
