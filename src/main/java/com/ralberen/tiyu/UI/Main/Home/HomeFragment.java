/*
 * Builds the home screen from a match banner, two lists and five tiles that open other screens.
 * initView wires the views and creates both list adapters. It then starts three independent OkHttp
 * GET requests. Each callback runs off the UI thread, parses the JSON with Gson into ssData,
 * cdData or ydData, and hands the view update to runOnUiThread. The three lists are fields kept
 * for the fragment object's lifetime. The click handlers also read them to turn a tapped position
 * back into an item id for the next screen.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralberen.tiyu.Adapter.ChangDiAdapter;
import com.ralberen.tiyu.Adapter.YunDongAdapter;
import com.ralberen.tiyu.NetWork.respond.ChangDiData;
import com.ralberen.tiyu.NetWork.respond.SaiShiData;
import com.ralberen.tiyu.NetWork.respond.YunDongData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicFragment;
import com.ralberen.tiyu.UI.Main.Publication.YuYueActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BasicFragment {

    private Banner banner;
    private RecyclerView rv_tuijian, rv_yundong;

    private ChangDiAdapter cdAdapter;
    /**
     * Filled by getChangDiData and passed to cdAdapter. The row click reads ids from this same
     * list, so its order has to match the adapter's rows.
     */
    private ArrayList<ChangDiData.ResBean> cdData = new ArrayList<>();

    /**
     * Has no adapter of its own. The banner shows its first two items, and a banner click at
     * position p reads ssData.get(p).
     */
    private ArrayList<SaiShiData.ResBean> ssData = new ArrayList<>();

    private YunDongAdapter ydAdapter;
    /**
     * Filled by getYunDongData and passed to ydAdapter. The row click reads the id from here by
     * position.
     */
    private ArrayList<YunDongData.ResBean> ydData = new ArrayList<>();


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);

        // All five tiles share the fragment as their listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.ll_1_home).setOnClickListener(this);
        view.findViewById(R.id.ll_2_home).setOnClickListener(this);
        view.findViewById(R.id.ll_3_home).setOnClickListener(this);
        view.findViewById(R.id.ll_4_home).setOnClickListener(this);
        view.findViewById(R.id.ll_5_home).setOnClickListener(this);

        rv_tuijian = view.findViewById(R.id.rv_tuijian);
        rv_yundong = view.findViewById(R.id.rv_yundong);


        banner = view.findViewById(R.id.banner);
        //设置图片加载器，图片加载器在下方
        banner.setImageLoader(new GlideImageLoader());
        //设置内置样式
        banner.setBannerStyle(5);
        //设置轮播时间
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Slide p was built from ssData item p, because the banner is filled from the list
                // in order. That is why the id here matches the tapped slide.
                startActivity(new Intent(context, SaiShiActivity.class)
                .putExtra("title","赛事详情")
                .putExtra("id",ssData.get(position).getId()));
            }
        });

        // The adapters must exist before the requests start, because each response callback calls
        // setDatas on them.
        initAdapter();

        // The three requests run in parallel and may finish in any order. Each one touches only
        // its own list and view.
        getSaiShiData();

        getChangDiData();

        getYunDongData();

        return view;
    }

    private void initAdapter() {
        rv_tuijian.setLayoutManager(new LinearLayoutManager(getActivity()));
        cdAdapter = new ChangDiAdapter(getActivity(), new ChangDiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), YuYueActivity.class).putExtra("id", cdData.get(position).getId()));
            }
        });
        rv_tuijian.setAdapter(cdAdapter);

        rv_yundong.setLayoutManager(new LinearLayoutManager(getActivity()));
        ydAdapter = new YunDongAdapter(getActivity(), new YunDongAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(context,YunDongActivity.class)
                .putExtra("title","详情")
                .putExtra("id",ydData.get(position).getId()));
            }
        });
        rv_yundong.setAdapter(ydAdapter);
    }

    /**
     * Loads the first page of ten matches and builds the banner from them. On a network failure
     * only a toast with the exception text is shown, and the banner stays empty.
     */
    private void getSaiShiData() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/appgetmatchListnew.rest?pageCount=10&pageNumber=1")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check. string() consumes and closes it, so a
                // non-success response is closed as well.
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }
                Type type = new TypeToken<SaiShiData>() {}.getType();
                SaiShiData data = new Gson().fromJson(result, type);
                // If Gson maps the body to null, or the reply has no res, ssData and the banner
                // stay as they were.
                if (data == null || data.getRes() == null) {
                    return;
                }
                // addAll appends. If initView runs again on the same fragment object, the new page
                // lands after the old items and the banner keeps showing the old first two.
                ssData.addAll(data.getRes());

                ArrayList<String> bannerImages = new ArrayList<String>();
                ArrayList<String> bannerTitles = new ArrayList<String>();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //轮播只取前两条赛事
                        for (SaiShiData.ResBean item : ssData){
                            // Both lists grow together, so the check stops after two items. With
                            // five matches, only items 0 and 1 get a slide and a title. With one
                            // match there is a single slide.
                            if (bannerImages.size() < 2 && bannerTitles.size() < 2){
                                bannerImages.add(item.getImgpath());
                                bannerTitles.add(item.getTitle());
                            }
                        }

                        banner.setImages(bannerImages);
                        banner.setBannerTitles(bannerTitles);
                        // start() comes last, so the banner is built from the images and titles
                        // just set.
                        banner.start();
                    }
                });
            }
        });

    }

    /**
     * Loads up to 20 ChangDi entries for a fixed region and keeps at most four of them for the
     * recommended list.
     */
    private void getChangDiData() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/appgetstadiumlist1_3_9.rest?pageCount=20&pageNumber=1&lng=&regionid=13&sportclass=&lat=")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }

                Type type = new TypeToken<ChangDiData>() {}.getType();
                ChangDiData data = new Gson().fromJson(result, type);
                if (data == null || data.getRes() == null) {
                    return;
                }

                // Items are added only while cdData holds fewer than four. A reply of ten keeps
                // the first four, and a reply of three keeps all three. A second load after the
                // list is full adds nothing.
                for (ChangDiData.ResBean item : data.getRes()){
                    if (cdData.size() < 4){
                        cdData.add(item);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted through runOnUiThread because this callback runs on an OkHttp
                        // worker thread, and the adapter feeds a RecyclerView.
                        cdAdapter.setDatas(cdData);
                    }
                });
            }
        });
    }

    /**
     * Loads up to 20 YunDong entries for a fixed region and fixed coordinates and shows all of
     * them.
     */
    private void getYunDongData() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/getappteamsportlist1_3_9.rest?pageCount=20&pageNumber=1&lng=117.719731&regionid=13&lat=39.011042")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }

                Type type = new TypeToken<YunDongData>() {}.getType();
                YunDongData data = new Gson().fromJson(result, type);
                if (data == null || data.getRes() == null) {
                    return;
                }

                // Unlike cdData there is no cap here, so every returned entry is appended.
                ydData.addAll(data.getRes());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ydAdapter.setDatas(ydData);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tile opens a screen with a fixed title. ll_3 alone opens SheHuiActivity, and it
        // passes no extras.
        switch (v.getId()) {

            case R.id.ll_1_home:

                // index is put as a String that matches the tile number (1, 2, 4 or 5). It
                // therefore reads back only through getStringExtra, not getIntExtra.
                startActivity(new Intent(getActivity(), BodyActivity.class).putExtra("title", "协会").putExtra("index", "1"));

                break;

            case R.id.ll_2_home:

                startActivity(new Intent(getActivity(), BodyActivity.class).putExtra("title", "运动").putExtra("index", "2"));

                break;

            case R.id.ll_3_home:

                startActivity(new Intent(getActivity(), SheHuiActivity.class));


                break;

            case R.id.ll_4_home:
                startActivity(new Intent(getActivity(), BodyActivity.class).putExtra("title", "新闻").putExtra("index", "4"));

                break;

            case R.id.ll_5_home:

                startActivity(new Intent(getActivity(), BodyActivity.class).putExtra("title", "赛事").putExtra("index", "5"));

                break;

        }
    }


    /**
     * Does nothing, so the data is loaded only once, from initView.
     */
    @Override
    public void reShow() {

    }

    /**
     * Loader the banner uses to draw each slide. Every path given to setImages reaches
     * displayImage, and Glide loads it into that slide's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            Glide.with(context).load(path).into(imageView);
        }
    }


}
