/*
 * Shows one match in detail. onCreate reads the title and id extras, puts the title in the header
 * and requests the match by id. The OkHttp callback parses the reply with Gson off the UI thread.
 * It then posts the image, name, description and notes to the views via runOnUiThread. iv_back
 * closes the screen.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralberen.tiyu.NetWork.respond.SaiShiInfoData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SaiShiActivity extends BasicActivity {

    private ImageView iv_pic;
    private TextView tv_title,tv_name,tv_context_jies,tv_context_xuz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sai_shi);

        findViewById(R.id.iv_back).setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        // If the id extra is missing, string concatenation turns it into the text null, and the
        // request goes out with id=null.
        String id = getIntent().getStringExtra("id");

        tv_title = findViewById(R.id.tv_title);
        iv_pic = findViewById(R.id.iv_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_context_jies = findViewById(R.id.tv_context_jies);
        tv_context_xuz = findViewById(R.id.tv_context_xuz);

        tv_title.setText(title);

        getSaiShiData(id);
    }

    private void getSaiShiData(String id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/appgetmatchinfo4.rest?id="+id)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body first closes it even when the status check below ends the
                // callback.
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    return;
                }

                Type type = new TypeToken<SaiShiInfoData>() {}.getType();
                SaiShiInfoData saiShiInfoData = new Gson().fromJson(result, type);

                // A null parse or a missing res ends the callback without touching any view.
                SaiShiInfoData.ResBean data = saiShiInfoData == null ? null : saiShiInfoData.getRes();
                if (data == null){
                    return;
                }

                SaiShiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // With an empty or null image path, Glide is not called and the ImageView
                        // keeps what the layout gives it.
                        if (!TextUtils.isEmpty(data.getImgidpath())){
                            Glide.with(SaiShiActivity.this).load(data.getImgidpath()).into(iv_pic);
                        }
                        tv_name.setText(data.getTitle());
                        tv_context_jies.setText(data.getDescs());


                        // Every entry writes to the same TextView, so only the last one stays.
                        // With three entries the third one's text remains. An entry with empty
                        // text shows a fixed placeholder, and an empty list leaves the view as
                        // laid out.
                        for (SaiShiInfoData.ResBean.MatchintroducelistBean item :data.getMatchintroducelist()){
                            tv_context_xuz.setText(TextUtils.isEmpty(item.getDescs()) ? "暂无" : item.getDescs());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
