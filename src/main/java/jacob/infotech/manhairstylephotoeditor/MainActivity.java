/*
 * Home screen that starts a camera or gallery pick, sends the photo through MyCropActivity and
 * then opens BeardPhotoEditorActivity. The camera and gallery buttons are wired to listener
 * objects whose results arrive in onActivityResult with codes 101 and 201. Both codes launch the
 * crop screen with code 200, and a successful crop opens the editor. The camera photo travels
 * through the static tempFile and the gallery pick through SelectedImage.uri and
 * EditorRegistry.galleryPath, not through intent data.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.manhairstylephotoeditor.extra.SelectedImage;

import java.io.File;

public class MainActivity extends Activity {
	/**
	 * Location of the camera photo. onCreate sets it, and MyCropActivity decodes it for the
	 * "cameraimage" source.
	 */
	public static File tempFile;
	
	ImageView cameraButton, galleryButton, creationButton;

	/**
	 * 101 is for camera and 201 for gallery; the literal 200 below marks the crop step.
	 */
	public int cameraRequestCode = 101, galleryRequestCode = 201;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The camera result carries no data here. The crop screen is told to read tempFile through
		// the "cameraimage" source.
		if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
			Intent i = new Intent(MainActivity.this,
					MyCropActivity.class);
			i.putExtra("isFromMain", true);
			i.putExtra("camera", "cameraimage");
			startActivityForResult(i, 200);
		}

		if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
			Uri uri = data.getData();

			// Asks the provider for the DATA column, which holds the picked image's file-system
			// path.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Get the cursor
			Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
					null, null);
			// Move to first row
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String imgDecodableString = cursor.getString(columnIndex);
			cursor.close();

			// Both values are kept in statics. SelectedImage.uri is what MyCropActivity decodes.
			EditorRegistry.galleryPath = imgDecodableString;
			SelectedImage.uri = uri;

			Intent i = new Intent(MainActivity.this,
					MyCropActivity.class);
			i.putExtra("isFromMain", true);
			i.putExtra("camera", "gallery");
			startActivityForResult(i, 200);
		}

		// Only a crop confirmed with RESULT_OK opens the editor. The crop screen's back path sets
		// no result, so leaving it that way ends here.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			MainActivity.this.startActivity(new Intent(MainActivity.this,
					BeardPhotoEditorActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// Remove notification bar
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		((ImageView) findViewById(R.id.privacypolicy)).setOnClickListener(new PrivacyPolicyOpenListener(MainActivity.this));

		 cameraButton = (ImageView) findViewById(R.id.camera);
		galleryButton = (ImageView) findViewById(R.id.gallery);

		// Falls back to app-private storage when external storage is not mounted, so tempFile is
		// set before either button can be tapped.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		cameraButton.setOnClickListener(new CameraClickListener(MainActivity.this));
		galleryButton.setOnClickListener(new GalleryClickListener(MainActivity.this));

		creationButton = (ImageView) findViewById(R.id.mycreation);
		creationButton.setOnClickListener(new MyCreationOpenListener(MainActivity.this));
	}
}
