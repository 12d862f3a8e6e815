/*
 * Adapts a list of CardQuestion items for a list view. Each row shows "No. question" and one text
 * line per answer: correct answers get a filled circle in black, the others a hollow circle in
 * gray. getView fills the row through the shared question and answers fields, which AddAnswer
 * appends to.
 */
package yu.bodnar.mytests;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

public class QuestionsListAdapter extends BaseAdapter implements ListAdapter {

    String incorrect = "○ ", correct = "● ";
    List<CardQuestion> items;
    Context context;

    TextView question;
    LinearLayout answers;

    public QuestionsListAdapter(Context context, List<CardQuestion> list) {
        this.context = context;
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int pos) {
        return items.get(pos);
    }

    public long getItemId(int pos){
        // The item's No also serves as its row ID.
        return items.get(pos).No;
    }

    public View getView(final int pos, final View vw, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view vw is not reused; a fresh row is inflated on every call, and AddAnswer
        // must run only after answers points at this row's container.
        View convertView = vi.inflate(R.layout.question_item, parent, false);

        question = (TextView) convertView.findViewById(R.id.question);
        answers = (LinearLayout) convertView.findViewById(R.id.answers);

        int No = items.get(pos).No;
        String question_text = items.get(pos).question;

        question.setText(No+". "+ question_text);

        int count = items.get(pos).answers.length;
        for(int i = 0; i < count; i++) {
            Answer answer = items.get(pos).answers[i];

            String answer_text;
            int color = Color.GRAY;
            if (answer.correct == 1) {
                answer_text = correct + answer.answer;
                color = Color.BLACK;
            } else
                answer_text = incorrect +answer.answer;

            AddAnswer(answer_text,color);
        }

        return convertView;
    }

    public void AddAnswer(String answer, int color){
        TextView ans = new TextView(answers.getContext());
        ans.setText(answer);
        ans.setTextColor(color);
        answers.addView(ans);
    }

}
