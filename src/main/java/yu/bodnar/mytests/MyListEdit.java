/*
 * Reuses the theme list for editing. Each row shows the theme name and its question count. A tap
 * opens EditTest for that theme, and a long press opens TestRename with the theme ID and row
 * position. This class declares its own myThemes, which hides MyList's field, so its handlers
 * index the list loaded here.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MyListEdit extends MyList {


    List<TestQuestion> myQuestions;
    List<TestAnswer> myAnswers;
    ArrayList<TestQuestion> myList = new ArrayList<TestQuestion>();
    String test_theme;
    String[] themes;
    int Theme_ID, theme_id;
    List<TestTheme> myThemes;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The parent call already loads themes and sets a name-only adapter, and both are replaced
        // below.
        super.onActivityCreated(savedInstanceState);

        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int ID = myThemes.get(position).getID();
                Fragment fragment = TestRename.newInstance(ID, position);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });

        TestSQLite db = new TestSQLite(getActivity());
        myThemes = db.getAllTestThemes();
        int count = myThemes.size();
        String[] strMas = new String[count];

        for (int i = 0; i < count; i++) {
            // For a theme named Algebra with 5 questions, the row reads "Algebra (5)".
            strMas[i] = myThemes.get(i).getNameTheme() + " (" + GetSizeQuestion(myThemes.get(i).getID()) + ")";
        }
        ListAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, strMas);
        setListAdapter(adapter);
    }

    private int GetSizeQuestion(int _id) {
        // Opens a new database helper and loads the full question list on each call, just to count
        // it.
        TestSQLite db = new TestSQLite(getActivity());
        return db.getAllQuestion(_id).size();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        int ID = myThemes.get(position).getID();
        Fragment fragment_in = EditTest.newInstance(ID);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment_in).commit();
    }




}
