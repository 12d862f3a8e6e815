/*
 * Shows the screen size and one text field, then lets the user pick an image and appends a reduced
 * copy of it. The Add button starts a gallery pick with GALLERY_REQUEST, and a successful result
 * reaches onActivityResult, which passes the URI to readImage. readImage decodes the image in two
 * passes, scaled to a box cut from ScreenW and ScreenH, which onCreateView must already have set.
 * AddImg then appends the bitmap, and N shows its final size.
 */
package yu.bodnar.mytests;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class Creator extends Fragment {
    TextView NameForm;
    TextView N;
    View bossview;
    Button Save;
    Button Cancel;
    Button Add;
    LinearLayout TextsField;
    int ScreenW;
    int ScreenH;
    int SideI;
    /**
     * onActivityResult matches this code to tell this fragment's gallery pick apart from other
     * results.
     */
    static final int GALLERY_REQUEST = 1; //запрос к Галерее

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bossview = inflater.inflate(R.layout.fragment_creator,container,false);
        NameForm = (TextView)bossview.findViewById(R.id.name_create_form);
        N = (TextView)bossview.findViewById(R.id.number_create_form);
        Save = (Button)bossview.findViewById(R.id.btn_c_save);
        Cancel = (Button)bossview.findViewById(R.id.btn_c_cancel);
        Add = (Button) bossview.findViewById(R.id.btn_c_add);
        TextsField = (LinearLayout)bossview.findViewById(R.id.add_c_texts);

        ////получаем размеры экрана
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills size with the display width and height in pixels; readImage later derives
        // its target box from them.
        display.getSize(size);
        ScreenH = size.y;
        ScreenW = size.x;
        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // metrics is appended through its toString; readImage replaces the whole label once an
        // image loads.
        N.setText("W: "+ScreenW + " " +"H: "+ScreenH+ " " + "\n\n\nDPI: " + metrics);


        AddNewField();


        Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                // Started from the fragment, so the pick's result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(photoPickerIntent, GALLERY_REQUEST);
            }
        });

        return bossview;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); //вызов метода базового класса
        if (requestCode == GALLERY_REQUEST) {//если запрос совпадает с требуемым
            if (resultCode == getActivity().RESULT_OK) {//если результат успешный
                Uri imageUri = imageReturnedIntent.getData();//выбранной изображение
                // The loaded bitmap is not kept. An IOException is only shown as a toast, and
                // readImage then does not run.
                try { MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri); //обработка исключений
                    Toast.makeText(getActivity(), "Path: " + imageUri, Toast.LENGTH_LONG).show();
                    // readImage reads the picture through the content resolver, so file and
                    // content URIs both work.
                    readImage(imageUri);
                } catch (IOException e) { //обработка исключений
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Error: " + e, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void AddNewField() {
        View new_text = getActivity().getLayoutInflater().inflate(R.layout.add_text,null); //инфлейтим новую View
        new_text.setId(1); //индекс View
        TextsField.addView(new_text); //добавляем в форму
    }

    public void AddImg(Bitmap bit){
        ImageView img = new ImageView(getActivity());
        img.setImageResource(R.mipmap.ic_launcher);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        img.setImageBitmap(bit);
        TextsField.addView(img);
    }

    public int getSideI(String name){
        SideI = 0;
        return SideI;
    }

    /**
     * Decodes the image from two fresh streams: the first pass reads its size, and the second
     * loads it reduced by calculateInSampleSize.
     */
    public static Bitmap decodeSampledBitmapFromUri(ContentResolver resolver, Uri imageUri,
                                                 int reqWidth, int reqHeight) throws IOException {

        // Первый этап

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, decodeStream returns no bitmap and only fills outWidth and outHeight, so
        // the full image is not loaded into memory.
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(imageUri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel instead of four and drops alpha; the stream is
        // reopened next because the first pass consumed it.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        in = resolver.openInputStream(imageUri);
        Bitmap bit = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bit;
    }


    /**
     * Returns 1 when the image fits the box, otherwise the largest power of two that keeps both
     * sides above the requested size. For a 4000x3000 image and a 135x80 box, the halves are 2000
     * and 1500, and the loop goes 2, 4, 8, 16. It stops at 16 because 2000/16=125 is not above
     * 135, so the image loads at about 250x187.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Реальные размеры картинки
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private void readImage(Uri imageUri) throws IOException {
        //декодируем растровое изображение с уменьшением
        Bitmap bit = decodeSampledBitmapFromUri(getActivity().getContentResolver(), imageUri,ScreenW/2/2/2, (ScreenH/2)/3/2/2);
        AddImg(bit);

        // The label now shows the decoded size, which stays at or above the target box because
        // sampling stops before either side falls to it.
        N.setText("W: "+bit.getWidth() + " " +"H: "+bit.getHeight());
    }

}
