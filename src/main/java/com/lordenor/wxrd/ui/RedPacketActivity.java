/*
 * Shows the daily red packet screen and reveals its reward once it has been requested. A tap on
 * the button starts an endless flip of that button and fires the "job_packet" request. The
 * request's callbacks only fill the redPacket field. The flip's repeat listener polls that field
 * at each turn boundary and, once it is set, stops the flip and writes the score and message into
 * the views. onStop and onRestart tear the flip down and rebuild it, so a reward that arrives
 * while the screen is hidden still shows on return.
 */
package com.lordenor.wxrd.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.wxkd.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.callerio.school.App;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.util.ViewHelper;
import com.lordenor.wxrd.bean.RedPacket;
import com.lordenor.wxrd.event.InitUserDataEvent;
import com.lordenor.wxrd.listener.OnDelayedClickListener;
import com.lordenor.wxrd.provider.BusProvider;
import com.lordenor.wxrd.rxhttp.RxHttp;
import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;

public class RedPacketActivity extends MyActivity {

    private static final String IS_FIRST_GET_RED_PACKET_KEY = "RedPacketActivity.IS_FIRST_GET_RED_PACKET";

    @ID(id = R.id.iv_red_packet)
    private ImageView ivRedPacket;
    @ID(id = R.id.iv_close_packet)
    private ImageView ivClosePacket;
    @ID(id = R.id.tv_packet_title)
    private TextView tvPacketTitle;

    @ID(id = R.id.tv_gold_value)
    private TextView tvGoldValue;
    @ID(id = R.id.btn_view)
    private View btnView;
    @ID(id = R.id.tv_packet_info)
    private TextView tvPacketInfo;

    @ID(id = R.id.tv_start)
    private TextView tvStart;
    @ID(id = R.id.tv_end)
    private TextView tvEnd;

    /**
     * Current flip animator. It is replaced each time startRotation runs, and onStop reads it to
     * decide whether a flip was interrupted.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Set only when onStop cancelled a running flip, so onRestart knows to start a new one.
     */
    private boolean rotationStopped;

    /**
     * Stays null until the request ends. It then holds the server item on success, or a new
     * RedPacket carrying only the error message on failure, so the flip stops in both cases.
     */
    private RedPacket redPacket;

    /**
     * Failed attempts for the current tap. The click handler resets it to zero before the first
     * request.
     */
    private int retryCount;


    public static void start(Context context, boolean isFirstGetRedPacket) {
        Intent intent = new Intent(context, RedPacketActivity.class);
        intent.putExtra(IS_FIRST_GET_RED_PACKET_KEY, isFirstGetRedPacket);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_red_packet);
        ViewHelper.init(this);

        adjustPacketHeight();

        tvStart.setVisibility(View.GONE);
        tvEnd.setText("元");
        // The title formats the stored daily packet count and falls back to "4" when that
        // preference is null.
        tvPacketTitle.setText(App.getAppString(R.string.day_packet_count_1, PrefernceUtils.getString(ConfigName.DAILY_RED_PACKET_COUNT) == null ? "4" : PrefernceUtils.getString(ConfigName.DAILY_RED_PACKET_COUNT)));

        btnView.setOnClickListener(new OnDelayedClickListener(v -> {
            retryCount = 0;
            // Disabling the button blocks a second tap, so only one flip and one request chain
            // run. It is never re-enabled here.
            btnView.setEnabled(false);
            if (null == redPacket) {
                startRotation();
                loadRedPacket();
                btnView.setSelected(true);
            }
        }));
        ivClosePacket.setOnClickListener(v -> finish());
    }

    private void loadRedPacket() {
        RxHttp.callItem(this,
                "job_packet",
                RedPacket.class,
                (item, map) -> redPacket = item,
                (status, error) -> {
                    // This error code skips the retries and shows the server message at once.
                    if (201030 == error.messageCode) {
                        redPacket = new RedPacket();
                        redPacket.message = error.message;
                    } else {
                        // retry up to two more times before showing the error message
                        if (retryCount < 2) {
                            loadRedPacket();
                        } else {
                            redPacket = new RedPacket();
                            redPacket.message = error.message;
                        }
                        // The count rises after the retry is issued. First failure: 0 < 2, retry,
                        // count becomes 1. Second: 1 < 2, retry, count becomes 2. Third: 2 is not
                        // below 2, so the message is shown. That makes three attempts in all.
                        retryCount++;
                    }
                });
    }


    private void startRotation() {
        rotationAnimator =
                ObjectAnimator.ofFloat(btnView, "rotationY", 180);
        rotationAnimator.setDuration(800);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // The turn never ends by itself. It is cancelled in the repeat listener below, or in
        // onStop.
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // The result is checked only when an 800 ms turn restarts, so a response that
                // arrives mid-turn waits for that turn to finish.
                if (redPacket != null) {
                    rotationAnimator.cancel();

                    if (null != redPacket) {
                        // With a positive score the gold value and unit label change, and
                        // InitUserDataEvent is posted. With zero or less, only the message is
                        // shown.
                        if (redPacket.score > 0) {
                            tvGoldValue.setText(String.valueOf(redPacket.score));
                            BusProvider.post(new InitUserDataEvent());
                            tvStart.setVisibility(View.VISIBLE);
                            tvEnd.setText("个积分");
                        }
                        tvPacketInfo.setVisibility(View.VISIBLE);
                        String message = redPacket.message;
                        if (!TextUtils.isEmpty(message)) {
                            // The message is parsed as HTML and is skipped when null or empty.
                            tvPacketInfo.setText(Html.fromHtml(message));
                        }
                    }
                }
            }
        });
        rotationAnimator.start();
    }


    private void adjustPacketHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            btnView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The listener waits for a layout pass that gives the button a non-zero top, then removes
        // itself so the resize happens once.
        btnView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int top = btnView.getTop();
                int height = btnView.getHeight();
                if (top != 0) {
                    btnView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The packet image is sized to end at the button's vertical centre. For
                    // example, top 600 px and height 200 px gives 600 + 100 = 700 px.
                    ivRedPacket.getLayoutParams().height = top + height / 2;
                    ivRedPacket.requestLayout();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        if (null != rotationAnimator && rotationAnimator.isRunning()) {
            // Listeners are removed before cancel so the repeat handler cannot run during
            // teardown.
            rotationAnimator.removeAllListeners();
            rotationAnimator.cancel();
            rotationStopped = true;
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (rotationStopped) {
            rotationStopped = false;
            // The new animator also cancels itself at its first repeat if redPacket was filled
            // while the screen was stopped.
            startRotation();
        }
    }

}
