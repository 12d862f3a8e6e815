/*
 * Builds the rows of the question selection list: each row shows a numbered question, then its
 * answers read from the database, marked filled for correct and hollow for incorrect. Each row
 * also has a checkbox bound to the question's Selected flag. The items list is the caller's own
 * list, so flag changes are seen by the fragment that supplied it.
 */
package yu.bodnar.mytests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

public class SplitTestQuestionsListAdapter extends BaseAdapter implements ListAdapter {
    Context context;
    /**
     * These view, database and answer fields are reassigned on every getView call, so they refer
     * only to the row built last.
     */
    TextView Question;
    CheckBox selector;
    List<TestQuestion> items;
    TestSQLite DB;
    List<TestAnswer> answers;
    int is_check;
    String correct = "\u25CF ";
    String incorrect = "\u25CB ";

    public SplitTestQuestionsListAdapter(Context context_in, List<TestQuestion> items_in) {
        context = context_in;
        items = items_in;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Returns the question's database ID rather than its position.
        return items.get(pos).getID();
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        LayoutInflater layoutInflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; the recycled view argument is not reused.
        View v = layoutInflater.inflate(R.layout.combine_themes, parent, false);
        Question = (TextView)v.findViewById(R.id.text_theme);
        selector = (CheckBox)v.findViewById(R.id.check_select);

        DB = new TestSQLite(context);
        TestQuestion question = items.get(pos);

        // Integer addition happens before string concatenation, so position 0 starts with "1. ".
        // For question "2+2?" with answers "4" (Correct 1) and "5" (Correct 0), the text is "1.
        // 2+2?" followed by a filled-marker line for 4 and a hollow-marker line for 5.
        String res = pos + 1 + ". " + question.getQuestion() + "\n";
        answers = DB.getAllAnswerQ(question.getID());

        for(int i = 0; i < answers.size(); i++) {
            if(answers.get(i).getCorrect() == 1) {
                res = res + correct;
            } else {
                res = res + incorrect;
            }
            res = res + answers.get(i).getAnswer() + "\n";
        }
        Question.setText(res);

        // A rebuilt row shows the flag that its item keeps.
        selector.setChecked(items.get(pos).Selected);
        selector.setClickable(true);
        selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is toggled here; the checkbox has already changed its own checked
                // state as part of the click.
                if(!items.get(pos).Selected) {
                    items.get(pos).Selected = true;
                } else {
                    items.get(pos).Selected = false;
                }
            }
        });
        return v;
    }
}
