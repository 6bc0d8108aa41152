/*
 * Shows a fixed screen of five post entries and a post button. Each entry opens NeiRongActivity
 * with the title "内容" and its own index from 0 to 4. The post button opens FaTieActivity with the
 * title "发帖", and the back button finishes the activity.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;
import com.ralberen.tiyu.UI.Main.Shopping.FaTieActivity;
import com.ralberen.tiyu.UI.Main.Shopping.NeiRongActivity;

/**
 * 社会:帖子列表 + 发帖
 */
public class SheHuiActivity extends BasicActivity {
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_hui);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_post_1).setOnClickListener(this);
        findViewById(R.id.tv_post_2).setOnClickListener(this);
        findViewById(R.id.tv_post_3).setOnClickListener(this);
        findViewById(R.id.tv_post_4).setOnClickListener(this);
        findViewById(R.id.tv_post_5).setOnClickListener(this);
        findViewById(R.id.tv_fatie).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("社会");
    }

    //index对应NeiRongActivity里的 篮球/羽毛球/乒乓球/足球/网球
    private void openPost(int index) {
        // Only the index differs between entries, so the entries' order must stay in step with the
        // order NeiRongActivity uses.
        startActivity(new Intent(this, NeiRongActivity.class).putExtra("title", "内容").putExtra("index", index));
    }

    @Override
    public void onClick(View v) {
        // A view reaches this switch only if onCreate registered it. Any other id falls through
        // and does nothing. tv_post_3, for example, maps to openPost(2).
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post_1:
                openPost(0);
                break;
            case R.id.tv_post_2:
                openPost(1);
                break;
            case R.id.tv_post_3:
                openPost(2);
                break;
            case R.id.tv_post_4:
                openPost(3);
                break;
            case R.id.tv_post_5:
                openPost(4);
                break;
            case R.id.tv_fatie:
                startActivity(new Intent(this, FaTieActivity.class).putExtra("title", "发帖"));
                break;
        }
    }
}
