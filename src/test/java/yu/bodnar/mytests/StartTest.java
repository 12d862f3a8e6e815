/*
 * Checks the app's launch. The start screen must list the stored themes under the toolbar. A
 * database written in the first schema version must open and still accept new themes. A recreated
 * activity must keep the shown screen and its typed text.
 */
package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ScreenTest {

    @Test
    public void opensOnTheListOfStoredThemes() {
        theme("Capitals", new String[]{"Capital of France?", "+Paris", "Rome"});
        theme("Rivers");
        start();

        assertTrue(screen() instanceof MyList);
        assertEquals(2, list().getCount());
        assertEquals("Capitals", row(0));
        assertEquals("Rivers", row(1));
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("My tests", toolbar.getTitle());
        assertTrue(activity.getSupportActionBar() != null);

        assertEquals("Settings", toolbar.getMenu().findItem(R.id.action_settings).getTitle());
        // The settings item is handled, but the theme list stays in place.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertTrue(screen() instanceof MyList);
    }

    @Test
    public void opensADatabaseOfTheFirstVersionAfterTheUpdate() {
        // Builds a first-version database by hand under the app's database name, before start
        // opens it through the app.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("MyTestsDB"), null);
        old.execSQL("CREATE TABLE Themes (id INTEGER PRIMARY KEY AUTOINCREMENT, theme TEXT)");
        old.execSQL("CREATE TABLE Questions (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, theme_id INTEGER)");
        old.execSQL("CREATE TABLE Answers (id INTEGER PRIMARY KEY AUTOINCREMENT, answer TEXT,"
                + " correct INTEGER NOT NULL, question_id INTEGER)");
        old.execSQL("INSERT INTO Themes (theme) VALUES ('Rivers')");
        // Marks the file as version 1, so the app opens it through its update path.
        old.setVersion(1);
        old.close();

        start();
        assertEquals("Rivers", row(0));
        // Storing a theme with questions must work on the updated tables.
        theme("Lakes", new String[]{"Deepest?", "+Baikal", "Ladoga"});
        assertEquals(2, db.getAllTestThemes().size());
    }

    @Test
    public void aRecreatedActivityKeepsTheScreenShown() {
        start();
        drawer(R.id.nav_create);
        type(R.id.edit_name, "Rivers");
        // Recreation must restore this fragment and its edit text, not return to the start list.
        controller.recreate();
        activity = controller.get();
        assertTrue(screen() instanceof TestCreate);
        assertEquals("Rivers", text(R.id.edit_name));
    }
}
