/*
 * Asks the user to confirm deleting a theme, question or answer and, on Yes, deletes it through
 * TestSQLite and moves the content area to the matching screen. The kind of record and its id come
 * from the arguments set by newInstance. onCreateDialog reads them into fields, and the Yes
 * listener uses those fields later. Kind 1 is a theme, 2 a question and 3 an answer. Any other
 * value shows a bare "?", and Yes then only shows the toast.
 */
package yu.bodnar.mytests;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

public class DialogDelete extends DialogFragment {
    /**
     * Prompt text built from the kind; for example, kind 2 gives the delete_question string
     * followed by "?".
     */
    String MyDialog;
    int arg;
    TestSQLite DB;
    int id_del_obj;

    /**
     * Stores the kind under "argument" and the record id under "id_obj"; onCreateDialog reads back
     * these exact keys, so the two must stay in step.
     */
    public static DialogDelete newInstance(int argument, int id) {
        DialogDelete f = new DialogDelete();

        Bundle args = new Bundle();
        args.putInt("argument", argument);
        args.putInt("id_obj", id);
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        arg = getArguments().getInt("argument");
        id_del_obj = getArguments().getInt("id_obj");
        DB = new TestSQLite(getActivity());

        switch (arg){
            case 1:
                MyDialog = getString(R.string.delete_theme) + "?";
                break;
            case 2:
                MyDialog = getString(R.string.delete_question) + "?";
                break;
            case 3:
                MyDialog = getString(R.string.delete_answer) + "?";
                break;
            default:
                MyDialog = "?";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(MyDialog)
                .setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                                switch (arg){
                                    case 1:
                                        // A deleted theme leaves no question list to return to, so
                                        // the screen switches to MyListEdit.
                                        DB.deleteTestTheme(DB.getTheme(id_del_obj));
                                        MyListEdit myListEdit = new MyListEdit();
                                        fragmentManager.beginTransaction()
                                                .replace(R.id.content, myListEdit, "fragment")
                                                .commit();
                                        break;
                                    case 2:
                                        // The question's theme id is read before the delete so
                                        // that EditTest can be rebuilt for that theme afterwards.
                                        TestQuestion TQu = DB.getQuestion(id_del_obj);
                                        int ID_theme = TQu.getThemeID();

                                        DB.deleteTestQuestion(TQu);

                                        EditTest NewTest = EditTest.newInstance(ID_theme);
                                        fragmentManager.beginTransaction()
                                                .replace(R.id.content, NewTest, "fragment")
                                                .commit();
                                        break;
                                    case 3:
                                        // Answers are deleted without a screen change; the current
                                        // fragment stays in place.
                                        DB.deleteTestAnswer(DB.getAnswer(id_del_obj));
                                        break;
                                }

                                // Runs after every Yes, including unknown kinds where nothing was
                                // deleted.
                                Toast.makeText(getActivity(), getString(R.string.yes)+"!", Toast.LENGTH_LONG).show();
                            }
                        }
                )
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            // Cancel deletes nothing; it only shows the "no" toast as the dialog
                            // closes.
                            public void onClick(DialogInterface dialog, int id) {
                                Toast.makeText(getActivity(), getString(R.string.no)+"!", Toast.LENGTH_LONG).show();
                            }
                        }
                );
        return builder.create();
    }
}
