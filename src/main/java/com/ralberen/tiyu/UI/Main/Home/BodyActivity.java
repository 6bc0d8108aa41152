/*
 * Shows one paged list, chosen by the "index" intent extra: "1" societies, "2" sports, "4" news
 * and "5" matches, each with its own adapter, backing list and server endpoint. onCreate attaches
 * the matching adapter and sends the first request. Pull-to-refresh clears the lists and fetches
 * page 1 again, and load-more raises the shared page counter and fetches the next page. Each fetch
 * runs on OkHttp's background thread and parses the JSON with Gson, then posts the append and the
 * adapter update to the UI thread in that order. Tapping a row opens a detail screen, keyed by
 * that row's id or, for news, its content.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.ralberen.tiyu.Adapter.SaiShiAdapter;
import com.ralberen.tiyu.Adapter.ShoppingAdapter;
import com.ralberen.tiyu.Adapter.XieHuiAdapter;
import com.ralberen.tiyu.Adapter.YunDongAdapter;
import com.ralberen.tiyu.NetWork.respond.SaiShiData;
import com.ralberen.tiyu.NetWork.respond.ShoppingData;
import com.ralberen.tiyu.NetWork.respond.XieHuiData;
import com.ralberen.tiyu.NetWork.respond.YunDongData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 更多Activity
 */
public class BodyActivity extends BasicActivity {
    /**
     * Kept so the anonymous click listeners below can start activities with the Activity as
     * context, because this inside them refers to the listener object.
     */
    private Activity context = this;
    private TextView tv_title;
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    /**
     * Page number shared by every list type. onRefresh resets it to 1 and each onLoadMore adds one
     * before sending the request, so the first load-more after a refresh asks for page 2.
     */
    private int index = 1;
    //协会
    private XieHuiAdapter xhAdapter;
    /**
     * The network callbacks append to each backing list only on the UI thread, and the item click
     * handlers look up the tapped row in it by position.
     */
    private ArrayList<XieHuiData.ResBean> xhData = new ArrayList<>();
    //运动
    private YunDongAdapter ydAdapter;
    private ArrayList<YunDongData.ResBean> ydData = new ArrayList<>();
    //赛事
    private SaiShiAdapter ssAdapter;
    private ArrayList<SaiShiData.ResBean> ssData = new ArrayList<>();
    //新闻
    private ShoppingAdapter xwAdapter;
    private ArrayList<ShoppingData.ResBean> xwData = new ArrayList<>();

    /**
     * Selects the list. Only "1", "2", "4" and "5" get an adapter and a request, and any other
     * value leaves the screen empty. If the extra is absent the value is null, and the switch in
     * initAdapter throws NullPointerException.
     */
    private String swindex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        swindex = getIntent().getStringExtra("index");
        Log.d("swindex", "onCreate: " + swindex);
        rv_content = findViewById(R.id.rv_content);
        srf_content = findViewById(R.id.refreshLayout);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        // initAdapter creates the adapter fields that setDatas writes to later, so it runs before
        // the first request is sent.
        initAdapter(swindex);
        getData(swindex);
    }

    /**
     * Sets up refresh and load-more on the SmartRefreshLayout and builds all four adapters with
     * their click handlers. It then attaches only the adapter that matches swindex to the
     * RecyclerView.
     */
    private void initAdapter(final String swindex) {
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));//BallPulseFooter
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only three lists are cleared here, because getYunDongData empties the sports
                // list itself before it sends its request.
                xhData.clear();
                ssData.clear();
                xwData.clear();
                index = 1;
                if (swindex.equals("1")) {
                    //协会
                    getXieHuiData(1);
                } else if (swindex.equals("2")) {
                    //运动
                    getYunDongData();
                } else if (swindex.equals("4")) {
                    //新闻
                    getXinWenData(1);
                } else if (swindex.equals("5")) {
                    //赛事
                    getSaiShiData(1);
                }
                // Closes the refresh header after a fixed 1000 ms delay, whether or not the
                // request has answered by then.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter goes up for every list type. Sports ignores it, so load-more on "2"
                // reloads the same fixed page and replaces the list rather than appending to it.
                index = index + 1;
                if (swindex.equals("1")) {
                    //协会
                    getXieHuiData(index);
                } else if (swindex.equals("2")) {
                    //运动
                    getYunDongData();
                } else if (swindex.equals("4")) {
                    //新闻
                    getXinWenData(index);
                } else if (swindex.equals("5")) {
                    //赛事
                    getSaiShiData(index);
                }
                // Like the refresh above, the footer closes after a fixed 1000 ms delay and not
                // when the page arrives.
                refreshLayout.finishLoadMore(1000);
            }


        });
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // Here index is the tapped row position and hides the page counter field. The row's id is
        // passed to the detail screen under "id".
        xhAdapter = new XieHuiAdapter(this, new XieHuiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, View view) {
                startActivity(new Intent(context, XieHuiInfoActivity.class)
                        .putExtra("title", "详情")
                        .putExtra("id", xhData.get(index).getId())
                );
            }
        });
        ydAdapter = new YunDongAdapter(this, new YunDongAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, View view) {
                startActivity(new Intent(context, YunDongActivity.class)
                        .putExtra("title", "详情")
                        .putExtra("id", ydData.get(index).getId())
                );
            }
        });
        ssAdapter = new SaiShiAdapter(this, new SaiShiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, View view) {
                startActivity(new Intent(context, SaiShiActivity.class)
                        .putExtra("title", "赛事详情")
                        .putExtra("id", ssData.get(index).getId())
                );
            }
        });
        // News rows open DetailsActivity with the row's content string passed as "url", not with
        // an id.
        xwAdapter = new ShoppingAdapter(this, new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index, View view) {
                startActivity(new Intent(context, DetailsActivity.class)
                        .putExtra("url", xwData.get(index).getContent())
                );
            }
        });
        // An unmatched value gets no adapter, so the RecyclerView shows nothing.
        switch (swindex) {
            case "1":
                //协会
                rv_content.setAdapter(xhAdapter);
                break;
            case "2":
                //运动
                rv_content.setAdapter(ydAdapter);
                break;
            case "4":
                //新闻
                rv_content.setAdapter(xwAdapter);
                break;
            case "5":
                //赛事
                rv_content.setAdapter(ssAdapter);
                break;
        }
    }

    /**
     * Sends the first-page request for the selected list. It uses the same mapping as the refresh
     * handler but does not clear anything first.
     */
    private void getData(String swindex) {
        switch (swindex) {
            case "1":
                //协会
                getXieHuiData(1);
                break;
            case "2":
                //运动
                getYunDongData();
                break;
            case "4":
                //新闻
                getXinWenData(1);
                break;
            case "5":
                //赛事
                getSaiShiData(1);
                break;
        }
    }

    /**
     * Hands the selected backing list to its adapter on the UI thread. Loaders post their addAll
     * first and then call this. Both runnables enter the main thread queue in that order, so the
     * adapter receives the list after the new page has been appended.
     */
    private void setDatas() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (swindex) {
                    case "1":
                        //协会
                        xhAdapter.setDatas(xhData);
                        break;
                    case "2":
                        //运动
                        ydAdapter.setDatas(ydData);
                        break;
                    case "4":
                        //新闻
                        xwAdapter.setDatas(xwData);
                        break;
                    case "5":
                        //赛事
                        ssAdapter.setDatas(ssData);
                        break;
                }
            }
        });
    }

    //协会数据
    private void getXieHuiData(int index) {
        // Each call builds a new client. pageCount is fixed at 10 and pageNumber comes from the
        // argument, so index 3 asks for the third page of ten.
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient对象
        String url = "http://203.0.113.10:8001/getappsocietylist.rest?pageCount=10&pageNumber=" + index;
        Request request = new Request.Builder().get().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 如果调用失败,进入此方法,并且在此处返回调用失败信息
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 如果调用成功,进入此方法,并且在此处返回调用成功信息
                String json = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }
                Type t = new TypeToken<XieHuiData>() {
                }.getType();
                XieHuiData data = new Gson().fromJson(json, t);
                // A body that parses to null, or that has no res array, ends here with no UI
                // update.
                if (data == null || data.getRes() == null) {
                    return;
                }
                // The append is posted to the UI thread, so the list only changes on the thread
                // that also binds it to the adapter.
                runOnUiThread(() -> xhData.addAll(data.getRes()));
                setDatas();
            }
        });
    }

    //运动数据
    private void getYunDongData() {
        // The list is emptied before the request goes out, so a failed request leaves it empty.
        ydData.clear();
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient对象
        // The query is fixed to page 1 with 20 rows, so this list never advances a page.
        String url = "http://203.0.113.10:8001/getappteamsportlist1_3_9.rest?pageCount=20&pageNumber=1&lng=117.719731&regionid=13&lat=39.011042";
        Request request = new Request.Builder().get().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 如果调用失败,进入此方法,并且在此处返回调用失败信息
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 如果调用成功,进入此方法,并且在此处返回调用成功信息
                String json = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }
                Type t = new TypeToken<YunDongData>() {
                }.getType();
                YunDongData data = new Gson().fromJson(json, t);
                if (data == null || data.getRes() == null) {
                    return;
                }
                runOnUiThread(() -> ydData.addAll(data.getRes()));
                setDatas();
            }
        });
    }

    //赛事数据
    private void getSaiShiData(int index) {
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient对象
        // Same paging as the society list: the page comes from the argument and there are 10 rows
        // per page.
        String url = "http://203.0.113.10:8001/appgetmatchListnew.rest?pageNumber=" + index + "&pageCount=10";
        Request request = new Request.Builder().get().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 如果调用失败,进入此方法,并且在此处返回调用失败信息
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 如果调用成功,进入此方法,并且在此处返回调用成功信息
                String json = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }
                Type t = new TypeToken<SaiShiData>() {
                }.getType();
                SaiShiData data = new Gson().fromJson(json, t);
                // Unlike the other loaders, this one calls setDatas even when the body has no res
                // array, which rebinds the unchanged list.
                if (data != null && data.getRes() != null) {
                    runOnUiThread(() -> ssData.addAll(data.getRes()));
                }
                setDatas();
            }
        });
    }

    //新闻数据
    private void getXinWenData(int index) {
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient对象
        // ctype is fixed at 1, and only the page number varies.
        String url = "http://203.0.113.10:8001/getappnewslist.rest?ctype=1&pageNumber=" + index + "&pageCount=10";
        Request request = new Request.Builder().get().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 如果调用失败,进入此方法,并且在此处返回调用失败信息
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 如果调用成功,进入此方法,并且在此处返回调用成功信息
                String json = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }
                Type t = new TypeToken<ShoppingData>() {
                }.getType();
                ShoppingData data = new Gson().fromJson(json, t);
                if (data == null || data.getRes() == null) {
                    return;
                }
                runOnUiThread(() -> xwData.addAll(data.getRes()));
                setDatas();
            }
        });
    }

    /**
     * Handles the back arrow registered in onCreate, which closes this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
