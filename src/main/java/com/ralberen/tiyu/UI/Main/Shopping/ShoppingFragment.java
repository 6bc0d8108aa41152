/*
 * Builds a scrollable tab bar over a ViewPager of seven ShoppingItemFragment pages, each created
 * with a category code string from 1 to 7. initData fills two parallel lists of pages and titles,
 * which ArticleAdapter reads by position, and then binds the tabs to the pager. The selected tab
 * is drawn with the item_tab custom view in white. The listener moves that custom view onto each
 * newly selected tab and removes it from the tab being left.
 */
package com.ralberen.tiyu.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicFragment;

import java.util.ArrayList;

public class ShoppingFragment extends BasicFragment {

    /**
     * Category codes passed to ShoppingItemFragment.newInstance. Each one sits at the same
     * position as its title in mTitles.
     */
    public static final String YING_CHAO = "1";
    public static final String XI_JIA = "2";
    public static final String YI_JIA = "3";
    public static final String ZHONG_CHAO = "4";
    public static final String DE_JIA = "5";
    public static final String OU_GUAN = "6";
    public static final String FA_JIA = "7";
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<ShoppingItemFragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayouts;
    private ViewPager mVpContents;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping, null);
        mTabLayouts = view.findViewById(R.id.tl_my_article_titleS);
        mVpContents = view.findViewById(R.id.vp_contentS);
        initData();
        return view;
    }
    private void initData() {
        // Clearing first keeps both lists at exactly seven entries if initView runs again.
        mFragments.clear();
        mTitles.clear();
        mFragments.add(ShoppingItemFragment.newInstance(YING_CHAO));
        mFragments.add(ShoppingItemFragment.newInstance(XI_JIA));
        mFragments.add(ShoppingItemFragment.newInstance(YI_JIA));
        mFragments.add(ShoppingItemFragment.newInstance(ZHONG_CHAO));
        mFragments.add(ShoppingItemFragment.newInstance(DE_JIA));
        mFragments.add(ShoppingItemFragment.newInstance(OU_GUAN));
        mFragments.add(ShoppingItemFragment.newInstance(FA_JIA));
        mTitles.add("英超");
        mTitles.add("西甲");
        mTitles.add("意甲");
        mTitles.add("中超");
        mTitles.add("德甲");
        mTitles.add("欧冠");
        mTitles.add("法甲");

        mTabLayouts.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Unselected tabs use gray text and the selected tab uses white, for tabs drawn without a
        // custom view.
        mTabLayouts.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.white));
        // A limit of seven keeps all seven pages alive, so switching tabs never recreates them.
        mVpContents.setOffscreenPageLimit(7);
        mVpContents.setAdapter(new ArticleAdapter(getChildFragmentManager()));

        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // page titles.
        mTabLayouts.setupWithViewPager(mVpContents);
        // The listener is added after this point, so the initially selected tab (the pager's
        // current page) needs its white custom label set by hand here.
        TabLayout.Tab tabAt = mTabLayouts.getTabAt(mTabLayouts.getSelectedTabPosition());
        tabAt.setCustomView(R.layout.item_tab);
        View customView = tabAt.getCustomView();
        TextView title = customView.findViewById(R.id.tv_tab);
        title.setText(tabAt.getText());
        title.setTextColor(getResources().getColor(R.color.white));

        mTabLayouts.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.item_tab);
                View customView = tab.getCustomView();
                TextView title = customView.findViewById(R.id.tv_tab);
                title.setText(tab.getText().toString());
                title.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to the default gray text set above.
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
        switch (v.getId()) {

        }
    }


    /**
     * Positions map straight onto mFragments and mTitles, so the two lists must keep the same
     * length and order.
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
}
