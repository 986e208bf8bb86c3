/*
 * Checks that an adapter follows its cursor's validity and notifies its observers. It also checks
 * that a drop-down popup built on that adapter shows again on a data change only while it is
 * showing, and closes when the data is invalidated.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataChangeObserverTest {
    private final MatrixCursor cursor = new MatrixCursor(new String[]{"name"});
    private final ValidatedAdapter adapter = new ValidatedAdapter(cursor);

    @Test
    public void adapterFollowsItsCursor() {
        cursor.addRow(new Object[]{"a"});
        // seen[0] counts onChanged calls and seen[1] counts onInvalidated calls.
        int[] seen = new int[2];
        adapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                seen[0]++;
            }

            public void onInvalidated() {
                seen[1]++;
            }
        });
        // Deactivating the cursor must mark the adapter invalid and send one invalidation. The
        // adapter must also report zero items even though the cursor holds a row.
        cursor.deactivate();
        assertFalse(adapter.dataValid);
        assertEquals(0, adapter.getCount());
        assertEquals(1, seen[1]);
        // requery restores validity and the count of 1, and sends one change notification.
        cursor.requery();
        assertTrue(adapter.dataValid);
        assertEquals(1, adapter.getCount());
        assertEquals(1, seen[0]);
    }

    @Test
    public void popupReshowsOnlyWhileShowingAndClosesOnInvalidation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        int[] shows = {0};
        DropDownPopup popup = new DropDownPopup(anchor, adapter) {
            @Override
            public void show() {
                shows[0]++;
                super.show();
            }
        };
        // A data change before the popup is first shown must not show it, so the count stays 0.
        cursor.requery();
        assertEquals(0, shows[0]);
        popup.show();
        // One show comes from the explicit call and one more from the data change while showing,
        // which gives 2.
        cursor.requery();
        assertEquals(2, shows[0]);
        assertTrue(popup.popupWindow.isShowing());
        // Closing the cursor invalidates the data, and that must close the popup.
        cursor.close();
        assertFalse(popup.popupWindow.isShowing());
    }
}
