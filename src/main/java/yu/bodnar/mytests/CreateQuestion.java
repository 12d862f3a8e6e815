/*
 * Collects questions with their answers for one theme and stores them one at a time. The answers
 * layout keeps a fixed child at index 0, then answer rows, then, while more rows are allowed, a
 * trailing "+" button; add_visible and touch record whether that button is present or was dropped
 * at the limit. AddAnswer, AddButton and each row's delete button keep that shape. Next reads the
 * rows into a MyQuestion, records it when no field is blank, then clears the form and advances the
 * question counter.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CreateQuestion extends Fragment{
    TextView nameForm;
    TextView testName;
    TextView NumberOfQuestions;
    EditText Questions;
    Button Save;
    Button Cancel;
    Button Next; // Save and enter new question
    TestQuestion qu_o;
    TestAnswer an_o;
    MyQuestion temp_rec; //временная (промежуточная запись)
    CheckBox Correct;
    Button delete;
    LinearLayout answers;
    Button AddAnswer;
    EditText Answers;
    MyAnswer[] temp_ans;
    View bossview;
    TestSQLite DB;
    MyTestQuestion temp_question;

    String FormName;
    String NewTestTheme;

    int num;  //кол-во вопросов
    int id_tqu;  //questionid
    int id_theme;  // themeid
    int correct;
    /**
     * AddButton sets it to 1 and tapping the button sets it to 0; readers use it to know whether
     * the last child of answers is the button rather than an answer row.
     */
    int add_visible; // + visible
    /**
     * Counts children of answers, including child 0 and the button, so at most five answer rows
     * fit.
     */
    int max_answers; // maximum of number of answers
    /**
     * Becomes 1 when the row limit is reached and no button is added, so that the next deletion
     * puts the "+" button back.
     */
    int touch;
    String ans; // один ответ
    String question; //вопрос
    int isCheck;  //кол-во правильных ответов
    int noText;  //кол-во пустых полей

    public static CreateQuestion newInstance(int theme_id) {
        CreateQuestion newcq = new CreateQuestion();
        Bundle args = new Bundle();
        args.putInt("id", theme_id);
        newcq.setArguments(args);

        return newcq;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bossview = inflater.inflate(R.layout.fragment_create_question, container,false);
        DB = new TestSQLite(getActivity());
        id_theme = getArguments().getInt("id");

        max_answers = 6;  //устанавливаем потолок

        nameForm = (TextView)bossview.findViewById(R.id.name_form);
        testName = (TextView)bossview.findViewById(R.id.new_test_name);

        String theme_name = DB.getThemeName(id_theme);
        testName.setText(theme_name);
        FormName = "The form of addition";
        NewTestTheme = "TestName(Theme)";
        NumberOfQuestions = (TextView)bossview.findViewById(R.id.num_q);
        // Number of the question being entered; it moves on after each Next that passes the
        // blank-field check.
        num = 1;
        NumberOfQuestions.setText(Integer.toString(num));
        touch = 0;


        Next = (Button) bossview.findViewById(R.id.nextadd);

        Questions = (EditText)bossview.findViewById(R.id.question_1);

        answers = (LinearLayout) bossview.findViewById(R.id.additem);

        AddAnswer();

        Next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noText = 0;
                isCheck = 0;
                // allchild includes child 0 and, when add_visible is 1, the trailing button, so
                // both branches below skip them when building temp_ans.
                int allchild = answers.getChildCount();

                if (Questions.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "No Questions!", Toast.LENGTH_LONG).show();
                }
                question = Questions.getText().toString();

                temp_rec = new MyQuestion();
                temp_rec.setQuestion(question);

                // With child 0, three rows and the button, allchild is 5, so temp_ans gets 3 slots
                // filled from children 1 to 3; without the button, rows run up to the last child.
                if(add_visible == 1) {//если актив кнопка (те кнопок пока меньше чем максимум)
                    temp_ans = new MyAnswer[allchild - 2];
                    for (int i = 1; i < allchild - 1; i++) {
                        EditText ans = (EditText) answers.getChildAt(i).findViewById(R.id.answer);
                        CheckBox chk = (CheckBox) answers.getChildAt(i).findViewById(R.id.check);
                        if (chk.isChecked()) {
                            // An answer is stored with 1 when its box is checked and 0 otherwise,
                            // and isCheck counts the checked ones.
                            temp_ans[i - 1] = new MyAnswer(ans.getText().toString(), 1);
                            isCheck++;
                        }else {
                            temp_ans[i - 1] = new MyAnswer(ans.getText().toString(), 0);
                        }

                        if (ans.getText().toString().equals("")) {
                            noText++;      //если поле пустое
                        }
                    }
                }else{
                    temp_ans = new MyAnswer[allchild - 1];
                    for (int i = 1; i < allchild; i++) {
                        EditText ans = (EditText) answers.getChildAt(i).findViewById(R.id.answer);
                        CheckBox chk = (CheckBox) answers.getChildAt(i).findViewById(R.id.check);
                        if (chk.isChecked()) {
                            isCheck++;
                            temp_ans[i - 1] = new MyAnswer(ans.getText().toString(), 1);
                        }else{
                            temp_ans[i - 1] = new MyAnswer(ans.getText().toString(), 0);
                        }

                        if (ans.getText().toString().equals("")) {
                            noText++;      //если поле пустое
                        }
                    }
                }

                // A blank question counts as one more empty field, so it also blocks saving.
                if(question.equals("")) {
                    noText++;      //если поле пустое
                }

                // Any empty field leaves the form as it is so the user can fill it in; only the
                // else branch resets it.
                if (noText >=1){  //если есть пустые поля выходим
                    Toast.makeText(getActivity(), "There are blank fields!", Toast.LENGTH_LONG).show();
                }else{
                    if (isCheck <= 0){
                        Toast.makeText(getActivity(), "Not marked the correct answer!", Toast.LENGTH_LONG).show();
                    }

                    temp_rec.setAnswers(temp_ans);

                    // MyQuestion.ContainAmong decides whether the question is written; RecordInDB
                    // gets the open database and this theme's ID.
                    boolean rec_result = temp_rec.ContainAmong();
                    if (rec_result){
                            temp_rec.RecordInDB(DB, id_theme);
                    }else{
                        Toast.makeText(getActivity(), "Contains no answer!", Toast.LENGTH_LONG).show();
                    }
                        //очищаем поле вопроса
                        Questions.setText("");
                        //удаляем ответы до класса
                        for (int i = 1; i < allchild; i++) {
                            // Removing index 1 on each of allchild-1 passes deletes every row and
                            // the button but keeps child 0; with 5 children that is 4 removals,
                            // after which AddAnswer restores one row and the button.
                            answers.removeView(answers.getChildAt(1));
                        }
                        //создаем поле ответа для следующего вопроса
                        AddAnswer();
                        num++;
                        NumberOfQuestions.setText(Integer.toString(num));
                    }
                }
        });

        return bossview;
    }

    /**
     * Appends a centred "+" button as the last child and marks it present. Tapping it removes the
     * button and calls AddAnswer, which appends a new row and adds the button again only while the
     * child count stays below max_answers.
     */
    public void AddButton() {
        final LinearLayout.LayoutParams parametr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parametr.gravity = Gravity.CENTER;
        final Button add = new Button(getActivity());
        add_visible = 1;    // флаг для составления запроса (без кнопки) + не нужно удалять ответ если длина поля ответов =3(ниже по коду)
        touch = 0;
        add.setText(getString(R.string.btn_add_a));
        add.setLayoutParams(parametr);
        answers.addView(add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answers.removeView(add); //удаляем
                add_visible = 0; //справочная переменная
                AddAnswer(); //вызываем создание поля для ответа после нажатия "+"
            }
        });
    }

    /**
     * Appends an answer row, wires its checkbox and delete button, then either appends the "+"
     * button or, when the row filled the last slot, sets touch. Starting from child 0 alone, rows
     * 1 to 4 each get a button after them; adding row 5 makes 6 children, so no button is added
     * and touch becomes 1.
     */
    public void AddAnswer(){
        final View new_ans = getActivity().getLayoutInflater().inflate(R.layout.add_answer,null);
        answers.addView(new_ans);
        Correct = (CheckBox)new_ans.findViewById(R.id.check);
        Correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox active = (CheckBox) v;
                boolean isChecked = active.isChecked();
                if (isChecked == true){
                    int allchild = answers.getChildCount();
                    if (allchild <= max_answers && add_visible == 1){
                        for (int i = 1; i < allchild - 1; i++) {
                            CheckBox chk = (CheckBox) answers.getChildAt(i).findViewById(R.id.check);
                        }
                    }else{
                        for (int i = 1; i < allchild; i++) {
                            CheckBox chk = (CheckBox) answers.getChildAt(i).findViewById(R.id.check);
                        }
                    }
                    active.setChecked(isChecked);
                }
            }
        });
        delete = (Button)new_ans.findViewById(R.id.btn_x);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the only row leaves child 0 and the button, fewer than 3 children, so
                // the button is removed and AddAnswer adds back a row with a new button, keeping
                // one row on screen.
                answers.removeView(new_ans);
                if (answers.getChildCount() < 3) {
                    int last = answers.getChildCount();
                    answers.removeView(answers.getChildAt(last - 1));
                    AddAnswer();
                }
                // After a delete at the limit, for example 6 children dropping to 5, there is room
                // again, so the "+" button returns and touch is cleared.
                if (touch == 1){
                    AddButton();
                    touch = 0;
                }
            }
        });

        // The count includes the row just added: below 6 a button follows it, and at exactly 6
        // touch is set instead.
        if (answers.getChildCount() < max_answers){
            AddButton();
        }else if (answers.getChildCount() == max_answers){
            touch = 1;
        }
    }

    /**
     * Builds a TestQuestion for the theme and adds to isCheck and noText over the answer rows,
     * skipping the button by the same add_visible rule as Next; the counters are not reset here.
     */
    public void AddRecord() {
        int allchild = answers.getChildCount();
        question = Questions.getText().toString();
        qu_o = new TestQuestion(question, id_theme);

        if(add_visible == 1) {//если актив кнопка (те кнопок пока меньше чем максимум)
            for (int i = 1; i < allchild - 1; i++) {
                EditText ans = (EditText) answers.getChildAt(i).findViewById(R.id.answer);
                CheckBox chk = (CheckBox) answers.getChildAt(i).findViewById(R.id.check);
                if (chk.isChecked()) {
                    isCheck++;
                }
                if (ans.getText().toString().equals("")) {
                    noText++;      //если поле пустое
                }

            }
        }else{
            for (int i = 1; i < allchild; i++) {
                EditText ans = (EditText) answers.getChildAt(i).findViewById(R.id.answer);
                CheckBox chk = (CheckBox) answers.getChildAt(i).findViewById(R.id.check);
                if (chk.isChecked()) {
                    isCheck++;
                }

                if (ans.getText().toString().equals("")) {
                    noText++;      //если поле пустое
                }
            }
        }
    }
}
