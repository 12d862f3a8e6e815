/*
 * Edits an existing test theme. The name field is filled from the database, the accept button
 * saves the edited name and returns to the MyListEdit screen, and the delete button opens a
 * DialogDelete for this theme. Both IDs come from the arguments bundle written by newInstance.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class TestRename extends Fragment {
    View bossview;
    TestSQLite DB;
    EditText new_theme;
    String NewNameTheme;
    String NameTheme;
    int start_pos;
    int ThemeID;

    /**
     * Stores the theme ID and list position under "theme_id" and "position", the keys onCreateView
     * reads back.
     */
    public static TestRename newInstance(int t_id, int pos) {
        TestRename tr = new TestRename();

        Bundle b = new Bundle();
        b.putInt("theme_id", t_id);
        b.putInt("position", pos);

        tr.setArguments(b);
        return tr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bossview = inflater.inflate(R.layout.fragment_test_rename, container, false);
        // объект базы данных
        DB = new TestSQLite(getActivity());

        ThemeID = getArguments().getInt("theme_id");
        start_pos = getArguments().getInt("position");

        // получаем данные из полей ввода
        new_theme = (EditText)bossview.findViewById(R.id.edit_name);
        new_theme.setText(DB.getTheme(ThemeID).getNameTheme());

        Button accept = (Button)bossview.findViewById(R.id.accept);

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewNameTheme = new_theme.getText().toString();

                // The theme is fetched again at click time and passed with the new name to
                // updateTestTheme.
                TestTheme t_theme = DB.getTheme(ThemeID);
                DB.updateTestTheme(t_theme, NewNameTheme);

                Fragment fragment;

                fragment = new MyListEdit();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The update has already been written before this transaction, so the list screen
                // shown next reads the new name.
                fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();

            }
        });

        Button del_th = (Button)bossview.findViewById(R.id.del_th);
        del_th.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted directly here; the theme ID is passed to DialogDelete along
                // with the value 1.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // создание диалога удаления
                DialogDelete newFragment = DialogDelete.newInstance(1, ThemeID);
                newFragment.show(ft, "Delete Dialog");
            }
        });
        return bossview;
    }
}
