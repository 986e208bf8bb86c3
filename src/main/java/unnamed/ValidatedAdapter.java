/*
 * Shows the rows of a cursor, one text view per row holding its first column. It watches the
 * cursor: a change marks the data valid, an invalidation marks it invalid, and each is passed on to
 * the adapter's own observers. While the data is invalid the adapter shows no rows.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class ValidatedAdapter extends BaseAdapter {
    public final Cursor cursor;
    public boolean dataValid;

    public ValidatedAdapter(Cursor cursor) {
        this.cursor = cursor;
        this.dataValid = true;
        cursor.registerDataSetObserver(new DataChangeObserver(0, this));
    }

    @Override
    public int getCount() {
        return this.dataValid ? this.cursor.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        this.cursor.moveToPosition(position);
        return this.cursor;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView
                ? (TextView) convertView
                : new TextView(parent.getContext());
        this.cursor.moveToPosition(position);
        view.setText(this.cursor.getString(0));
        return view;
    }
}
