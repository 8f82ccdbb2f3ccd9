package com.briterix.hdwallpaper001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briterix.hdwallpaper001.activity.ActivityCategoryDetail;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperList;
import com.briterix.hdwallpaper001.activity.MainActivity;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The jetpack provider: home list with featured labels, and the label screen.
 */
public class JetpackTest extends AppTestBase {

    @Test
    public void homeShowsLabelChipsAndPostsAndPages() throws Exception {
        startSite("jetpack");
        // The labels are saved as one comma-separated string before the home screen opens. The
        // tests expect two chips in that order, so City sits at adapter position 1.
        new SharedPref(context()).setFeaturedLabels("Nature, City");
        MainActivity activity = openHome(11);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Mountain Lakes", rowTitle(list, 0));

        RecyclerView labels = laidOut(activity.findViewById(R.id.recycler_view_label));
        assertEquals(2, labels.getAdapter().getItemCount());
        assertEquals("City", ((TextView) labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_label)).getText().toString());

        // The list is scrolled to row 10 and laid out again so the next page can load, and the
        // wait expects the adapter to grow to 14 rows.
        list.scrollToPosition(10);
        laidOut(list);
        waitFor("page 2 (found 12)", () -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void withoutLabelsTheChipRowIsHidden() throws Exception {
        startSite("jetpack");
        MainActivity activity = openHome(11);
        assertFalse(isShown(activity, R.id.recycler_view_label));
    }

    @Test
    public void chipOpensLabelScreenWithOnlyThatLabelsPosts() throws Exception {
        startSite("jetpack");
        new SharedPref(context()).setFeaturedLabels("Nature, City");
        // The activity is built directly rather than through openHome, so the chips are awaited
        // here. The adapter may still be null, hence the null check before counting two chips.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView labels = home.findViewById(R.id.recycler_view_label);
        waitFor("chips", () -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 2);
        laidOut(labels).findViewHolderForAdapterPosition(1).itemView.performClick();

        ActivityCategoryDetail city = next(home, ActivityCategoryDetail.class);
        assertEquals("City", city.getSupportActionBar().getTitle().toString());
        RecyclerView list = city.findViewById(R.id.recycler_view);
        // four City posts and the page's ad row
        waitFor("City posts", () -> list.getAdapter().getItemCount() == 5);
        laidOut(list);
        assertEquals("City Lights", rowTitle(list, 0));
        assertEquals("Skyline", rowTitle(list, 1));

        // The second row is Skyline, and its click must start ActivityWallpaperList with that
        // post's id 108 as EXTRA_ID. getNextStartedActivity reads that intent from what
        // Robolectric recorded.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent grid = org.robolectric.Shadows.shadowOf(city).getNextStartedActivity();
        assertEquals(ActivityWallpaperList.class.getName(), grid.getComponent().getClassName());
        assertEquals("108", grid.getStringExtra(Constant.EXTRA_ID));
    }

    @Test
    public void labelWithoutPostsShowsNoItemView() throws Exception {
        startSite("jetpack");
        // The activity is opened straight from an intent carrying the label's display name and
        // slug. The test expects the slug winter to match no post, so the list stays empty and the
        // category message shows.
        Intent intent = new Intent(context(), ActivityCategoryDetail.class)
                .putExtra(Constant.EXTRA_NAME, "Winter").putExtra(Constant.EXTRA_SLUG, "winter");
        ActivityCategoryDetail activity = Robolectric.buildActivity(ActivityCategoryDetail.class, intent).setup().get();
        waitFor("no-item view", () -> isShown(activity, R.id.lyt_no_item));
        assertEquals(activity.getString(R.string.no_post_category_found), ((TextView) activity.findViewById(R.id.no_item_message)).getText().toString());
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 0);
    }
}
