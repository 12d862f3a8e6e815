/*
 * Moves a chosen set of questions into a new theme. newInstance puts the question IDs into the
 * arguments under "ids". onCreateView reads them and prefills the name field from the first
 * question's theme. On Apply it creates the theme, reassigns each listed question to the new ID
 * and returns to SplitTestList. An empty name shows a toast and changes nothing.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SplitTestQuestions extends Fragment {


    TextView Title;
    EditText new_theme;
    Button Apply;
    String NewNameTheme;
    View boss_view;
    TestSQLite DB;
    String separator = "÷";

    ArrayList<Integer> QuestionsIDs;

    public static SplitTestQuestions newInstance(ArrayList<Integer> QuestionsIDs) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("ids", QuestionsIDs);

        SplitTestQuestions fragment = new SplitTestQuestions();

        fragment.setArguments(args);
        return fragment;
    }

    public SplitTestQuestions() { }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        boss_view = inflater.inflate(R.layout.fragment_combining_theme, container, false);

        DB = new TestSQLite(getActivity());
        QuestionsIDs = getArguments().getIntegerArrayList("ids");

        new_theme = (EditText) boss_view.findViewById(R.id.edit_name);
        Apply = (Button) boss_view.findViewById(R.id.btn_apply);
        Title = (TextView) boss_view.findViewById(R.id.newnametest);
        Title.setText(getString(R.string.title_split));

        // The ID list must not be empty, since the default name comes from the theme of the
        // question at index 0; a theme named Algebra gives "Algebra(÷)".
        String themeName = DB.getThemeName( DB.getQuestion(QuestionsIDs.get(0)).getThemeID());
        themeName += "(" + separator +")";

        new_theme.setText(themeName);

        Apply.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewNameTheme = new_theme.getText().toString();
                // Only an exactly empty string is rejected, so a name made of spaces passes.
                if (NewNameTheme.equals("")){
                    Toast toast = Toast.makeText(getContext(), getString(R.string.error_theme_empty) + "...", Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    TestTheme NewTheme = new TestTheme();
                    NewTheme.setNameTheme(NewNameTheme);
                    // addTestTheme returns the new theme's ID, and each question is then moved to
                    // it one at a time.
                    int NewIDTheme = DB.addTestTheme(NewTheme);

                    for (int i = 0; i < QuestionsIDs.size(); i++) {
                        TestQuestion Question = DB.getQuestion(QuestionsIDs.get(i));
                        DB.updateTestQuestionTheme(Question, NewIDTheme);
                    }
                    backToQuestions();
                }
            }
        });

        return boss_view;
    }

    public void backToQuestions() {
        SplitTestList newFragment = new SplitTestList();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();
    }
}
