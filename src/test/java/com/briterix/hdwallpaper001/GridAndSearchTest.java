/*
 * Tests a post's wallpaper grid, opening a grid from a post id alone on both REST providers, and
 * search. The flow goes from the home list to the grid and then to detail or search. Each step is
 * taken with next(), which checks the started intent's target and builds that activity. spanCount
 * reads the grid's column count, which the grid's button cycles and SharedPref keeps between
 * screens. The provider loops start the sample site for each provider and close it at the end of
 * each pass.
 */
package com.briterix.hdwallpaper001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.briterix.hdwallpaper001.activity.ActivitySearch;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperDetail;
import com.briterix.hdwallpaper001.activity.ActivityWallpaperList;
import com.briterix.hdwallpaper001.activity.MainActivity;
import com.briterix.hdwallpaper001.database.prefs.SharedPref;
import com.briterix.hdwallpaper001.helper.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallpaper grid of a post, opening a post by its id, and search.
 */
public class GridAndSearchTest extends AppTestBase {

    private static int spanCount(ActivityWallpaperList activity) {
        // The casts require the grid's list to use a StaggeredGridLayoutManager; any other layout
        // manager makes this throw ClassCastException.
        return ((StaggeredGridLayoutManager) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getLayoutManager()).getSpanCount();
    }

    @Test
    public void postRowOpensGridWhoseButtonCyclesColumnsAndWhoseImageOpensDetail() throws Exception {
        startSite("wordpress");
        MainActivity home = openHome(11);
        ((RecyclerView) home.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();

        // Clicking the first post row, Mountain Lakes, starts the grid for that post.
        ActivityWallpaperList grid = next(home, ActivityWallpaperList.class);
        assertEquals("Mountain Lakes", ((TextView) grid.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView images = grid.findViewById(R.id.recycler_view);
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(3, spanCount(grid));
        // The grid starts at 3 columns. Each click moves it on, 3 to 4 to 2 to 3 to 4, so the
        // cycle is 4, 2, 3 and repeats.
        for (int expected : new int[]{4, 2, 3, 4}) {
            grid.findViewById(R.id.btn_change_view_type).performClick();
            waitFor(expected + " columns", () -> spanCount(grid) == expected);
        }
        // The last choice, 4, is stored in SharedPref, and a new grid built from the same intent
        // opens with 4 columns.
        assertEquals(4, new SharedPref(context()).getSpanCount());
        assertEquals(4, spanCount(Robolectric.buildActivity(ActivityWallpaperList.class, grid.getIntent()).setup().get()));

        grid.findViewById(R.id.btn_search).performClick();
        // next only checks and builds the search screen, so the grid stays usable for the click
        // below.
        next(grid, ActivitySearch.class);
        // The grid's list must be laid out before its row holders exist. Item 1 is lake-2.png.
        laidOut(images).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        ActivityWallpaperDetail detail = next(grid, ActivityWallpaperDetail.class);
        // Tapping a grid image sets Constant.position to the tapped index.
        assertEquals(1, Constant.position);
        assertTrue(Constant.wallpaperUrl.endsWith("/images/lake-2.png"));
        assertEquals("Mountain Lakes", ((TextView) detail.findViewById(R.id.title_toolbar)).getText().toString());
    }

    @Test
    public void postIdAloneOpensItsGridOnBothProviders() throws Exception {
        for (String provider : new String[]{"wordpress", "jetpack"}) {
            startSite(provider);
            // Only the post id 108 is given, with no title or images, so the grid must fetch the
            // post itself; "Skyline" comes from the site.
            Intent intent = new Intent(context(), ActivityWallpaperList.class).putExtra(Constant.EXTRA_NOTIFICATION_ID, 108);
            ActivityWallpaperList grid = Robolectric.buildActivity(ActivityWallpaperList.class, intent).setup().get();
            RecyclerView images = grid.findViewById(R.id.recycler_view);
            // The adapter can still be null before loading, so it is checked before its count.
            waitFor(provider + " post 108", () -> images.getAdapter() != null && images.getAdapter().getItemCount() == 3);
            assertEquals("Skyline", ((TextView) grid.findViewById(R.id.toolbar_title)).getText().toString());
            // an image of it opens the detail screen of that post
            laidOut(images).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
            assertEquals("108", org.robolectric.Shadows.shadowOf(grid).getNextStartedActivity().getStringExtra("id"));
            // Closing the site at the end of each pass lets the next startSite begin on a fresh
            // site for the other provider.
            site.close();
        }
    }

    private static ActivitySearch search(String query) {
        ActivitySearch activity = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText(query);
        // Firing IME_ACTION_SEARCH runs the search the way the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void searchListsMatchingPostsOnBothProvidersAndOpensOne() throws Exception {
        for (String provider : new String[]{"wordpress", "jetpack"}) {
            startSite(provider);
            ActivitySearch activity = search("snowy");
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // the one match and its page's ad row
            waitFor(provider + " results", () -> list.getAdapter().getItemCount() == 2);
            // rowTitle needs bound holders, so the list is laid out first.
            assertEquals("Mountain Lakes", rowTitle(laidOut(list), 0));
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The search result passes the post id under Constant.EXTRA_ID, here "112".
            assertEquals("112", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra(Constant.EXTRA_ID));
            site.close();
        }
    }

    @Test
    public void searchRefusesEmptyQueryAndReportsNoResult() throws Exception {
        startSite("wordpress");
        // A query made only of spaces counts as empty and is refused with a toast.
        search("  ");
        assertEquals(context().getString(R.string.msg_search_input), ShadowToast.getTextOfLatestToast());

        ActivitySearch activity = search("volcano");
        // A query with no match shows lyt_no_item with its message and the progress bar hidden.
        waitFor("no result", () -> isShown(activity, R.id.lyt_no_item));
        assertEquals(activity.getString(R.string.msg_no_search_results), ((TextView) activity.findViewById(R.id.no_item_message)).getText().toString());
        assertFalse(isShown(activity, R.id.progress_bar));
    }
}
