/*
 * Lists every test theme from the database by name and opens the chosen theme's test. The names
 * array is built in the same order as myThemes, so a row position indexes the theme directly. The
 * database helper opened here is kept for the click handler.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class MyList extends ListFragment {

    View bossview;
    List<TestTheme> myThemes;
    TestSQLite db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        View v = inflater.inflate(R.layout.fragment_my_list, null);
        bossview = v;
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        db = new TestSQLite(getActivity());
        myThemes = db.getAllTestThemes();

        int size = myThemes.size();

        String[] strMas = new String[size];

        for (int i = 0; i < size; i++) {
            strMas[i] = myThemes.get(i).getNameTheme();
        }
        ListAdapter adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, strMas);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        int ID = myThemes.get(position).getID();

        List<TestQuestion> myQuestions;
        myQuestions = db.getAllQuestion(ID);
        // A theme with no questions only shows a toast and stays on the list, since there is
        // nothing to run.
        if (myQuestions.size() < 1){
            String text = getString(R.string.error_not_contain);
            Toast toast = Toast.makeText(getActivity(),
                    text, Toast.LENGTH_SHORT);
            toast.show();
        }
        else {
            Fragment fragment_in = MyTest.newInstance(ID);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Unlike the drawer screens, the test is added without the "fragment" tag.
            ft.replace(R.id.content, fragment_in);
            ft.commit();
        }
    }
}
