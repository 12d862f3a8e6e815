/*
 * Runs one test session for a theme. On creation it clears the stored history, writes a history
 * row for each question numbered from 1, and shows the first question while a clock ticks once a
 * second. Back, Next and the numbered map buttons follow the same order: save the widgets' choice
 * into the row for ThisNumber, change ThisNumber, clear the answer widgets, then rebuild them from
 * the database, pre-checking each answer whose ID the row lists. Going back from the first
 * question abandons the test; going past the last opens MyResult with the clock text.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyTest extends Fragment {
    TextView Theme, Number, Timer, Question;
    LinearLayout Pole, MapMenu;
    RadioGroup Group, AnswerGroup;
    Button Back, Next, Map;
    /**
     * ThisNumber is the 1-based position of the shown question and the key for its TestHistory
     * row; TotalNumber is the question count; Correct is the index, among the answer widgets, of
     * the right answer.
     */
    int N, Correct, ThemeID, TotalNumber, TotalCorrect, ThisNumber;
    MyQuestion question1;
    TestSQLite TestDB;
    String NameTheme;
    List<TestQuestion> questionList;
    List<TestAnswer> answerList;
    /**
     * isMultivariate selects checkbox rows in Pole instead of radio buttons in Group; showMapMenu
     * records whether the number buttons are currently in MapMenu.
     */
    boolean isMultivariate, showMapMenu;

    int selected;
    int MyCorrect; //Правильно/неправильно
    View bossview;
    Timer time;
    /**
     * Elapsed hours, minutes and seconds, advanced by the timer task and shown through
     * clockToString.
     */
    private int h, m, s;
    private File Points;


    /**
     * Stores the theme ID under "theme_id", which onCreateView reads back from the arguments.
     */
    public static MyTest newInstance(int themeID) {
        MyTest fragment = new MyTest();
        Bundle args = new Bundle();
        args.putInt("theme_id", themeID);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bossview = inflater.inflate(R.layout.fragment_my_test, container, false);
        Theme = (TextView) bossview.findViewById(R.id.theme);
        Number = (TextView) bossview.findViewById(R.id.number1);
        Timer = (TextView) bossview.findViewById(R.id.timer1);
        Question = (TextView) bossview.findViewById(R.id.question11);
        Group = (RadioGroup) bossview.findViewById(R.id.resgroup11);
        Pole = (LinearLayout) bossview.findViewById(R.id.answers);
        MapMenu = (LinearLayout) bossview.findViewById(R.id.map_menu);


        NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);

        MenuItem item = navigationView.getMenu().findItem(R.id.nav_list);

        String MenuItemText = getString(R.string.test_start) + "...";

        item.setTitle(MenuItemText);
        getActivity().setTitle(MenuItemText);


        ThemeID = getArguments().getInt("theme_id");

        TestDB = new TestSQLite(getActivity());

        // Clearing first leaves only this session's rows, so each position from 1 up maps to
        // exactly one row.
        TestDB.ClearHistory();

        NameTheme = TestDB.getThemeName(ThemeID);
        Theme.setText(NameTheme);

        Back = (Button) bossview.findViewById(R.id.btn_back);
        Next = (Button) bossview.findViewById(R.id.btn_next);
        Map = (Button) bossview.findViewById(R.id.btn_map);

        selected = 0;
        questionList = TestDB.getAllQuestionMixed(ThemeID);
        int j = 0;
        // Arguments are evaluated left to right, so get(j) reads the index before ++j raises it:
        // the question at index 0 gets position 1, index 1 gets position 2, and each row starts
        // with the answer string "0".
        while (j < questionList.size()) {
            TestHistory NewQuest = new TestHistory(questionList.get((j)).getID(), "0", ++j);
            TestDB.addTestHistory(NewQuest);
        }
        TotalNumber = questionList.size();
        ThisNumber = 1;
        Number.setText(ThisNumber + "/" + TotalNumber);


        TotalCorrect = 0;

        showMapMenu = false;

        isMultivariate = TestDB.IsMultivariate(ThemeID);


        // This must follow the isMultivariate lookup and ThisNumber = 1, because AddQuestionOfID
        // picks the widget type from the flag and pre-checks answers from the row for ThisNumber.
        AddQuestionOfID(TestDB.getTestHistory(ThisNumber).getIDQuestion());

        h = 0;
        m = 0;
        s = 0;

        time = new Timer();
        // The delay is zero and the period 1000 ms, so the first tick runs at once and already
        // adds a second: the display starts at 00:00:01.
        time.schedule(timerStart(), 0, 1000);


        Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selected = 1;

                // Radio button IDs are answer IDs (see addAnswer), so this finds the checked
                // button; its index in Group is compared with Correct to show + or - in the
                // develop view.
                int idx = Group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) bossview.findViewById(idx);
                TextView Dev = (TextView) bossview.findViewById(R.id.develop);
                if (Group.indexOfChild(rb) == Correct) {
                    Dev.setText("+");
                    MyCorrect = 1;
                } else {
                    Dev.setText("-");
                    MyCorrect = 0;
                }

            }
        });


        Number.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        Back.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first question Back abandons the test: the clock stops, the history is
                // wiped and the navigation title is restored.
                if (ThisNumber == 1) {
                    time.cancel();
                    TestDB.ClearHistory();
                    goToMyList();
                    navigationTestEnd();
                } else {
                    // The choice is saved before ThisNumber changes, because SaveMyChoice writes
                    // to the row of the current number.
                    SaveMyChoice();
                    --ThisNumber;
                    Number.setText(ThisNumber + "/" + TotalNumber);
                    ClearQuestion();

                    Next.setText(getString(R.string.btn_next));

                    AddQuestionOfID(TestDB.getTestHistory(ThisNumber).getIDQuestion());
                }


            }

        });


        Next.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                SaveMyChoice();
                ++ThisNumber;
                // With three questions, Next from question 2 makes the count 3 and the button
                // reads Finish. Pressing again makes it 4, which is past the total and opens the
                // result screen.
                if (ThisNumber == TotalNumber) {
                    Next.setText(getString(R.string.btn_name_finish));
                }
                if (ThisNumber <= TotalNumber) {
                    Number.setText(ThisNumber + "/" + TotalNumber);
                    ClearQuestion();
                    AddQuestionOfID(TestDB.getTestHistory(ThisNumber).getIDQuestion());
                } else {


                time.cancel();
                //Теперь передаю оно в Итоговый фреме

                    MyResult newFragment = MyResult.newInstance(NameTheme, TotalNumber, TotalCorrect, Timer.getText().toString());
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();



                }


            }


        });

        Map.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first press fills MapMenu with one button per question; the next press
                // removes them all.
                if (!showMapMenu) {
                    //Создадим кнопоки для меню меню карт.
                    AddButtonsMapMenu();
                    showMapMenu = true;
                } else {
                    MapMenu.removeAllViews();
                    showMapMenu = false;
                }


            }
        });


        return bossview;
    }


    /**
     * Writes the current widgets' state into the history row for ThisNumber, so it must run before
     * ThisNumber changes and before the widgets are cleared.
     */
    public void SaveMyChoice() {

        int childsCount;
        if (isMultivariate) {
            childsCount = Pole.getChildCount();
        } else {
            childsCount = Group.getChildCount();
        }

        if (isMultivariate) {
            //чо там отмечено то записывать в БД.
            String MyAnswerSTR = "";
            boolean trueOrFalse = false;


            // Pole children were added in answerList order, so child i matches answerList.get(i).
            // Ticked answers are joined as IDs, each followed by ";", as in "12;15;".
            for (int i = 0; i < childsCount; i++) {
                final View cont = Pole.getChildAt(i);
                CheckBox ch = (CheckBox) cont.findViewById(R.id.checkbox);

                if (ch.isChecked()) {
                    MyAnswerSTR = MyAnswerSTR + answerList.get(i).getID() + ";";
                    trueOrFalse = true;
                }
            }


            TestHistory curr_T_h = TestDB.getTestHistory(ThisNumber);

            // When nothing is ticked the row is not updated and keeps its earlier value.
            if (trueOrFalse == true) {

                TestDB.updateTestHistory(curr_T_h, MyAnswerSTR);
            }

        } else {

            // The checked button's view ID is the answer ID; with nothing checked Android returns
            // -1, which is stored as "-1".
            int selectedId = Group.getCheckedRadioButtonId();

            TestHistory curr_T_h = TestDB.getTestHistory(ThisNumber);


            TestDB.updateTestHistory(curr_T_h, "" + selectedId);
        }
    }

    /**
     * Pads each field below 10 with a leading zero: (1, 5, 30) gives "01:05:30".
     */
    public String clockToString(int hour, int minutes, int second) {
        String time = "";
        String sep = ":";

        if (hour < 10) {
            time = "0" + hour + sep;
        } else
            time = Integer.toString(hour) + sep;

        if (minutes < 10) {
            time += "0" + minutes + sep;
        } else
            time += minutes + sep;

        if (second < 10) {
            time += "0" + second;
        } else
            time += second;

        return time;
    }

    /**
     * Reads the final answer IDs saved for the current row and returns true if IDAnswer is among
     * them; this is how a revisited question shows its earlier choice.
     */
    public boolean getChecked(int IDAnswer) {

        int[] FinalArr = TestDB.getTestHistory(ThisNumber).getIDFinalAnswersArray();

        boolean ThisAnsw = false;

        for (int i = 0; i < FinalArr.length; i++) {
            if (FinalArr[i] == IDAnswer) {
                ThisAnsw = true;
            }
        }

        return ThisAnsw;
    }

    public void addAnswer(String answer, int IDAnswer) {
        RadioButton rb = new RadioButton(getActivity());
        rb.setId(IDAnswer); //Store in radio button ID.
        rb.setText(answer);
        rb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The checked state is restored from history before the button joins Group.
        rb.setChecked(getChecked(IDAnswer));

        Group.addView(rb);
    }

    public void addAnswerMulti(String answerTxT, int IDAnswer) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Each answer is an inflated get_answer row holding a checkbox and a text view;
        // SaveMyChoice later finds the checkbox in each row by R.id.checkbox.
        View v = layoutInflater.inflate(R.layout.get_answer, null);
        CheckBox ch = (CheckBox) v.findViewById(R.id.checkbox);

        ch.setChecked(getChecked(IDAnswer));

        TextView text = (TextView) v.findViewById(R.id.text);
        text.setText(answerTxT);
        ch.setChecked(getChecked(IDAnswer));
        Pole.addView(v);
    }

    public void addQuestion(MyQuestion Quest) {
        this.Question.setText(Quest.getQuestion());
        for (int i = 0; i < Quest.getAnswerSize(); i++) {
        }
    }

    /**
     * Loads the question text and its answers for a question ID and builds one widget per answer
     * in list order. It keeps answerList so that SaveMyChoice can map widget positions back to
     * answer IDs.
     */
    public void AddQuestionOfID(int IDQ) {
        Question.setText(TestDB.getQuestion(IDQ).getQuestion());

        answerList = TestDB.getAllAnswerQMixed(IDQ);

        TestHistory curr_T_h = TestDB.getTestHistory(ThisNumber);

        for (int i = 0; i < answerList.size(); i++) {
            // Correct is the position of the right answer among the buttons, which the check
            // listener compares with the picked one.
            if (answerList.get(i).getCorrect() == 1) Correct = i;
            if (isMultivariate) {
                addAnswerMulti(answerList.get(i).getAnswer(), answerList.get(i).getID());
            } else {
                addAnswer(answerList.get(i).getAnswer(), answerList.get(i).getID());
            }
        }
    }


    /**
     * Empties only the container used by the current mode, so the previous question's answers are
     * gone before AddQuestionOfID adds new ones.
     */
    public void ClearQuestion() {
        Question.setText("");
        if (isMultivariate) {
            Pole.removeAllViews();
        } else {
            Group.removeAllViews();
        }

    }


    public void goToMyList() {

        MyList newFragment = new MyList();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commit();

    }

    /**
     * Undoes the title change made in onCreateView, putting the nav_list text back on the menu
     * item and the activity.
     */
    public void navigationTestEnd() {

        NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_list);
        item.setTitle(getString(R.string.nav_list));
        getActivity().setTitle(getString(R.string.nav_list));
    }


    public TimerTask timerStart() {
        // Each tick adds a second on the UI thread: 60 s roll into a minute, 60 min into an hour,
        // and hours wrap at 24. Once the fragment is detached, getActivity() gives null, the call
        // throws and the catch cancels the timer; a tick already posted cancels it itself.
        return new TimerTask() {
            public void run() {


                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (getActivity() == null || getActivity().isFinishing())
                                time.cancel();
                            s++;
                            if (s == 60) {
                                m++;
                                s = 0;
                            }
                            if (m == 60) {
                                h++;
                                m = 0;
                            }
                            if (h == 24) {
                                h = 0;
                            }

                            Timer.setText(clockToString(h, m, s));

                            // The clock stops once the display reads 03:00:00.
                            if (MyTest.this.Timer.getText().equals("03:00:00")) {
                                time.cancel();

                            }
                        }

                    });
                } catch (Exception e) {
                    time.cancel();
                }
            }
        };
    }


    //BUTTONS FUNC
    public void AddButtonsMapMenu() {

        // Buttons are labelled 1 to TotalNumber; the click handler parses its own button's label
        // back into the position to jump to.
        for (int i = 0; i < TotalNumber; i++) {
            Button btn = new Button(getContext());
            String number = "" + (i + 1);
            btn.setText(number);

            btn.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as Back and Next: save, change ThisNumber, clear, then load. The
                    // Next label reads Finish only on the last position.
                    SaveMyChoice();

                    ThisNumber = Integer.parseInt(btn.getText().toString());
                    Number.setText(ThisNumber + "/" + TotalNumber);
                    ClearQuestion();
                    if (ThisNumber == TotalNumber) {
                        Next.setText(getString(R.string.btn_name_finish));
                    } else
                        Next.setText(getString(R.string.btn_next));
                    AddQuestionOfID(TestDB.getTestHistory(ThisNumber).getIDQuestion());
                }
            });

            MapMenu.addView(btn);
        }


    }


}
