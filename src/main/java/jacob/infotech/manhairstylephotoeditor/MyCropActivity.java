/*
 * Lets the user rotate and crop the photo chosen on the home screen, and hands the crop back
 * through EditorRegistry.croppedImage. onCreate loads a bitmap from SelectedImage.uri when it is
 * set. When the "camera" extra is "cameraimage", it loads MainActivity.tempFile with its
 * orientation corrected, which takes precedence over the URI. With no bitmap it closes. The left
 * and right buttons replace the working bitmap with a rotated copy, and the next button stores the
 * crop and returns RESULT_OK. Every button exit goes through onBackPressed, which first shows the
 * interstitial if it is loaded.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.manhairstylephotoeditor.extra.SelectedImage;

public class MyCropActivity extends Activity implements View.OnClickListener
{
   ImageButton backButton, nextButton, leftButton, rightButton;
   CropImageView cropView;
   /**
    * Content URI of the gallery pick, copied from SelectedImage.
    */
   Uri imageUri;
   /**
    * Working image shown in cropView. Each rotation replaces it with a rotated copy.
    */
   Bitmap bitmap;
   int screenWidth, screenHeight;

   private InterstitialAd interstitialAd;
   Boolean fromMain = false;

   private void bindViews()
   {
      backButton = (ImageButton) findViewById(R.id.btnback);
      nextButton = (ImageButton) findViewById(R.id.btn_next);
      rightButton = (ImageButton) findViewById(R.id.btn_right);
      leftButton = (ImageButton) findViewById(R.id.btn_left);

      cropView = (CropImageView) findViewById(R.id.cropImageView);
      // Free aspect ratio: the crop frame can take any width-to-height shape.
      cropView.setFixedAspectRatio(false);
   }

   /**
    * Returns a new bitmap rotated by the given degrees. createBitmap translates the result so it
    * fits its bounds, which swaps width and height for plus or minus 90: an 800x600 image becomes
    * 600x800. filter true smooths the resampling, and the source bitmap is left as it is.
    */
   public Bitmap rotateBitmap(Bitmap bitmap, float rotationAngleDegree)
   {
      Matrix m = new Matrix();
      m.preRotate(rotationAngleDegree);

      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
            bitmap.getHeight(), m, true);
   }

   @Override
   public void onBackPressed()
   {

      try
      {
         if (interstitialAd.isLoaded())
            interstitialAd.show();
      }
      catch (Exception e)
      {
      }

      finish();
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
         // Goes through onBackPressed without setting a result. MainActivity then sees no
         // RESULT_OK and does not open the editor.
         case R.id.btnback:
            onBackPressed();
            break;

         case R.id.btn_next:
            // The crop is stored before the result is set, so it is in place when MainActivity
            // reacts to RESULT_OK.
            EditorRegistry.croppedImage = cropView.getCroppedImage();
            setResult(Activity.RESULT_OK);
            onBackPressed();
            break;

         case R.id.btn_left:
            // The assignment keeps bitmap in step with what cropView shows, so the next rotation
            // builds on the current orientation.
            cropView.setImageBitmap(bitmap = rotateBitmap(bitmap, -90f));
            break;

         case R.id.btn_right:
            cropView.setImageBitmap(bitmap = rotateBitmap(bitmap, 90f));
            break;

         default:
            break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_crop);

      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      bindViews();

      try
      {
         AdRequest adRequest = new AdRequest.Builder().build();

         AdView adView = (AdView) findViewById(R.id.adView);
         adView.loadAd(adRequest);
      }
      catch (Exception e)
      {
      }

      try
      {
         interstitialAd = new InterstitialAd(this);
         interstitialAd.setAdUnitId(getString(R.string.full));

         AdRequest adRequest = new AdRequest.Builder().build();

         interstitialAd.loadAd(adRequest);

      }
      catch (Exception e)
      {
      }

      DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;

      fromMain = getIntent().getBooleanExtra("isFromMain", false);

      // The "camera" extra is also kept in a static in EditorRegistry.
      EditorRegistry.cameraSource = getIntent().getStringExtra("camera");
      String source = EditorRegistry.cameraSource;

      if (SelectedImage.uri != null)
      {
         imageUri = SelectedImage.uri;

         try
         {
            bitmap = BitmapLoader.loadScaled(getApplicationContext(), imageUri, screenHeight);
            // The copy gives a mutable ARGB_8888 bitmap. If the loader returns null, this line
            // throws, the catch absorbs it, and bitmap stays null.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
      }

      if (source.equals("cameraimage"))
      {
         // The camera photo is decoded at a reduced size bounded by the screen dimensions, then
         // rotated by its stored orientation. It replaces any bitmap loaded from the URI above.
         bitmap = BitmapLoader.decodeSampled(MainActivity.tempFile, screenHeight, screenWidth);
         bitmap = BitmapLoader.correctOrientation(MainActivity.tempFile, bitmap);
         bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      }

      // A photo that could not be read or decoded leaves nothing to crop: back to the main screen.
      if (bitmap == null)
      {
         finish();
         return;
      }
      cropView.setImageBitmap(bitmap);

      // Listeners are attached only once a bitmap is in place, so a rotation never runs on null.
      backButton.setOnClickListener(this);
      nextButton.setOnClickListener(this);
      leftButton.setOnClickListener(this);
      rightButton.setOnClickListener(this);
   }

   @Override
   protected void onDestroy()
   {
      this.getWindow().clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

      super.onDestroy();

   }
}
