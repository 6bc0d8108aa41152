/*
 * Shows a scrolling list of sport video entries fetched over HTTP, and opens a player screen for
 * the tapped entry. initView inflates the layout and runs initAdapter before getData. That order
 * means the adapter already exists when the response arrives. The response is parsed on OkHttp's
 * background thread into VideoData and appended to the shared data list. The adapter is then
 * handed that list on the UI thread. The click listener reads the same list by position to fill
 * the extras for VideoActivity.
 */
package com.ralberen.tiyu.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.ralberen.tiyu.Adapter.VideoAdapter;
import com.ralberen.tiyu.NetWork.respond.VideoData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegProgrammeFragment extends BasicFragment {


    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private VideoAdapter adapter;
    private int indexs = 1;
    /**
     * Holds every entry received so far. The adapter shows this list and the click handler indexes
     * into it, so a tapped position reads the entry drawn at that position.
     */
    private ArrayList<VideoData.ResBean> data =new ArrayList<>();
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.refreshLayout);
        // Must run before getData, because the response callback dereferences adapter, which only
        // initAdapter creates.
        initAdapter();
        getData();
        return view;
    }
    /**
     * Sends one asynchronous GET for the first page of twenty entries with ctype 1. Results are
     * appended, not replaced, so each call grows the list.
     */
    private void getData() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url("http://203.0.113.10:8001/getappsportroomlist.rest"
                + "?pageCount=20&pageNumber=1&ctype=1"
        ).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread, and the list is left unchanged.
                showToast(e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be consumed only once, so its full text is captured here.
                String json = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }
                Type jsonType = new TypeToken<VideoData>() {
                }.getType();
                // The TypeToken hands Gson the VideoData target type to map the JSON onto.
                VideoData data = new Gson().fromJson(json, jsonType);
                // A missing body object or a missing res array leaves both the list and the
                // adapter as they were.
                if (data == null || data.getRes() == null) {
                    return;
                }
                // Still on the OkHttp thread. The outer field is named explicitly because the
                // local variable data shadows it.
                RegProgrammeFragment.this.data.addAll(data.getRes());
                // The adapter may only be touched on the main thread, so the update is posted
                // there.
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(RegProgrammeFragment.this.data);
                    }
                });

            }
        });
    }
    private void initAdapter() {
        // The ball-pulse footer uses the Translate spinner style while a load-more is shown.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            // Pull-to-refresh requests nothing. It only shows a toast and ends the animation after
            // 1000 ms.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                showToast("已刷新");
                refreshlayout.finishRefresh(1000);
            }

            // Load-more also fetches nothing: it always reports there is nothing further and ends
            // after 1000 ms.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                showToast("没有更多了");
                refreshlayout.finishLoadMore(1000);
            }
        });

        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The click handler passes the entry's link URL, title and sport name as the url, title
        // and jianjie extras that VideoActivity reads.
        adapter = new VideoAdapter(getActivity(), new VideoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), VideoActivity.class)
                        .putExtra("url", RegProgrammeFragment.this.data.get(position).getLinkurl())
                        .putExtra("title", RegProgrammeFragment.this.data.get(position).getTitle())
                        .putExtra("jianjie", RegProgrammeFragment.this.data.get(position).getSportname())
                );
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


}
