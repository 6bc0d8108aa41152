/*
 * Shows a pull-to-refresh list in the activity_jing_xuan layout, with the header title taken from
 * the title extra. initViews sets a BezierRadarHeader and a BallPulseFooter on the
 * SmartRefreshLayout. It wires refresh and load-more handlers that close their animations after a
 * delay and attaches a ZiXunAdapter to the RecyclerView. iv_back closes the screen.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.ralberen.tiyu.Adapter.ZiXunAdapter;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;

public class ZiXunActivity extends BasicActivity{
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    private TextView tv_title;
    /**
     * Starts at 10 and rises by one per load-more gesture, so after three gestures it is 13.
     */
    private int index = 10;
    private String title;
    private String url;
    private ZiXunAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_xuan);

        findViewById(R.id.iv_back).setOnClickListener(this);

        srf_content = findViewById(R.id.refreshLayout);
        rv_content = findViewById(R.id.rv_content);
        tv_title = findViewById(R.id.tv_title);

        title = getIntent().getStringExtra("title");
        // The extra is read under the key name but stored in url.
        url = getIntent().getStringExtra("name");

        tv_title.setText(title);
        initViews();
    }

    private void initViews(){
        srf_content.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        // With the Translate style the footer moves along with the content instead of staying
        // fixed behind it.
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));

        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the header after 1000 ms. resetNoMoreData then lets load-more fire again
                // if it had been marked as finished.
                refreshLayout.finishRefresh(1000);
                refreshLayout.resetNoMoreData();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                index += 1;
                // The footer closes after 1000 ms. Nothing here marks no-more-data, so load-more
                // can repeat any number of times.
                refreshLayout.finishLoadMore(1000);
            }
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZiXunAdapter(this, new ZiXunAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
            }

        });
        rv_content.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        // Only iv_back is registered with this listener, so any other id falls through.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
