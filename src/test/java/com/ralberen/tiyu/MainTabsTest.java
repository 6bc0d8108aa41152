/*
 * Robolectric tests of MainActivity's five bottom tabs. One test starts on tab 4, clicks through
 * every tab and checks that only that tab's fragment is shown and only its label is in
 * colorAccent, then recreates the activity and presses back. The other holds every request at a
 * gate, destroys the activity, then lets the answers through and checks no thread threw. TABS and
 * LABELS share the tab numbers 0 to 4, which are also the fragments' order.
 */
package com.ralberen.tiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralberen.tiyu.UI.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static final int[] TABS = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
    private static final int[] LABELS = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};

    @Test
    public void tabClickShowsItsFragmentAndLabelBackKeyGoesHome() {
        Backend.start();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main(4)).setup();
        MainActivity a = c.get();
        shown(a, 4);
        // Visiting 1, 2, 3, 4 and 0 shows and hides every tab at least once.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            a.findViewById(TABS[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shown(a, tab);
        }
        a = c.recreate().get(); // as after a rotation: the intent's tab again, its fragments not doubled
        shown(a, 4);
        // Back is consumed and starts the launcher home intent.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void leavingBeforeTheListsAnswer() throws Exception {
        Backend.start();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread, such as callbacks after destroy, are gathered here instead
        // of ending the run; the old handler is put back later.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // Requests now go to a gate that holds them until release runs.
        Runnable release = Backend.hold();
        try {
            // the home, video and venue lists ask at the start; the app is left before they answer
            Robolectric.buildActivity(MainActivity.class, main(1)).setup().pause().stop().destroy();
        } finally {
            // In finally so the gate opens even if building fails; held answers then reach an
            // activity already destroyed.
            release.run();
        }
        // 1.5 s lets the answers arrive and post to the looper, where a late callback would run.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // An empty list prints as [].
        assertEquals("[]", crashes.toString());
    }

    private static Intent main(int tab) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.FRAGMENT_TYPE, tab);
    }

    // only fragment `tab` is visible and only its label is in colorAccent, the others in color_d2
    private static void shown(MainActivity a, int tab) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        assertEquals(5, fragments.size()); // the tabs' own pages are theirs, not the activity's
        for (int i = 0; i < 5; i++) {
            // Only the shown tab's fragment may be unhidden.
            assertEquals("fragment " + i, i != tab, fragments.get(i).isHidden());
            assertEquals("label " + i, a.getColor(i == tab ? R.color.colorAccent : R.color.color_d2),
                    ((TextView) a.findViewById(LABELS[i])).getCurrentTextColor());
        }
    }
}
