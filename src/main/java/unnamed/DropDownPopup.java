/*
 * A drop-down list under an anchor view: a list of the adapter's rows in a popup window. It
 * watches the adapter: a change re-shows the popup while it is showing, an invalidation dismisses
 * it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class DropDownPopup {
    public final PopupWindow popupWindow;
    public final View anchor;

    public DropDownPopup(View anchor, ListAdapter adapter) {
        this.anchor = anchor;
        ListView list = new ListView(anchor.getContext());
        list.setAdapter(adapter);
        this.popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.registerDataSetObserver(new DataChangeObserver(1, this));
    }

    /**
     * Opens the popup under the anchor, or, when it is open, moves it back under the anchor.
     */
    public void show() {
        if (this.popupWindow.isShowing()) {
            this.popupWindow.update(this.anchor, -1, -1);
        } else {
            this.popupWindow.showAsDropDown(this.anchor);
        }
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }
}
