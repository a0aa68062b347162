package maruti.bhaktiringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import utils.Constants;

/**
 * Tests the grid screen in both of its modes. Ring mode lists all 52 ringtones by id, and fav mode
 * lists the stored favourites in their stored order. A tap starts the detail screen with the same
 * mode and the tapped position as "id", and finishes the list. The tests also check how the bottom
 * divider is laid out with and without a network connection.
 */
public class RingtoneListActivityTest extends AppTestBase {
    static RingtoneListActivity list(String from, String favourites) {
        return controller(RingtoneListActivity.class, from, 0, favourites).setup().get();
    }

    static void assertCell(GridView grid, int position, int ringtoneId) {
        // Builds a fresh cell from the adapter instead of reading the grid's children, so any
        // position can be checked without scrolling.
        View cell = grid.getAdapter().getView(position, null, grid);
        assertEquals(Constants.titles[ringtoneId], ((TextView) cell.findViewById(R.id.griad_txt)).getText().toString());
        ImageView picture = cell.findViewById(R.id.grid_img);
        assertEquals(Constants.images[ringtoneId], shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ringModeShowsAll52AndATapOpensDetailByPosition() {
        RingtoneListActivity list = list("ring", null);
        GridView grid = list.findViewById(R.id.index_grid);
        assertEquals(52, grid.getAdapter().getCount());
        assertCell(grid, 0, 0);
        assertCell(grid, 51, 51);

        // Clicks position 5 with a cell built for it; the id extra is the position, which in ring
        // mode equals the ringtone id.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 0);
        Intent next = started(list);
        assertEquals(DescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ring", next.getStringExtra("from"));
        assertEquals(5, next.getIntExtra("id", -1));
        assertTrue(list.isFinishing());
    }

    @Test
    public void backStartsHome() {
        RingtoneListActivity list = list("ring", null);
        list.onBackPressed();
        assertEquals(HomeActivity.class.getName(), started(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void favModeShowsStoredFavouritesInOrderAndPassesGridPosition() {
        RingtoneListActivity list = list("fav", "3-7-");
        GridView grid = list.findViewById(R.id.index_grid);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getCount());
        assertCell(grid, 0, 3);
        assertCell(grid, 1, 7);

        // Position 1 is passed although that cell shows ringtone 7, because the detail screen
        // reads the id in fav mode as a list position.
        grid.performItemClick(adapter.getView(1, null, grid), 1, 0);
        Intent next = started(list);
        assertEquals("fav", next.getStringExtra("from"));
        assertEquals(1, next.getIntExtra("id", -1));
    }

    @Test
    public void onlineTheBannerLoadsAndItsFailureCollapsesTheDivider() {
        RingtoneListActivity list = list("ring", null);
        // Online, the banner stays gone after its load fails, and the divider collapses to zero
        // height, pinned to the parent's bottom.
        assertEquals(View.GONE, list.findViewById(R.id.adsbar).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) list.findViewById(R.id.ll_divider_bottom).getLayoutParams();
        assertEquals(0, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void offlineTheBannerIsNeitherShownNorLoaded() {
        ActivityController<RingtoneListActivity> controller = controller(RingtoneListActivity.class, "ring", 0, null);
        // The network is cut before setup, so the screen sees no connection while it is created.
        offline(controller.get());
        RingtoneListActivity list = controller.setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.adsbar).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) list.findViewById(R.id.ll_divider_bottom).getLayoutParams();
        // Offline, the divider keeps its height and sits above the hidden banner.
        assertTrue(params.height > 0);
        assertEquals(R.id.adsbar, params.getRules()[RelativeLayout.ABOVE]);
    }
}
