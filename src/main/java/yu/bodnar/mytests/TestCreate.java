/*
 * Lets the user name a new test theme: pressing the create button stores the theme and moves on to
 * adding questions to it. The ID returned by addTestTheme is what links the following
 * CreateQuestion screen to the new theme, so the insert has to come before that screen is built.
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

public class TestCreate extends Fragment {
    String NewNameTheme;
    View bossview;
    TestSQLite DB;
    EditText new_theme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        bossview = inflater.inflate(R.layout.fragment_test_create, container, false);
        // объект базы данных
        DB = new TestSQLite(getActivity());

        // получаем данные из полей ввода
        new_theme = (EditText)bossview.findViewById(R.id.edit_name);

        Button create = (Button)bossview.findViewById(R.id.create);

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time with no check, so an empty field still creates a
                // theme with an empty name.
                NewNameTheme = new_theme.getText().toString();
                int new_id;

                TestTheme new_t = new TestTheme(NewNameTheme);
                new_id = DB.addTestTheme(new_t);

                Fragment fragment;

                fragment = CreateQuestion.newInstance(new_id);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();

                Toast tost = Toast.makeText(getActivity(), "Create test: " + NewNameTheme, Toast.LENGTH_LONG);
                tost.show();
            }
        });
        return bossview;
    }
}
