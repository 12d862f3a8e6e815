/*
 * Merges the themes whose IDs arrive in the "ids" argument into one new theme. The name field
 * starts with the first theme's name. Apply rejects an empty name; otherwise it creates the new
 * theme, moves every question of each listed theme to it, deletes each old theme and swaps the
 * theme list back in. Create it through newInstance, because onCreateView reads the ID list from
 * the arguments.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CombiningTheme extends Fragment {
    EditText new_theme;
    Button Apply;
    TestSQLite DB;
    View boss_view;
    ArrayList<Integer> ThemesIDs;
    String NewNameTheme;


    /**
     * Puts the ID list into the arguments bundle, where onCreateView reads it back under the same
     * "ids" key.
     */
    public static CombiningTheme newInstance(ArrayList<Integer> ids){
        Bundle args = new Bundle();
        args.putIntegerArrayList("ids", ids);
        CombiningTheme ct = new CombiningTheme();
        ct.setArguments(args);
        return ct;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boss_view = inflater.inflate(R.layout.fragment_combining_theme,container,false);
        DB = new TestSQLite(getActivity());
        ThemesIDs = getArguments().getIntegerArrayList("ids");
        new_theme = (EditText) boss_view.findViewById(R.id.edit_name);
        Apply = (Button) boss_view.findViewById(R.id.btn_apply);

        // get(0) throws on an empty list, so callers must pass at least one ID; this name is only
        // a default the user may edit.
        String first_name = DB.getThemeName(ThemesIDs.get(0));
        new_theme.setText(first_name);

        Apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewNameTheme = new_theme.getText().toString();
                if(NewNameTheme.equals("")) {
                    Toast.makeText(getContext(), getString(R.string.error_theme_empty) + "...", Toast.LENGTH_LONG).show();
                }else{
                    TestTheme theme = new TestTheme();
                    theme.setNameTheme(NewNameTheme);
                    // The new theme is inserted first because its returned ID is the value every
                    // moved question is written with.
                    int new_theme_id = DB.addTestTheme(theme);

                    // Each old theme's questions are reassigned before that theme is deleted; with
                    // IDs [3, 7], both themes' questions end up under the new ID, and themes 3 and
                    // 7 are removed.
                    for (int i = 0; i < ThemesIDs.size(); i++) {
                        List<TestQuestion> one_theme = DB.getAllQuestion(ThemesIDs.get(i));
                        for (int j = 0; j < one_theme.size(); j++) {
                            TestQuestion qu = one_theme.get(j);
                            qu.setThemeID(new_theme_id);
                            DB.updateTestQuestionTheme(qu,new_theme_id);
                        }
                        TestTheme delTh = DB.getTheme(ThemesIDs.get(i));
                        DB.deleteTestTheme(delTh);
                    }
                    backToCombine();
                }
            }
        });

        return boss_view;
    }

    /**
     * A fresh list fragment reloads the themes from the database, so the merged ones disappear and
     * the new one shows; no back-stack entry is added.
     */
    public void backToCombine(){
        CombiningThemesList ctl = new CombiningThemesList();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, ctl);
        ft.commit();
    }
}
