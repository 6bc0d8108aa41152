/*
 * Shows one course's details that arrive as intent extras, with a one-image banner drawn through
 * Glide, and its booking button opens YuYueActivity. onCreate copies the extras into fields before
 * initView writes them into the text views, so the fields must be filled first. onClick then
 * forwards some of those fields, plus the intent's own "id" extra, to the booking screen.
 */
package com.ralberen.tiyu.UI.Main.Publication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BasicActivity {

    private String qiulei;
    private String name;
    private String jianjie;
    private String banji;
    private TextView tv_banji;
    private TextView tv_name;
    private TextView tv_title;
    private TextView tv_qiulei;
    private TextView tv_jianjie;
    private Banner banner;
    private TextView tv_date;
    private TextView tv_weizhi;
    private String weizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Both views route their clicks to onClick below, which switches on the view id;
        // BasicActivity has to be a View.OnClickListener for passing this to compile.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        banji = getIntent().getStringExtra("banji");
        qiulei = getIntent().getStringExtra("qiulei");
        name = getIntent().getStringExtra("name");
        jianjie = getIntent().getStringExtra("jianjie");
        // The extra is stored under the key "changdi" and read back here as weizhi, which is later
        // forwarded under the key "weizhi".
        weizhi = getIntent().getStringExtra("changdi");
        // The date is only shown, never forwarded, so it stays a local passed to initView rather
        // than a field.
        String date = getIntent().getStringExtra("date");
        initView(date);
    }

    private void initView(String date) {
        banner = findViewById(R.id.banner);//课程图片详情
        tv_banji=findViewById(R.id.tv_banji);
        tv_title=findViewById(R.id.tv_title);
        tv_qiulei=findViewById(R.id.tv_qiulei);
        tv_name=findViewById(R.id.tv_name);
        tv_jianjie=findViewById(R.id.tv_jianjie);
        tv_date=findViewById(R.id.tv_date);
        tv_weizhi=findViewById(R.id.tv_weizhi);
        // The banner gets a one-element list, so it always holds the same single image whatever
        // course is shown.
        List<String> list = new ArrayList<>();
        list.add("https://pic.pngbag.com/00/44/29/a449a86d2903a1c6.jpg");
        banner.setImages(list);
        // The loader must be set before start(), since start() draws each list entry through it.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        banner.setDelayTime(6000);
        banner.setIndicatorGravity(6);
        // An empty listener, so tapping the banner does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
            }
        });
        banner.start();
        tv_title.setText("课程详情");
        // getStringExtra returns null for a missing extra, and TextView.setText shows null as
        // empty text, so an absent field leaves its row blank.
        tv_banji.setText(banji);
        tv_qiulei.setText(qiulei);
        tv_name.setText(name);
        tv_jianjie.setText(jianjie);
        tv_date.setText(date);
        tv_weizhi.setText(weizhi);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yuyue:
                // The extras are read only by YuYueActivity, and "id" is passed straight from this
                // activity's own intent. In "banqiu" the two values are joined with a slash, so
                // "3" and "A" give "3/A". Java string concatenation turns a missing value into the
                // word "null", so a null banji gives "null/A".
                startActivity(new Intent(InfoActivity.this, YuYueActivity.class)
                        .putExtra("name", name)
                        .putExtra("jianjie", jianjie)
                        .putExtra("weizhi", weizhi)
                        .putExtra("banqiu", banji+"/"+qiulei)
                        .putExtra("id", getIntent().getStringExtra("id")));
                break;
        }
    }

    /**
     * The banner calls displayImage once per list entry, and here path is the URL string from that
     * list.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }
}
