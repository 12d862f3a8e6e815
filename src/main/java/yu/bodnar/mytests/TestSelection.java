/*
 * Lists the name of every test theme that TestSQLite returns. A tap opens TestSave for the chosen
 * theme's id, along with the folder path that came in under "get_paths". Path and myThemes are set
 * in onActivityCreated and are read later in onListItemClick.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class TestSelection extends ListFragment {
	String Path;
	List<TestTheme> myThemes;
	View bossview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.bossview = inflater.inflate(R.layout.fragment_my_list, null);
		return this.bossview;
	}

	public static TestSelection newInstance(String get_paths) {
		TestSelection f = new TestSelection();
		Bundle args = new Bundle();
		args.putString("get_paths", get_paths);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Path = getArguments().getString("get_paths");
		TestSQLite db = new TestSQLite(getActivity());
		myThemes = db.getAllTestThemes();
		// themes is filled in myThemes order, so the list position in onListItemClick indexes
		// straight into myThemes to find the theme id.
		String[] themes = new String[myThemes.size()];
		for (int i = 0; i < myThemes.size(); i++) {
			themes[i] = myThemes.get(i).getNameTheme();
		}

		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, themes));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		int id_theme = myThemes.get(position).getID();
		TestSave f = TestSave.newInstance(Path, id_theme);
		getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(
						R.id.content,
						f).commit();
	}
}
