/*
 * Shows the account and security screen, where two rows open the account binding screen and the
 * logout screen, and the title bar's back button finishes the activity. onCreate finds the views
 * and registers this activity as the click listener of both rows, so onClick picks a target by the
 * clicked view's id.
 */
package cn.callerio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.callerio.school.R;
import cn.callerio.school.ui.usercenter.LogoutActivity;

import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.widget.DivideLinearLayout;
import com.lordenor.wxrd.widget.TitleBar;

public class AccountActivity extends MyActivity implements View.OnClickListener {

    private DivideLinearLayout bindLayout,deleteLayout;
    private TitleBar titleBar;

    private void goBack(View view) {
        finish();
    }


    @Override
    public void onClick(View view) {

        // Only the two rows registered in onCreate reach this switch, and any other id falls
        // through without starting anything.
        switch (view.getId()) {
            case R.id.ll_bind:
                startActivity(new Intent(this, AccountBindActivity.class));
                break;
            case R.id.ll_delete:
                startActivity(new Intent(this, LogoutActivity.class));
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        bindLayout=findViewById(R.id.ll_bind);
        deleteLayout=findViewById(R.id.ll_delete);



        //设置标题
        titleBar = findViewById(R.id.titlebar_container);
        titleBar.setTitle("账号与安全");
        //设置返回键
        titleBar.setBackListener(view -> goBack(view));

        bindLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);


    }


}
