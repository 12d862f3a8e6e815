/*
 * Shared base for the screen tests. Before each test it opens a fresh database handle, it builds
 * MainActivity on demand, and it provides helpers that tap, type and read on whatever fragment
 * fills the content area. Robolectric's main looper runs posted work only when idled, so each
 * helper that triggers work idles afterwards. start must come before any helper that uses
 * activity.
 */
package yu.bodnar.mytests;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: the database, MainActivity started as a person starts the app, and the
 * taps and looks a person makes on its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    TestSQLite db;
    MainActivity activity;
    ActivityController<MainActivity> controller;

    @Before
    public void openDatabase() {
        // Opened before start so that a test can store themes for the app to read at launch.
        db = new TestSQLite(RuntimeEnvironment.getApplication());
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Ends the activity, so that a test's clock (MyTest's timer thread) stops with it. */
    @After
    public void close() {
        // Null when the test never called start.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    void idle() {
        // Runs the tasks queued on the main looper, such as fragment transactions and posted
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment screen() {
        idle();
        // Idles first so that a pending fragment transaction has replaced the content before it is
        // read.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    void drawer(int item) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // Invokes the drawer's menu item as a tap would, without opening the drawer.
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) screen().getView().findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    ListView list() {
        ListView list = ((ListFragment) screen()).getListView();
        // Lays the list out at 480 by 4000 pixels so its rows exist as children, which lets
        // getChildAt reach every row of a short list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    String row(int position) {
        // Only works for lists whose rows are plain text views.
        return ((TextView) list().getChildAt(position)).getText().toString();
    }

    void tapRow(int position) {
        shadowOf(list()).performItemClick(position);
        idle();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A question's stored answers, each with its right mark: "blue1 green0". */
    String answers(int question) {
        String out = "";
        for (TestAnswer a : db.getAllAnswerQ(question)) {
            // Each answer's text is followed by its correct value, so a right "blue" becomes
            // "blue1".
            out += a.getAnswer() + a.getCorrect() + " ";
        }
        return out.trim();
    }

    /** Stores a theme with questions through the app's own MyQuestion; answers marked "+" are right. */
    int theme(String name, String[]... questions) {
        int id = db.addTestTheme(new TestTheme(name));
        for (String[] q : questions) {
            // q[0] is the question and the rest are its answers. For example, {"Sky?", "+blue",
            // "green"} stores blue with 1 and green with 0.
            MyAnswer[] answers = new MyAnswer[q.length - 1];
            for (int i = 1; i < q.length; i++) {
                boolean right = q[i].startsWith("+");
                answers[i - 1] = new MyAnswer(right ? q[i].substring(1) : q[i], right ? 1 : 0);
            }
            // Goes through the app's own recording path rather than raw inserts.
            new MyQuestion(q[0], answers).RecordInDB(db, id);
        }
        return id;
    }
}
