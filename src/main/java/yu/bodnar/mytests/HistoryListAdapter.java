/*
 * Draws one list row per CardQuestion, with the question numbered and each answer marked by
 * whether it is correct. Each answer's own color is passed on with it. The items, context, view
 * fields, markers and AddAnswer used here all come from QuestionsListAdapter.
 */
package yu.bodnar.mytests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class HistoryListAdapter extends QuestionsListAdapter {
    public HistoryListAdapter(Context context, List<CardQuestion> questions) {
        super(context, questions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the views from XML
        View x = inflater.inflate(R.layout.question_item, parent, false);

        // question and answers are inherited fields, pointed at the new row's views before
        // AddAnswer is called.
        question = (TextView) x.findViewById(R.id.question);
        answers = (LinearLayout) x.findViewById(R.id.answers);

        int no = items.get(position).No;
        String quest = items.get(position).question;
        // Example: No 3 and text "Q" show as "3. Q".
        question.setText(no + ". " + quest);

        Answer temp_answer;
        int sizeA = items.get(position).answers.length;
        for(int j = 0; j < sizeA; j++){
            temp_answer = items.get(position).answers[j];
            String ans_text;
            // Only correct == 1 gets the correct prefix; any other value gets incorrect.
            if(temp_answer.correct == 1)
                ans_text = correct + temp_answer.answer;
            else
                ans_text = incorrect + temp_answer.answer;

            AddAnswer(ans_text, temp_answer.color);
        }

        return x;
    }
}
