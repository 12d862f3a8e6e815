/*
 * Fragment that exports one theme with its questions and answers into a plain text file named by
 * the user, then switches to TestSaveAs. newInstance stores the folder path and theme id in the
 * arguments bundle. onCreateView reads them back, fills the name field with the theme name and
 * wires the save button. On click, questions come from getAllQuestion, each is loaded into a
 * MyTestQuestion, and the file is written as marker-delimited blocks.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;

public class TestSave extends Fragment {
    String Path;
    String Name_file;
    String NameTheme,NewNameTheme;
    TestSQLite DB;
    int start_pos,TestClosed,ThemeID;
    View bossview;
    EditText new_name;
    Button Save;


    /**
     * Passes the values through arguments rather than constructor parameters, so they come back
     * when Android recreates the fragment.
     */
    public static TestSave newInstance(String Path, int ThemeID) {
        TestSave TS = new TestSave();
        Bundle args = new Bundle();
        args.putString("path_s", Path);
        args.putInt("id_theme_s", ThemeID);
        TS.setArguments(args);
        return TS;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bossview = inflater. inflate(R.layout.fragment_test_save, container, false);

        DB = new TestSQLite(getActivity());
        Path=getArguments().getString("path_s");
        ThemeID=getArguments().getInt("id_theme_s");
        new_name = (EditText)bossview.findViewById(R.id.edit_name1);
        String TN=DB.getTheme(ThemeID).getNameTheme();
        // Line breaks become spaces so the suggested file name stays on one line; for example,
        // "Math\nTest" becomes "Math Test".
        TN=TN.replaceAll("\n"," ");
        new_name.setText(TN);

        Save = (Button)bossview.findViewById(R.id.save1);
        Save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Name_file=new_name.getText().toString();
                // The .test extension is appended to whatever the user typed, and the folder comes
                // from the Path argument.
                File file = new File(Path,Name_file+".test");
                String tmp_theme_name=DB. getThemeName(ThemeID);

                List<TestQuestion> ThemeQ_list = DB. getAllQuestion(ThemeID);
                int size_q=ThemeQ_list.size();

                MyTestQuestion MyQ[];
                MyQ=new MyTestQuestion[size_q];
                for (int i=0; i<size_q; i++) {
                    MyQ[i]=new MyTestQuestion();
                    MyQ[i].GetFromDB(DB, ThemeQ_list.get(i).getID());
                }
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                        Toast.makeText(getActivity(), "File created: " + Environment.getExternalStorageDirectory().getAbsolutePath(), Toast.LENGTH_LONG).show();
                    }
                    // A FileWriter without append overwrites any existing file of the same name.
                    BufferedWriter fw = new BufferedWriter(new FileWriter(file));
                    // The theme name sits between [#name] and [name]. Each question sits between
                    // [#?] and [?], followed by its answers between [#+] and [+] when correct is
                    // 1, otherwise between [#-] and [-]. Every marker and text takes its own line.
                    fw.write("[#name]" + "\n" + tmp_theme_name + "\n" + "[name]" + "\n");
                    for (int i = 0; i < size_q; i++) {
                        int size_a = MyQ[i].getSizeAnswers();
                        fw.write("[#?]" + "\n" + MyQ[i].getQuestionSTR() + "\n" + "[?]" + "\n");
                        for (int j = 0; j < size_a; j++) {
                            if (MyQ[i].getAnswer(j).getCorrect() == 1) {
                                fw.write("[#+]" + "\n" + MyQ[i].getAnswerSTR(j) + "\n" + "[+]" + "\n");
                            }
                            else{
                                fw.write("[#-]" + "\n" + MyQ[i].getAnswerSTR(j) + "\n" + "[-]" + "\n");
                            }
                        }
                    }
                    fw.flush();
                    fw.close();
                }
                 catch (Exception e) {
                    Toast.makeText(getActivity(), "File no created "+e, Toast.LENGTH_LONG).show();
                }
                // Runs after the try, so the address toast and the switch to TestSaveAs happen
                // even when writing failed.
                Toast.makeText(getActivity(), "Adress = "+file, Toast.LENGTH_LONG).show();
                TestSaveAs TSA=TestSaveAs.newInstance(Path);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, TSA).commit();
            }
        });

        return bossview;
    }
}
