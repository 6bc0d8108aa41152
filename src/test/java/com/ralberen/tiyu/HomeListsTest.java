/*
 * Robolectric tests of the home tab: banner rotation and click, the two lists, the four list
 * shortcuts and the posts screen. home builds MainActivity and waits until both lists and the
 * banner have content. next takes the next started intent and checks its class and one extra;
 * advance runs the main looper by whole seconds so the banner timer fires; click lays a list out
 * at 1080 by 9000 so the row's view holder exists.
 */
package com.ralberen.tiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralberen.tiyu.UI.Main.Home.BodyActivity;
import com.ralberen.tiyu.UI.Main.Home.DetailsActivity;
import com.ralberen.tiyu.UI.Main.Home.SaiShiActivity;
import com.ralberen.tiyu.UI.Main.Home.SheHuiActivity;
import com.ralberen.tiyu.UI.Main.Home.XieHuiInfoActivity;
import com.ralberen.tiyu.UI.Main.Home.YunDongActivity;
import com.ralberen.tiyu.UI.Main.MainActivity;
import com.ralberen.tiyu.UI.Main.Publication.YuYueActivity;
import com.ralberen.tiyu.UI.Main.Shopping.FaTieActivity;
import com.ralberen.tiyu.UI.Main.Shopping.NeiRongActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private MainActivity home;

    @Before
    public void setUp() {
        Backend.start();
    }

    // the app on the home tab, its banner and lists filled
    private void home() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rows reads 0 while a list has no adapter, so the wait can poll before the lists are
        // bound.
        Backend.waitFor(() -> rows(home, R.id.rv_tuijian) > 0 && rows(home, R.id.rv_yundong) > 0 && banner().length() > 0);
    }

    @Test
    public void bannerAndListsOpenTheirDetails() throws Exception {
        home();
        assertEquals("第1届滨海羽毛球赛\n", banner());
        // Three seconds move the banner on one page; three more bring the first title back.
        advance(3);
        assertEquals("第2届滨海篮球赛\n", banner());
        home.findViewById(R.id.banner).performClick();
        // The banner click opens the match on the page now shown, 3002, titled as a match detail.
        assertEquals("赛事详情", next(home, SaiShiActivity.class, "id", "3002").getStringExtra("title"));
        advance(3);
        assertEquals("第1届滨海羽毛球赛\n", banner());
        assertEquals(4, rows(home, R.id.rv_tuijian));
        click(home, R.id.rv_tuijian, 3);
        next(home, YuYueActivity.class, "id", "1004");
        assertEquals(5, rows(home, R.id.rv_yundong));
        click(home, R.id.rv_yundong, 1);
        next(home, YunDongActivity.class, "id", "5002");
    }

    // each shortcut's own intent opens BodyActivity; its list fills and row 1 opens that kind's detail
    @Test
    public void shortcutsOpenListsWhoseRowsOpenDetails() throws Exception {
        home();
        // Each entry: shortcut view, expected title, index extra, detail class, then the extra key
        // and value row 1 should start.
        Object[][] kinds = {{R.id.ll_1_home, "协会", "1", XieHuiInfoActivity.class, "id", "4002"},
                {R.id.ll_2_home, "运动", "2", YunDongActivity.class, "id", "5002"},
                {R.id.ll_4_home, "新闻", "4", DetailsActivity.class, "url", "http://203.0.113.10:8001/news/6002.html"},
                {R.id.ll_5_home, "赛事", "5", SaiShiActivity.class, "id", "3002"}};
        for (Object[] k : kinds) {
            BodyActivity body = Backend.open(home, (Integer) k[0], BodyActivity.class);
            assertEquals(k[1], ((TextView) body.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(k[2], body.getIntent().getStringExtra("index"));
            Backend.waitFor(() -> rows(body, R.id.rv_content) > 0);
            // The sport list (index 2) holds 5 rows; the others hold 10.
            assertEquals(k[2].equals("2") ? 5 : 10, rows(body, R.id.rv_content));
            click(body, R.id.rv_content, 1);
            next(body, (Class<?>) k[3], (String) k[4], k[5]);
        }
    }

    @Test
    public void bodyListPagesRefreshesAndToastsWhenBackendIsDown() throws Exception {
        System.setProperty("http.proxyPort", "1"); // nothing else is loading yet, so the toast is BodyActivity's
        try {
            Activity down = Robolectric.buildActivity(BodyActivity.class, new Intent().putExtra("title", "协会").putExtra("index", "1")).setup().get();
            Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // The toast text is expected to name ConnectException, and the list stays empty.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ConnectException"));
            assertEquals(0, rows(down, R.id.rv_content));
        } finally {
            // Sets 18001, not the earlier value, so later code runs against that port.
            System.setProperty("http.proxyPort", "18001");
        }
        home();
        BodyActivity body = Backend.open(home, R.id.ll_1_home, BodyActivity.class);
        Backend.waitFor(() -> rows(body, R.id.rv_content) == 10);
        SmartRefreshLayout srl = body.findViewById(R.id.refreshLayout);
        srl.autoLoadMore();
        // Load more appends page 2's two rows: 10 becomes 12.
        Backend.waitFor(() -> rows(body, R.id.rv_content) == 12);
        advance(2); // load more finishes after 1 s
        srl.autoRefresh();
        // Refresh goes back to page 1, so the count drops to 10.
        Backend.waitFor(() -> rows(body, R.id.rv_content) == 10);
    }

    @Test
    public void sheHuiPostsOpenContentAndFatieOpensPosting() throws Exception {
        home();
        SheHuiActivity sh = Backend.open(home, R.id.ll_3_home, SheHuiActivity.class);
        int[] posts = {R.id.tv_post_1, R.id.tv_post_2, R.id.tv_post_3, R.id.tv_post_4, R.id.tv_post_5};
        for (int p = 0; p < 5; p++) {
            sh.findViewById(posts[p]).performClick();
            // Post p starts NeiRongActivity with index p as an int, 0 to 4.
            next(sh, NeiRongActivity.class, "index", p);
        }
        sh.findViewById(R.id.tv_fatie).performClick();
        next(sh, FaTieActivity.class, "title", "发帖");
    }

    /**
     * The extra is compared with equals on boxed values, so an int extra must be given as an
     * Integer, not a String.
     */
    private static Intent next(Activity a, Class<?> target, String key, Object value) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getExtras().get(key));
        return i;
    }

    private String banner() {
        return Backend.texts(home.findViewById(R.id.banner), new StringBuilder()).toString();
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void click(Activity a, int id, int row) {
        RecyclerView rv = a.findViewById(id);
        // Exact specs make the list bind enough rows; a row not laid out has no view holder and
        // would give a null.
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        rv.measure(w, View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 9000);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
    }
}
