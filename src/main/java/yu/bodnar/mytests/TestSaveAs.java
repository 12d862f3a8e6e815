/*
 * Shows one folder of external storage as a list of its subfolders and .test files, so the user
 * can walk the folder tree and then save into the folder on screen. The folder path comes in under
 * "paths" from newInstance and is read into Path in onActivityCreated. Every later handler builds
 * on Path. Going back or tapping a "[...]" entry swaps in a new TestSaveAs for the parent or child
 * path. Tapping a file opens TestFileEdit, and Save hands Path to TestSelection, each by replacing
 * the fragment in R.id.content.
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

public class TestSaveAs extends ListFragment implements OnBackPressedListener {
	ArrayList<TestQuestion> myList = new ArrayList<TestQuestion>();
	/**
	 * Path is the absolute folder on screen; folder_name is its last segment, or "External
	 * storage" at the root, and is the header text.
	 */
	String test_theme, Path, folder_name;
	View bossview;
	TextView FolderName;
	Button Save;
	int id_theme;
	String[] themes;
	List<TestTheme> myThemes;

	@Override
	public void onBackPressed() {
		TestSaveAs newContent = null;
		// Example: Path "/storage/emulated/0/tests/a" splits into "", "storage", "emulated", "0",
		// "tests", "a", so folder_name is "a" and the loop below rebuilds the parent
		// "/storage/emulated/0/tests/", where the empty first segment restores the leading slash.
		String[] segments = Path.split("/");
		folder_name = segments[segments.length - 1];
		// Reaching the storage root labels it "External storage" and finishes the activity.
		if (Environment.getExternalStorageDirectory().equals(new File(Path))) {
			this.folder_name = "External storage";
			newContent = newInstance(Environment
					.getExternalStorageDirectory().getAbsolutePath());
			getActivity().finish();
		} else {
			String parent = "";

			for (int i = 0; i < segments.length - 1; i++) {
				parent += segments[i] + "/";
			}
			newContent = newInstance(parent);
		}

		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.content, newContent).commit();

	}

	/**
	 * The path travels in the fragment's argument Bundle, which the framework keeps when it
	 * re-creates the fragment; onActivityCreated reads it back under the same "paths" key.
	 */
	public static TestSaveAs newInstance(String paths) {
		TestSaveAs f = new TestSaveAs();
		Bundle args = new Bundle();
		args.putString("paths", paths);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.bossview = inflater.inflate(R.layout.fragment_my_folder, null);
		this.FolderName = (TextView) this.bossview
				.findViewById(R.id.folder_name);
		this.Save = (Button) this.bossview.findViewById(R.id.save_btn);
		// Tapping the header acts like Back and moves up one folder.
		this.FolderName.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				onBackPressed();
			}
		});

		return this.bossview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The click handlers build paths from Path, so it has to be set here first.
		Path = getArguments().getString("paths");
		String[] segments = Path.split("/");
		folder_name = segments[segments.length - 1];
		if (Environment.getExternalStorageDirectory().equals(new File(Path))) {
			this.folder_name = "External storage";
		}
		this.FolderName.setText(folder_name);
		try {
			// listFiles gives null when Path is not a readable directory; the loop then throws and
			// the catch shows a single placeholder entry instead.
			File test_files[] = new File(Path).listFiles();
			int sizeFiles = 0;
			// The counting pass sizes themes exactly, and the fill pass repeats the same two tests
			// in the same order so the indices line up. A name counts if it holds ".test"
			// anywhere, e.g. "quiz.test.bak".
			for (int i = 0; i < test_files.length; i++) {

				if (test_files[i].isDirectory()) {
					sizeFiles++;

				} else if (test_files[i].getName().indexOf(".test") != -1) {
					sizeFiles++;

				}
			}

			themes = new String[sizeFiles];
			sizeFiles = 0;
			for (int i = 0; i < test_files.length; i++) {

				if (test_files[i].isDirectory()) {
					// The "[...]" prefix marks a folder; onListItemClick checks the first five
					// characters for it and strips them to get the folder name.
					themes[sizeFiles] = "[...]" + test_files[i].getName();
					sizeFiles++;

				} else if (test_files[i].getName().indexOf(".test") != -1) {
					themes[sizeFiles] = test_files[i].getName();
					sizeFiles++;

				}
			}

			// Sorting uses plain char-code String order, so folders are not grouped ahead of
			// files.
			Arrays.sort(themes);
		} catch (Exception ex) {
			// Storage state only adds a more specific toast; the error toast below always follows.
			if (!isExternalStorageWritable()) {
				Toast.makeText(getActivity(), "Error connecting to SD",
						Toast.LENGTH_LONG).show();
			}
			themes = new String[1];
			themes[0] = getString(R.string.btn_update);
			Toast.makeText(
					getActivity(),
					getString(R.string.error_access_media) + ": " + ex,
					Toast.LENGTH_LONG).show();

		}
		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, themes));

		Save.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {

				TestSelection f = TestSelection
						.newInstance(Path);
				getActivity().getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.content,
								f)
						.commit();
			}
		});

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		String item = (String) getListAdapter().getItem(position);// имя
																	// выбранного
																	// файла
		String name = "";
		char name_char[] = item.toCharArray();
		String name_sep = "";
		for (int i = 0; i < 5; i++) {

			name_sep += name_char[i];
		}
		// Example: "[...]images" yields name "images" and opens Path + "/images".
		if (name_sep.equals("[...]")) {
			for (int i = 5; i < name_char.length; i++) {

				name += name_char[i];
			}
			TestSaveAs newContent = newInstance(Path + "/" + name);
			getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.content,
							newContent)
					.commit();
		} else {
			// Files open in the editor with the full path.
			String filePath = Path + "/" + item;

			TestFileEdit f = TestFileEdit.newInstance(filePath);
			getActivity()
					.getSupportFragmentManager()
					.beginTransaction()
					.replace(
							R.id.content,
							f).commit();
		}
	}

	private int GetSizeQuestion(int id_theme) {
		TestSQLite db = new TestSQLite(getActivity());
		List<TestQuestion> myQuestion = db.getAllQuestion(id_theme);
		return myQuestion.size();
	}

	public void Add_Card(int id_theme, String test_theme, String answers[]) {
	}

	/**
	 * A read-only mount counts as not writable here.
	 */
	public boolean isExternalStorageWritable() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = true;

		}
		return mExternalStorageAvailable;
	}

	/* Checks if external storage is available to at least read */
	public boolean isExternalStorageReadable() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;

		}

		return mExternalStorageAvailable;
	}
}
