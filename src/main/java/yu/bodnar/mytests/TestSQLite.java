/*
 * Stores tests in a local SQLite database of four tables: themes, questions that point to a theme,
 * answers that point to a question and carry a correct flag, and history rows that point to a
 * question. Android's open helper calls onCreate for a new database and onUpgrade when the stored
 * version is below DB_VERSION, so the two paths must end with the same schema. Every public method
 * opens a connection through getWritableDatabase or getReadableDatabase. The getters map rows to
 * TestTheme, TestQuestion, TestAnswer or TestHistory objects by column position. addTestQuestion
 * returns the new question id, which is the value an answer's question_id refers to.
 */
package yu.bodnar.mytests;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class TestSQLite extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade with the stored number on devices that
     * hold an older database, so the switch in onUpgrade needs a case for each older version.
     */
    private static final int DB_VERSION = 2;
    private static final String DB_NAME = "MyTestsDB";
    private static final String table_Themes = "Themes";
    private static final String table_Questions = "Questions";
    private static final String table_Answers = "Answers";
    private static final String table_History = "History";

    private static final String key_ID = "id";
    private static final String key_THEME = "theme";
    private static final String key_QUESTION = "question";
    private static final String key_ANSWER = "answer";
    private static final String key_CORRECT = "correct";
    private static final String key_QUESTION_ID = "question_id";
    private static final String key_THEME_ID = "theme_id";

    /**
     * key_Q_ID, key_A_ID and key_H_ID hold the same column name as key_ID, so every table's
     * primary key is called id and a where clause built from key_ID works on any table.
     */
    private static final String key_Q_ID = "id";
    private static final String key_A_ID = "id";
    private static final String key_H_ID = "id";
    private static final String key_ID_QUESTION = "id_question";
    private static final String key_ID_FINAL_ANSWERS = "id_final_answers";
    private static final String key_NUMBER = "number";

    /**
     * Column order here matches the CREATE TABLE order, and the get methods read cursor values by
     * index 0 to 3, so reordering either side changes which field each index fills.
     */
    private static final String[]COLUMNS_T = {key_ID,key_THEME};
    private static final String[]COLUMNS_Q = {key_Q_ID,key_QUESTION,key_THEME_ID};
    private static final String[]COLUMNS_A = {key_A_ID,key_ANSWER,key_CORRECT,key_QUESTION_ID};
    private static final String[]COLUMNS_H = {key_H_ID,key_ID_QUESTION,key_ID_FINAL_ANSWERS,key_NUMBER};

    /**
     * Kept as a field rather than a local in onCreate because onUpgrade also runs it when it
     * brings a version 1 database up to date.
     */
    private String CREATE_HISTORY_TABLE = "CREATE TABLE " + table_History + " ( " +
            key_Q_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + key_ID_QUESTION +
            " INTEGER, " + key_ID_FINAL_ANSWERS + " TEXT, " + key_NUMBER +
            " INTEGER, " + "FOREIGN KEY(" + key_ID_QUESTION + ") REFERENCES " + table_Questions + "(" + key_ID + ")" + ")";

    /**
     * These are the three Themes columns that onCreate already creates for new databases, one
     * ALTER TABLE each, as SQLite adds one column per statement.
     */
    private String[] ADD_THEME_TIME_AND_MIX={"ALTER TABLE " + table_Themes + " ADD COLUMN " + "time" +
            " TEXT;", "ALTER TABLE " + table_Themes + " ADD COLUMN " + "mix_questions" + " INTEGER;",
            "ALTER TABLE " + table_Themes + " ADD COLUMN " + "mix_answers"  + " INTEGER;"};

    public TestSQLite(Context context) {
        // The null factory selects the default cursor; the database is created or upgraded on the
        // first getWritableDatabase or getReadableDatabase call, not in this constructor.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate (SQLiteDatabase db) {
        // Themes already gets time, mix_questions and mix_answers here, so a database created at
        // version 2 never runs the ALTER statements from onUpgrade.
        String CREATE_THEME_TABLE = "CREATE TABLE " + table_Themes + " ( " +
                key_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + key_THEME + " TEXT, " +
                "time"+" TEXT, "+"mix_questions"+" INTEGER, "+"mix_answers"+" INTEGER )";

       String CREATE_QUESTIONS_TABLE = "CREATE TABLE " + table_Questions + " ( " +
                key_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + key_QUESTION + " TEXT, " +
                key_THEME_ID + " INTEGER, " + "FOREIGN KEY(" + key_THEME_ID + ") REFERENCES " + table_Themes +
                "(" + key_ID + ")" + ")";

        String CREATE_ANSWERS_TABLE = "CREATE TABLE " + table_Answers + " ( " +
                key_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + key_ANSWER + " TEXT, " +
                key_CORRECT + " INTEGER NOT NULL, " + key_QUESTION_ID + " INTEGER, " +
                "FOREIGN KEY(" + key_QUESTION_ID + ") REFERENCES " + table_Questions + "(" + key_ID + ")" + ")";

        // Themes is created before Questions, and Questions before Answers and History, following
        // the order in which the foreign keys refer to each other.
        db.execSQL(CREATE_THEME_TABLE);
        db.execSQL(CREATE_QUESTIONS_TABLE);
        db.execSQL(CREATE_ANSWERS_TABLE);
        db.execSQL(CREATE_HISTORY_TABLE);
    }

    @Override
    public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {

        // There are no breaks, so control falls through: a version 1 database runs case 1 and then
        // case 2, getting the History table and then the three Themes columns, four statements in
        // all. Any other oldVersion reaches default and changes nothing.
        switch (oldVersion) {
            case 1:
                db.execSQL(CREATE_HISTORY_TABLE);
            case 2:
                for (String add : ADD_THEME_TIME_AND_MIX) db.execSQL(add);
            default:
        }
    }

    /**
     * Inserts one History row from the object's question id, final answers text and number, leaves
     * id to AUTOINCREMENT, and returns the new id.
     */
    public int addTestHistory(TestHistory test) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(key_ID_QUESTION, test.getIDQuestion());
        values.put(key_ID_FINAL_ANSWERS, test.getIDFinalAnswer());
        values.put(key_NUMBER, test.getNumber());
        db.insert(table_History, null, values);

        // last_insert_rowid is kept per connection, so it is read on this same db before close;
        // the three add methods that return an id all use this pattern.
        String query2="SELECT last_insert_rowid();";
        Cursor cursor = db.rawQuery(query2, null);
        cursor.moveToFirst();
        int lastId = cursor.getInt(0);
        cursor.close();
        db.close();
        return lastId;
    }

    /**
     * Only the name is written, so time, mix_questions and mix_answers are NULL in the new row.
     */
    public int addTestTheme (TestTheme theme) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(key_THEME, theme.getNameTheme());
        db.insert(table_Themes, null, values);

        String query2="SELECT last_insert_rowid();";
        Cursor cursor = db.rawQuery(query2, null);
        cursor.moveToFirst();
        int lastId = cursor.getInt(0);
        cursor.close();
        db.close();
        return lastId;
    }

    public int addTestQuestion(TestQuestion question) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(key_QUESTION, question.getQuestion());
        values.put(key_THEME_ID, question.getThemeID());
        db.insert(table_Questions, null, values);

        String query2="SELECT last_insert_rowid();";
        Cursor cursor = db.rawQuery(query2, null);
        cursor.moveToFirst();
        int lastId = cursor.getInt(0);
        cursor.close();
        db.close();
        return lastId;
    }

    /**
     * Finds the last question added: AUTOINCREMENT gives it the largest id, whatever connection
     * added it. With no question, getString gives null and parseInt throws.
     */
    public int ThisQuestionID () {
        SQLiteDatabase db = this.getReadableDatabase();
        String query1="SELECT MAX(id) FROM Questions;";
        Cursor cursor1 = db.rawQuery(query1, null);
        cursor1.moveToFirst();
        int M = Integer. parseInt(cursor1.getString(0));
        cursor1.close();
        return M;
    }

    /**
     * Unlike the other add methods this one returns nothing, and the new answer's id is not read
     * back.
     */
    public void addTestAnswer(TestAnswer answer) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(key_ANSWER, answer.getAnswer());
        values.put(key_CORRECT, answer.getCorrect());
        values.put(key_QUESTION_ID, answer.getQuestionID());
        db.insert(table_Answers, null, values);
        db.close();
    }

    /**
     * Reads every History row in the order SQLite returns them. Columns 1 to 3 go to the
     * constructor and column 0 becomes the id. An empty table gives an empty list. A NULL
     * id_question or number makes getString return null, and parseInt then throws.
     */
    public List<TestHistory> getHistory() {
        List<TestHistory> hist_list = new LinkedList<TestHistory>();

        String query = "SELECT * FROM " + table_History;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        TestHistory test = null;
        if (cursor.moveToFirst()) {
            do {
                test = new TestHistory(Integer.parseInt(cursor.getString(1)),cursor.getString(2),Integer.parseInt(cursor.getString(3)));
                test.setID(Integer.parseInt(cursor.getString(0)));
                hist_list.add(test);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return hist_list;
    }

    public TestHistory getTestHistory(int h) {
        SQLiteDatabase db = this.getReadableDatabase();
        TestHistory test = null;
        // Looks up by the number column, not by id. With several matches only the first row is
        // used; with none, the cursor has no row and getString throws.
        Cursor cursor = db.query(table_History, COLUMNS_H, " " + key_NUMBER + " = ?", new String[]{String.valueOf(h)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        test = new TestHistory(Integer.parseInt(cursor.getString(1)),cursor.getString(2),Integer.parseInt(cursor.getString(3)));
        test.setID(Integer.parseInt(cursor.getString(0)));
        cursor.close();
        db.close();
        return test;
    }

    /**
     * Returns true when some question in the given theme has two or more answers with correct = 1,
     * and false when none does or the theme has no correct answers.
     */
    public boolean IsMultivariate (int GET_ID_THEME) {
        boolean IsMulti = false;
        // Answers comes first in the join, so SELECT * puts its id, answer, correct and
        // question_id at cursor indexes 0 to 3, which the loop below relies on; the Questions and
        // Themes columns follow after them.
        String query1 = "SELECT * FROM " + table_Answers + " INNER JOIN " + table_Questions +
                " AS question ON question."+key_ID+"=Answers."+key_QUESTION_ID + " INNER JOIN "+ table_Themes +
                " AS theme ON theme."+key_ID+"=question."+key_THEME_ID + " WHERE theme."+key_ID+"="+GET_ID_THEME+ " AND Answers."+key_CORRECT+"=1";

        List<TestAnswer> TheAnsw_list = new LinkedList<TestAnswer>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor1 = db.rawQuery(query1, null);

        TestAnswer answ = null;
        if (cursor1.moveToFirst()) {
            do {
                answ = new TestAnswer(cursor1.getString(1), Integer.parseInt(cursor1.getString(2)), Integer.parseInt(cursor1.getString(3)));
                answ.setID(Integer.parseInt(cursor1.getString(0)));

                TheAnsw_list.add(answ);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        int size_q = TheAnsw_list.size();
        // For each answer, counts how many answers share its question id, itself included; a count
        // of 2 means one question has at least two correct answers. Example: question ids [5, 5,
        // 7]: at i = 0, j = 0 and j = 1 both match, o reaches 2 and IsMulti becomes true; with [5,
        // 7] every count stays 1 and the result is false.
        for (int i = 0; i < size_q; i++) {
            int o = 0;
            for (int j = 0; j < size_q; j++) {
                if (TheAnsw_list.get(i).getQuestionID() == TheAnsw_list.get(j).getQuestionID()) {
                    o++;
                }
                if (o >= 2) {
                    IsMulti = true;
                }
            }
        }
        db.close();
        return IsMulti;
    }

    /**
     * A null where clause deletes every History row.
     */
    public void ClearHistory () {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table_History,null,null);
        db.close();
    }

    /**
     * Fills only id and name from COLUMNS_T. With no row of that id the cursor is empty and
     * getString throws.
     */
    public TestTheme getTheme(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(table_Themes, COLUMNS_T, " " + key_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        TestTheme theme = new TestTheme();
        theme.setID(Integer.parseInt(cursor.getString(0)));
        theme.setNameTheme(cursor.getString(1));
        cursor.close();
        return theme;
    }

    public TestQuestion getQuestion(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(table_Questions, COLUMNS_Q, " " + key_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        TestQuestion question = new TestQuestion();
        question.setID(Integer.parseInt(cursor.getString(0)));
        question.setQuestion(cursor.getString(1));
        question.setThemeID(Integer.parseInt(cursor.getString(2)));
        cursor.close();
        return question;
    }

    /**
     * Matches the theme text exactly through a bound argument and returns the id of the first row
     * the cursor gives, so with duplicate names the query does not fix which one is returned. With
     * no match the list is empty and get(0) throws IndexOutOfBoundsException.
     */
    public int getThemeID (String NameOfTheme) {
        List<TestTheme> Theme_list = new LinkedList<TestTheme>();
        String query = "SELECT * FROM " + table_Themes + " WHERE " + key_THEME + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(NameOfTheme)});
        TestTheme theme = null;
        if (cursor.moveToFirst()) {
            do {
                theme = new TestTheme();
                theme.setID(Integer.parseInt(cursor.getString(0)));
                theme.setNameTheme(cursor.getString(1));
                Theme_list.add(theme);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Theme_list.get(0).getID();
    }

    public String getThemeName (int IDTheme) {
        List<TestTheme> Theme_list = new LinkedList<TestTheme>();
        // IDTheme is quoted as text, but id has INTEGER affinity, so SQLite converts '5' to 5
        // before comparing and the row with id 5 matches. With no match get(0) below throws.
        String query2 = "SELECT  * FROM " + table_Themes + " WHERE " + key_ID
                + "='" + IDTheme + "'";
        SQLiteDatabase db2 = this.getWritableDatabase();
        Cursor cursor2 = db2.rawQuery(query2, null);

        TestTheme theme = null;
        if (cursor2.moveToFirst()) {
            do {
                theme = new TestTheme();
                theme.setID(Integer. parseInt(cursor2.getString(0)));
                theme.setNameTheme(cursor2.getString(1));
                Theme_list.add(theme);
            } while (cursor2.moveToNext());
        }
        cursor2.close();

        return Theme_list.get(0).getNameTheme();
    }

    /**
     * Follows the same pattern as getQuestion: one row by id, with fields filled by index in
     * COLUMNS_A order. A missing id makes getString throw.
     */
    public TestAnswer getAnswer(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(table_Answers, COLUMNS_A, " " + key_ID + " = ?", new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        TestAnswer answer = new TestAnswer();
        answer.setID(Integer.parseInt(cursor.getString(0)));
        answer.setAnswer(cursor.getString(1));
        answer.setCorrect(Integer.parseInt(cursor.getString(2)));
        answer.setQuestionID(Integer.parseInt(cursor.getString(3)));
        cursor.close();
        return answer;
    }

    /**
     * Lists every theme with only id and name filled, even though the table also holds time and
     * mix columns.
     */
    public List<TestTheme> getAllTestThemes() {
        List<TestTheme> themes = new LinkedList<TestTheme>();

        String query = "SELECT * FROM " + table_Themes;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        TestTheme theme = null;
        if (cursor.moveToFirst()) {
            do {
                theme = new TestTheme();
                theme.setID(Integer.parseInt(cursor.getString(0)));
                theme.setNameTheme(cursor.getString(1));
                themes.add(theme);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return themes;
    }

    public List <TestQuestion> getAllQuestion(int IDTheme) {
        List <TestQuestion> questions = new LinkedList<TestQuestion>();

        // Uses the same quoted comparison as getThemeName; a theme without questions gives an
        // empty list.
        String query = "SELECT * FROM " + table_Questions + " WHERE " + key_THEME_ID + "='" + IDTheme + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        TestQuestion question = null;
        if (cursor.moveToFirst()) {
            do {
                question = new TestQuestion();
                question.setID(Integer.parseInt(cursor.getString(0)));
                question.setQuestion(cursor.getString(1));
                question.setThemeID(Integer.parseInt(cursor.getString(2)));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questions;
    }

    public List <TestQuestion> getAllQuestionMixed(int IDTheme) {
        List <TestQuestion> questions = new LinkedList<TestQuestion>();

        String query = "SELECT * FROM " + table_Questions + " WHERE " + key_THEME_ID + "='" + IDTheme + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        TestQuestion question = null;
        if (cursor.moveToFirst()) {
            do {
                question = new TestQuestion();
                question.setID(Integer.parseInt(cursor.getString(0)));
                question.setQuestion(cursor.getString(1));
                question.setThemeID(Integer.parseInt(cursor.getString(2)));
                questions.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // This is a Fisher–Yates shuffle. i walks from the last index down to 1, and each element
        // swaps with a random index j in 0..i, so every order is equally likely. Example with 3
        // questions: i = 2 picks j from 0 to 2, then i = 1 picks j from 0 to 1. Lists of 0 or 1
        // element skip the loop.
        Random rand = new Random();
        int number=questions.size();
        for (int i=number-1;i>0;i--) {
            int j=rand.nextInt(i+1);
            TestQuestion Q=questions.get(j);
            questions.set(j,questions.get(i));
            questions.set(i,Q);
        }

        return questions;
    }

    /**
     * Returns the answers of one question in the order the cursor gives them, with every field
     * filled from COLUMNS_A positions.
     */
    public List<TestAnswer> getAllAnswerQ(int IDQuestion) {
        List<TestAnswer> answers = new LinkedList<TestAnswer>();

        String query = "SELECT  * FROM " + table_Answers + " WHERE " + key_QUESTION_ID + "='" + IDQuestion + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        TestAnswer answer = null;
        if (cursor.moveToFirst()) {
            do {
                answer = new TestAnswer();
                answer.setID(Integer.parseInt(cursor.getString(0)));
                answer.setAnswer(cursor.getString(1));
                answer.setCorrect(Integer.parseInt(cursor.getString(2)));
                answer.setQuestionID(Integer.parseInt(cursor.getString(3)));

                answers.add(answer);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return answers;
    }

    public List<TestAnswer> getAllAnswerQMixed(int IDQuestion) {
        List<TestAnswer> answers = new LinkedList<TestAnswer>();

        String query = "SELECT  * FROM " + table_Answers + " WHERE " + key_QUESTION_ID + "='" + IDQuestion + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // Any exception while reading rows is swallowed, so the method returns and shuffles
        // whatever answers were read before it. The finally block closes the cursor either way.
        try{
            TestAnswer answer = null;
            if (cursor.moveToFirst()) {
                do {
                    answer = new TestAnswer();
                    answer.setID(Integer.parseInt(cursor.getString(0)));
                    answer.setAnswer(cursor.getString(1));
                    answer.setCorrect(Integer.parseInt(cursor.getString(2)));
                    answer.setQuestionID(Integer.parseInt(cursor.getString(3)));

                    answers.add(answer);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e) {
        }
        finally {
            cursor.close();
        }

        // Applies the same Fisher–Yates shuffle as getAllQuestionMixed, this time to the answers.
        Random rand = new Random();
        int number=answers.size();
        for (int i=number-1;i>0;i--) {
            int j=rand.nextInt(i+1);
            TestAnswer A=answers.get(j);
            answers.set(j,answers.get(i));
            answers.set(i,A);
        }
        return answers;
    }

    /**
     * Changes only id_final_answers of the row whose id equals test.getID(). Returns the number of
     * rows changed, which is 0 when no row has that id.
     */
    public int updateTestHistory(TestHistory test, String updateFinalAnswers) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(key_ID_FINAL_ANSWERS,updateFinalAnswers);
        int updatedRows = db.update(table_History, values, key_ID + " = ?", new String[] { String.valueOf(test.getID()) });
        db.close();
        return updatedRows;
    }

    /**
     * Renames the theme by id and leaves its other columns as they are.
     */
    public int updateTestTheme(TestTheme theme, String updateText) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(key_THEME,updateText);
        int updatedRows = db.update(table_Themes, values, key_ID + " = ?", new String[] { String.valueOf(theme.getID()) });
        db.close();
        return updatedRows;
    }

    /**
     * Removes only the Themes row with this id.
     */
    public void deleteTestTheme(TestTheme theme) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table_Themes, key_ID + " = ?", new String[] {
                String.valueOf(theme.getID()) });
        db.close();
    }

    public int updateTestQuestion(TestQuestion question, String updateText) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(key_QUESTION,updateText);
        int updatedRows = db.update(table_Questions, values, key_ID + " = ?", new String[] { String.valueOf(question.getID()) });
        db.close();
        return updatedRows;
    }

    /**
     * Moves the question to another theme by rewriting theme_id; its answers stay linked through
     * question_id, which does not change.
     */
    public int updateTestQuestionTheme(TestQuestion question, int updateIDTheme) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(key_THEME_ID,updateIDTheme);
        int updatedRows = db.update(table_Questions, values, key_ID + " = ?", new String[] { String.valueOf(question.getID()) });
        db.close();
        return updatedRows;
    }

    /**
     * Removes only the Questions row; this method issues no delete on Answers or History.
     */
    public void deleteTestQuestion(TestQuestion question) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table_Questions, key_ID + " = ?", new String[] {
                String.valueOf(question.getID()) });
        db.close();
    }

    /**
     * Rewrites both the text and the correct flag in one update, so callers must pass the current
     * flag even when only the text changes.
     */
    public int updateTestAnswer(TestAnswer answer, String updateText, int updateCorrect) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(key_ANSWER,updateText);
        values.put(key_CORRECT,updateCorrect);
        int updatedRows = db.update(table_Answers, values, key_ID + " = ?", new String[] { String.valueOf(answer.getID()) });
        db.close();
        return updatedRows;
    }

    public void deleteTestAnswer(TestAnswer answer) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table_Answers, key_ID + " = ?", new String[] {
                String.valueOf(answer.getID()) });
        db.close();
    }
}
