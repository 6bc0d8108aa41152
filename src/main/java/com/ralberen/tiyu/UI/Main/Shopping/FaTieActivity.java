/*
 * Lets the user pick one of five tag options, type text and submit it. onCreate binds the views
 * and routes every click, including the options, back and submit, to onClick. Choosing an option
 * first resets all five to the grey style through initTextSizeColor, then highlights the chosen
 * one in blue, so at most one looks selected at a time. The choice lives only in the view styling
 * and is never kept in a field. Submitting checks only that the text is non-empty, then shows a
 * dialog whose confirm button closes the screen.
 */
package com.ralberen.tiyu.UI.Main.Shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;
import com.ralberen.tiyu.UI.View.MyDialog;

public class FaTieActivity extends BasicActivity {
    private TextView tv_title;
    private TextView ll_1;
    private TextView ll_2;
    private TextView ll_3;
    private TextView ll_4;
    private TextView ll_5;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_tie);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_tijiao).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        editText = findViewById(R.id.editText);
        // The header text comes from the launching intent's title extra.
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        ll_1 = findViewById(R.id.ll_1);
        ll_2 = findViewById(R.id.ll_2);
        ll_3 = findViewById(R.id.ll_3);
        ll_4 = findViewById(R.id.ll_4);
        ll_5 = findViewById(R.id.ll_5);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
    }

    /**
     * Puts all five options back to grey text with a grey 1dp outline. Each selection calls this
     * first, which makes the highlight exclusive.
     */
    private void initTextSizeColor() {
        ll_1.setTextColor(getResources().getColor(R.color.color_9b));
        ll_2.setTextColor(getResources().getColor(R.color.color_9b));
        ll_3.setTextColor(getResources().getColor(R.color.color_9b));
        ll_4.setTextColor(getResources().getColor(R.color.color_9b));
        ll_5.setTextColor(getResources().getColor(R.color.color_9b));
        ll_1.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_2.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_3.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_4.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
        ll_5.setBackground(getResources().getDrawable(R.drawable.color_9b_1dp));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each option case resets first and then highlights itself. For example, tapping ll_3
            // after ll_1 turns ll_1 grey and leaves only ll_3 blue.
            case R.id.ll_1:
                initTextSizeColor();
                ll_1.setTextColor(getResources().getColor(R.color.blue));
                ll_1.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_2:
                initTextSizeColor();
                ll_2.setTextColor(getResources().getColor(R.color.blue));
                ll_2.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_3:
                initTextSizeColor();
                ll_3.setTextColor(getResources().getColor(R.color.blue));
                ll_3.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_4:
                initTextSizeColor();
                ll_4.setTextColor(getResources().getColor(R.color.blue));
                ll_4.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.ll_5:
                initTextSizeColor();
                ll_5.setTextColor(getResources().getColor(R.color.blue));
                ll_5.setBackground(getResources().getDrawable(R.drawable.color_blue_1dp));
                break;
            case R.id.tv_tijiao:
                // Empty text blocks submission with a toast. Text made only of spaces still
                // passes, because isEmpty checks length without trimming.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showToast("请填写内容");
                    return;
                }
                // setCancelable(false) keeps the dialog open until the confirm button is pressed,
                // and that button finishes the activity.
                MyDialog myDialog = new MyDialog(FaTieActivity.this).builder()
                        .setTitle("提示")
                        .setMsg("已提交,请等待工作人员审核", R.color.black)
                        .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setCancelable(false);
                myDialog.show();
                break;
        }
    }
}
