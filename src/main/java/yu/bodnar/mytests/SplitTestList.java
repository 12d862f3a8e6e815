/*
 * Lists every test theme from the database. Tapping a row opens SplitTestQuestionsList for that
 * theme's ID, replacing this fragment in R.id.content.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

public class SplitTestList  extends ListFragment {
    View boss_view;
    TestSQLite DB;
    List<TestTheme> Themes;

    public SplitTestList() { }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boss_view = inflater.inflate(R.layout.fragment_list_split, container, false);

        DB = new TestSQLite(getActivity());
        Themes = DB.getAllTestThemes();

        setListAdapter(new SplitTestListAdapter(getContext(), Themes));

        return boss_view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes Themes, the same list given to the adapter, so each row maps to its
        // theme.
        SplitTestQuestionsList newFragment = SplitTestQuestionsList.newInstance(Themes.get(position).getID());
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();
    }
}
