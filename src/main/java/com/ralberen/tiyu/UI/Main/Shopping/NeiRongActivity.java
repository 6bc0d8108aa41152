/*
 * Shows a post detail screen with the title from the intent and either a fixed image or a text
 * block chosen by the index extra. When index is absent, the image is shown. Otherwise index picks
 * matching entries from the parallel name and context arrays. Pull-to-refresh only shows a toast
 * and stops the spinner.
 */
package com.ralberen.tiyu.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;

public class NeiRongActivity extends BasicActivity {
    private SwipeRefreshLayout srf_content;
    private TextView tv_title, tv_text, tv_biaoqian;
    private ImageView iv_img;
    private ConstraintLayout cl_1;
    /**
     * Parallel to context: the same index gives a post's tag name and its body text.
     */
    private String[] name = {"篮球", "羽毛球", "乒乓球", "足球", "网球"};
    private String[] context = {"测试 篮球", "啦啦啦啦，这是条新的消息", "测试 羽毛球", "工作人员审核才能发表", "测试 网球"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nei_rong);

        findViewById(R.id.iv_back).setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        // -1 is the default returned when the intent carries no index.
        int index = getIntent().getIntExtra("index", -1);
        srf_content = findViewById(R.id.srf_content);
        tv_title = findViewById(R.id.tv_title);
        cl_1 = findViewById(R.id.cl_1);
        iv_img = findViewById(R.id.iv_img);
        tv_text = findViewById(R.id.tv_text);
        tv_biaoqian = findViewById(R.id.tv_biaoqian);
        tv_title.setText(title);

        if (index == -1) {
            cl_1.setVisibility(View.GONE);
            iv_img.setVisibility(View.VISIBLE);
        } else {
            cl_1.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
            // index must be 0 to 4 to fall inside the five-entry arrays. For index 2 the text is
            // context[2], and the tag reads "#" followed by name[2].
            tv_text.setText(context[index]);
            tv_biaoqian.setText("#" + name[index]);
        }

        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToast("已刷新");
                // Stops the spinner at once, since nothing is reloaded.
                srf_content.setRefreshing(false);
            }
        });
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
