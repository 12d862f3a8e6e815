/*
 * Edits one stored question and its answers, then writes the changes back to TestSQLite.
 * onCreateView loads the question through MyTestQuestion and puts its text in an edit field. It
 * then adds one inflated row per stored answer to the items layout, followed by an add button.
 * AddButton and AddAnswer grow and shrink that layout, keeping add_visible and touch in step with
 * whether the button is its last child. The Next button reads the rows back, matches the stored
 * answer count to the row count, updates texts and marks, and returns to EditTest for the
 * question's theme; the delete button opens DialogDelete in question mode.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class EditQuestion extends Fragment {
    View bossview;
    TextView NumberOfQuestions, nameForm;
    EditText Questions, Answers;
    Button Next, delete, Cancel, Save, AddAnswer, btn_del;
    CheckBox Correct;
    LinearLayout items;
    /**
     * add_visible is 1 while the add button is the last child of items; touch is 1 when the button
     * was held back because the row limit was reached, so a later row delete can restore it.
     */
    int add_visible, max_answers, touch, correct, id_theme, id_tqu, isCheck, noText;
    String ans, question, FormName, NewTestTheme;
    TextView testName;
    MyAnswer temp_ans[];
    MyQuestion ThisQuestion, temp_rec;
    MyTestQuestion temp_question;
    List<TestAnswer> my_answers;
    TestSQLite DB;
    int num;
    TestQuestion qu_o;
    TestAnswer an_o, thisAnswers[];
    TestQuestion thisQuestion;

    /**
     * The keys "id_t" and "id_q" are the ones onCreateView reads back.
     */
    public static EditQuestion newInstance(int IDTheme, int IDQuestion) {
        EditQuestion f = new EditQuestion();

        // Supply theme and question ids as arguments.
        Bundle args = new Bundle();
        args.putInt("id_t", IDTheme);
        args.putInt("id_q", IDQuestion);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        bossview = inflater.inflate(R.layout.fragment_edit_question, container, false);

        DB = new TestSQLite(getActivity());
        id_theme = getArguments().getInt("id_t");
        id_tqu = getArguments().getInt("id_q");
        my_answers = DB.getAllAnswerQ(id_tqu);

        temp_question = new MyTestQuestion();
        // temp_question holds the stored question and its answers; Next later compares its answer
        // count with the rows on screen.
        temp_question.GetFromDB(DB, id_tqu);

        items = (LinearLayout) bossview.findViewById(R.id.add_comp);
        // The limit is checked in AddButton against every child of items, not against answer rows
        // alone.
        max_answers = 6;

        nameForm = (TextView) bossview.findViewById(R.id.name_form);
        testName = (TextView) bossview.findViewById(R.id.test_name_edit);
        FormName = "The form of edit question";
        NewTestTheme = DB.getThemeName(id_theme);
        testName.setText(NewTestTheme);

        num = 1;

        final EditText editQ = (EditText) bossview.findViewById(R.id.question1);
        editQ.setText(temp_question.getQuestionSTR());

        int siz = temp_question.getSizeAnswers();

        // Each stored answer becomes a row prefilled with its text, checked when its correct value
        // is 1.
        for(int i = 0; i < siz; i++){
            AddAnswer(temp_question.getAnswerSTR(i), temp_question.getAnswer(i).getCorrect());
        }

        // The add button goes after the stored answers, so it is the last child when editing
        // starts.
        AddButton();

        btn_del = (Button) bossview.findViewById(R.id.btn_del);
        btn_del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                // Mode 2 asks DialogDelete to remove this question by its id.
                DialogDelete myDialog = DialogDelete.newInstance(2, id_tqu);
                myDialog.show(ft, "Delete Dialog");

            }
        });

        touch = 0;

        Next = (Button) bossview.findViewById(R.id.nextadd1);
        Questions = (EditText) bossview.findViewById(R.id.question_1);

        Next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String answ_text;
                EditText et;
                // The row count is the child count minus the add button, when shown, minus one
                // more child, because the loop below reads rows from index 1. Example: 5 children
                // with the button shown give 3 rows at indexes 1 to 3.
                int mode, siz2 = items.getChildCount();
                int siz_que = temp_question.getSizeAnswers();
                if(add_visible == 1)
                    siz2 -= 2;
                else
                    siz2 -= 1;

                // The arrays are zero-based, so row i is stored at index i - 1.
                String array_text[] = new String[siz2];
                int array_modes[] = new int[siz2];

                for(int i = 1; i <= siz2; i++) {

                    et = (EditText) items.getChildAt(i).findViewById(R.id.answer);
                    answ_text = et.getText().toString();

                    array_text[i - 1] = answ_text;
                    CheckBox cBox = (CheckBox) items.getChildAt(i).findViewById(R.id.check);

                    if(cBox.isChecked()){
                        // A checked box is saved as mode 1, anything else as 0.
                        mode = 1;
                    }
                    else {
                        mode = 0;
                    }

                    array_modes[i - 1] = mode;
                }

                // The question text is written before the answers, taken from the field filled in
                // onCreateView.
                DB.updateTestQuestion(temp_question.getQuestion(), editQ.getText().toString());
                // More stored answers than rows: DeleteAnswer_from_DB is called once per surplus
                // answer.
                if(siz2 < siz_que) {
                    int DifferenceSize = siz_que - siz2;
                    for (int b = 0; b < DifferenceSize; b++){
                        temp_question.DeleteAnswer_from_DB(DB);
                    }
                }
                else if(siz2 > siz_que){
                    // More rows than stored answers: rows past the stored ones are inserted as new
                    // answers of this question. i is raised before the lookup because rows start
                    // at child 1; with 3 stored answers and 5 rows, children 4 and 5 are added.
                    int i = siz_que;
                    while(i < siz2){
                        i++;
                        EditText editText = (EditText) items.getChildAt(i).findViewById(R.id.answer);
                        int modeCheck = 0;

                        CheckBox cBox = (CheckBox) items.getChildAt(i).findViewById(R.id.check);

                        if(cBox.isChecked())
                            modeCheck = 1;

                        DB.addTestAnswer(new TestAnswer(editText.getText().toString(), modeCheck, temp_question.getQuestion().getID()));
                    }
                }

                // Runs in every case, with one text and one mode per row on screen.
                temp_question.UpdateAnswer_in_DB(DB, array_text, array_modes);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                // Returns to the question list of the question's own theme.
                EditTest NewTest = EditTest.newInstance(temp_question.getQuestion().getThemeID());
                fragmentManager.beginTransaction()
                        .replace(R.id.content, NewTest)
                        .commit();
            }
        });

        return bossview;
    }

    public void AddQuestion(String quest){
    }

    /**
     * Appends a centred add button at the end of items and marks it visible. A tap removes the
     * button and appends an empty unchecked row. The button is put back only while items has fewer
     * than max_answers children; otherwise touch is set to 1. Example: 5 children after the new
     * row gives 5 < 6, so the button returns as a sixth child; the next tap leaves 6 children and
     * no button.
     */
    public void AddButton(){
        LinearLayout.LayoutParams lay_p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lay_p.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;

        final Button add = new Button(getActivity());
        add_visible = 1;
        touch = 0;
        add.setText(getText(R.string.btn_add_a));
        add.setLayoutParams(lay_p);
        items.addView(add);
        add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                items.removeView(add);
                add_visible = 0;
                AddAnswer("", 0);
                if (items.getChildCount() < max_answers)
                    AddButton();
                else
                    touch = 1;
            }
        });
    }

    /**
     * Inflates one answer row with the given text, checked when ch is 1, and appends it to items;
     * callers add the add button after it. The row's delete button removes it from the screen
     * only; the database changes when Next is pressed.
     */
    public void AddAnswer(String answ, int ch){
        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        final View new_ans = layoutInflater.inflate(R.layout.add_answer, null);
        items.addView(new_ans);

        EditText e = (EditText) new_ans.findViewById(R.id.answer);
        e.setText(answ);

        // Correct is a field, so it ends up pointing at the box of the row added last.
        Correct = (CheckBox) new_ans.findViewById(R.id.check);
        if(ch == 1)
            Correct.setChecked(true);
        Correct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // The box the user checked stays checked and other rows keep their state, so more
                // than one answer can be marked correct.
                if (cb.isChecked()) {
                    int ans = items.getChildCount();
                    if (add_visible == 1) {
                        for (int i = 1; i < ans - 1; i++) {
                            CheckBox other = (CheckBox) items.getChildAt(i).findViewById(R.id.check);
                        }
                        cb.setChecked(true);
                    } else {
                        for (int i = 1; i < ans; i++) {
                            CheckBox other = (CheckBox) items.getChildAt(i).findViewById(R.id.check);
                        }
                        cb.setChecked(true);
                    }
                }
            }
        });
        delete = (Button) new_ans.findViewById(R.id.btn_x);
        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                items.removeView(new_ans);
                // Fewer than 3 children means no answer row is left besides the leading child. In
                // that case the last child is dropped, and an empty row and a new button take its
                // place, so a row remains.
                if (items.getChildCount() < 3){
                    items.removeView(items.getChildAt(items.getChildCount() - 1));
                    AddAnswer("", 0);
                    AddButton();
                }
                // If the limit had held back the add button, freeing a row brings it back.
                if (touch == 1) {
                    AddButton();
                    touch = 0;
                }
            }
        });
    }

    /**
     * Reads the question field into a new TestQuestion for id_theme. For each answer row, it adds
     * one to isCheck when the box is checked and one to noText when the text is empty. The add
     * button, when shown, is left out of the loop.
     */
    public void AddRecord(){
        int kvo;

        kvo = items.getChildCount();
        EditText et;

        question = Questions.getText().toString();
        qu_o = new TestQuestion(question, id_theme);

        if(add_visible == 1) {
            for (int i = 1; i < kvo - 1; i++) {

                et = (EditText) items.getChildAt(i).findViewById(R.id.answer);

                CheckBox cBox = (CheckBox) items.getChildAt(i).findViewById(R.id.check);
                if (cBox.isChecked())
                    isCheck++;

                if (et.getText().toString().equals(""))
                    noText++;
            }
        }
        else{
            for (int i = 1; i < kvo; i++) {

                et = (EditText) items.getChildAt(i).findViewById(R.id.answer);

                CheckBox cBox = (CheckBox) items.getChildAt(i).findViewById(R.id.check);
                if (cBox.isChecked())
                    isCheck++;

                if (et.getText().toString().equals(""))
                    noText++;
            }
        }
    }
}
