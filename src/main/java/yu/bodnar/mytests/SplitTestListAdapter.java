/*
 * Adapts a list of TestTheme objects to a list view, one row per theme showing its name, with the
 * theme's own id as the row id. Each getView call inflates a new row from the platform's one-line
 * layout and ignores the view passed in for reuse.
 */
package yu.bodnar.mytests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Builds one row per theme showing its name.
 */
public class SplitTestListAdapter extends BaseAdapter implements ListAdapter {
    /**
     * Used only in getView, to reach the layout inflater service.
     */
    Context context;
    /**
     * Kept as the reference passed in, so the count, items and ids read the caller's list as it is
     * now.
     */
    List<TestTheme> items;

    public SplitTestListAdapter(Context context_in, List<TestTheme> items_in) {
        context = context_in;
        items = items_in;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row id is the theme's database id, not its position.
        return items.get(pos).getID();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        LayoutInflater layoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false leaves it to the list view to attach the returned row.
        View v = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView)v.findViewById(android.R.id.text1)).setText(items.get(pos).getNameTheme());
        return v;
    }
}
