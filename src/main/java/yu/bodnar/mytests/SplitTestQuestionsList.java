/*
 * Shows the questions of one theme as a checkable list and passes the IDs of the picked ones on to
 * a SplitTestQuestions screen. The theme ID comes in through the arguments bundle written by
 * newInstance, so onCreateView needs an instance built that way. The question list is handed to
 * the adapter as the same List object. The Selected flags set here by row clicks and by the
 * adapter's checkbox listener are therefore the ones the split button reads.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SplitTestQuestionsList extends ListFragment {
    View boss_view;
    int ThemeID;
    TextView Name;
    Button Split;
    TestSQLite DB;
    /**
     * Loaded once per onCreateView from the database; its order matches the list positions used in
     * onListItemClick.
     */
    List<TestQuestion> Questions;

    /**
     * Stores the theme ID under the "theme" key, which onCreateView reads back with getArguments.
     */
    public static SplitTestQuestionsList newInstance(int theme_id) {
        Bundle b = new Bundle();
        b.putInt("theme", theme_id);
        SplitTestQuestionsList stql = new SplitTestQuestionsList();
        stql.setArguments(b);
        return stql;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boss_view = inflater.inflate(R.layout.fragment_list_split_questions, container, false);
        ThemeID = getArguments().getInt("theme");
        DB = new TestSQLite(getActivity());
        TestTheme theme = DB.getTheme(ThemeID);
        Name = (TextView)boss_view.findViewById(R.id.name_test);
        Split = (Button)boss_view.findViewById(R.id.btn_split);
        Name.setText(theme.getNameTheme());
        Questions = DB.getAllQuestion(theme.getID());
        // обработчик нажатий на кнопку
        Split.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects selected IDs in list order; for example, flags false, true, true on
                // questions with IDs 4, 9, 12 give [9, 12].
                ArrayList<Integer> Questions_IDs = new ArrayList<Integer>();
                for(int i = 0; i < Questions.size(); i++) {
                    if(Questions.get(i).Selected) { Questions_IDs.add(Questions.get(i).getID()); }
                }
                // With nothing selected the screen stays and only a toast is shown.
                if(Questions_IDs.size() < 1) {
                    Toast tost = Toast.makeText(getContext(), getString(R.string.error_too_few_questions) + "!", Toast.LENGTH_LONG);
                    tost.show();
                } else {
                    Fragment fragment;

                    fragment = SplitTestQuestions.newInstance(Questions_IDs);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
                }
            }
        });
        setListAdapter( new SplitTestQuestionsListAdapter(getContext(), Questions) );
        return boss_view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id){
        // Flips the row's checkbox and the question's flag together so the box and the flag stay
        // in step; a disabled box leaves both unchanged.
        CheckBox selector = (CheckBox)v.findViewById(R.id.check_select);

        if(selector.isEnabled()) {
            if(selector.isChecked()) {
                selector.setChecked(false);
                Questions.get(position).Selected = false;
            } else {
                selector.setChecked(true);
                Questions.get(position).Selected = true;
            }
        }
    }
}
