/*
 * Reads the backend address from manifest meta-data, starts the backend on that port, builds the
 * launcher activity through its full start, draws its decor view into a bitmap and saves it, then
 * walks the visible view tree printing texts. The server is stopped in finally, so a failed launch
 * or write does not leave the port held.
 */
package com.privaren.truckloc;


import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The README's start command: does the host's part of starting the app. Robolectric has created
 * MyApplication from the manifest; this starts the backend replacement on the port the manifest's
 * API_BASE_URL names, launches the manifest's launcher activity, writes a screenshot of the first
 * screen to target/start-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("API_BASE_URL");
        // Only the URL's port is passed to the server start.
        BackendServer server = BackendServer.start(Uri.parse(url).getPort());
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass fails with ClassCastException if the launcher component is not an
            // Activity.
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start and resume and makes the window visible, so the decor
            // view is laid out with a size.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // Runs the work the screen posted during start-up before drawing.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            // Drawing produces real pixels because the class runs in NATIVE graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start-screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screen: " + activity.getClass().getName() + ", screenshot " + out.getAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so text inside hidden or
        // gone containers is not printed; empty texts are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
