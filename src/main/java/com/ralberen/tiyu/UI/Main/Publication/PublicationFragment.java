/*
 * Builds a two-tab pager of venue lists. PublicationFragment creates one PubItemFragment for each
 * key, CHANG_DI and XUE_XIAO, and the pager adapter turns their titles into TabLayout tabs, where
 * only the selected tab shows a custom view. Each page requests 20-record pages with OkHttp on a
 * background thread and parses them with Gson into ChangDiData, then appends them to its list
 * cgdata on the UI thread for its adapter to show. Pull-to-refresh starts again from page 1,
 * load-more moves index forward, and tapping a row opens YuYueActivity with that row's id.
 */
package com.ralberen.tiyu.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.ralberen.tiyu.Adapter.ChangDiAdapter;
import com.ralberen.tiyu.Adapter.XueXiaoAdapter;
import com.ralberen.tiyu.NetWork.respond.ChangDiData;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 场地预定
 */
public class PublicationFragment extends BasicFragment {

    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    /**
     * mFragments and mTitles are parallel lists, so entry i of each describes the same page, and
     * ArticleAdapter reads both by position.
     */
    private ArrayList<PubItemFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * These keys go into each page's arguments and are switch case labels in getData, so they must
     * stay compile-time constants.
     */
    public static final String CHANG_DI = "1";
    public static final String XUE_XIAO = "2";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        mTabLayout = view.findViewById(R.id.tl_my_article_title);
        mVpContent = view.findViewById(R.id.vp_content);
        // initData uses the two views found just above, so it has to run after them.
        initData();
        return view;
    }

    private void initData() {
        // Clearing first means a second initView call, for example after the view is recreated,
        // rebuilds the two pages instead of appending duplicates.
        mFragments.clear();
        mTitles.clear();
        mFragments.add(PubItemFragment.newInstance(CHANG_DI));
        mFragments.add(PubItemFragment.newInstance(XUE_XIAO));
        mTitles.add("场地预约");
        mTitles.add("学校场地");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.colorAccent));
        // With only two pages and a limit of 2, neither page is ever destroyed off screen, so each
        // keeps its loaded list while the user switches tabs.
        mVpContent.setOffscreenPageLimit(2);
        mVpContent.setAdapter(new ArticleAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from getPageTitle, so mTitles must be filled before
        // this call.
        mTabLayout.setupWithViewPager(mVpContent);
        // The listener is added only after setup, so the first selected tab never gets
        // onTabSelected; the custom view is applied to it directly here.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tabAt.setCustomView(R.layout.item_tab);
        ((TextView) tabAt.getCustomView().findViewById(R.id.tv_tab)).setText(tabAt.getText());
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection inflates a new item_tab view and copies the tab's text into it.
                tab.setCustomView(R.layout.item_tab);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view makes an unselected tab fall back to the default tab
                // text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * getItem returns the prebuilt instances, so the pager shows exactly the two fragments made in
     * initData.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * The class is static so the framework can recreate it without an outer PublicationFragment
     * instance. All of its settings come from the arguments Bundle.
     */
    public static class PubItemFragment extends BasicFragment {

        private String key;
        /**
         * The page number sent as pageNumber starts at 1.
         */
        private int index = 1;
        private SmartRefreshLayout srf_content;
        private RecyclerView rv_content;
        private ChangDiAdapter changDiAdapter;
        private XueXiaoAdapter xueXiaoAdapter;
        /**
         * The same list object is handed to the adapter on every update, and the click handlers
         * use adapter positions as indices into it.
         */
        private ArrayList<ChangDiData.ResBean> cgdata = new ArrayList<>();

        /**
         * The key is kept in the arguments Bundle rather than a field, so it survives a recreation
         * of the fragment.
         */
        public static PubItemFragment newInstance(String key) {
            Bundle args = new Bundle();
            args.putString("key", key);
            PubItemFragment fragment = new PubItemFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_list_3, container, false);
            // key has to be read before initAdapter and getData, because both branch on it.
            key = getArguments().getString("key");
            rv_content = view.findViewById(R.id.rv_content);
            srf_content = view.findViewById(R.id.srf_content);
            rv_content.setNestedScrollingEnabled(false);
            initAdapter();
            getData(key);
            return view;
        }

        private void getData(String key) {
            // A String switch compares with equals. A key that matches neither case fetches
            // nothing, and a null key throws NullPointerException.
            switch (key) {
                case CHANG_DI:
                    getChangDiData(index);
                    break;
                case XUE_XIAO:
                    getXueXiaoData(index);
                    break;
            }
        }

        private void getChangDiData(int index) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().get()
                    .url("http://203.0.113.43:8001/appgetstadiumlist1_3_9.rest?pageCount=20&pageNumber=" + index + "&lng=&regionid=13&sportclass=&lat=")
                    .build();
            // enqueue runs these callbacks on an OkHttp background thread, which is why results go
            // through setDatas rather than touching views here.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showToast(e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and closes it, so the body is consumed even
                    // when the status check below returns early.
                    String string = response.body().string();
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // The anonymous TypeToken captures the type; for this non-generic class it is
                    // the same as ChangDiData.class.
                    Type type = new TypeToken<ChangDiData>() {
                    }.getType();
                    ChangDiData changDiData = new Gson().fromJson(string, type);
                    // Gson returns null for an empty body, and a response without res adds
                    // nothing, so the list stays as it was.
                    if (changDiData == null || changDiData.getRes() == null) {
                        return;
                    }
                    setDatas(changDiData.getRes());
                }
            });
        }

        private void getXueXiaoData(int index) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().get()
                    .url("http://203.0.113.43:8001/getappschoollist2.rest?pageCount=20&pageNumber=" + index + "&lng=&regionid=13&lat=")
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showToast(e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String string = response.body().string();
                    if (!response.isSuccessful()) {
                        return;
                    }
                    Type type = new TypeToken<ChangDiData>() {
                    }.getType();
                    ChangDiData changDiData = new Gson().fromJson(string, type);
                    if (changDiData == null || changDiData.getRes() == null) {
                        return;
                    }
                    setDatas(changDiData.getRes());
                }
            });
        }

        //列表只在主线程改,页面已离开时不再更新
        private void setDatas(List<ChangDiData.ResBean> res) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rows are appended, not replaced, so pages add up: after pages 1 and 2 of 20
                    // rows each, cgdata holds 40, and row 25 is the fifth item of page 2.
                    cgdata.addAll(res);
                    if (key.equals(CHANG_DI)) {
                        changDiAdapter.setDatas(cgdata);
                    } else if (key.equals(XUE_XIAO)) {
                        xueXiaoAdapter.setDatas(cgdata);
                    }
                }
            });
        }

        private void initAdapter() {
            // Only a footer is set here, which is the spinner shown while load-more runs.
            srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
            srf_content.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The list is cleared before the new request starts, so it is empty until the
                    // page 1 response is appended.
                    cgdata.clear();
                    index = 1;
                    if (key.equals(CHANG_DI)) {
                        getChangDiData(1);
                    } else if (key.equals(XUE_XIAO)) {
                        getXueXiaoData(1);
                    }
                    // The refresh and load-more animations end after a fixed one-second delay,
                    // whether or not the response has arrived by then.
                    refreshLayout.finishRefresh(1000);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // index moves forward before the request is sent, so the next load-more asks
                    // for the following page.
                    index++;
                    if (key.equals(CHANG_DI)) {
                        getChangDiData(index);
                    } else if (key.equals(XUE_XIAO)) {
                        getXueXiaoData(index);
                    }
                    refreshLayout.finishLoadMore(1000);
                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                }
            });
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Both adapters are built for every page, but only the one that matches key is
            // attached below.
            changDiAdapter = new ChangDiAdapter(getActivity(), new ChangDiAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    // position indexes cgdata directly, which matches because the adapter was
                    // given cgdata itself.
                    startActivity(new Intent(getActivity(), YuYueActivity.class).putExtra("id", cgdata.get(position).getId()));
                }
            });
            xueXiaoAdapter = new XueXiaoAdapter(getActivity(), new XueXiaoAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    startActivity(new Intent(getActivity(), YuYueActivity.class).putExtra("id", cgdata.get(position).getId()));
                }
            });
            if (key.equals(CHANG_DI)) {
                rv_content.setAdapter(changDiAdapter);
            } else if (key.equals(XUE_XIAO)) {
                rv_content.setAdapter(xueXiaoAdapter);
            }
        }

        @Override
        public void reShow() {

        }

        @Override
        public void onClick(View v) {

        }
    }
}
