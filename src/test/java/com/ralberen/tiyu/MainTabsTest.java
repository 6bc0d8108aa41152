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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private static final int[] TABS = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
    private static final int[] LABELS = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};

    @Test
    public void tabClickShowsItsFragmentAndLabelBackKeyGoesHome() {
        Backend.start();
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(MainActivity.FRAGMENT_TYPE, 4)).setup().get();
        shown(a, 4);
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            a.findViewById(TABS[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shown(a, tab);
        }
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    // only fragment `tab` is visible and only its label is in colorAccent, the others in color_d2
    private static void shown(MainActivity a, int tab) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        for (int i = 0; i < 5; i++) {
            assertEquals("fragment " + i, i != tab, fragments.get(i).isHidden());
            assertEquals("label " + i, a.getColor(i == tab ? R.color.colorAccent : R.color.color_d2),
                    ((TextView) a.findViewById(LABELS[i])).getCurrentTextColor());
        }
    }
}
