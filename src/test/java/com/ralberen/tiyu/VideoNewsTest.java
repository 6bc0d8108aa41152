/*
 * Robolectric tests that open MainActivity on its video tab (extra "fragment" 2) or its news tab
 * (3). Each test waits through Backend.waitFor until a list holds a given number of rows, then
 * reads the rows' texts and clicks rows to check which Intent is started and what extras it
 * carries. rows lays a list out so its rows exist for click to tap, and videoRow and page find the
 * list on each tab. The video test also builds VideoActivity from the recorded Intent and toggles
 * full screen.
 */
package com.ralberen.tiyu;

import static android.content.pm.ActivityInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ralberen.tiyu.UI.Main.Home.DetailsActivity;
import com.ralberen.tiyu.UI.Main.MainActivity;
import com.ralberen.tiyu.UI.Main.RegProgramme.RegProgrammeFragment;
import com.ralberen.tiyu.UI.Main.RegProgramme.VideoActivity;
import com.ralberen.tiyu.UI.View.SampleCoverVideo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoNewsTest {
    @Before
    public void up() {
        Backend.start();
    }

    private static FragmentActivity main(int tab) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // fragments have views when a test looks them up.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", tab)).setup().get();
    }

    // waits for n rows, lays the list out, returns its texts
    private static String rows(RecyclerView rv, int n) throws Exception {
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == n);
        // An unlaid list has no child views; the 20000-pixel-tall layout binds a child for every
        // row, which click needs from findViewHolderForAdapterPosition.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return Backend.texts(rv, new StringBuilder()).toString();
    }

    private static Intent click(Activity a, RecyclerView rv, int i, Class<?> to) {
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Idling the main looper runs the work the click posted, so the started Intent is recorded
        // before getNextStartedActivity takes it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent videoRow(int i, String texts) throws Exception {
        FragmentActivity a = main(2);
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof RegProgrammeFragment).findFirst().get();
        RecyclerView rv = f.getView().findViewById(R.id.rv_content);
        // An empty prefix, as videoPageFullScreen passes, makes startsWith always true, which
        // leaves only the wait for four rows.
        assertTrue(rows(rv, 4).startsWith(texts));
        return click(a, rv, i, VideoActivity.class);
    }

    @Test
    public void videoListOpensVideo() throws Exception {
        // Row 1 is the second item, so the expected title and jianjie extras are 篮球入门教学 and 篮球,
        // the two texts shown in that row.
        Intent i = videoRow(1, "羽毛球入门教学\n羽毛球\n篮球入门教学\n篮球\n");
        assertEquals("http://203.0.113.10:8001/video/2.mp4", i.getStringExtra("url"));
        assertEquals("篮球入门教学", i.getStringExtra("title"));
        assertEquals("篮球", i.getStringExtra("jianjie"));
    }

    @Test
    public void videoPageFullScreen() throws Exception {
        // Robolectric only records started activities, so the Intent recorded for row 0 is used to
        // build VideoActivity here.
        Activity a = Robolectric.buildActivity(VideoActivity.class, videoRow(0, "")).setup().get();
        SampleCoverVideo p = a.findViewById(R.id.video_item_player);
        assertEquals("羽毛球入门教学羽毛球", ((TextView) a.findViewById(R.id.tv_jianjie)).getText().toString());
        assertEquals("羽毛球入门教学", p.getTitleTextView().getText().toString());
        p.getFullscreenButton().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertTrue(d.isShowing());
        // The player view itself, not a copy, must now be the content of the dialog's window.
        assertSame(d.getWindow().getDecorView(), p.getRootView());
        p.getFullscreenButton().performClick(); // and back
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(d.isShowing());
    }

    @Test
    public void newsTabs() throws Exception {
        FragmentActivity a = main(3);
        TabLayout tl = a.findViewById(R.id.tl_my_article_titleS);
        ViewPager vp = a.findViewById(R.id.vp_contentS);
        assertTrue(rows(page(vp), 10).startsWith("英超第1轮赛前展望\n"));
        // Index 3 is the fourth tab; the idle lets the pager finish switching before page reads
        // its current item.
        tl.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(page(vp), 2).startsWith("中超第1轮赛前展望\n"));
        assertEquals("http://203.0.113.10:8001/news/6018.html", click(a, page(vp), 1, DetailsActivity.class).getStringExtra("url"));
    }

    // the list of the league page the pager shows
    private static RecyclerView page(ViewPager vp) {
        // Relies on getItem returning the fragment already shown in the pager, since a freshly
        // made one would have no view yet.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(R.id.rv_content);
    }

    @Test
    public void newsLoadMoreAndRefresh() throws Exception {
        ViewPager vp = main(3).findViewById(R.id.vp_contentS);
        RecyclerView rv = page(vp);
        rows(rv, 10);
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        srl.autoLoadMore();
        // autoLoadMore runs through posted delays; two seconds of looper time let them fire, after
        // which the list grows from 10 to 12 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(rows(rv, 12).contains("英超第12轮主帅发布会\n"));
        srl.autoRefresh();
        assertTrue(rows(rv, 10).startsWith("英超第1轮赛前展望\n"));
    }
}
