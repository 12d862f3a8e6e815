/*
 * Displays a test file read from the path in its arguments. The lines before the name tag become
 * the title, and the rest of the file is turned into a numbered list with one entry per question,
 * its answers marked filled or hollow. Reading happens in onActivityCreated, after onCreateView
 * has stored the root view that the title lookup needs. Row clicks do nothing.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;

public class TestFileEdit extends ListFragment {
    String Path;
    View bossview;

    String question_tag = "[?]";
    String correct = "\u25CF ";
    String incorrect = "\u25CB ";

    public static TestFileEdit newInstance(String p_f) {
        TestFileEdit tfe = new TestFileEdit();

        Bundle b = new Bundle();
        b.putString("path_file", p_f);

        tfe.setArguments(b);
        return tfe;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bossview = inflater.inflate(R.layout.fragment_list_questions, null);
        return bossview;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both stay empty if reading fails, which leads to an empty list further down.
        String text_s = "", name_s = "";
        Path = getArguments().getString("path_file");

        // название теста
        TextView Name = (TextView)bossview.findViewById(R.id.name_theme);

        // Lines before "[name]" form the title, each followed by a newline, and "[#name]" lines
        // are skipped. A file without "[name]" shows no title, an empty list and the error in a toast.
        try (BufferedReader br = new BufferedReader(new FileReader(Path))) {
            String str = "";
            boolean name_b = false;

            // чтение из файла
            while(!name_b) {
                str = br.readLine();
                if(str.equals("[#name]")) { }
                else if(str.equals("[name]")) {
                    name_b = true;
                }
                else { name_s += str + "\n"; }
            }
            Name.setText(name_s);

            // получаем остальной текст
            while( (str = br.readLine()) != null) {
                text_s = text_s + str;
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error! " + e, Toast.LENGTH_LONG).show();
        }

        // Order matters: the closing question tags become newlines before the opening ones are
        // rewritten to that same question tag, so only former opening tags remain as split points.
        text_s = text_s.replaceAll("\\[\\?\\]", "\n");
        text_s = text_s.replaceAll("\\[\\#\\?\\]", question_tag);

        text_s = text_s.replaceAll("\\[\\+\\]", "\n");
        text_s = text_s.replaceAll("\\[\\-\\]", "\n");
        // Example: after all replacements, "[#?]Q[?][#+]A[+]" reads as question tag, "Q", newline,
        // filled marker, "A", newline.
        text_s = text_s.replaceAll("\\[\\#\\+\\]", correct);
        text_s = text_s.replaceAll("\\[\\#\\-\\]", incorrect);

        // The piece before the first question tag is dropped, so N opening question tags give N
        // entries, numbered from 1. An empty text splits into one piece and gives an empty list.
        String array_s[] = text_s.split("\\[\\?\\]");
        String array[] = new String[array_s.length - 1];

        for(int i = 0; i < array.length; i++) {
            array[i] = (i + 1) + ". " + array_s[i + 1].trim();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, array);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id){
    }
}
