/*
 * Shows a news page in a WebView, loading the URL passed as the "url" extra. The title is fixed,
 * and the back button finishes the activity.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;

/**
 * 新闻详情,网页显示
 */
public class DetailsActivity extends BasicActivity {
    private TextView tv_title;
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        web_view = findViewById(R.id.web_view);
        tv_title.setText("新闻详情");
        //在本页内打开链接,不跳浏览器
        web_view.setWebViewClient(new WebViewClient());
        // getStringExtra returns null when the extra is missing. ShoppingItemFragment puts the
        // item's content string here.
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
