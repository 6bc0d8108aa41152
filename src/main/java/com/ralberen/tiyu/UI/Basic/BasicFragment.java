/*
 * Base for the app's fragments. It keeps the attached Context, hands view creation to the
 * subclass's initView, and offers a main-thread toast that is dropped once the fragment no longer
 * has an activity.
 */
package com.ralberen.tiyu.UI.Basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public abstract class BasicFragment extends Fragment implements View.OnClickListener {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for showToast. It is null until the fragment is first attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates so that each subclass builds its view, and starts any loads, in initView.
        return initView(inflater, container, savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    //切换回该页时调用
    public abstract void reShow();

    //OkHttp的回调不在主线程,切回主线程;页面已离开时什么也不做
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the stored context rather than getActivity(). The outer runOnUiThread has
                // already skipped this when there is no activity.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
