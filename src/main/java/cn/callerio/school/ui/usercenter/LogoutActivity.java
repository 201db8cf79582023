/*
 * Entry screen of account cancellation, with an apply button and a link that opens the
 * cancellation agreement in WebScrentActivity.
 */
package cn.callerio.school.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.callerio.WebScrentActivity;
import cn.callerio.bean.LogoutBean;
import cn.callerio.news.net.RestApi;
import cn.callerio.news.net.RxActionSubscriber;
import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.R;

import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.widget.TitleBar;

/**
 * First step of account cancellation. checkInfo runs from the apply button, and its result code is
 * handed to Logout1Activity.
 */
public class LogoutActivity extends MyActivity {
    
    private TitleBar titleBar;
    
    private Button applyButton;
    private TextView logoutText;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        
        initViews();
    }
    
    private void initViews() {
        
        titleBar = findViewById(R.id.titlebar_container);
        titleBar.setBackListener(this::onBackClick);
        titleBar.setTitle("注销示例APP服务");
        
        applyButton = findViewById(R.id.bt_login);
        logoutText = findViewById(R.id.tv_out);
        
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCheckInfo();
            }
        });
        
        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebScrentActivity receives the page URL and title as the "url" and "title"
                // extras.
                Intent intent = new Intent(LogoutActivity.this, WebScrentActivity.class);
                intent.putExtra("url", "https://www.campus-app.example/about/account_cancellation_agreement.html");
                intent.putExtra("title", "用户注销协议");
                startActivity(intent);
            }
        });
        
    }
    
    private void onBackClick(View view) {
        finish();
    }
    
    private void requestCheckInfo() {
        
        // Only a success handler is given here; that handler opens Logout1Activity.
        RestApi.getApiService().checkInfo().compose(RxSchedulers.io_main()).subscribe(new RxActionSubscriber<>(items -> onCheckSuccess(items)));
    }
    
    private void onCheckSuccess(LogoutBean logoutBean) {
        
        Intent intent = new Intent(LogoutActivity.this, Logout1Activity.class);
        
        // Only the three listed codes are copied into error_code. Any other code, for example
        // "600063", starts Logout1Activity with no extra, where it reads as null and shows the
        // blocking panel with its default texts.
        if (logoutBean.getItems().getCode().equals("600060")) {
            intent.putExtra("error_code", "600060");
        } else if (logoutBean.getItems().getCode().equals("600061")) {
            intent.putExtra("error_code", "600061");
        } else if (logoutBean.getItems().getCode().equals("600062")) {
            intent.putExtra("error_code", "600062");
        }
        
        startActivity(intent);
        // Finishing here means back from Logout1Activity does not return to this screen.
        finish();
    }
}
