/*
 * Loads pages of news for the league key given in its arguments and shows them through
 * ShoppingAdapter. initView reads the key, wires the refresh layout and adapter, then fetches page
 * 1. Pull-to-refresh clears the list and fetches page 1 again, and load-more increments index and
 * fetches the next page. Each response is parsed on OkHttp's background thread and appended to
 * xwData on the main thread before the adapter gets a copy.
 */
package com.ralberen.tiyu.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.ralberen.tiyu.Adapter.ShoppingAdapter;
import com.ralberen.tiyu.NetWork.respond.ShoppingData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicFragment;
import com.ralberen.tiyu.UI.Main.Home.DetailsActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一个联赛的新闻列表,key为联赛类型(ctype)
 */
public class ShoppingItemFragment extends BasicFragment {

    /**
     * The league type sent as ctype. It is read from the arguments, so the fragment must be
     * created through newInstance or getArguments() returns null.
     */
    private String key;
    /**
     * The page number of the last request, starting at 1. Refresh resets it to 1, and load-more
     * adds 1 before fetching.
     */
    private int index = 1;
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    private ShoppingAdapter adapter;
    /**
     * Holds every loaded item in order. The click handler indexes this list, while the adapter
     * only holds a copy taken at the last setDatas.
     */
    private ArrayList<ShoppingData.ResBean> xwData = new ArrayList<>();

    public static ShoppingItemFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        ShoppingItemFragment fragment = new ShoppingItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_3, container, false);
        key = getArguments().getString("key");
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.srf_content);
        rv_content.setNestedScrollingEnabled(false);
        // Must run before the first fetch, because the response callback calls adapter.setDatas.
        initAdapter();
        getXinWenData(index);
        return view;
    }

    private void getXinWenData(int index) {
        OkHttpClient client = new OkHttpClient();
        // Each request asks for page index with 10 items per page. The key is inserted into the
        // URL exactly as given.
        Request request = new Request.Builder().get()
                .url("http://203.0.113.10:8001/getappnewslist.rest?ctype=" + key + "&pageNumber=" + index + "&pageCount=10")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs off the main thread. showToast switches to the main thread and does nothing
                // if the fragment has left its activity.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check. A response that is not successful is
                // then dropped without a message.
                String string = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }
                Type type = new TypeToken<ShoppingData>() {
                }.getType();
                // Gson returns null for an empty body, and res is null when its key is absent, so
                // both are checked before use.
                final ShoppingData data = new Gson().fromJson(string, type);
                if (data == null || data.getRes() == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is changed only here on the main thread, where the click
                        // handler also reads it.
                        xwData.addAll(data.getRes());
                        // The whole list is passed each time and setDatas copies it. After pages 1
                        // and 2, for example, the adapter holds both pages' items.
                        adapter.setDatas(xwData);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes the page-1 response replace the list instead of adding to
                // it. The adapter keeps showing the old rows until that response arrives.
                xwData.clear();
                index = 1;
                getXinWenData(1);
                // Stops the spinner after 1000 ms whether or not the request has finished.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // index advances even if this request later fails, so the next load-more asks for
                // the following page.
                index++;
                getXinWenData(index);
                refreshLayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes xwData, which lines up with the adapter's rows after each
                // setDatas. content is the page URL that DetailsActivity loads.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", xwData.get(position).getContent()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * Nothing is reloaded when this page is shown again.
     */
    @Override
    public void reShow() {

    }

    /**
     * No view in this fragment registers it as a click listener. Row clicks go through the
     * adapter's listener instead.
     */
    @Override
    public void onClick(View v) {

    }
}
