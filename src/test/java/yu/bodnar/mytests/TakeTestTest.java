/*
 * Takes tests as a person would. A stored theme is opened from the start list and answers are
 * picked by their text, since their order is not fixed. The tests then check the result screen,
 * the review colours, moving between questions, the clock, and the refusal for a theme with no
 * questions. answerBox searches the radio group first and then the check-box rows, so the same
 * picks work in both modes.
 */
package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class TakeTestTest extends ScreenTest {
    /**
     * The question text comes first, then the answers, with "+" marking the right one, as
     * ScreenTest.theme reads them.
     */
    static final String[] FRANCE = {"Capital of France?", "+Paris", "Rome", "Madrid"};
    static final String[] ITALY = {"Capital of Italy?", "+Rome", "Paris"};

    /** Ticks or checks, on the question shown, the answers that picks gives for it. */
    void choose(String[][] picks) {
        // Questions may come in either order, so picks are matched against the question shown.
        String question = text(R.id.question11);
        for (String[] pick : picks) {
            if (pick[0].equals(question)) {
                // Skips index 0, which holds the question text.
                for (String answer : Arrays.copyOfRange(pick, 1, pick.length)) {
                    answerBox(answer).performClick();
                }
            }
        }
        idle();
    }

    /** The radio button or, in check-box mode, the check box of the answer shown with this text. */
    View answerBox(String answer) {
        RadioGroup group = view(R.id.resgroup11);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the radio group is assumed to be a RadioButton.
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(answer)) {
                return group.getChildAt(i);
            }
        }
        LinearLayout rows = view(R.id.answers);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A check-box row carries the answer text in R.id.text and the box in R.id.checkbox.
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(answer)) {
                return row.findViewById(R.id.checkbox);
            }
        }
        throw new AssertionError("no answer " + answer + " on " + text(R.id.question11));
    }

    boolean checked(String answer) {
        // Works in both modes, since RadioButton and CheckBox are both CompoundButtons.
        return ((android.widget.CompoundButton) answerBox(answer)).isChecked();
    }

    /** Opens the first theme of the list and answers every question, Next after each. */
    void takeTest(int questions, String[][] picks) {
        tapRow(0);
        assertTrue(screen() instanceof MyTest);
        for (int i = 0; i < questions; i++) {
            choose(picks);
            // On the last question the same button finishes the test.
            click(R.id.btn_next);
        }
        assertTrue(screen() instanceof MyResult);
    }

    /** The colour MyResultHistory gives an answer, found by its text in the question's card. */
    int reviewColour(String question, String answer) {
        for (int i = 0; i < list().getCount(); i++) {
            View card = list().getChildAt(i);
            // Uses endsWith because the card's text puts the question's number before it.
            if (((TextView) card.findViewById(R.id.question)).getText().toString().endsWith(question)) {
                ViewGroup answers = (ViewGroup) card.findViewById(R.id.answers);
                for (int j = 0; j < answers.getChildCount(); j++) {
                    TextView a = (TextView) answers.getChildAt(j);
                    // Drops the two-character mark and space in front of the answer text.
                    if (a.getText().toString().substring(2).equals(answer)) {
                        return a.getCurrentTextColor();
                    }
                }
            }
        }
        throw new AssertionError("no card for " + question + " / " + answer);
    }

    @Test
    public void takesATestFromTheListToItsResultAndReview() {
        theme("Capitals", FRANCE, ITALY);
        start();

        // France is answered right and Italy wrong, giving 1 of 2 correct, or 50 %.
        takeTest(2, new String[][]{{FRANCE[0], "Paris"}, {ITALY[0], "Paris"}});
        assertEquals("Capitals", text(R.id.test_name));
        assertEquals("2", text(R.id.total1));
        assertEquals("1", text(R.id.correct1));
        assertEquals("50 %", text(R.id.percentage1));

        click(R.id.btn_my_result);
        assertTrue(screen() instanceof MyResultHistory);
        assertEquals("Capitals", text(R.id.name_theme));
        // A picked right answer is green, an unpicked wrong one gray, a missed right one blue, and
        // a picked wrong one red.
        assertEquals(Color.rgb(34, 139, 34), reviewColour(FRANCE[0], "Paris"));
        assertEquals(Color.GRAY, reviewColour(FRANCE[0], "Rome"));
        assertEquals(Color.BLUE, reviewColour(ITALY[0], "Rome"));
        assertEquals(Color.RED, reviewColour(ITALY[0], "Paris"));

        click(R.id.btn_back_result);
        assertTrue(screen() instanceof MyResult);
        assertEquals("1", text(R.id.correct1));
        click(R.id.ok1);
        assertTrue(screen() instanceof MyList);
        // Leaving the result restores the app's title.
        assertEquals("My tests", activity.getTitle());
    }

    @Test
    public void aQuestionWithTwoRightAnswersGivesCheckBoxesAndEachPickItsShare() {
        theme("Mixed",
                new String[]{"Even numbers?", "+2", "+4", "5", "7"},
                new String[]{"Primes?", "+3", "4", "6"},
                new String[]{"Largest?", "+9", "1"});
        start();
        tapRow(0);
        // With two right answers the radio group stays empty and the answers appear as check-box
        // rows.
        assertEquals(0, ((RadioGroup) view(R.id.resgroup11)).getChildCount());
        LinearLayout rows = view(R.id.answers);
        assertTrue(rows.getChildCount() >= 2 && rows.getChildAt(0).findViewById(R.id.checkbox) instanceof CheckBox);
        // Back on the first question leaves the test, so takeTest can open it again from the list.
        click(R.id.btn_back);

        // Both right: 1; one right and one of two wrong: 1 - 1/2; only a wrong one: 0, not -1.
        takeTest(3, new String[][]{{"Even numbers?", "2", "4"}, {"Primes?", "3", "4"}, {"Largest?", "1"}});
        assertEquals("1", text(R.id.correct1));
        // One of three is shown as 33 %, with no decimals.
        assertEquals("33 %", text(R.id.percentage1));
    }

    @Test
    public void thePercentageIsColouredByItsBand() {
        String[][] questions = new String[4][];
        String[][] rightPicks = new String[4][];
        for (int i = 0; i < 4; i++) {
            // Four yes/no questions, each with "yes" as the right answer.
            questions[i] = new String[]{"Question " + i, "+yes", "no"};
            rightPicks[i] = new String[]{"Question " + i, "yes"};
        }
        theme("Four", questions);
        start();
        List<Integer> colours = Arrays.asList(Color.RED, Color.BLUE, Color.rgb(76, 187, 23));
        for (int right = 2; right <= 4; right++) {
            // Arrays.copyOf keeps the first right picks, so that many questions get "yes" and the
            // rest go unanswered. For example, right = 3 gives 75 %.
            takeTest(4, Arrays.copyOf(rightPicks, right));
            assertEquals(right * 25 + " %", text(R.id.percentage1));
            // 50 % is red, 75 % blue and 100 % a shade of green. The list is indexed by right - 2.
            assertEquals((int) colours.get(right - 2), ((TextView) view(R.id.percentage1)).getCurrentTextColor());
            click(R.id.ok1);
        }
    }

    @Test
    public void aRevisitedQuestionKeepsItsChoiceAndTheClockRuns() throws Exception {
        theme("Capitals", FRANCE, ITALY);
        start();
        tapRow(0);
        // The first question shown may be either one.
        String first = text(R.id.question11);
        choose(new String[][]{{FRANCE[0], "Madrid"}, {ITALY[0], "Paris"}});
        click(R.id.btn_next);
        // After Next on the first of two questions, the counter reads 2/2 and the button reads
        // Finish.
        assertEquals("2/2", text(R.id.number1));
        assertEquals("Finish", text(R.id.btn_next));
        // Rome is an answer to both questions, so this pick works whichever question comes second.
        choose(new String[][]{{FRANCE[0], "Rome"}, {ITALY[0], "Rome"}});

        click(R.id.btn_back);
        assertEquals(first, text(R.id.question11));
        assertEquals("Next", text(R.id.btn_next));
        // Back shows the earlier question with its earlier pick still checked.
        assertTrue(checked(first.equals(FRANCE[0]) ? "Madrid" : "Paris"));

        click(R.id.btn_map);
        LinearLayout map = view(R.id.map_menu);
        // The map holds one entry per question, and entry 1 jumps to the second.
        assertEquals(2, map.getChildCount());
        map.getChildAt(1).performClick();
        idle();
        assertEquals("2/2", text(R.id.number1));
        // Jumping back keeps the pick already made on that question.
        assertTrue(checked("Rome"));

        // Waits for the clock to show something, then for it to change again. The later reading
        // must compare as greater text.
        String ticked = clockAfter("");
        assertTrue(clockAfter(ticked).compareTo(ticked) > 0);
    }

    /** Waits, up to four seconds, for the clock to show something other than shown. */
    String clockAfter(String shown) throws InterruptedException {
        // Each round sleeps for real time, then idles the main looper before reading the clock
        // again.
        for (int i = 0; i < 40 && text(R.id.timer1).equals(shown); i++) {
            Thread.sleep(100);
            idle();
        }
        return text(R.id.timer1);
    }

    @Test
    public void aPickedSingleAnswerIsMarkedRightOrWrong() {
        String[] letters = {"a", "b", "c", "d", "e", "f"};
        theme("Letters", new String[]{"First letter?", "+a", "b", "c", "d", "e", "f"});
        start();
        tapRow(0);
        click(R.id.btn_map);
        // Each visit shuffles the answers anew; a jump to the question is a new visit.
        for (int visit = 0; visit < 3; visit++) {
            for (String answer : letters) {
                answerBox(answer).performClick();
                // The develop field shows "+" right after the right answer is picked and "-" after
                // any other.
                assertEquals(answer.equals("a") ? "+" : "-", text(R.id.develop));
            }
            ((LinearLayout) view(R.id.map_menu)).getChildAt(0).performClick();
            idle();
        }
    }

    @Test
    public void aTickPostedAsTheTestIsLeftByTheDrawerIsHarmless() throws Exception {
        theme("Capitals", FRANCE, ITALY);
        start();
        tapRow(0);
        // Waits up to two seconds of real time until the main looper has a task queued, before the
        // test is left.
        for (int i = 0; i < 40 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_list, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(screen() instanceof MyList);
    }

    @Test
    public void backOnTheFirstQuestionLeavesTheTest() {
        theme("Capitals", FRANCE, ITALY);
        start();
        tapRow(0);
        choose(new String[][]{{FRANCE[0], "Paris"}, {ITALY[0], "Rome"}});
        // Back on the first question abandons the test, even with answers picked.
        click(R.id.btn_back);
        assertTrue(screen() instanceof MyList);
        assertEquals("My tests", activity.getTitle());
        // An abandoned test stores no history entry.
        assertTrue(db.getHistory().isEmpty());
    }

    @Test
    public void aThemeWithNoQuestionOnlyShowsItsToast() {
        theme("Empty");
        start();
        // Tapping a theme with no questions stays on the list and only shows a toast.
        tapRow(0);
        assertTrue(screen() instanceof MyList);
        assertEquals("The test contains no questions", toast());
    }
}
