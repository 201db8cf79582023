/*
 * Shows a one-off red packet of one of three kinds: withdraw, first apprentice reward, or friend
 * gift, chosen by an int extra. The kind fixes the title texts and what the open button does.
 * Withdraw opens a stored web page or starts login. First-collect requests the reward, logging in
 * first if needed. Friend gift shows the passed money at once. Login results arrive through
 * onResult, which requests the reward. Every path that reveals a result plays the same flip and
 * then moves the packet parts apart to show the result panel. The received flag, set along the
 * way, is broadcast from onDestroy.
 */
package com.lordenor.wxrd.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.callerio.news.cons.UMUtils;
import cn.callerio.news.event.RedpackageEvent;
import cn.callerio.news.listener.LoginHelper;
import cn.callerio.news.listener.LoginListener;
import cn.callerio.news.listener.LoginSingleton;
import cn.callerio.news.model.RedPacketModel;
import cn.callerio.news.net.ApiError;
import cn.callerio.news.net.BaseResponseModel;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;

import com.flyco.roundview.RoundTextView;
import com.quavanor.wxkd.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MoreActivity;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.bean.UserInfo;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.event.SmallRedpackageEvent;
import com.lordenor.wxrd.provider.BusProvider;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.core.control.util.UnitUtils;

public class RedPacketFirstActivity extends MyActivity implements LoginListener {


    public @interface Type {
    }

    /**
     * The three TYPE values are the ones onCreate checks. An absent extra defaults to
     * TYPE_WITHDRAW.
     */
    public static final int TYPE_WITHDRAW = 1;

    public static final int TYPE_FIRST_COLLECT = 2;
    public static final int TYPE_FRIEND_GIFT = 3;
    private static final String EXTRA_MONEY = "RedPacketFirstActivity.MONEY";
    private static final String EXTRA_TYPE = "RedPacketFirstActivity.Type";

    @BindView(R.id.iv_close_packet)
    ImageView ivClosePacket;
    @BindView(cn.callerio.school.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.btn_view)
    ImageView btnView;
    @BindView(R.id.ll_red_up)
    RelativeLayout llRedUp;
    @BindView(R.id.iv_red_down)
    ImageView ivRedDown;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_invite_code)
    RoundTextView tvInviteCode;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.red_packet_from_text)
    TextView red_packet_from_text;

    /**
     * True once a reward is shown as received. It is false again after a failed request, and
     * onDestroy posts it in RedpackageEvent.
     */
    boolean received = false;

    private String money;
    private int type = 1;

    /**
     * The context must be an Activity because of the cast. The result comes back under request
     * code 100.
     */
    public static void start(Context context, String money, @Type int type) {
        Intent intent = new Intent(context, RedPacketFirstActivity.class);
        intent.putExtra(EXTRA_MONEY, money);
        intent.putExtra(EXTRA_TYPE, type);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    public static void start(Fragment fragment, String money, @Type int type) {
        Intent intent = new Intent(fragment.getContext(), RedPacketFirstActivity.class);
        intent.putExtra(EXTRA_MONEY, money);
        intent.putExtra(EXTRA_TYPE, type);
        fragment.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_red_packet_first);
        money = getIntent().getStringExtra(EXTRA_MONEY);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_WITHDRAW);

        ButterKnife.bind(this);

        // Counts how often this screen is created, recreations included, in a stored preference
        // that starts from 0.
        PrefernceUtils.setInt(ConfigName.RED_PACKET_SHOW_COUNT, PrefernceUtils.getInt(ConfigName.RED_PACKET_SHOW_COUNT, 0) + 1);

        if (type == TYPE_WITHDRAW) {
            tvTitle.setText("微信提现秒到账");
            this.tvTitle.setVisibility(View.VISIBLE);
            red_packet_from_text.setText("新手现金红包");
        } else if (type == TYPE_FIRST_COLLECT) {
            tvTitle.setText("首次收徒额外奖励");
            this.tvTitle.setVisibility(View.VISIBLE);
            red_packet_from_text.setText("首次收徒额外奖励");
        } else if (type == TYPE_FRIEND_GIFT) {
            tvTitle.setText("好友送您的红包");
            this.tvTitle.setVisibility(View.GONE);
            red_packet_from_text.setText("好友送您的红包");
        }

        ivClosePacket.setOnClickListener(v -> finish());
        btnView.setOnClickListener(v -> {
            if (this.type == TYPE_WITHDRAW) {
                // With a stored URL, the page opens in a web view and this screen closes. Without
                // one, login starts, and a successful login requests the reward through onResult.
                String url = PrefernceUtils.getString(ConfigName.DAILY_RED_PACKET_URL);
                if (!TextUtils.isEmpty(url)) {
                    Bundle args = new Bundle();
                    args.putString("title", "每日红包");
                    args.putString("url", url);
                    MoreActivity.startFragmentClass(this, WebViewFragment.class, args);
                    finish();
                } else {
                    UMUtils.reportEvent("login");
                    // The listener is registered before login starts so the result reaches
                    // onResult; onDestroy calls clearListener.
                    LoginSingleton.getInstance().setListener(this);
                    LoginHelper.startLoginActivity(this);
                }
            } else if (this.type == TYPE_FIRST_COLLECT) {//领取
                handleOpenClick();
            } else {
                showResult();
            }
        });
        // A friend gift opens itself: after 300 ms the button image changes and the result is
        // shown without a tap.
        if (this.type == TYPE_FRIEND_GIFT) {
            btnView.postDelayed(() -> {
                btnView.setImageResource(R.drawable.festival_lucky_money_open_btn_ani_4);
                this.showResult();
            }, 300);
        }

        UserInfo user = App.getUserInfo();
        // A user with is_invited 0 is sent to NewSignFragment from the confirm button. Anyone else
        // just closes, and a friend gift also returns RESULT_OK to the caller.
        if (user != null && user.is_invited == 0) {
            tvInviteCode.setText("确定");
            tvInviteCode.setOnClickListener(v -> {
                finish();
                MoreActivity.startFragmentClass(this, NewSignFragment.class, null);
            });
        } else {
            tvInviteCode.setOnClickListener(v -> {
                if (this.type == RedPacketFirstActivity.TYPE_FRIEND_GIFT) {
                    setResult(RESULT_OK);
                    finish();
                } else finish();
            });
        }
    }

    /**
     * Uses the money extra without any request. "0" shows the already-received text at 20 sp and
     * hides the prompt. Null or empty shows "￥ 0". A value like "12.5" shows "￥ 12.5".
     */
    private void showResult() {
        received = true;
        if (!TextUtils.isEmpty(money) && money.equals("0")) {
            tvMoney.setTextSize(20);
            tvMoney.setText("您已领过红包了");
            tvPrompt.setVisibility(View.GONE);
        } else {
            tvMoney.setText(String.format("￥ %1$s", TextUtils.isEmpty(money) ? "0" : money));
        }
        startOpenAnimation();
        // InitUserDataEvent is posted right away, before the flip finishes.
        BusProvider.post(new InitUserDataEvent());
    }


    private void animateTranslationY(final View view, final float value) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", value);
        // Each frame also writes the animated value straight to the view. The move goes from the
        // current offset to the target over 500 ms and slows near the end.
        translationAnimator.addUpdateListener(valueAnimator -> view.setTranslationY((Float) valueAnimator.getAnimatedValue()));
        translationAnimator.setDuration(500);
        translationAnimator.setInterpolator(new DecelerateInterpolator());
        translationAnimator.start();
    }


    private void animateScale(final View view, final float value) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, "scaleX", value);
        // Only scaleX is animated, and each frame copies the value to both axes, so the view
        // scales evenly.
        scaleAnimator.addUpdateListener(valueAnimator -> {
            view.setScaleX((Float) valueAnimator.getAnimatedValue());
            view.setScaleY((Float) valueAnimator.getAnimatedValue());
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        scaleAnimator.setDuration(500);
        scaleAnimator.setInterpolator(new DecelerateInterpolator());
        scaleAnimator.start();
    }

    private ObjectAnimator startOpenAnimation() {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(btnView, "rotationY", 180);
        rotationAnimator.setDuration(200);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // Two repeats give three 200 ms half-turns, about 600 ms in all.
        rotationAnimator.setRepeatCount(2);
        rotationAnimator.start();
        // The listener is attached just after start. The end comes at least one frame later, so
        // showResultViews still runs.
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showResultViews();
            }
        });
        return rotationAnimator;
    }

    //  开红包动画
    private void showResultViews() {
        // The result panel replaces the login area. At the same time, for 500 ms each, the button
        // rises 205 dp and shrinks to half size, the lower part drops 150 dp and the packet image
        // rises 180 dp.
        llLogin.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        animateTranslationY(btnView, UnitUtils.dpToPx(this, -205));
        animateScale(btnView, 0.5f);
        animateTranslationY(ivRedDown, UnitUtils.dpToPx(this, 150));
        animateTranslationY(ivRedPacket, UnitUtils.dpToPx(this, -180));
    }

    private void handleOpenClick() {
        // A user who is not logged in goes through login first, and onResult requests the reward
        // once login succeeds.
        if (App.isUserLoggedIn()) {
            requestReward();
        } else {
            UMUtils.reportEvent("login");
            LoginSingleton.getInstance().setListener(this);
            LoginHelper.startLoginActivity(this);
        }
    }

    private void requestReward() {
        // The choice of endpoint depends on the type: withdraw, reached here through onResult,
        // uses the v2 userNoticeRed call, and every other type uses apprenticeRed.
        btnView.setImageResource(R.drawable.coin_icon);
        (type == TYPE_WITHDRAW ? RestApi.getApiV2Service().userNoticeRed() : RestApi.getApiService().apprenticeRed())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxActionSubscriber<BaseResponseModel<RedPacketModel>>(baseModel -> {
                    received = true;
                    // The amount comes from items.money in the response, formatted like
                    // showResult.
                    tvMoney.setText(String.format("￥ %1$s", baseModel.getItems().money));
                    startOpenAnimation();
                    BusProvider.post(new InitUserDataEvent());
                }, throwable -> {
                    received = false;
                    // An ApiError with an empty message leaves the amount text as it was. Any
                    // other failure shows the already-received text.
                    if (throwable instanceof ApiError) {
                        ApiError error = (ApiError) throwable;
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            tvMoney.setTextSize(20);
                            tvMoney.setText(error.getMessage());
                        }
                    } else {
                        tvMoney.setTextSize(20);
                        tvMoney.setText("您已经领取过了");
                    }
                    BusProvider.post(new InitUserDataEvent());

                    tvMoney.setTextSize(20);
                    tvPrompt.setText("非常抱歉");
                    // A failure still plays the flip and reveals the panel, with the prompt
                    // changed to an apology.
                    startOpenAnimation();
                }));
    }

    @Override
    protected void onDestroy() {
        // Tells other parts of the app whether a reward was received and clears the login
        // listener, so the singleton no longer calls this screen.
        BusProvider.post(new RedpackageEvent(received));
        BusProvider.post(new SmallRedpackageEvent(true));
        LoginSingleton.getInstance().clearListener();
        super.onDestroy();
    }

    @Override
    public void onResult(boolean isLogin) {
        // A failed or cancelled login requests nothing, and the button stays as it was.
        if (!isLogin) {
            return;
        }
        requestReward();
    }
}
