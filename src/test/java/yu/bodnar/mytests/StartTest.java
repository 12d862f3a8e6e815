package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import org.junit.Test;

public class StartTest extends ScreenTest {

    @Test
    public void opensOnTheListOfStoredThemes() {
        theme("Capitals", new String[]{"Capital of France?", "+Paris", "Rome"});
        theme("Rivers");
        start();

        assertTrue(screen() instanceof MyList);
        assertEquals(2, list().getCount());
        assertEquals("Capitals", row(0));
        assertEquals("Rivers", row(1));
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("My tests", toolbar.getTitle());
        assertTrue(activity.getSupportActionBar() != null);

        assertEquals("Settings", toolbar.getMenu().findItem(R.id.action_settings).getTitle());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertTrue(screen() instanceof MyList);
    }

    @Test
    public void aRecreatedActivityKeepsTheScreenShown() {
        start();
        drawer(R.id.nav_create);
        type(R.id.edit_name, "Rivers");
        controller.recreate();
        activity = controller.get();
        assertTrue(screen() instanceof TestCreate);
        assertEquals("Rivers", text(R.id.edit_name));
    }
}
