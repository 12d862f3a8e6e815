/*
 * Shows the questions of one theme as cards with their answers and leads to the screens that
 * change them. onActivityCreated reads the theme id from the arguments and loads the theme's
 * questions from TestSQLite. For each question it also loads the answers into a CardQuestion for
 * QuestionsListAdapter. A tap opens EditQuestion and a long press opens DialogDelete for that
 * question. The two buttons open CreateQuestion or DialogDelete for the whole theme.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EditTest extends ListFragment {

    String themes[];
    TextView ThemeName;
    ArrayList<TestQuestion> myList = new ArrayList<TestQuestion>();
    List<TestTheme> myThemes;
    List<TestQuestion> myQuestions;
    List<TestAnswer> myAnswers;
    /**
     * Card list handed to the adapter; cards are appended in onActivityCreated in the same order
     * as myQuestions, so a list position is also an index into myQuestions.
     */
    List<CardQuestion> Questions = new LinkedList<>();
    Button AddQuestion;
    Button DeleteTheme;
    View bossview;
    int theme_id, Theme_ID;

    /**
     * The key "theme_id" is read back in onActivityCreated.
     */
    public static EditTest newInstance(int id_theme) {
        EditTest f = new EditTest();

        // Supply the theme id as an argument.
        Bundle args = new Bundle();
        args.putInt("theme_id", id_theme);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        bossview = inflater.inflate(R.layout.fragment_list_questions, null);
        return bossview;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is set before myQuestions is loaded but only reads it at click time.
        // Returning true consumes the long press, so no normal click follows.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                int del_question = myQuestions.get(pos).getID();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                DialogDelete myDialog = DialogDelete.newInstance(2, del_question);
                myDialog.show(ft, "Delete Dialog");
                return true;
            }
        });

        Theme_ID = getArguments().getInt("theme_id");
        TestSQLite DB = new TestSQLite(this.getActivity());

        ThemeName = (TextView) bossview.findViewById(R.id.name_theme);
        // The theme name gets a trailing colon, for example "Physics:".
        ThemeName.setText(DB.getTheme(Theme_ID).getNameTheme() + ":");

        AddQuestion = (Button) bossview.findViewById(R.id.add_qestion);
        AddQuestion.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                CreateQuestion MyAdd = CreateQuestion.newInstance(Theme_ID);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, MyAdd).commit();
            }
        });

        DeleteTheme = (Button) bossview.findViewById(R.id.del_theme);
        DeleteTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Mode 1 makes DialogDelete delete the theme itself.
                DialogDelete myDialog = DialogDelete.newInstance(1, Theme_ID);
                myDialog.show(ft, "Delete Dialog");
            }
        });

        myQuestions = DB.getAllQuestion(Theme_ID);
        int size = myQuestions.size();
        int siz2;

        String[] questionTitles = new String[size];
        for(int i = 0; i < size; i++) {
            myAnswers = DB.getAllAnswerQ(myQuestions.get(i).getID());

            siz2 = myAnswers.size();
            Answer[] response_answers = new Answer[siz2];

            for (int k = 0; k < siz2; k++) {
                // Each answer keeps its text and correct value, copied into the Answer type the
                // adapter draws.
                response_answers[k] = new Answer(myAnswers.get(k).getAnswer(), myAnswers.get(k).getCorrect());
            }

            // Cards are numbered from 1, so the third question gets No 3.
            Questions.add(new CardQuestion(i + 1,
                                myQuestions.get(i).getQuestion(),
                                response_answers
                ));
        }

        QuestionsListAdapter adapter = new QuestionsListAdapter(getContext(), Questions);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position maps straight to myQuestions because the cards were built in the same order.
        int id_question = myQuestions.get(position).getID();
        EditQuestion editQuestion = EditQuestion.newInstance(Theme_ID, id_question);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
            .replace(R.id.content, editQuestion)
            .commit();
    }

    /**
     * Counts a theme's questions with a fresh TestSQLite helper.
     */
    private int GetSizeQuestion(int theme_id) {
        TestSQLite DB = new TestSQLite(getActivity());
        List<TestQuestion> question = DB.getAllQuestion(theme_id);
        return question.size();
    }

    public void Add_Card(int i, String s, String[] answs) {

    }
}
