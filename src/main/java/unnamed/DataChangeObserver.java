/*
 * Forwards dataset change events to one of two targets chosen by kind. Kind 0 means a
 * ValidatedAdapter, whose dataValid flag is updated before its listeners are notified; any other
 * kind means a DropDownPopup.
 */
package unnamed;

import android.database.DataSetObserver;

public final class DataChangeObserver extends DataSetObserver {
    public final int kind;
    public final Object target;

    public DataChangeObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                ValidatedAdapter adapter = (ValidatedAdapter)target;
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            default:
                DropDownPopup dropDown = (DropDownPopup)target;
                // The popup is re-shown only while it is already showing, so a change never opens
                // a closed popup.
                if (dropDown.popupWindow.isShowing()) {
                    dropDown.show();
                    return;
                }
        }

    }

    /**
     * Invalidation clears the adapter's flag or dismisses the popup.
     */
    public final void onInvalidated() {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                ValidatedAdapter adapter = (ValidatedAdapter)target;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            default:
                ((DropDownPopup)target).dismiss();
        }
    }
}
