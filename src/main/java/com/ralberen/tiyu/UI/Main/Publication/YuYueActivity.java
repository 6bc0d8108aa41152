/*
 * Loads one venue's details by the id in the intent and shows them in text views and an image
 * banner. It lets the user pick a date between today and the end of the year, and its booking
 * button shows a dialog that closes the screen. initView must run before getChangGuanInfoData,
 * because the network callback writes into the views found there. The loading indicator is shown
 * when the request starts, and each return path of the callbacks dismisses it.
 */
package com.ralberen.tiyu.UI.Main.Publication;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralberen.tiyu.NetWork.respond.ChangGuanInfoData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;
import com.ralberen.tiyu.UI.View.MyDialog;
import com.ralberen.tiyu.utils.DateTimeUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YuYueActivity extends BasicActivity {

    private TextView tv_title;
    private Banner banner;
    private TextView tv_titles;
    private TextView tv_name;
    private TextView tv_jianjie;
    private TextView tv_banji_qiule;
    private TextView tv_mianji;
    private TextView tv_date;
    private TextView tv_weizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        // A missing extra gives null, which the URL concatenation turns into the text "null".
        String id = getIntent().getStringExtra("id");
        initView();
        getChangGuanInfoData(id);
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        findViewById(R.id.ll_1).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        banner = findViewById(R.id.banner);
        tv_titles = findViewById(R.id.tv_titles);//场馆名称
        tv_name = findViewById(R.id.tv_name);//场馆评分
        tv_jianjie = findViewById(R.id.tv_jianjie);//场馆地址
        tv_banji_qiule = findViewById(R.id.tv_banji_qiule);
        tv_mianji = findViewById(R.id.tv_mianji);
        tv_date = findViewById(R.id.tv_date);//选择日期
        tv_weizhi = findViewById(R.id.tv_weizhi);
        tv_title.setText("预约场馆");
        // The loader is set here, before the callback supplies the images and calls start().
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间 6秒
        banner.setDelayTime(6000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置banner点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
            }
        });
    }

    /**
     * The picker runs from the current moment to December 31 of the current year, built as the
     * current year followed by "-12-31". If parsing throws, endDate keeps the current time, so the
     * range shrinks to today.
     */
    private void showDate(TextView textView) {
        //系统日期类
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(DateTimeUtil.parseStringToDate(startDate.get(Calendar.YEAR) + "-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //时间选择器
        TimePickerView pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written into the view passed in, in yyyy-MM-dd form.
                textView.setText(getTime(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false)
                .build();

        pickerView.show(); //弹出时间选择器
    }

    private String getTime(Date date) {
        // A new formatter is made on each call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void getChangGuanInfoData(String id) {
        showLoading();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get()
                .url("http://203.0.113.43:8001/appgetstadiuminfonew3.rest?pageCount=10&pageNumber=1&lng=&id=" + id + "&lat=")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed and closed in both
                // cases.
                String string = response.body().string();
                if (!response.isSuccessful()) {
                    dismissLoading();
                    return;
                }
                Type type = new TypeToken<ChangGuanInfoData>() {
                }.getType();
                ChangGuanInfoData data = new Gson().fromJson(string, type);
                // Each level is checked because stadiuminfo is used without further checks once
                // the code passes this point.
                if (data == null || data.getRes() == null || data.getRes().getStadiuminfo() == null) {
                    dismissLoading();
                    return;
                }
                // Kept in an effectively final local so the Runnable can capture it.
                ChangGuanInfoData.ResBean.StadiuminfoBean stadiuminfo = data.getRes().getStadiuminfo();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // replaceAll treats its first argument as a regular expression; here it is
                        // plain text, so each occurrence is swapped for the app name string. The
                        // same swap is done on the periphery and description fields.
                        tv_titles.setText(stadiuminfo.getName().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_name.setText("评分:"+stadiuminfo.getScore());
                        tv_jianjie.setText(stadiuminfo.getAddress());
                        tv_banji_qiule.setText(stadiuminfo.getPeriphery().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_mianji.setText(stadiuminfo.getStadiumdesc().replaceAll("享动体育", getResourcesString(R.string.app_name)));
                        tv_weizhi.setText(stadiuminfo.getBusroute());
                        // imgpath is a comma-separated list, so "a.jpg,b.jpg" gives two banner
                        // pages. The fixed-size Arrays.asList is copied into an ArrayList before
                        // it is handed to the banner.
                        banner.setImages(new ArrayList<>(Arrays.asList(stadiuminfo.getImgpath().split(","))));
                        banner.start();
                        // The indicator is dismissed only after every view has been filled.
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:
                showDate(tv_date);
                break;
            case R.id.tv_yuyue:
                // The dialog's confirm button finishes the activity, which returns to the previous
                // screen.
                MyDialog myDialog = new MyDialog(this);
                myDialog.builder().setTitle(getResourcesString(R.string.hint)).setMsg("预约成功，请保持通话畅通")
                        .setPositiveButton("确定", R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
                break;
        }
    }

    //自定义的图片加载器
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }
}
