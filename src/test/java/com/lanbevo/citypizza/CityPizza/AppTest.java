/*
 * Base for the Robolectric tests. Before each test it starts the serve-images script unless
 * something already listens on the port of baseURL, registers Picasso's provider and resets
 * Utility's venue and order fields. Its helpers start MainActivity, follow the Enjoy button into
 * OrderActivity, bind menu rows, read text and pump the main looper while images load.
 */
package com.lanbevo.citypizza.CityPizza;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.citypizza.CityPizza.Core.Utility;
import com.lanbevo.citypizza.CityPizza.Model.Ordine;
import com.lanbevo.citypizza.CityPizza.Order.OrderActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user does, from MainActivity, with the image stand-in of stubs/ serving.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void serveImagesAndResetState() throws Exception {
        // Uri.getPort gives -1 when the URL names no port, so the baseURL string has to carry an
        // explicit one.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.baseURL)).getPort();
        if (!listening(port)) {
            // The script starts only when nothing is listening yet, so a server left by an earlier
            // test is reused. Its output is discarded, and the shutdown hook stops it when the JVM
            // exits.
            Process server = new ProcessBuilder("bash", "stubs/serve-images", "" + port).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Polls up to 100 times at 100 ms, about 10 seconds, and then carries on even if the
            // port is still closed.
            for (int i = 0; i < 100 && !listening(port); i++) {
                Thread.sleep(100);
            }
        }
        // On a device Android creates the provider that the manifest declares; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Utility u = Utility.mem();
        u.servizioAttivo = "1";
        u.location = u.locationName = u.forceCodice = u.forceCodiceContactless = "";
        u.ordine = new Ordine();
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the Enjoy button of the home screen and opens the menu screen it starts. */
    protected static OrderActivity openMenu() {
        MainActivity ma = startApp();
        ma.findViewById(R.id.imgEntra).performClick();
        // The click only records the Intent under Robolectric, and building OrderActivity from it
        // runs the screen the app would have started.
        Intent next = shadowOf(ma).getNextStartedActivity();
        return Robolectric.buildActivity(OrderActivity.class, next).setup().get();
    }

    protected static View row(OrderActivity oa, int position) {
        ListView list = oa.findViewById(R.id.lstPietanze);
        // Binds the row afresh with no view to recycle, so each call reflects the order as it
        // stands now.
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, as images arrive from the server, until done or 10 seconds pass. */
    protected static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }
}
