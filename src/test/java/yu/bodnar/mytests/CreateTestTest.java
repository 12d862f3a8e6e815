/*
 * Drives theme creation and the question form. A theme is named, then each question is typed, rows
 * are added through the "+" button, right answers are ticked, and Next stores the question. The
 * helpers treat the form layout as child 0 followed by answer rows and, while more rows may still
 * be added, a trailing "+" button. The tests check the stored answers, the row cap, and the
 * refusals.
 */
package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;

import java.util.List;

public class CreateTestTest extends ScreenTest {

    LinearLayout form() {
        return view(R.id.additem);
    }

    /** Answer rows are the children after child 0, up to the "+" button when it is there. */
    int rows() {
        // One is subtracted for child 0. For example, 7 children ending in the button give 5 rows.
        int count = form().getChildCount() - 1;
        return plus() == null ? count : count - 1;
    }

    Button plus() {
        // The "+" button only ever appears as the last child. Once the cap is reached, the last
        // child is an answer row and this returns null.
        View last = form().getChildAt(form().getChildCount() - 1);
        return last instanceof Button ? (Button) last : null;
    }

    void fill(int row, String answer, boolean right) {
        View r = form().getChildAt(row);
        ((EditText) r.findViewById(R.id.answer)).setText(answer);
        if (right) {
            r.findViewById(R.id.check).performClick();
        }
    }

    void addRow() {
        plus().performClick();
        idle();
    }

    /**
     * Row 1 already exists, so a row is added only before the second and later answers. answers
     * and right must have the same length.
     */
    void writeQuestion(String question, String[] answers, boolean[] right) {
        type(R.id.question_1, question);
        for (int i = 0; i < answers.length; i++) {
            if (i > 0) {
                addRow();
            }
            fill(i + 1, answers[i], right[i]);
        }
        click(R.id.nextadd);
    }

    void openForm() {
        start();
        drawer(R.id.nav_create);
        assertTrue(screen() instanceof TestCreate);
        type(R.id.edit_name, "Colours");
        click(R.id.create);
        assertTrue(screen() instanceof CreateQuestion);
    }

    @Test
    public void createsAThemeAndTwoQuestionsThroughTheForms() {
        openForm();
        assertEquals("Colours", text(R.id.new_test_name));
        assertEquals("1", text(R.id.num_q));
        writeQuestion("Sky?", new String[]{"blue", "green", "grey"}, new boolean[]{true, false, true});
        assertEquals("2", text(R.id.num_q));
        // After a question is stored, the form clears its question and drops back to a single
        // answer row.
        assertEquals("", text(R.id.question_1));
        assertEquals(1, rows());
        writeQuestion("Grass?", new String[]{"green", "red"}, new boolean[]{true, false});

        int theme = db.getThemeID("Colours");
        List<TestQuestion> questions = db.getAllQuestion(theme);
        assertEquals(2, questions.size());
        assertEquals("Sky?", questions.get(0).getQuestion());
        // Answers are stored in the order typed, with 1 for ticked and 0 for unticked.
        assertEquals("blue1 green0 grey1", answers(questions.get(0).getID()));
        assertEquals("green1 red0", answers(questions.get(1).getID()));

        drawer(R.id.nav_change);
        tapRow(0);
        assertEquals(2, list().getCount());
        assertEquals("1. Sky?", text(R.id.question));
    }

    @Test
    public void plusAddsRowsUpToTheCapAndComesBackAfterADelete() {
        openForm();
        // Presses "+" until the button disappears, which the assertion below puts at five rows.
        while (plus() != null) {
            addRow();
        }
        assertEquals(5, rows());

        // Deleting any row below the cap brings the "+" button back.
        form().getChildAt(2).findViewById(R.id.btn_x).performClick();
        idle();
        assertEquals(4, rows());
        assertTrue(plus() != null);

        // Deletes the first row repeatedly until one row is left.
        while (rows() > 1) {
            form().getChildAt(1).findViewById(R.id.btn_x).performClick();
        }
        // Deleting the only remaining row still leaves one row and the "+" button.
        form().getChildAt(1).findViewById(R.id.btn_x).performClick();
        assertEquals(1, rows());
        assertTrue(plus() != null);
    }

    @Test
    public void blankFieldsAndNoRightAnswerStoreNothing() {
        openForm();
        int theme = db.getThemeID("Colours");

        writeQuestion("", new String[]{"blue"}, new boolean[]{true});
        assertEquals("There are blank fields!", toast());
        // A blank second answer is also refused, and the question number stays at 1.
        writeQuestion("Sky?", new String[]{"blue", ""}, new boolean[]{true, false});
        assertEquals("There are blank fields!", toast());
        assertEquals("1", text(R.id.num_q));

        type(R.id.question_1, "Sky?");
        // Every row gets answer text and loses its tick, so the only thing missing is a right
        // answer.
        for (int row = 1; row <= rows(); row++) {
            ((EditText) form().getChildAt(row).findViewById(R.id.answer)).setText("blue");
            ((CheckBox) form().getChildAt(row).findViewById(R.id.check)).setChecked(false);
        }
        click(R.id.nextadd);
        assertEquals("Contains no answer!", toast());
        // None of the three attempts stored a question.
        assertEquals(0, db.getAllQuestion(theme).size());
    }
}
