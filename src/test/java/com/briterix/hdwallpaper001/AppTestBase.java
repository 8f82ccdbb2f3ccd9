package com.briterix.hdwallpaper001;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briterix.hdwallpaper001.activity.MainActivity;
import com.briterix.hdwallpaper001.database.dao.AppDatabase;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.WordPressStandIn;

/**
 * Starts the stand-in site, points the app's settings at it, and waits for the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /**
     * Set by startSite and closed after each test; stays null when a test never starts a site.
     */
    protected WordPressStandIn site;

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The sample site on the given provider ("wordpress" or "jetpack").
     */
    protected WordPressStandIn startSite(String provider) throws Exception {
        return startSite(provider, WordPressStandIn.fromFile(null));
    }

    protected WordPressStandIn startSite(String provider, WordPressStandIn standIn) throws Exception {
        site = standIn.start();
        SharedPref sharedPref = new SharedPref(context());
        sharedPref.setRestApiProvider(provider);
        // Only "jetpack" gets the Jetpack URL; every other provider gets the WordPress one.
        sharedPref.setSiteUrl(provider.equals("jetpack") ? site.jetpackUrl() : site.wordpressUrl());
        return site;
    }

    @After
    public void tearDownSite() {
        // Snackbars time out first, then the site closes, the database is emptied and Glide is
        // torn down, so the next test starts with no rows, favourites or loaded images.
        letSnackbarsTimeOut();
        if (site != null) site.close();
        AppDatabase.getDb(context()).clearAllTables();
        Glide.tearDown();
    }

    /**
     * Runs the main looper past a short snackbar's time, so that none is left showing.
     */
    public static void letSnackbarsTimeOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because idleFor only moves the looper's clock. The sleep
        // gives real time to work running off the main thread.
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The looper is idled before each check, so even a condition that is already true
            // costs one 20 ms idle.
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Launches the home screen and waits until its post list holds the given number of rows.
     */
    public static MainActivity openHome(int rows) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter must already be set when setup() returns; a null adapter throws here instead
        // of being waited for.
        waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        laidOut(list);
        return activity;
    }

    /**
     * Lays a RecyclerView out at its size, so its rows exist.
     */
    public static RecyclerView laidOut(RecyclerView recyclerView) {
        // 720 x 1280 px is the configured 360 x 640 dp screen at xhdpi (2x).
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 1280);
        return recyclerView;
    }

    /**
     * The titles of the post rows in the list's adapter order, binding each row.
     */
    public static String rowTitle(RecyclerView recyclerView, int position) {
        // Null when that position has no view holder yet, for instance when the list has not been
        // laid out, or when the row has no title view.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        TextView title = holder == null ? null : holder.itemView.findViewById(R.id.post_title);
        return title == null ? null : title.getText().toString();
    }

    public static boolean isShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * The activity that the given one started last, created and resumed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or when the last start targets another class. The intent
        // is taken off the queue either way.
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        // Built with the started intent so that its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
