/*
 * Reviews a finished test question by question from the stored answer history. For each history
 * row it loads all answers of that question, marks which were chosen, colours each one and builds
 * a numbered CardQuestion for HistoryListAdapter. The header shows the theme of the first history
 * question, so at least one history row must exist. Back rebuilds MyResult from the arguments this
 * screen was given.
 */
package yu.bodnar.mytests;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class MyResultHistory extends ListFragment {

    List<TestQuestion> myQuestions;
    List<TestAnswer> myAnswers;
    List<TestHistory> myHistory;
    List<TestTheme> myThemes;
    ArrayList<TestQuestion> myList = new ArrayList<TestQuestion>();
    List<CardQuestion> Questions = new LinkedList<>();
    Button AddQuestion, Back;
    TextView ThemeName;
    String[] themes;
    int Theme_ID, theme_id;
    View bossview;
    int CorrectNumbers, TotalNumbers;
    String TestName, TotalTime;

    public static MyResultHistory newInstance(final String nameTest, final int totalNumbers,
                                              final int correctNumbers, final String totalTime) {
        MyResultHistory f = new MyResultHistory();
        Bundle args = new Bundle();
        args.putString("name_test", nameTest);
        args.putInt("total_n", totalNumbers);
        args.putInt("correct", correctNumbers);
        args.putString("total_time", totalTime);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are kept only to pass back to MyResult on Back.
        TestName = getArguments().getString("name_test");
        TotalNumbers = getArguments().getInt("total_n");
        CorrectNumbers = getArguments().getInt("correct");
        TotalTime = getArguments().getString("total_time");
        View v = inflater.inflate(R.layout.fragment_my_list_history, null);
        bossview = v;
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ListView listview = getListView();

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long presses are consumed and do nothing.
                return true;
            }
        });

        Back = (Button) bossview.findViewById(R.id.btn_back_result);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment_in = MyResult.newInstance(TestName, TotalNumbers, CorrectNumbers,
                        TotalTime);
                // The rebuilt MyResult recomputes its score from the history, which is still
                // stored.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment_in).commit();
            }
        });

        TestSQLite db = new TestSQLite(getActivity());
        TestTheme theme;
        ThemeName = (TextView) bossview.findViewById(R.id.name_theme);
        myHistory = db.getHistory();
        // Only the first history row decides the theme shown.
        theme = db.getTheme(db.getQuestion(myHistory.get(0).getIDQuestion()).getThemeID());
        Theme_ID = theme.getID();
        ThemeName.setText(theme.getNameTheme());
        int count;

        int size = myHistory.size();
        for(int i=0; i<size;i++){
            // myAnswers holds the current question's answers and is overwritten for each row.
            myAnswers = db.getAllAnswerQ(myHistory.get(i).getIDQuestion());
            count = myAnswers.size();
            // Chosen IDs are matched only against the answer IDs of this question.
            int chosenIDs[] = myHistory.get(i).getIDFinalAnswersArray();
            int sizeChosen = chosenIDs.length;
            Answer cardAnswers[] = new Answer[count];

            // Blue: correct answer not chosen, gray: wrong answer not chosen,
            // green: correct answer chosen, red: wrong answer chosen
            for(int j=0; j<count;j++){
                // The card answer keeps chosen in its correct field, which HistoryListAdapter marks.
                int chosen = 0;
                // Scanning all chosen IDs sets chosen to 1 if any matches, and duplicates change
                // nothing.
                for (int k = 0; k<sizeChosen; k++){
                    if (myAnswers.get(j).getID()==chosenIDs[k])
                        chosen = 1;
                }
                cardAnswers[j] = new Answer(myAnswers.get(j).getAnswer(), chosen);
                if(myAnswers.get(j).getCorrect()==1)cardAnswers[j].color = Color.BLUE;
                    else cardAnswers[j].color = Color.GRAY;

                // For chosen answers, this second check overrides the first colour: a chosen
                // correct answer turns from blue to forest green, and a chosen wrong one from gray
                // to red.
                if((myAnswers.get(j).getCorrect()==1)&&(cardAnswers[j].correct==1))
                    cardAnswers[j].color = Color.rgb(34, 139, 34);
                else
                    if((myAnswers.get(j).getCorrect()==0)&&(cardAnswers[j].correct==1))
                        cardAnswers[j].color = Color.RED;

            }

            // Cards are numbered from 1 in history order, and the question text is loaded again by
            // its ID.
            Questions.add(new CardQuestion(i+1, db.getQuestion(myHistory.get(i).getIDQuestion()).getQuestion(),
                    cardAnswers));
        }
        // The adapter gets getContext, while the database helper above takes the activity.
        HistoryListAdapter adapter = new HistoryListAdapter(getContext(), Questions);
        setListAdapter(adapter);


    }

    /**
     * Counts a theme's questions through a new database helper.
     */
    private int GetSizeQuestion(int _id) {
        TestSQLite db = new TestSQLite(getActivity());
        return db.getAllQuestion(_id).size();
    }


    /**
     * Taps on a card do nothing.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    }



}
