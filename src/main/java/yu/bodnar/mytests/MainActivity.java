/*
 * Hosts the app's screens as fragments in one content container, switched from a navigation
 * drawer. onCreate sets up the toolbar, the drawer toggle and the list screen.
 * onNavigationItemSelected builds the chosen screen, sets the activity title and replaces the
 * container's fragment. Back presses go first to a shown fragment that implements
 * OnBackPressedListener. menuFirst restores the drawer title of the list entry, which the result
 * screen renames while a test finishes.
 */
package yu.bodnar.mytests;

import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the list entry as checked, to match the list screen shown at start.
        navigationView.setCheckedItem(R.id.nav_list);

        MyList firstFragment = new MyList();
        setTitle(getString(R.string.nav_list));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every screen uses the same container and tag, so replace drops whichever screen was
        // showing. A recreated activity keeps the screen that the fragment manager restores.
        if (savedInstanceState == null) {
            ft.replace(R.id.content, firstFragment, "fragment");
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Only the first fragment that implements OnBackPressedListener gets the back press, in
        // the order the fragment manager lists them. If none does, the default back behaviour
        // runs, which may finish the activity.
        List<Fragment> allFragments = fm.getFragments();

        OnBackPressedListener backHandler = null;

        for (Fragment fragment : allFragments) {
            if (fragment instanceof OnBackPressedListener) {
                backHandler = (OnBackPressedListener) fragment;
                break;
            }
        }

        if (backHandler != null) {

            backHandler.onBackPressed();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The settings item is consumed here with no further action, and any other item goes to
        // the default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        Fragment fragment = null;

        if (id == R.id.nav_list) {
            fragment = new MyList();
            setTitle(getString(R.string.nav_list));
        } else if (id == R.id.nav_create) {
            fragment = new TestCreate();
            setTitle(getString(R.string.nav_create));
        } else if (id == R.id.nav_change) {
            fragment = new MyListEdit();
            setTitle(getString(R.string.nav_change));
        } else if (id == R.id.nav_сombine) {
            fragment = new CombiningThemesList();
            setTitle(getString(R.string.nav_combine));
        } else if (id == R.id.nav_split) {
            fragment = new SplitTestList();
            setTitle(getString(R.string.nav_split));
        } else if (id == R.id.nav_import) {
            // The import and export screens start browsing at the root path of external storage.
            fragment = ImportTest.newInstance(Environment.getExternalStorageDirectory().getAbsolutePath());
            setTitle(getString(R.string.title_download) + "...");
        } else if (id == R.id.nav_export) {
            fragment = TestSaveAs.newInstance(Environment.getExternalStorageDirectory().getAbsolutePath());
            setTitle(getString(R.string.title_save) + "...");
        } else if (id == R.id.nav_creator) {
            fragment = new Creator();
            setTitle(getString(R.string.nav_creator));
        }

        // Resets the list entry's title in case a finished test left it renamed.
        menuFirst();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content, fragment, "fragment");
        ft.commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Closes the drawer after queuing the new screen. Returning true marks the tapped item as
        // the selected one.
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * The navigation handler calls this to undo the test-end title that MyResult gives the list
     * entry.
     */
    public void menuFirst(){
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(R.id.nav_list).setTitle(getString(R.string.nav_list));
    }
}
