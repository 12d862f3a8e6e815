/*
 * Runs the combine and split screens end to end. Themes are stored through the database, the app
 * is started, and the tests tick rows or boxes, press the buttons and then check which themes and
 * questions are stored. The helpers read a row's check box, rebuild the rows, and join a theme's
 * stored questions into one string for comparison.
 */
package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

public class CombineSplitTest extends ScreenTest {

    /**
     * Reads from the laid-out list, so row is a child position, and ScreenTest.list lays out every
     * row a short list has.
     */
    CheckBox box(int row) {
        return (CheckBox) list().getChildAt(row).findViewById(R.id.check_select);
    }

    /** Builds the rows again, as scrolling a row off screen and back does. */
    void redraw() {
        ((BaseAdapter) list().getAdapter()).notifyDataSetChanged();
    }

    String questions(int theme) {
        String out = "";
        for (TestQuestion q : db.getAllQuestion(theme)) {
            out += q.getQuestion() + " ";
        }
        return out.trim();
    }

    @Test
    public void combinesTickedThemesIntoOneNewTheme() {
        int a = theme("Colours", new String[]{"Sky?", "+blue"});
        theme("Empty");
        int c = theme("Shapes", new String[]{"Ball?", "+round"}, new String[]{"Box?", "+square"});
        start();
        drawer(R.id.nav_сombine);
        assertTrue(screen() instanceof CombiningThemesList);
        // The theme with no questions is expected to have a disabled box.
        assertFalse(box(1).isEnabled());

        box(0).performClick();
        tapRow(2);
        tapRow(1);
        redraw();
        // The ticks must survive the rows being rebuilt.
        assertTrue(box(0).isChecked() && box(2).isChecked());
        click(R.id.btn_combine);
        assertTrue(screen() instanceof CombiningTheme);
        // The suggested name is the first ticked theme's name.
        assertEquals("Colours", text(R.id.edit_name));

        type(R.id.edit_name, "Everything");
        click(R.id.btn_apply);
        assertTrue(screen() instanceof CombiningThemesList);
        List<TestTheme> themes = db.getAllTestThemes();
        // Combining replaces both source themes with one new theme, listed after "Empty". It holds
        // their questions in order: Colours first, then Shapes.
        assertEquals(2, themes.size());
        assertEquals("Empty", themes.get(0).getNameTheme());
        assertEquals("Everything", themes.get(1).getNameTheme());
        assertEquals("Sky? Ball? Box?", questions(themes.get(1).getID()));
        assertEquals("", questions(a) + questions(c));
    }

    @Test
    public void combiningRefusesFewerThanTwoThemesAndAnEmptyName() {
        theme("Colours", new String[]{"Sky?", "+blue"});
        theme("Shapes", new String[]{"Ball?", "+round"});
        start();
        drawer(R.id.nav_сombine);
        // With only one theme ticked, the combine button must refuse with a toast and stay on the
        // list.
        tapRow(0);
        click(R.id.btn_combine);
        assertEquals("Tick at least two themes!", toast());
        assertTrue(screen() instanceof CombiningThemesList);

        tapRow(1);
        click(R.id.btn_combine);
        type(R.id.edit_name, "");
        click(R.id.btn_apply);
        assertEquals("The theme name is empty...", toast());
        // Neither refusal stored anything, so both themes remain.
        assertEquals(2, db.getAllTestThemes().size());
    }

    @Test
    public void splitsTickedQuestionsIntoANewTheme() {
        int shapes = theme("Shapes", new String[]{"Ball?", "+round"}, new String[]{"Box?", "+square"},
                new String[]{"Cone?", "+pointed"});
        start();
        drawer(R.id.nav_split);
        assertTrue(screen() instanceof SplitTestList);
        assertEquals("Shapes", row(0));
        tapRow(0);
        assertTrue(screen() instanceof SplitTestQuestionsList);
        assertEquals("Shapes", text(R.id.name_test));
        // Each row numbers its question and marks the right answer with a filled circle.
        assertEquals("2. Box?\n\u25CF square\n", ((TextView) list().getChildAt(1)
                .findViewById(R.id.text_theme)).getText().toString());

        // Ticks Ball? by tapping its row and Cone? through its box, which leaves Box? behind in
        // the old theme.
        tapRow(0);
        box(2).performClick();
        redraw();
        assertTrue(box(0).isChecked() && box(2).isChecked());
        click(R.id.btn_split);
        assertTrue(screen() instanceof SplitTestQuestions);
        // The suggested name is the source theme's name with a fixed suffix.
        assertEquals("Shapes(\u00F7)", text(R.id.edit_name));
        click(R.id.btn_apply);

        assertTrue(screen() instanceof SplitTestList);
        assertEquals(2, list().getCount());
        assertEquals("Shapes(\u00F7)", row(1));
        assertEquals("Box?", questions(shapes));
        // The ticked questions move to the new theme in their original order, and the rest stay
        // where they were.
        assertEquals("Ball? Cone?", questions(db.getThemeID("Shapes(\u00F7)")));
    }

    @Test
    public void splittingRefusesNoQuestionAndAnEmptyName() {
        theme("Shapes", new String[]{"Ball?", "+round"});
        start();
        drawer(R.id.nav_split);
        tapRow(0);
        click(R.id.btn_split);
        assertEquals("Tick at least one question!", toast());
        // With nothing ticked, the split refuses and stays on the question list.
        assertTrue(screen() instanceof SplitTestQuestionsList);

        tapRow(0);
        click(R.id.btn_split);
        type(R.id.edit_name, "");
        click(R.id.btn_apply);
        assertEquals("The theme name is empty...", toast());
        assertEquals(1, db.getAllTestThemes().size());
    }
}
