/*
 * Base for the app's activities. It gives each activity a toast that can be called from any thread
 * and one reusable blocking progress dialog. It also provides helpers that set or clear status-bar
 * flags on the window's decor view. The class declares View.OnClickListener without implementing
 * onClick, so every subclass must supply it.
 */
package com.ralberen.tiyu.UI.Basic;

import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressDialog progressDialog;

    //刷新控件2.x不再自带下拉头,没设置头的列表用这个
    static {
        // Runs once when this class is first loaded, so refresh layouts created after that get
        // this header when they set none of their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new BezierRadarHeader(context));
    }

    //OkHttp的回调不在主线程,统一切回主线程再弹
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BasicActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    public void showLoading() {
        // The dialog is created on first use and then reused, so repeated calls show the same
        // dialog rather than stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            // The back key cannot close it, so each showLoading must be matched by a
            // dismissLoading.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //内容延伸到透明状态栏下面
    protected void setNoSystemBar() {
        View decorView = getWindow().getDecorView();
        // ORs the two flags into the current value, so any other visibility flags already set stay
        // in place.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    //内容回到状态栏下方
    protected void setSystemBarHeight() {
        View decorView = getWindow().getDecorView();
        // Masks out only these two flags, undoing setNoSystemBar and leaving the rest as they
        // were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    protected void setBlackTextStatusBar(boolean black) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // true sets the light-status-bar flag so the bar's icons draw dark, and false clears it.
        // All other flags are kept either way.
        decorView.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected void setSystemBarColor(int color) {
        // The status-bar color only takes effect when the window draws the bar background itself,
        // so that flag is added first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }
}
