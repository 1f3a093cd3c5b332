/*
 * Shows a saved image full screen and lets the user share or delete it. onCreate takes the image
 * path either from the editor's shared URI or from an intent extra, decodes the image into the
 * view and wires the back, share and delete buttons to listener objects. deleteImageFile removes
 * the file from disk, asks the media provider to drop its index row through removeFromMediaStore,
 * and on success returns to MainActivity. The imagePath field is the state shared by onCreate and
 * deleteImageFile, so a delete relies on onCreate having run first.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class FinalInstaSquare extends Activity {
	/**
	 * Decoded image shown in imageView. When decoding succeeds it is replaced by a mutable copy.
	 */
	Bitmap bitmap;
	ImageView shareButton, deleteButton, imageView, backButton;
	/**
	 * File-system path of the shown image. It is set once in onCreate and read by deleteImageFile.
	 */
	String imagePath;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	/**
	 * Acts only when the file exists. On a successful delete it logs, shows a toast, removes the
	 * media index row, finishes this screen and starts MainActivity with NEW_TASK and CLEAR_TOP.
	 * CLEAR_TOP brings a running MainActivity forward and closes the screens above it. A failed
	 * delete only logs.
	 */
	final void deleteImageFile() {
		String imagePath = this.imagePath;
		File file = new File(imagePath);

		if (file.exists()) {
			if (file.delete()) {
				Log.e("-->", "file Deleted :" + imagePath);
				Toast.makeText(getApplicationContext(), "Delete Successfully..",
						Toast.LENGTH_LONG).show();
				removeFromMediaStore(getContentResolver(), file);

				FinalInstaSquare.this.finish();
				Intent i = new Intent(FinalInstaSquare.this,
						MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else {
				Log.e("-->", "file not Deleted :" + imagePath);
			}
		}
		// Reached on every path, so this screen closes even when the file was missing or could not
		// be deleted.
		finish();
	}

	@SuppressLint("NewApi")
	public static void removeFromMediaStore(ContentResolver resolver, File f) {
		try {

			String canonicalPath;
			try {
				// The canonical form is tried first. If resolving it throws, the absolute path is
				// used instead.
				canonicalPath = f.getCanonicalPath();
			} catch (IOException e) {
				canonicalPath = f.getAbsolutePath();
			}

			// "external" selects the files table of the shared external volume, which covers
			// images as well as other media.
			final Uri uri = MediaStore.Files.getContentUri("external");
			// result is the number of rows removed. The path goes in as a bound selection
			// argument, not as text joined into the query.
			final int result = resolver.delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { canonicalPath });

			// Retry with the absolute path when the canonical one matched nothing
			if (result == 0) {
				final String absolutePath = f.getAbsolutePath();
				// The second delete runs only when the two forms differ, for example a path
				// reached through a symbolic link, because an identical string has already matched
				// nothing.
				if (!absolutePath.equals(canonicalPath)) {
					resolver.delete(uri, MediaStore.MediaColumns.DATA + "=?",
							new String[] { absolutePath });
				}
			}

		} catch (Exception e) {
		}
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.fback);
		shareButton = (ImageView) findViewById(R.id.final_share);
		deleteButton = (ImageView) findViewById(R.id.final_delete);
		imageView = (ImageView) findViewById(R.id.final_image);
	}

	/**
	 * Order matters here: window flags, then the layout, then the banner ad, then bindViews.
	 * findViewById only finds views after setContentView has inflated them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove notification bar
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_final_insta_square);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		bindViews();

		// With "check" true the path comes from BeardPhotoEditorActivity.sharedImageUri; otherwise
		// it comes from the "ImagePath" extra, as MyCreationActivity.openCreation sends it.
		boolean isFromPlayer = getIntent().getBooleanExtra("check", false);
		if (isFromPlayer) {
			imagePath = BeardPhotoEditorActivity.sharedImageUri.getPath();
		} else {
			imagePath = getIntent().getStringExtra("ImagePath");
		}

		// decodeFile returns null for a missing or non-image file. In that case the view is left
		// empty instead of throwing.
		bitmap = BitmapFactory.decodeFile(imagePath);
		// Mutable ARGB_8888 copy of the decoded image; a file that does not decode shows nothing.
		if (bitmap != null) {
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		imageView.setImageBitmap(bitmap);

		backButton.setOnClickListener(new FinalInstaBackListener(FinalInstaSquare.this));

		shareButton.setOnClickListener(new ShareClickListener(FinalInstaSquare.this));

		deleteButton.setOnClickListener(new DeleteClickListener(
				FinalInstaSquare.this));
	}
}
