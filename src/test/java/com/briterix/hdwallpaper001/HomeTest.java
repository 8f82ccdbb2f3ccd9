/*
 * Tests MainActivity's home post list against the sample site on the WordPress provider. Each test
 * starts the site, launches the activity and waits on either the list adapter's item count or
 * which status layout shows: the list, lyt_failed with its retry button, or lyt_no_item. Each
 * loaded page adds one native-ad row to its posts. So page 1's 10 posts give 11 rows, and page 2's
 * 2 remaining posts plus its ad row bring the count to 14.
 */
package com.briterix.hdwallpaper001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briterix.hdwallpaper001.activity.ActivityWallpaperDetail;
import com.briterix.hdwallpaper001.activity.MainActivity;
import com.briterix.hdwallpaper001.helper.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.WordPressStandIn;

/**
 * The home list on the WordPress provider: rows, paging, refresh, failure and an empty site.
 */
public class HomeTest extends AppTestBase {

    @Test
    public void homeListsPostsPagesOnScrollAndRefreshes() throws Exception {
        startSite("wordpress");
        // page 1: 10 posts and its native-ad row
        MainActivity activity = openHome(11);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Mountain Lakes", rowTitle(list, 0));
        // Each post row holds its own horizontal list of images; post 112 has three.
        RecyclerView strip = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view_image);
        assertEquals(3, strip.getAdapter().getItemCount());
        // a strip image opens the detail screen at that image
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        assertEquals("112", next(activity, ActivityWallpaperDetail.class).getIntent().getStringExtra("id"));
        // Tapping strip index 1 sets Constant.position to 1.
        assertEquals(1, Constant.position);

        // the end of the list loads page 2 (X-WP-Total 12), then nothing more
        list.scrollToPosition(10);
        // Laying out after the scroll binds row 10, the last row of page 1, which starts the page
        // 2 load.
        laidOut(list);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        laidOut(list);
        // X-WP-Total is 12, so two pages of 10 hold every post, and scrolling to row 13 must not
        // add rows.
        waitFor("no page 3", () -> list.getAdapter().getItemCount() == 14);
        assertFalse(isShown(activity, R.id.lyt_failed));

        // pull to refresh reloads page 1 alone
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // mListener is SwipeRefreshLayout's private listener field. It is read by reflection to
        // call onRefresh as a swipe would, so a rename in the library breaks this test.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Going back to 11 rows shows the refresh replaced the list with page 1 alone, and the
        // spinner must have stopped.
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 11 && !swipe.isRefreshing());
    }

    @Test
    public void failedRequestShowsRetryThatLoadsOnceServerIsBack() throws Exception {
        // The site is stopped before launch, so the first request fails.
        startSite("wordpress").stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("failed view", () -> isShown(activity, R.id.lyt_failed));
        assertEquals(activity.getString(R.string.failed_text), ((TextView) activity.findViewById(R.id.failed_message)).getText().toString());

        // Once the site is running again, the retry button must load page 1 and hide the failed
        // view.
        site.start();
        activity.findViewById(R.id.failed_retry).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("page 1 after retry", () -> list.getAdapter().getItemCount() == 11);
        assertFalse(isShown(activity, R.id.lyt_failed));
    }

    @Test
    public void emptySiteShowsNoItemView() throws Exception {
        // This site is built from inline JSON with an empty posts array.
        startSite("wordpress", new WordPressStandIn("{\"site\": \"empty.example\", \"posts\": []}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("no-item view", () -> isShown(activity, R.id.lyt_no_item));
        assertEquals(activity.getString(R.string.no_post_found), ((TextView) activity.findViewById(R.id.no_item_message)).getText().toString());
        // With no posts there is no ad row either, so the list holds zero items.
        assertTrue(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 0);
    }
}
