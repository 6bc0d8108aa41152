/*
 * Shows the details of one XieHui entry fetched by the id extra. onCreate binds eight text views
 * and one image, sets the header from the title extra and starts the request. The OkHttp callback
 * parses the JSON with Gson and stops on a null result or a missing res. Otherwise it posts the
 * image, name, address, age, counts and description to the views with runOnUiThread. iv_back
 * closes the screen.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralberen.tiyu.NetWork.respond.XieHuiInfoData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XieHuiInfoActivity extends BasicActivity {

    private TextView tv_title, tv_name, tv_address, tv_nian_ling, tv_ren_shu, tv_glb_num, tv_cg_num, tv_context;
    private ImageView iv_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_hui_info);

        findViewById(R.id.iv_back).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        iv_pic = findViewById(R.id.iv_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_nian_ling = findViewById(R.id.tv_nian_ling);
        tv_ren_shu = findViewById(R.id.tv_ren_shu);
        tv_glb_num = findViewById(R.id.tv_glb_num);
        tv_cg_num = findViewById(R.id.tv_cg_num);
        tv_context = findViewById(R.id.tv_context);

        String title = getIntent().getStringExtra("title");
        // Used unchanged as the id query value; a missing extra becomes the text null in the URL.
        String id = getIntent().getStringExtra("id");

        tv_title.setText(title);

        getData(id);
    }

    private void getData(String id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/getappsocietymaininfo.rest?id=" + id)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only the exception text is shown, and the views keep their layout values.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body before the status check, so failed responses
                // are closed too.
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }

                Type type = new TypeToken<XieHuiInfoData>() {}.getType();
                XieHuiInfoData infoData = new Gson().fromJson(result, type);
                if (infoData == null || infoData.getRes() == null) {
                    return;
                }

                XieHuiInfoData.ResBean data = infoData.getRes();

                XieHuiInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // There is no empty-path check here, unlike SaiShiActivity; the path goes
                        // to Glide exactly as returned.
                        Glide.with(XieHuiInfoActivity.this).load(data.getImgpath()).into(iv_pic);
                        tv_name.setText(data.getName());
                        tv_address.setText(data.getAddress());
                        // timestr and unit are joined with no separator between them.
                        tv_nian_ling.setText(data.getBetweenYM().getTimestr() + data.getBetweenYM().getUnit());
                        // Each count gets a fixed suffix character. For example, peoplenum 30
                        // shows as 30人, while clubnum and stadiumnum use 所.
                        tv_ren_shu.setText(data.getPeoplenum() + "人");
                        tv_glb_num.setText(data.getClubnum() + "所");
                        tv_cg_num.setText(data.getStadiumnum() + "所");
                        tv_context.setText(data.getDescs());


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
        }
    }
}
