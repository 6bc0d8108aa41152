/*
 * Hosts five tab fragments in one container and switches between them through a custom bottom bar.
 * initFragment adds all five once and hides every one except home, so a switch only hides the
 * current fragment and shows another, without recreating either. switchFragment first resets every
 * tab to its gray style, then highlights the chosen tab and applies that page's status bar
 * settings. The Back key sends the app to the home screen instead of closing this activity, and a
 * static field holds the live instance.
 */
package com.ralberen.tiyu.UI.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralberen.tiyu.R;
import com.ralberen.tiyu.UI.Basic.BasicActivity;
import com.ralberen.tiyu.UI.Basic.BasicFragment;
import com.ralberen.tiyu.UI.Main.Home.HomeFragment;
import com.ralberen.tiyu.UI.Main.Member.MemberFragment;
import com.ralberen.tiyu.UI.Main.Publication.PublicationFragment;
import com.ralberen.tiyu.UI.Main.RegProgramme.RegProgrammeFragment;
import com.ralberen.tiyu.UI.Main.Shopping.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class MainActivity extends BasicActivity {
    //0~4,标识fragment
    public static final int HOME_FRAGMENT = 0;
    /**
     * These values are positions in fragmentBeanList, so they have to match the order in which
     * initFragment adds the fragments.
     */
    public static final int PUBLICATION_FRAGMENT = 1;
    public static final int REG_PROGRAMME_FRAGMENT = 2;
    public static final int SHOPPING_FRAGMENT = 3;
    public static final int MEMBER_FRAGMENT = 4;
    /**
     * Intent extra key that carries one of the values above to pick the opening tab. When it is
     * absent, home is used.
     */
    public static final String FRAGMENT_TYPE = "fragment";

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed. This way an older instance that finishes late does not wipe a newer instance's
     * reference.
     */
    public static MainActivity mainActivity;
    private List<BasicFragment> fragmentBeanList;
    ConstraintLayout cl_home, cl_reservation, cl_shopping, cl_member, cl_qrcode;
    ImageView iv_home, iv_reservation, iv_shopping, iv_member;
    TextView tv_home, tv_reservation, tv_shopping, tv_member,tv_reg_programme;
    private CardView iv_qrcode;
    /**
     * The fragment currently shown. switchFragment compares against it so that selecting the same
     * tab skips the transaction.
     */
    private BasicFragment currentFragment = null;
    int lastIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);
        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_qrcode.setOnClickListener(this);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);
        mainActivity = this;
        initFragment();
    }

    protected void initFragment() {
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //重建时系统恢复的旧页面先移除,只留下面新加的五个
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasicFragment) {
                fragmentTransaction.remove(fragment);
            }
        }
        for (BasicFragment fragment : fragmentBeanList) {
            fragmentTransaction.add(R.id.fl_frame, fragment);
        }
        // Starts at 1, so only the home fragment at position 0 stays visible after the commit.
        for (int i = 1; i < fragmentBeanList.size(); i++) {
            fragmentTransaction.hide(fragmentBeanList.get(i));
        }
        fragmentTransaction.commit();
        // Home is marked as current before switching. A start index of 0 therefore returns early
        // in switchFragment after styling, and any other index hides home and shows that tab. An
        // index outside 0 to 4 throws from the list lookup.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);
        int index = getIntent().getIntExtra(FRAGMENT_TYPE, HOME_FRAGMENT);
        switchFragment(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * Styles the bottom bar and the status bar for the tab at index, then swaps which fragment is
     * visible. The styling is applied even when the tab is already current; only the transaction
     * is skipped.
     */
    public void switchFragment(int index) {
        BasicFragment fragment = fragmentBeanList.get(index);
        initStatus();
        switch (index) {
            case HOME_FRAGMENT:
                iv_home.setImageDrawable(getDrawable(R.drawable.ic_home_icon_red));
                tv_home.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_home.setTextSize(11);
                if (fragment == null) {
                    fragment = new HomeFragment();
                }
                // Home calls setNoSystemBar with a transparent bar color, while the other tabs
                // call setSystemBarHeight with a solid color.
                setNoSystemBar();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getColor(R.color.transparent));
                break;
            case PUBLICATION_FRAGMENT:
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_chang_di));
                tv_reservation.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reservation.setTextSize(11);
                if (fragment == null) {
                    fragment = new PublicationFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            case REG_PROGRAMME_FRAGMENT:

                // This tab has no icon to swap, only a label. Its button is the iv_qrcode
                // CardView, which is not restyled.
                tv_reg_programme.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reg_programme.setTextSize(11);
                if (fragment == null) {
                    fragment = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_black));
                tv_shopping.setTextSize(11);
                if (fragment == null) {
                    fragment = new ShoppingFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.drawable.ic_member_red));
                tv_member.setTextColor(getResources().getColor(R.color.colorAccent));
                if (fragment == null) {
                    fragment = new MemberFragment();
                }
                // Member never calls setBlackTextStatusBar, so the true value set by initStatus
                // stays in effect for this tab.
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f9));
                break;
        }
        if (currentFragment != null) {
            if (currentFragment.equals(fragment)) {
                return;
            }
            // Hide and show are committed in one transaction, and then reShow is called on the
            // fragment that was just shown.
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            fragment.reShow();
        }
        currentFragment = fragment;
    }

    /**
     * Resets every tab to its unselected gray icon and gray size-10 label, and sets the black-text
     * flag to true. Each case in switchFragment may then override these. The reg programme tab
     * only has its label reset.
     */
    private void initStatus() {
        iv_home.setImageDrawable(getDrawable(R.drawable.ic_home_icon_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_chang_di_gray));
        iv_member.setImageDrawable(getDrawable(R.drawable.ic_member_gray));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_gray));
        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));
        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
        tv_reg_programme.setTextSize(10);
        setBlackTextStatusBar(true);
    }

    @Override
    public void onClick(View view) {
        // Both cl_qrcode and iv_qrcode open the reg programme tab.
        switch (view.getId()) {
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode:
            case R.id.iv_qrcode:
                switchFragment(REG_PROGRAMME_FRAGMENT);
                break;
            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home-screen intent and consumes the key. This activity is not finished,
        // so the tabs keep their state when the user returns.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
