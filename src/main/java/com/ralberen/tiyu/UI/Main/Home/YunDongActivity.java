/*
 * Shows one YunDong entry and lets the user dial its phone number. onCreate binds the views and
 * requests the entry by the id extra. The OkHttp callback parses it with Gson, keeps the result in
 * the data field and fills the text views on the UI thread. Tapping iv_pic asks for confirmation
 * in a MyCancelDialog and then opens the dialer with the stored number. The number can only be
 * used after a request has succeeded.
 */
package com.ralberen.tiyu.UI.Main.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralberen.tiyu.NetWork.respond.YunDongInfoData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;
import com.ralberen.tiyu.UI.View.MyCancelDialog;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YunDongActivity extends BasicActivity {

    private TextView tv_title, tv_name, tv_address, tv_star_time, tv_stop_time, tv_yong_hu_num, tv_context;
    /**
     * Set only by a successful response and read by onClick; it stays null until then.
     */
    private YunDongInfoData.ResBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_dong);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_pic).setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");


        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_star_time = findViewById(R.id.tv_star_time);
        tv_stop_time = findViewById(R.id.tv_stop_time);
        tv_yong_hu_num = findViewById(R.id.tv_yong_hu_num);
        tv_context = findViewById(R.id.tv_context);

        tv_title.setText(title);

        getYunDongData(id);
    }

    private void getYunDongData(String id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/getappteamsportuserreportinfo.rest?id=" + id)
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

                Type type = new TypeToken<YunDongInfoData>() {}.getType();
                // This local shadows the field, which is why the code below writes
                // YunDongActivity.this.data explicitly.
                YunDongInfoData data = new Gson().fromJson(result, type);
                if (data == null || data.getRes() == null) {
                    return;
                }

                // Stored before the UI work is posted, so the dial action in onClick can use it.
                YunDongActivity.this.data = data.getRes();

                YunDongActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(YunDongActivity.this.data.getTeamleadername());
                        tv_address.setText(YunDongActivity.this.data.getAddress());
                        tv_star_time.setText(YunDongActivity.this.data.getCreatetime());
                        tv_stop_time.setText(YunDongActivity.this.data.getSporttime());
                        // Shown as 14/ followed by usernum; for example, usernum 5 gives 14/5.
                        tv_yong_hu_num.setText("14/" + YunDongActivity.this.data.getUsernum());
                        tv_context.setText(YunDongActivity.this.data.getDescs());
                    }
                });
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still places the call.
     * For a phone value of 123 the data URI is tel:123.
     */
    private void callPhone(String phone){
        Intent intent = new Intent();
        //发送请求的Action
        intent.setAction(Intent.ACTION_DIAL);
        //自己新建的任务可能不存在，使用该方法可开启一个新的任务放入返回栈中
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //发送的数据
        intent.setData(Uri.parse("tel:"+phone));
        //启动Activity
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_pic:

                //资料还没拿到时没有电话可拨
                if (data == null) {
                    break;
                }
                // The negative button gets no listener of its own. The positive one hands the
                // number from data to callPhone.
                MyCancelDialog dialog = new MyCancelDialog(this);
                dialog.builder()
                        .setTitle(getString(R.string.hint))
                        .setMsg("是否拨打电话" + data.getPhone()+"?")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads data again at tap time. Nothing in this class clears the
                                // field, so it still holds the loaded entry.
                                callPhone(data.getPhone());
                            }
                        })
                        .show();

                break;
        }
    }
}
