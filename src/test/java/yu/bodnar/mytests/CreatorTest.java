/*
 * Checks picture picking on the Creator screen. The add button must send a pick request for
 * images, and the test feeds the result back through Robolectric's shadow activity. A picked 400
 * by 200 PNG, given first as a file URI and then as a content URI served from the same file, must
 * appear scaled below 400 pixels wide at the same 2:1 ratio, with the size label updated. A
 * cancelled pick must change nothing.
 */
package yu.bodnar.mytests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CreatorTest extends ScreenTest {

    Intent openCreatorAndAdd() {
        start();
        drawer(R.id.nav_creator);
        assertTrue(screen() instanceof Creator);
        // Even before any picture is picked, the label holds a size in the "W: " form.
        assertTrue(text(R.id.number_create_form).startsWith("W: "));
        click(R.id.btn_c_add);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    /** Picks the picture at uri, as the gallery hands it back, and checks it is shown scaled down. */
    void pickAndSee(Uri uri) {
        Intent pick = openCreatorAndAdd();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        LinearLayout field = view(R.id.add_c_texts);
        // The picture is added as a second child, after the field's existing child.
        assertEquals(2, field.getChildCount());
        Bitmap shown = ((BitmapDrawable) ((ImageView) field.getChildAt(1)).getDrawable()).getBitmap();
        // A width under 400 shows the picture was scaled down. A width twice the height shows the
        // source's 2:1 ratio was kept.
        assertTrue(shown.getWidth() < 400 && shown.getWidth() == 2 * shown.getHeight());
        assertEquals("W: " + shown.getWidth() + " H: " + shown.getHeight(), text(R.id.number_create_form));
    }

    @Test
    public void showsAPickedPictureScaledDownWithItsSize() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        pickAndSee(Uri.fromFile(file));

        // A gallery hands back a content URI, whose path is no file.
        Uri content = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver serves the file's bytes for this URI, so only the URI
        // form differs between the two picks.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(content,
                () -> { try { return new FileInputStream(file); } catch (IOException e) { throw new AssertionError(e); } });
        // Ends the first activity so that pickAndSee can start a fresh one.
        close();
        pickAndSee(content);
    }

    @Test
    public void aCancelledPickChangesNothing() {
        Intent pick = openCreatorAndAdd();
        String size = text(R.id.number_create_form);
        // A cancelled pick returns no data intent.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, ((LinearLayout) view(R.id.add_c_texts)).getChildCount());
        assertEquals(size, text(R.id.number_create_form));
    }
}
