/*
 * Builds one row per theme for the merge list, each with the theme name and a selection checkbox.
 * The checkbox is tied to the theme's Selected flag both ways. It is set from the flag when the
 * row is built and flips the flag on each click, so the list fragment sees the choice.
 */
package yu.bodnar.mytests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

public class CombiningThemesListAdapter extends BaseAdapter implements ListAdapter {
    Context context;
    List<TestTheme> items;
    int is_check;
    TestSQLite DB;
    TextView ThemeName;
    CheckBox selector;

    public CombiningThemesListAdapter(Context mCtx, List<TestTheme> items) {
        super();
        this.context = mCtx;
        this.items = items;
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
        // Row IDs are the themes' database IDs rather than positions.
        return items.get(pos).getID();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View boss_view;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boss_view = inflater.inflate(R.layout.combine_themes, parent, false);
        ThemeName = (TextView) boss_view.findViewById(R.id.text_theme);
        selector = (CheckBox)boss_view.findViewById(R.id.check_select);

        ThemeName.setText(items.get(position).getNameTheme());

        //////делаем disable если нет вопросов
        DB = new TestSQLite(context);
        // A theme with zero questions gets a disabled checkbox and cannot be chosen for merging;
        // the database is queried once for every row built.
        List<TestQuestion> list_qu=DB.getAllQuestion(items.get(position).getID());
        if(list_qu.size() <=0){
            selector.setEnabled(false);
        }

        // A rebuilt row shows the flag that its item keeps.
        selector.setChecked(items.get(position).Selected);
        selector.setClickable(true);
        // position is final so each row's listener flips the flag of its own item; by the time
        // this runs the checkbox has already toggled its own check mark.
        selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!items.get(position).Selected) {
                    items.get(position).Selected = true;
                }else{
                    items.get(position).Selected = false;
                }
            }
        });

        return boss_view;
    }

}
