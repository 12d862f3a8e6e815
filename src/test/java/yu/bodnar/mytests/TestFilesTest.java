/*
 * Drives the app's file browser through its export and import screens against a folder named
 * quizzes on external storage, checking the written file, the app's views of it and the stored
 * database rows. Helpers build the folder, store a two-question theme, open the folder from a
 * drawer item and fill in the export dialogs, and each test chains these in that order before
 * asserting.
 */
package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class TestFilesTest extends ScreenTest {
    /**
     * Expected exported text: a name block, then per question a question block followed by its
     * answers, where the answer written in the plus-tagged block is the one prefixed with "+" in
     * storeCapitals and shown with a filled circle when viewed.
     */
    static final String FILE = "[#name]\nCapitals\n[name]\n"
            + "[#?]\nCapital of France?\n[?]\n[#+]\nParis\n[+]\n[#-]\nRome\n[-]\n"
            + "[#?]\nCapital of Italy?\n[?]\n[#-]\nParis\n[-]\n[#+]\nRome\n[+]\n";

    File folder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "quizzes");
        // Creates the folder when absent; an existing folder is returned as is, so tests may call
        // this repeatedly.
        folder.mkdirs();
        return folder;
    }

    /**
     * Searches rows by exact text, so a row's position need not be known in advance.
     */
    int rowOf(String name) {
        for (int i = 0; i < list().getCount(); i++) {
            if (row(i).equals(name)) {
                return i;
            }
        }
        // Fails the test naming the missing row instead of returning an index.
        throw new AssertionError("no row " + name);
    }

    void openFolder(int drawerItem) {
        folder();
        start();
        drawer(drawerItem);
        assertEquals("External storage", text(R.id.folder_name));
        // Folder rows are listed with a "[...]" prefix, unlike file rows such as "capitals.test".
        tapRow(rowOf("[...]quizzes"));
        assertEquals("quizzes", text(R.id.folder_name));
    }

    void export(String name) {
        click(R.id.save_btn);
        assertTrue(screen() instanceof TestSelection);
        // Row 0 is the only stored theme, so its name prefills the export name field.
        tapRow(0);
        assertEquals("Capitals", text(R.id.edit_name1));
        type(R.id.edit_name1, name);
        click(R.id.save1);
        assertTrue(screen() instanceof TestSaveAs);
    }

    String themeText(int theme) {
        String out = db.getThemeName(theme) + ":";
        for (TestQuestion q : db.getAllQuestion(theme)) {
            // Builds a flat string like "Capitals: Capital of France? Paris1 Rome0 ...", letting
            // whole themes be compared with one assertion.
            out += " " + q.getQuestion() + " " + answers(q.getID());
        }
        return out;
    }

    int storeCapitals() {
        return theme("Capitals", new String[]{"Capital of France?", "+Paris", "Rome"},
                new String[]{"Capital of Italy?", "Paris", "+Rome"});
    }

    @Test
    public void exportsAThemeAsATestFileAndViewsIt() throws Exception {
        storeCapitals();
        openFolder(R.id.nav_export);
        export("capitals");
        assertEquals("quizzes", text(R.id.folder_name));
        File file = new File(folder(), "capitals.test");
        assertEquals("Adress = " + file, toast());
        assertEquals(FILE, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        tapRow(rowOf("capitals.test"));
        assertTrue(screen() instanceof TestFileEdit);
        assertEquals("Capitals\n", text(R.id.name_theme));
        assertEquals(2, list().getCount());
        assertEquals("1. Capital of France?\n\u25CF Paris\n\u25CB Rome", row(0));
        assertEquals("2. Capital of Italy?\n\u25CB Paris\n\u25CF Rome", row(1));
    }

    @Test
    public void importsATestFileAsANewTheme() throws Exception {
        FileWriter out = new FileWriter(new File(folder(), "capitals.test"));
        out.write(FILE);
        out.close();
        openFolder(R.id.nav_import);
        tapRow(rowOf("capitals.test"));
        assertTrue(screen() instanceof TestMyImport);
        assertEquals("Capitals", text(R.id.edit_name_imp));
        type(R.id.edit_name_imp, "Imported capitals");
        click(R.id.import_t);

        assertTrue(screen() instanceof MyList);
        assertEquals("Imported capitals", row(0));
        assertEquals("Imported capitals: Capital of France? Paris1 Rome0 Capital of Italy? Paris0 Rome1",
                themeText(db.getThemeID("Imported capitals")));
    }

    @Test
    public void anExportedThemeImportsBackWhole() {
        int theme = storeCapitals();
        openFolder(R.id.nav_export);
        export("again");
        drawer(R.id.nav_import);
        tapRow(rowOf("[...]quizzes"));
        tapRow(rowOf("again.test"));
        click(R.id.import_t);

        List<TestTheme> themes = db.getAllTestThemes();
        assertEquals(2, themes.size());
        // The theme stored first stays at index 0, so index 1 is the imported copy, whose
        // questions and answers must match the original.
        assertEquals(themeText(theme), themeText(themes.get(1).getID()));
    }

    @Test
    public void backAndTheFolderNameGoUpAndBackAtTheTopCloses() {
        new File(folder(), "2024").mkdirs();
        openFolder(R.id.nav_import);
        tapRow(rowOf("[...]2024"));
        assertEquals("2024", text(R.id.folder_name));
        activity.onBackPressed();
        idle();
        assertEquals("quizzes", text(R.id.folder_name));
        click(R.id.folder_name);
        assertEquals("External storage", text(R.id.folder_name));

        drawer(R.id.nav_export);
        tapRow(rowOf("[...]quizzes"));
        // Deleting the subfolder after the list was shown makes the tap on its now stale row fail
        // to read the storage.
        new File(folder(), "2024").delete();
        tapRow(rowOf("[...]2024"));
        assertEquals("Update", row(0));
        assertTrue(toast().startsWith("Error accessing the storage: "));
        activity.onBackPressed();
        idle();
        assertEquals("quizzes", text(R.id.folder_name));
        activity.onBackPressed();
        idle();
        assertEquals("External storage", text(R.id.folder_name));
        // At the top folder, back finishes the activity rather than going further up.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
