/*
 * Serves a site file through WordPressStandIn, saves the featured labels and starts MainActivity.
 * It waits for posts or the failed or empty view, then two seconds more for images. It prints the
 * chips, messages and rows shown and saves the window as target/start-screen.png, asserting
 * nothing.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briterix.hdwallpaper001.AppTestBase;
import com.briterix.hdwallpaper001.R;
import com.briterix.hdwallpaper001.activity.MainActivity;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/**
 * THE START RUNNER (not a test; the README's test command does not run it): starts the stand-in
 * site, points the app at it, launches MainActivity under Robolectric, prints what the home
 * screen shows and writes target/start-screen.png. Properties: -Dsite=&lt;site file&gt; (default:
 * the sample site), -Dprovider=wordpress|jetpack, -Dlabels="Nature, City" (featured labels).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        String provider = System.getProperty("provider", "wordpress");
        startSite(provider, WordPressStandIn.fromFile(System.getProperty("site")));
        new SharedPref(context()).setFeaturedLabels(System.getProperty("labels", ""));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("the home screen", () -> list.getAdapter().getItemCount() > 0 || isShown(activity, R.id.lyt_failed) || isShown(activity, R.id.lyt_no_item));
        long imagesBy = System.currentTimeMillis() + 2000;
        waitFor("the images", () -> System.currentTimeMillis() > imagesBy);

        System.out.println("== " + activity.getString(R.string.app_name) + " (" + provider + ", " + site.wordpressUrl() + ")");
        RecyclerView labels = activity.findViewById(R.id.recycler_view_label);
        if (labels.isShown()) {
            StringBuilder chips = new StringBuilder("labels:");
            for (int i = 0; i < labels.getChildCount(); i++) chips.append(" [").append(((TextView) labels.getChildAt(i).findViewById(R.id.txt_label)).getText()).append("]");
            System.out.println(chips);
        }
        for (int id : new int[]{R.id.failed_message, R.id.no_item_message}) {
            TextView message = activity.findViewById(id);
            if (message.isShown()) System.out.println(message.getText());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.post_title);
            RecyclerView strip = row.findViewById(R.id.recycler_view_image);
            System.out.println(title == null ? "(ad)" : title.getText() + " - " + strip.getAdapter().getItemCount() + " wallpapers");
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
