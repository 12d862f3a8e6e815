/*
 * Imports a test file into the database as a new theme with its questions and answers.
 * onCreateView reads only the title lines into an editable name field. Pressing import creates the
 * theme under the edited name, then rereads the whole file through a line-by-line state machine
 * held in the indicator field. Opening tags start collecting text into a question, correct-answer
 * or wrong-answer buffer, and closing tags insert that buffer, so answers attach to the question
 * inserted last. After reading, the screen moves to MyList.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;

public class TestMyImport extends Fragment {
    View bossview;
    TestSQLite DB;
    String Path;
    String Name_theme;
    EditText new_name;
    Button Import;
    /**
     * Reset to 0 at each import; it then holds the ID of the question inserted last, which every
     * following answer uses as its owner.
     */
    int id_question_new;
    TestQuestion question_new;
    TestAnswer answer_new;
    TestTheme theme_new;
    int start_pos;
    int ThemeID;
    String NewNameTheme;
    MyTestQuestion my_test_questions[];

    // indicator:
    // 0 - ничего не делать;
    // 1 - присоединять к строке вопроса;
    // 2 - присоединять к строке отстовый;
    // 3 - присоединять к строке ложный;
    // -1 - считать добавление вопроса;
    // -2 - считать добавление отстового;
    // -3 - считать добавление ложного.
    int indicator;

    public static TestMyImport newInstance(String p_s) {
        TestMyImport tmi = new TestMyImport();

        Bundle b = new Bundle();
        b.putString("path_s", p_s);

        tmi.setArguments(b);
        return tmi;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bossview = inflater.inflate(R.layout.fragment_test_import, container, false);
        // объект базы данных
        DB = new TestSQLite(getActivity());
        // путь к файлу теста
        Path = getArguments().getString("path_s");

        // Title lines are joined with newlines and no trailing one: lines "Math" and "Test" before
        // the name tag give "Math\nTest". A failed read shows a toast and keeps the lines read so
        // far.
        String str = "", name_s = "";
        boolean name_b = false;
        try (BufferedReader br = new BufferedReader(new FileReader(Path))) {
            // чтение из файла
            while(!name_b) {
                str = br.readLine();
                if(str.equals("[#name]")) {}
                else if(str.equals("[name]")) {
                    name_b = true;
                }
                else {
                    if(name_s.equals("")) {
                        name_s += str;
                    } else {
                        name_s += "\n" + str;
                    }
                }
            }
        } catch (Exception e) {
            Toast tost = Toast.makeText(getActivity(), "Error! " + e,Toast.LENGTH_LONG);
            tost.show();
        }
        new_name = (EditText) bossview.findViewById(R.id.edit_name_imp);
        new_name.setText(name_s);
        Import = (Button)bossview.findViewById(R.id.import_t);

        Import.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Name_theme = new_name.getText().toString();

                TestTheme new_t = new TestTheme(Name_theme);
                int theme_id = DB.addTestTheme(new_t);

                // Both are reset so a second press of the button does not start from the previous
                // import's last question or state.
                id_question_new = 0;
                indicator = 0;

                try {
                    BufferedReader br = new BufferedReader(new FileReader(Path));
                    String str = "", add_q = "", add_r = "", add_a = "";

                    // чтение из файла
                    while( (str = br.readLine()) != null) {
                        // Lines before the first opening tag arrive while indicator is 0, so the
                        // switch skips the title.
                        if(str.equals("[#name]")) {
                            indicator = 0;
                        }
                        else if(str.equals("[name]")) {
                            indicator = 0;
                        }
                        else if(str.equals("[#?]")) {
                            indicator = 1;
                            // Clearing the tag line makes the switch append an empty string to the
                            // still-empty buffer, so the first content line gets no leading
                            // newline. For example, lines "[#?]", "What is 2+2", "[?]" insert the
                            // question "What is 2+2".
                            str = "";
                        }
                        else if(str.equals("[?]")) {
                            indicator = -1;
                        }
                        else if(str.equals("[#+]")) {
                            indicator = 2;
                            str = "";
                        }
                        else if(str.equals("[+]")) {
                            indicator = -2;
                        }
                        else if(str.equals("[#-]")) {
                            indicator = 3;
                            str = "";
                        }
                        else if(str.equals("[-]")) {
                            indicator = -3;
                        }
                        switch(indicator) {
                            case 1:
                                if(add_q.equals("")) {
                                    add_q += str;
                                } else {
                                    add_q += "\n" + str;
                                }
                                break;
                            case 2:
                                if(add_r.equals("")) {
                                    add_r += str;
                                } else {
                                    add_r += "\n" + str;
                                }
                                break;
                            case 3:
                                if(add_a.equals("")) {
                                    add_a += str;
                                } else {
                                    add_a += "\n" + str;
                                }
                                break;
                            case -1:
                                // The returned ID is kept so the answers that follow are stored
                                // under this question.
                                id_question_new = DB.addTestQuestion(new TestQuestion(add_q, theme_id));
                                add_q = "";
                                break;
                            case -2:
                                // Correct answers are stored with 1 here, and wrong ones with 0 in
                                // the next case.
                                DB.addTestAnswer(new TestAnswer(add_r, 1, id_question_new));
                                add_r = "";
                                break;
                            case -3:
                                DB.addTestAnswer(new TestAnswer(add_a, 0, id_question_new));
                                add_a = "";
                                break;
                            case 0:
                                // ничего не делать
                                break;
                            default:
                                Toast tost = Toast.makeText(getActivity(), "Exception: File Error!",Toast.LENGTH_LONG);
                                tost.show();
                                break;
                        }
                    }
                    br.close();
                } catch (Exception e) {
                    Toast tost = Toast.makeText(getActivity(), "Error! " + e,Toast.LENGTH_LONG);
                    tost.show();
                }

                Fragment fragment;

                // Runs after the catch as well, so the screen moves to the list even when reading
                // failed partway; rows inserted before the failure stay in the database.
                fragment = new MyList();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();

            }
        });
        return bossview;
    }
}
