/*
 * Starts the app on the tab named by the fragment system property (default 0), waits for the
 * backend's data, prints every shown text and saves the window as target/screen-<tab>.png.
 * Backend.start runs first so the app's requests have a server; Backend.waitFor then pumps the
 * main looper until filled holds, except on tab 4, which is not waited for. A further half-second
 * sleep and idle let late posts land before the decor view is drawn with native graphics.
 */
package com.ralberen.tiyu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralberen.tiyu.UI.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the app on the tab -Dfragment gives, filled from the backend stand-in; prints its texts, saves a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Backend.start();
        int tab = Integer.getInteger("fragment", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.FRAGMENT_TYPE, tab);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Backend.waitFor(() -> tab == 4 || filled(root));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(Backend.texts(root, new StringBuilder()));
        // The bitmap takes the decor view's laid-out size, which setup has already measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + tab + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // true once every shown list has rows
    private static boolean filled(View view) {
        // A hidden view and everything under it count as filled, so lists on hidden tabs do not
        // hold up the wait.
        if (!view.isShown()) {
            return true;
        }
        if (view instanceof RecyclerView) {
            // A list is judged only by its adapter's count: no adapter or zero rows means not
            // filled, and its children are not visited.
            return ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0;
        }
        boolean all = true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all &= filled(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return all;
    }
}
