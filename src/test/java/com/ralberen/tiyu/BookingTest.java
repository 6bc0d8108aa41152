/*
 * Robolectric tests of the venues tab and the booking flow. main builds MainActivity on a tab and
 * keeps it in m, which list and click read, so main must run first. list finds a pager page by its
 * android:switcher tag and waits for an exact row count; row lays the list out so view holders
 * exist; idle clicks and tick advances the main looper two seconds so posted work and dialogs
 * settle. Text checks use DetailScreensTest.shown, which waits for its last view to get text.
 */
package com.ralberen.tiyu;

import static com.ralberen.tiyu.DetailScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.ralberen.tiyu.UI.Main.MainActivity;
import com.ralberen.tiyu.UI.Main.Publication.*;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    MainActivity m;

    @Before
    public void up() {
        Backend.start();
    }

    MainActivity main(int tab) {
        return m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, tab)).setup().get();
    }

    // the list of the venues tab's page `pos`, once it holds n rows
    RecyclerView list(int pos, int n) throws Exception {
        // Index 1 of the activity's fragments is the venues tab, as fragments follow tab order.
        RecyclerView rv = m.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + pos)
                .getView().findViewById(R.id.rv_content);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        // Without this layout findViewHolderForAdapterPosition returns null; 9000 tall leaves room
        // for row 21 after load more.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 9000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    // clicks row i; the intent it starts
    Intent click(RecyclerView rv, int i) {
        row(rv, i).performClick();
        return shadowOf(m).getNextStartedActivity();
    }

    static void idle(View v) {
        v.performClick();
        tick();
    }

    static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void venuesTab() throws Exception {
        main(1);
        TabLayout tl = m.findViewById(R.id.tl_my_article_title);
        // The two tab titles are joined with nothing between them.
        assertEquals("场地预约学校场地", "" + tl.getTabAt(0).getText() + tl.getTabAt(1).getText());
        RecyclerView rv = list(0, 20);
        assertEquals("第1中学|", shown(row(list(1, 20), 0), R.id.tv_name));
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        // Load more adds the next page, taking the list from 20 to 24 rows, so row 21 comes from
        // page 2 and carries id 1022.
        srl.autoLoadMore();
        tick();
        list(0, 24);
        Intent i = click(rv, 21);
        assertEquals(YuYueActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1022", i.getStringExtra("id"));
        srl.autoRefresh(); // starts over at page 1
        list(0, 20);
        // The school tab's first row carries 2001.
        assertEquals("2001", click(list(1, 20), 0).getStringExtra("id"));
    }

    @Test
    public void booking() throws Exception {
        main(1);
        Activity a = open(YuYueActivity.class, click(list(0, 20), 0));
        assertEquals("体育羽毛球馆|评分:3.5|体育合作，近地铁|体育自营|", shown(a, R.id.tv_titles, R.id.tv_name, R.id.tv_banji_qiule, R.id.tv_mianji));
        // ll_1 opens a date dialog; the DatePicker is found as the second child of the OK button's
        // grandparent, so this lookup depends on the dialog's layout.
        idle(a.findViewById(R.id.ll_1));
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(((DatePicker) ((ViewGroup) ok.get(0).getParent().getParent()).getChildAt(1)).getMaxDate());
        // The picker's latest date is 31 December of the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-12-31", new SimpleDateFormat("yyyy-MM-dd").format(last.getTime()));
        idle(ok.get(0));
        // Confirming without moving the picker puts today's date in tv_date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "|", shown(a, R.id.tv_date));
        idle(a.findViewById(R.id.tv_yuyue));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("预约成功，请保持通话畅通|确定|", shown(d.getWindow().getDecorView(), R.id.tv_dialog_msg, R.id.tv_dialog_pos));
        assertEquals(View.GONE, d.findViewById(R.id.tv_dialog_neg).getVisibility()); // a button not set is not shown
        idle(d.findViewById(R.id.tv_dialog_pos));
        // The success dialog's confirm button finishes the booking screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedVenueRequest() throws Exception {
        String port = System.setProperty("http.proxyPort", "1"); // nothing listens there: the request fails
        try {
            Robolectric.buildActivity(YuYueActivity.class, new Intent().putExtra("id", "1001")).setup();
            Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading indicator goes with the failure
    }

    @Test
    public void courseDetail() throws Exception {
        // Tab 4's tv_kecheng starts InfoActivity; its intent is read from m, which main has just
        // set.
        idle(main(4).findViewById(R.id.tv_kecheng));
        Activity a = open(InfoActivity.class, shadowOf(m).getNextStartedActivity());
        assertEquals("初级班|羽毛球|羽毛球入门课|零基础入门，学习握拍、发球和基本步法|2020-12-20|体育羽毛球馆|", shown(a,
                R.id.tv_banji, R.id.tv_qiulei, R.id.tv_name, R.id.tv_jianjie, R.id.tv_date, R.id.tv_weizhi));
        idle(a.findViewById(R.id.tv_yuyue));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(YuYueActivity.class.getName(), i.getComponent().getClassName());
        // Booking from the course detail opens the venue with id 1001.
        assertEquals("1001", i.getStringExtra("id"));
    }
}
