/*
 * Shows the score of a finished test and leads either to a per-question review or back to the
 * theme list. It reads the name, question count and time from its arguments. The correct count is
 * recomputed from the stored answer history, grading each question partially against the
 * database's correct flags. OK clears that history, so the review screen, which reads the same
 * history, must be opened before it.
 */
package yu.bodnar.mytests;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class MyResult extends Fragment {

    int CorrectNumbers, TotalNumbers;
    String TestName, TotalTime;
    private TextView MyTime, nameTest, totalNumber, correctNumber, percentage;
    private Button OK;
    Button MyResult;
    TestSQLite TestDB;
    View bossview;

    public static MyResult newInstance(String nameTest, int totalNumbers, int correctNumbers,
                                       String totalTime) {
        MyResult f = new MyResult();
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
        View v = inflater.inflate(R.layout.fragment_my_result, container, false);
        bossview = v;

        TestDB = new TestSQLite(getActivity());

        // The drawer's list entry and the activity title both show the test-end text until OK or
        // MainActivity.menuFirst restores them.
        MenuItem item = ((NavigationView) getActivity().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_list);
        String titleEnd = getString(R.string.test_end)+ "...";
        item.setTitle(titleEnd);
        getActivity().setTitle(titleEnd);

        nameTest = (TextView) bossview.findViewById(R.id.test_name);
        totalNumber = (TextView) bossview.findViewById(R.id.total1);
        correctNumber = (TextView) bossview.findViewById(R.id.correct1);
        percentage = (TextView) bossview.findViewById(R.id.percentage1);
        MyTime = (TextView) bossview.findViewById(R.id.total_time1);

        MyResult = (Button) bossview.findViewById(R.id.btn_my_result);
        OK = (Button) bossview.findViewById(R.id.ok1);

        TestName = getArguments().getString("name_test");
        TotalNumbers = getArguments().getInt("total_n");
        // The passed correct count is replaced by the score computed below.
        CorrectNumbers = getArguments().getInt("correct");
        TotalTime = getArguments().getString("total_time");

        List<TestHistory> History = TestDB.getHistory();
        int IDFinalAnswersSize, CountTrue,
                CountFalse, MyCountTrue, MyCountFalse;
        float scoreForAQuestion, score = 0;
        // Each history row is one answered question with the IDs of the answers chosen for it.
        int numberOfQ = History.size();
        int IDFinalAnswers[];

        // Each question scores the share of correct answers picked minus the share of wrong ones, never below zero
        for(int i = 0; i<numberOfQ;i++){
            IDFinalAnswers = History.get(i).getIDFinalAnswersArray();
            IDFinalAnswersSize = IDFinalAnswers.length;
            CountTrue = getCountTrue(History.get(i).getIDQuestion());
            CountFalse = getCountFalse(History.get(i).getIDQuestion());
            MyCountTrue = getMyTrue(History.get(i).getIDQuestion(), IDFinalAnswers);
            MyCountFalse = getMyFalse(History.get(i).getIDQuestion(), IDFinalAnswers);


            // Both shares use integer division before the cast. With 2 correct answers of which 1
            // was chosen, and 3 wrong of which 1 was chosen, 100/2 = 50 and 100/3 = 33, giving 17,
            // which adds 0.17 to the score.
            scoreForAQuestion = (float) ((MyCountTrue*100)/CountTrue)-((MyCountFalse*100)/CountFalse);

            if (scoreForAQuestion<0){
                score = score + 0;
            }
            else {
                score = score + scoreForAQuestion/100;
            }


        }
        // The summed fractions are truncated, so a total of 2.9 counts as 2 correct.
        CorrectNumbers = (int) score;
        nameTest.setText(TestName);
        totalNumber.setText(Integer.toString(TotalNumbers));
        correctNumber.setText(Integer.toString(CorrectNumbers));
        percentage.setText(GetPercent(TotalNumbers, CorrectNumbers));
        // The percentage uses integer division, so 2 of 3 gives 66, and that value picks the
        // colour.
        percentage.setTextColor(getColorPercent(round(CorrectNumbers*100/TotalNumbers, 1)));
        MyTime.setText(TotalTime);

        MyResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment_in = MyResultHistory.newInstance(TestName, TotalNumbers,
                        CorrectNumbers, TotalTime);
                // The review receives the recomputed count, so its Back button rebuilds this
                // screen with it.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content,
                        fragment_in).commit();
            }
        });

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared before leaving, so the finished test's chosen answers are no
                // longer stored.
                TestDB.ClearHistory();
                ((NavigationView) getActivity().findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_list).setTitle(getString(R.string.nav_list));
                getActivity().setTitle(getString(R.string.nav_list));
                MyList firstFragment = new MyList();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.content, firstFragment);
                ft.commit();
            }
        });
        return v;
    }

    public String GetPercent(int total, int correct){
        // With 7 of 8 correct, 700/8 = 87, shown as "87 %".
        return Integer.toString(round(correct*100/total, 1)) + " %";
    }

    /**
     * With decimal 1, mul is 10 and d*10 has no fraction for an integer d, so the result equals d.
     * Each step of decimal above 1 multiplies mul by a further 10.
     */
    private static int round(int d, int decimal) {
        int mul = 10;
        for (int i = 1; i < decimal; i++)
            mul *= 10;
        int fivedec = 0, intpart = 0;
        float i = d * mul;
        fivedec = (int) ((i - (int) i) >= 0.5f ? i + 1 : i);
        intpart = fivedec / mul;
        return intpart;
    }

    private int getColorPercent(int percent){
        int result;
        // A value of at most 50 is red, 51 to 75 is blue, and above 75 is green.
        if (percent<=50)
            result = Color.RED;
        else
            if(percent<=75)
                result = Color.BLUE;
            else
               result = Color.rgb(76, 187, 23);
        return result;
    }
    public int getCountTrue(int ID_Question){
        List<TestAnswer> answers = TestDB.getAllAnswerQ(ID_Question);
        int a, count = 0;
        int size = answers.size();

        for(int i = 0; i<size;i++) {
            a = answers.get(i).getCorrect();

            if(a==1){
                count++;
            }
        }
        // A count of zero becomes 1 so the score's division by it stays defined. The matching
        // chosen count is then zero, giving a share of 0.
        if (count==0)count=1;
        return count;
    }

    public int getCountFalse(int ID_Question){
        List<TestAnswer> answers = TestDB.getAllAnswerQ(ID_Question);
        int a, count = 0;
        int size = answers.size();

        for(int i = 0; i<size;i++) {
            a = answers.get(i).getCorrect();

            if(a==0){
                count++;
            }
        }
        // The same floor of 1 applies to wrong answers, so a question with none subtracts nothing.
        if (count==0)count=1;
        return count;
    }

    /**
     * Counts chosen answer IDs that belong to answers flagged 1. A repeated ID in the chosen array
     * is counted each time.
     */
    public int getMyTrue(int ID_Question, int[] masIdFinalAnswers){
        List<TestAnswer> answers = TestDB.getAllAnswerQ(ID_Question);
        int size = answers.size();
        int sizeF = masIdFinalAnswers.length;
        int count=0;
        for(int i = 0; i<size;i++) {
            if(answers.get(i).getCorrect()==1){
                for(int j=0; j<sizeF; j++) {
                    if (answers.get(i).getID()==masIdFinalAnswers[j])
                        count++;
                }
            }
        }
        return count;
    }

    /**
     * Mirrors getMyTrue for answers flagged 0, giving the wrong picks that lower a question's
     * score.
     */
    public int getMyFalse(int ID_Question, int[] masIdFinalAnswers){
        List<TestAnswer> answers = TestDB.getAllAnswerQ(ID_Question);
        int size = answers.size();
        int sizeF = masIdFinalAnswers.length;
        int count=0;
        for(int i = 0; i<size;i++) {
            if(answers.get(i).getCorrect()==0){
                for(int j=0; j<sizeF; j++) {
                    if (answers.get(i).getID()==masIdFinalAnswers[j])
                        count++;
                }
            }
        }
        return count;
    }
}
