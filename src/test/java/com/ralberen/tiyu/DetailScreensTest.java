/*
 * Robolectric tests of the detail screens reached from the home shortcuts' lists, with helpers
 * BookingTest reuses. row builds BodyActivity for a shortcut index, waits for rows, clicks row 0
 * and returns the intent it started; open builds that intent's activity. shown waits only for its
 * last id to get text and then joins all texts with |, so the last id must be one that fills no
 * earlier than the rest.
 */
package com.ralberen.tiyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ralberen.tiyu.UI.Main.Home.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    @Before
    public void up() {
        Backend.start();
    }

    // the intent BodyActivity's row 0 starts, in the list HomeFragment's shortcut `index` opens
    static Intent row(String index) throws Exception {
        Activity a = Robolectric.buildActivity(BodyActivity.class, new Intent().putExtra("index", index)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Laying out 1000 by 3000 gives row 0 a view holder to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    // the texts of the views, joined with |, once the backend's answer is shown
    static String shown(View v, int... ids) throws Exception {
        // Gives up after 800 tries of 25 ms, 20 s of sleeps, if that view stays empty.
        Backend.waitFor(() -> ((TextView) v.findViewById(ids[ids.length - 1])).length() > 0);
        String s = "";
        // Each text gets a trailing bar, so two views reading a and b give "a|b|".
        for (int id : ids) s += ((TextView) v.findViewById(id)).getText() + "|";
        return s;
    }

    static String shown(Activity a, int... ids) throws Exception {
        return shown(a.getWindow().getDecorView(), ids);
    }

    @Test
    public void matchDetail() throws Exception {
        int[] ids = {R.id.tv_title, R.id.tv_name, R.id.tv_context_jies, R.id.tv_context_xuz};
        // Shortcut 5's first row opens the match detail filled from the backend.
        assertEquals("赛事详情|第1届滨海羽毛球赛|全区羽毛球比赛。|提前签到。|", shown(open(SaiShiActivity.class, row("5")), ids));
        // as BodyActivity's 赛事 row builds it; 3012's introduction is empty
        Intent i = new Intent().putExtra("title", "赛事详情").putExtra("id", "3012");
        assertEquals("赛事详情|第12届滨海网球赛|全区网球比赛。|暂无|", shown(open(SaiShiActivity.class, i), ids));
    }

    @Test
    public void associationDetail() throws Exception {
        assertEquals("滨海羽毛球协会|中心大道15号|1年|80人|2所|1所|推广羽毛球运动。|", shown(open(XieHuiInfoActivity.class, row("1")),
                R.id.tv_name, R.id.tv_address, R.id.tv_nian_ling, R.id.tv_ren_shu, R.id.tv_glb_num, R.id.tv_cg_num, R.id.tv_context));
    }

    @Test
    public void teamSportCall() throws Exception {
        YunDongActivity a = open(YunDongActivity.class, row("2"));
        assertEquals("张伟|滨河路29号|2024-06-01 09:00|2024-06-08 18:00|14/10|羽毛球，水平不限。|", shown(a, R.id.tv_name,
                R.id.tv_address, R.id.tv_star_time, R.id.tv_stop_time, R.id.tv_yong_hu_num, R.id.tv_context));
        // The cancel path: the dialog shows the number to call in its message.
        assertEquals("是否拨打电话13800000001?", tap(a, R.id.tv_dialog_neg).<TextView>findViewById(R.id.tv_dialog_msg).getText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // cancel: null listener only dismisses
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog d = tap(a, R.id.tv_dialog_pos);
        assertFalse(d.isShowing());
        // The confirm button closes the dialog and starts ACTION_DIAL with a tel: URI, not a call.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void noDataNoCrash() throws Exception {
        Intent none = new Intent().putExtra("title", "详情").putExtra("id", "0"); // the backend answers {"res":null}
        Activity x = open(XieHuiInfoActivity.class, none);
        open(YunDongActivity.class, none);
        // There is no text to wait for, so a fixed 1.5 s sleep and an idle let both answers arrive
        // and post.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // A null res leaves the name empty instead of crashing.
        assertEquals("", ((TextView) x.findViewById(R.id.tv_name)).getText().toString());
        String port = System.setProperty("http.proxyPort", "1"); // nothing listens there: the request fails
        try {
            Activity y = open(YunDongActivity.class, none);
            Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
            y.findViewById(R.id.iv_pic).performClick(); // no phone number to offer yet
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // No dialog was shown in the whole test, since the failed load gave no number.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // clicks iv_pic, then the dialog's button; returns the dialog
    private static Dialog tap(Activity a, int button) {
        // Idling after each click lets the dialog show and its dismissal run.
        a.findViewById(R.id.iv_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    @Test
    public void newsPage() throws Exception {
        // The news row opens DetailsActivity, which loads that item's page into its WebView.
        WebView w = open(DetailsActivity.class, row("4")).findViewById(R.id.web_view);
        assertEquals("http://203.0.113.10:8001/news/6001.html", shadowOf(w).getLastLoadedUrl());
    }
}
