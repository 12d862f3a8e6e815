/*
 * Tests the edit screens reached from the drawer: the theme list, a theme's question list, the
 * question editor and the delete dialogs. openQuestions stores a two-question theme and opens it.
 * The tests then edit answers, add and remove answer rows, answer AlertDialogs by pressing their
 * buttons, and check the stored questions and answers after each step.
 */
package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class EditTestTest extends ScreenTest {
    /**
     * Id of the theme the test stored, set by openQuestions or by the rename test.
     */
    int theme;

    void openQuestions() {
        theme = theme("Colours", new String[]{"Sky?", "+blue", "green", "grey"},
                new String[]{"Grass?", "+green", "red"});
        start();
        drawer(R.id.nav_change);
        assertTrue(screen() instanceof MyListEdit);
        // The edit list shows each theme with its question count in brackets.
        assertEquals("Colours (2)", row(0));
        tapRow(0);
        assertTrue(screen() instanceof EditTest);
        assertEquals("Colours:", text(R.id.name_theme));
    }

    View answerRow(int row) {
        return ((LinearLayout) view(R.id.add_comp)).getChildAt(row);
    }

    void longPress(int position) {
        ListView list = list();
        // Calls the long-click listener directly, as the list's own long press would, then runs
        // the work it posted.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
        idle();
    }

    void answerDialog(int button) {
        // Uses the most recently shown AlertDialog, so the dialog must already be open when this
        // is called.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void editsAQuestionAndItsAnswersThroughEditQuestion() {
        openQuestions();
        int sky = db.getAllQuestion(theme).get(0).getID();
        tapRow(0);
        assertTrue(screen() instanceof EditQuestion);
        assertEquals("Sky?", text(R.id.question1));

        type(R.id.question1, "Sky at noon?");
        ((EditText) answerRow(2).findViewById(R.id.answer)).setText("azure");
        // Clicking both check boxes toggles them: blue loses its right mark and azure gains one.
        answerRow(1).findViewById(R.id.check).performClick();
        answerRow(2).findViewById(R.id.check).performClick();
        click(R.id.nextadd1);

        assertTrue(screen() instanceof EditTest);
        assertEquals("Sky at noon?", db.getQuestion(sky).getQuestion());
        // The stored answers keep their order, and the edited text replaces green in place.
        assertEquals("blue0 azure1 grey0", answers(sky));
        assertEquals("1. Sky at noon?", text(R.id.question));
        LinearLayout card = view(R.id.answers);
        assertEquals("\u25CB blue", ((TextView) card.getChildAt(0)).getText().toString());
        assertEquals("\u25CF azure", ((TextView) card.getChildAt(1)).getText().toString());

        click(R.id.add_qestion);
        assertTrue(screen() instanceof CreateQuestion);
        assertEquals("Colours", text(R.id.new_test_name));
    }

    @Test
    public void moreRowsThanStoredAnswersAddAnswersAndFewerDeleteThem() {
        openQuestions();
        int grass = db.getAllQuestion(theme).get(1).getID();
        tapRow(1);
        LinearLayout rows = view(R.id.add_comp);
        ((Button) rows.getChildAt(rows.getChildCount() - 1)).performClick();
        ((EditText) answerRow(3).findViewById(R.id.answer)).setText("lime");
        ((CheckBox) answerRow(3).findViewById(R.id.check)).performClick();
        click(R.id.nextadd1);
        // A row beyond the stored answers is stored as a new answer.
        assertEquals("green1 red0 lime1", answers(grass));

        tapRow(1);
        // Removing the first row leaves fewer rows than stored answers, so that row's stored
        // answer is deleted.
        answerRow(1).findViewById(R.id.btn_x).performClick();
        click(R.id.nextadd1);
        assertEquals("red0 lime1", answers(grass));
    }

    @Test
    public void deleteDialogDeletesOnYesAndNothingOnCancel() {
        openQuestions();
        List<TestQuestion> questions = db.getAllQuestion(theme);

        longPress(0);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling keeps the question and shows a toast.
        assertEquals("No!", toast());
        assertEquals(2, db.getAllQuestion(theme).size());

        longPress(0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen() instanceof EditTest);
        assertEquals(1, list().getCount());
        assertEquals("Grass?", db.getAllQuestion(theme).get(0).getQuestion());

        // The list is left with Grass? only, and the editor's delete button removes it after yes.
        tapRow(0);
        click(R.id.btn_del);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getAllQuestion(theme).size());

        // Opens the delete dialog directly with one answer's id. Yes must remove only that answer.
        int red = db.getAllAnswerQ(questions.get(1).getID()).get(1).getID();
        DialogDelete.newInstance(3, red).show(activity.getSupportFragmentManager(), "Delete Dialog");
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("green1", answers(questions.get(1).getID()));

        // Deleting the theme from its question list returns to the edit list, which is now empty.
        click(R.id.del_theme);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen() instanceof MyListEdit);
        assertEquals(0, list().getCount());
    }

    @Test
    public void aRenameIsStoredAndTheThemeCanBeDeletedThere() {
        theme = theme("Colours");
        theme("Shapes");
        start();
        drawer(R.id.nav_change);
        // A long press on a theme in the edit list opens the rename screen with the name filled
        // in.
        longPress(0);
        assertTrue(screen() instanceof TestRename);
        assertEquals("Colours", text(R.id.edit_name));
        type(R.id.edit_name, "Colors");
        click(R.id.accept);
        assertTrue(screen() instanceof MyListEdit);
        assertEquals("Colors (0)", row(0));
        // The new name is both shown and stored under the same id.
        assertEquals("Colors", db.getThemeName(theme));

        longPress(1);
        // The rename screen also offers deleting the theme. After yes, one of the two themes
        // remains.
        click(R.id.del_th);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list().getCount());
    }
}
