/*
 * Browses folders on the device and opens a chosen test file for import. Each instance shows one
 * folder, given by the "paths" argument. onActivityCreated lists its subfolders, prefixed "[...]",
 * together with files whose names contain ".test", sorted as one list. A tap on a folder or on the
 * update entry replaces this fragment with a new one for that path, and a tap on a file hands its
 * full path to TestMyImport. onBackPressed, also run by tapping the folder name, goes up to the
 * parent folder or, at the external storage root, finishes the activity.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImportTest extends ListFragment implements OnBackPressedListener{
    ArrayList<TestQuestion> myList = new ArrayList<TestQuestion>();
    String folder_name;
    String themes[];
    View bossview;
    int id_theme;
    List<TestTheme> myThemes;
    String test_theme;
    TextView FolderName;
    Button Save;
    /**
     * Folder shown by this instance, set from the arguments in onActivityCreated and used to build
     * child and parent paths.
     */
    String Path;

    @Override
    public void onBackPressed() {
        String pth = Path;

        // Example: "/sd/tests" splits into "", "sd" and "tests", so the shown name is "tests".
        String[] segments = pth.split("/");

        folder_name = segments[segments.length - 1];

        ImportTest myImport;

        // The external storage root is the top level. There, Back finishes the activity.
        if(Environment.getExternalStorageDirectory().equals(new File(Path))){
            folder_name = "External storage";
            myImport = newInstance(Environment.getExternalStorageDirectory().getAbsolutePath());
            getActivity().finish();
        }
        else {
            // Rejoins every segment but the last, each followed by "/": "/sd/tests" becomes
            // "/sd/", the parent folder with a trailing slash.
            pth = "";
            for(int i = 0; i < segments.length - 1; i++)
                pth += segments[i] + "/";

            myImport = newInstance(pth);
        }

        // Also runs after finish() at the root, with a fragment for the root folder.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, myImport).commit();

    }

    /**
     * The path is stored under "paths", the key onActivityCreated reads.
     */
    public static ImportTest newInstance(String path) {
        ImportTest f = new ImportTest();

        Bundle args = new Bundle();
        args.putString("paths", path);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        bossview = inflater.inflate(R.layout.fragment_my_folder_import, null);
        FolderName = (TextView) bossview.findViewById(R.id.folder_name);
        FolderName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                onBackPressed();
            }
        });
        return bossview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Path = getArguments().getString("paths");
        String pth = Path;
        String[] segments = pth.split("/");
        folder_name = segments[segments.length - 1];

        // The root is shown as "External storage" rather than its last segment.
        if(Environment.getExternalStorageDirectory().equals(new File(Path)))
            folder_name = "External storage";

        FolderName.setText(folder_name);

        try{
            File path = new File(pth);

            // listFiles gives null when the path is not a readable folder, so the length lookup
            // below throws and the catch shows the update entry.
            File[] filesName = path.listFiles();

            int size = filesName.length, temp_size = 0, k = 0;

            // The first pass only counts, so the array can be sized exactly before the second pass
            // fills it using the same tests in the same order.
            for(int i = 0; i < size; i++){
                // indexOf matches ".test" anywhere in the name, so "a.test.bak" is listed too.
                if(filesName[i].isDirectory() || filesName[i].getName().indexOf(".test") != -1)
                    temp_size++;
            }

            themes = new String[temp_size];

            for(int i = 0; i < size; i++){
                if(filesName[i].isDirectory()){
                    themes[k] = "[...]" + filesName[i].getName();
                    k++;
                }
                else if(filesName[i].getName().indexOf(".test") != -1){
                    themes[k] = filesName[i].getName();
                    k++;
                }
            }
            // Sorting is by character code, so "[...]" entries land after names starting with
            // capitals and before those starting with lowercase letters: "Math.test", "[...]docs",
            // "quiz.test".
            Arrays.sort(themes);
        }
        catch (Exception e){
            // The extra storage toast depends only on the mount state, not on the error caught.
            if(!isExternalStorageWritable()) {
                Toast.makeText(getActivity(), "Error connecting to SD", Toast.LENGTH_LONG).show();
            }
            // The list then holds just the update label, which onListItemClick treats as a request
            // to reload.
            themes = new String[1];
            themes[0] = getString(R.string.btn_update);
            Toast.makeText(getActivity(), getString(R.string.error_access_media) + ": " + e, Toast.LENGTH_LONG).show();
        }

        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, themes));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        String item = (String) getListAdapter().getItem(position);

        // The first five characters are compared with the five-character prefix "[...]" added to
        // folders in onActivityCreated; the rest is the folder name.
        char[] temp = item.toCharArray();
        String folder = "", s = "";
        for(int i = 0; i < 5; i++) {
            s += temp[i];
        }

        if(s.equals("[...]")) {
            for(int i = 5; i < temp.length; i++) {
                folder += temp[i];
            }

            ImportTest myImport = newInstance(Path + "/" + folder);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, myImport).commit();
        }
        else if(item.equals(getString(R.string.btn_update))) {
            // The update label, shown when the folder could not be listed, lists it again.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, newInstance(Path)).commit();
        }
        else {
            // Any other entry without the folder prefix is opened as a test file at its full path.
            TestMyImport otm = TestMyImport.newInstance(Path + "/" + item);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, otm).commit();
        }
    }

    /**
     * Counts a theme's questions with a fresh TestSQLite helper.
     */
    private int GetSizeQuestion(int theme_id) {
        TestSQLite DB = new TestSQLite(getActivity());
        List<TestQuestion> question = DB.getAllQuestion(theme_id);
        return question.size();
    }

    /**
     * True only when the storage state is MEDIA_MOUNTED; read-only media count as not writable.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Also accepts MEDIA_MOUNTED_READ_ONLY, unlike isExternalStorageWritable.
     */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    public void Add_Card(int i, String s, String[] answs) {
    }

}
