/*
 * Runs the app once to look at its first screen and asserts nothing. It starts the backend on a
 * local port, sets the system properties khatu.api.url and khatu.places.url to it, runs
 * SplashActivity, and then builds whichever activity the splash started. After letting the main
 * looper run for about a second, it prints that activity's class and visible text and saves a PNG
 * of its window. The server is stopped in the finally block even if a step throws.
 */
package com.zalririx.khaturepair;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

import com.zalririx.khaturepair.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backendstub.BackendServer;

/**
 * Starts the app: the backend stand-in on this machine, then the launcher activity under Robolectric
 * (the app's host here). Prints the screen that shows and its text, and writes target/start-app.png.
 * Not named *Test, so `mvn test` skips it; README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from khatu.backend.port, with 8088 as the default. The URLs below use
        // server.port(), the port actually bound.
        BackendServer server = BackendServer.start(Integer.getInteger("khatu.backend.port", 8088));
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("khatu.api.url", base + "api/");
        System.setProperty("khatu.places.url", base + "maps/api/place/");
        // Routing the JVM's HTTP proxy to the same server lets absolute URIs, such as the receipt
        // PDF's, reach it too.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Real draw traversals are needed so the view tree is drawn and the copied window has
        // pixels.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // If the splash started nothing, next is null and the following line throws.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Fifty rounds of idling with a 20 ms sleep give about one second, so replies posted
            // back to the main looper are handled before the screen is read.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("StartApp: " + activity.getClass().getName() + " on screen; text: "
                    + ShadowView.innerText(decor).replaceAll("\\s+", " ").trim());
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // The callback ignores the result; the idle right after lets the copy complete before
            // the bitmap is compressed.
            PixelCopy.request(activity.getWindow(), b, r -> { }, new Handler(Looper.getMainLooper()));
            shadowOf(Looper.getMainLooper()).idle();
            File out = new File("target/start-app.png").getAbsoluteFile();
            try (OutputStream o = new FileOutputStream(out)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("StartApp: wrote " + out);
        } finally {
            server.stop();
        }
    }
}
