package com.ralberen.tiyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Test helper: the backend stand-in on the proxy port Surefire gives the app, and waiting for its answers. */
public final class Backend {
    private Backend() {
    }

    public static void start() {
        try {
            BackendServer.start(Integer.getInteger("http.proxyPort"));
        } catch (UncheckedIOException e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads, then posts). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Clicks view id in a and builds the activity it starts (checked to be `to`). */
    public static <T extends Activity> T open(Activity a, int id, Class<T> to) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(to, i).setup().get();
    }

    /** Holds the app's requests until the returned Runnable runs, then passes them on to the backend stand-in. */
    public static Runnable hold() throws IOException {
        CountDownLatch open = new CountDownLatch(1);
        ServerSocket gate = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String port = System.setProperty("http.proxyPort", String.valueOf(gate.getLocalPort()));
        daemon(() -> {
            while (true) {
                Socket app = gate.accept();
                daemon(() -> {
                    open.await();
                    Socket backend = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(port));
                    daemon(() -> app.getInputStream().transferTo(backend.getOutputStream()));
                    backend.getInputStream().transferTo(app.getOutputStream());
                });
            }
        });
        return () -> {
            System.setProperty("http.proxyPort", port);
            open.countDown();
        };
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // a connection closed by either side
            }
        });
        t.setDaemon(true);
        t.start();
    }
}
