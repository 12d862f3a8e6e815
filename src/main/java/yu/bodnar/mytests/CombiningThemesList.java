/*
 * Lists all themes so the user can pick several to merge. The same Themes list is handed to the
 * adapter, so Selected flags set by tapping a row or its checkbox are read here by the Combine
 * button. That button collects the selected IDs and, when there are at least two, opens
 * CombiningTheme with them.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CombiningThemesList extends ListFragment {
    View boss_view;
    TestSQLite DB;
    List<TestTheme> Themes;
    Button Combine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boss_view = inflater.inflate(R.layout.fragment_list_combine,container,false);
        DB = new TestSQLite(getActivity());
        Themes = DB.getAllTestThemes();

        Combine = (Button) boss_view.findViewById(R.id.btn_combine);
        Combine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // IDs are gathered in list order: with four themes and rows 1 and 3 selected, the
                // list holds just those two themes' IDs.
                ArrayList<Integer> to_combine = new ArrayList<Integer>();
                for (int i = 0; i < Themes.size(); i++) {
                    if (Themes.get(i).Selected) {
                        to_combine.add(Themes.get(i).getID());
                    }
                }
                // Zero or one selected theme leaves nothing to merge, so only two or more open the
                // next screen.
                if (to_combine.size() <= 1) {
                    Toast.makeText(getContext(), getString(R.string.error_too_few_themes) + "!", Toast.LENGTH_LONG).show();
                } else {
                    CombiningTheme ct = CombiningTheme.newInstance(to_combine);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content, ct);
                    ft.commit();
                }
            }
        });

        setListAdapter(new CombiningThemesListAdapter(getContext(), Themes));
        return boss_view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A row tap toggles both the checkbox and the item's flag, but only while the checkbox is
        // enabled, which the adapter turns off for themes without questions.
        CheckBox select = (CheckBox) v.findViewById(R.id.check_select);
        if(select.isEnabled()) {
            if (select.isChecked()) {
                select.setChecked(false);
                Themes.get(position).Selected = false;
            } else {
                select.setChecked(true);
                Themes.get(position).Selected = true;
            }
        }
    }

}
