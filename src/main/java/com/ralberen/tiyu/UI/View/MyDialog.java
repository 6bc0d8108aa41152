/*
 * Wraps a Dialog built from dialog_my in a chain of calls. builder must be called first, because
 * it creates the dialog and finds the views that every setter and show use. Calling any of them
 * earlier throws a NullPointerException. Each setter returns this so calls chain, e.g. new
 * MyDialog(ctx).builder().setTitle(t).setPositiveButton(s, c, l).show().
 */
package com.ralberen.tiyu.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralberen.tiyu.R;

/**
 * 提示框:标题 + 内容 + 取消/确定按钮,按钮设置后才显示,点击后关闭
 */
public class MyDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_dialog_title, tv_dialog_msg, tv_dialog_neg, tv_dialog_pos;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        dialog = new Dialog(context);
        // Removes the platform title bar so only the layout's own title view shows. This has to
        // happen before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_my);
        tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        tv_dialog_msg = dialog.findViewById(R.id.tv_dialog_msg);
        tv_dialog_neg = dialog.findViewById(R.id.tv_dialog_neg);
        tv_dialog_pos = dialog.findViewById(R.id.tv_dialog_pos);
        // Both buttons start hidden, so a dialog with no button setter called shows no buttons.
        tv_dialog_neg.setVisibility(View.GONE);
        tv_dialog_pos.setVisibility(View.GONE);
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public MyDialog setMsg(String msg) {
        tv_dialog_msg.setText(msg);
        return this;
    }

    public MyDialog setMsg(String msg, int color) {
        tv_dialog_msg.setText(msg);
        // color is a color resource id, not a color value, because it goes through getColor.
        tv_dialog_msg.setTextColor(context.getResources().getColor(color));
        return this;
    }

    public MyDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        setButton(tv_dialog_pos, text, color, listener);
        //白字放在主题色上
        tv_dialog_pos.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        return this;
    }

    public MyDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        setButton(tv_dialog_neg, text, color, listener);
        return this;
    }

    public MyDialog setCancelable(boolean cancelable) {
        // false stops the back key and outside taps from closing the dialog, leaving only the
        // buttons.
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void setButton(TextView button, String text, int color, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setTextColor(context.getResources().getColor(color));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener may be null, in which case the button only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissing comes after the listener runs, so the dialog is still open while the
                // listener runs. Calling a button setter again replaces the earlier handler.
                dialog.dismiss();
            }
        });
    }
}
