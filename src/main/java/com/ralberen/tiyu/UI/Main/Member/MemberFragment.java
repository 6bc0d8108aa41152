/*
 * Shows the member page with three entries: the info list, a sample course detail and the user
 * agreement. initView wires these clicks to onClick, which starts the matching activity from the
 * host activity.
 */
package com.ralberen.tiyu.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicFragment;
import com.ralberen.tiyu.UI.Main.Home.ZiXunActivity;
import com.ralberen.tiyu.UI.Main.Publication.InfoActivity;

/**
 * 我的
 */
public class MemberFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        view.findViewById(R.id.tv_zixun).setOnClickListener(this);
        view.findViewById(R.id.tv_kecheng).setOnClickListener(this);
        view.findViewById(R.id.tv_xieyi).setOnClickListener(this);
        return view;
    }

    /**
     * Nothing on this page needs reloading when it is shown again.
     */
    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zixun:
                // ZiXunActivity receives its title as an extra.
                startActivity(new Intent(getActivity(), ZiXunActivity.class).putExtra("title", "资讯"));
                break;
            // All the course details are hard-coded strings sent as extras, so changing the course
            // means editing these values.
            case R.id.tv_kecheng:
                //课程在场馆1001上课
                startActivity(new Intent(getActivity(), InfoActivity.class)
                        .putExtra("banji", "初级班")
                        .putExtra("qiulei", "羽毛球")
                        .putExtra("name", "羽毛球入门课")
                        .putExtra("jianjie", "零基础入门，学习握拍、发球和基本步法")
                        .putExtra("changdi", "体育羽毛球馆")
                        .putExtra("date", "2020-12-20")
                        .putExtra("id", "1001"));
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
        }
    }
}
