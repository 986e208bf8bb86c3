/*
 * Checks, under Robolectric, how ShapeAppearanceStateList.load reads one attribute of the
 * R.style.Lists style. The helper load(index) obtains five framework attributes from that style
 * and passes the typed array and the index to ShapeAppearanceStateList.load. Index 0 must give two
 * state-specific entries, and every other index must give null.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import com.upkiva.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceStateListTest {
    // R.style.Lists names a selector, a style, an uncompiled document, nothing, an empty selector.
    private static ShapeAppearanceStateList load(int index) {
        Context context = RuntimeEnvironment.getApplication();
        return ShapeAppearanceStateList.load(context, context.obtainStyledAttributes(R.style.Lists,
                new int[]{android.R.attr.theme, android.R.attr.label, android.R.attr.icon,
                        android.R.attr.name, android.R.attr.logo}), index);
    }

    @Test
    public void loadsOneEntryPerItem() {
        ShapeAppearanceStateList list = load(0);
        assertEquals(2, list.count);
        // The minus sign marks a state that must be absent, so the first entry applies when the
        // view is pressed but not enabled. The second entry has no states, which makes it the
        // entry that toShapeAppearance hands back.
        assertArrayEquals(new int[]{-android.R.attr.state_enabled, android.R.attr.state_pressed},
                list.stateSets[0]);
        assertEquals(0, list.stateSets[1].length);
        assertEquals(8f, list.shapeAppearances[0].topLeftSize, 0f);
        assertEquals(4f, list.shapeAppearances[1].bottomRightSize, 0f);
        assertTrue(list.hasStatefulCorners());
        assertSame(list.shapeAppearances[1], list.toShapeAppearance());
    }

    @Test
    public void givesNullWithoutEntries() {
        // Every attribute except the selector must come back null, including the empty selector at
        // index 4.
        for (int index = 1; index < 5; index++) {
            assertNull(load(index));
        }
    }
}
