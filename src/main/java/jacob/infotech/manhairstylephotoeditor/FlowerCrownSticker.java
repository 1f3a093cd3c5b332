/*
 * Lists flower-crown stickers in a grid and returns the user's pick to the calling screen.
 * onCreate builds the item list from the first asset folder under FlowerCrownStickers, then
 * appends the files of an internal-storage folder named by the folderName extra, and binds
 * StickerGridAdapter to the grid. A tap on an asset item decodes it into the static
 * selectedBitmap, records its asset path in SelectedImage and finishes with RESULT_OK, so the
 * bitmap travels through statics rather than through the intent. onActivityResult passes the
 * directory and image name from a sub-screen started with request code 101 on to this screen's own
 * caller.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jacob.infotech.manhairstylephotoeditor.extra.SelectedImage;
import jacob.infotech.manhairstylephotoeditor.extra.StickerItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FlowerCrownSticker extends Activity implements OnItemClickListener {

	GridView gridView;

	/**
	 * Matched by the literal case 101 in onActivityResult.
	 */
	public final int requestCode = 101;

	/**
	 * Names of the subfolders in the FlowerCrownStickers asset folder. Only the first entry feeds
	 * the grid.
	 */
	String[] stickerFolders;
	ImageView backButton;

	/**
	 * Holds the decoded sticker after a tap. Because it is static, it outlives this activity once
	 * the activity finishes.
	 */
	public static Bitmap selectedBitmap;

	/**
	 * Grid data source. Asset stickers come first and stored files after them, so an asset item's
	 * position equals its index in assetPaths.
	 */
	ArrayList<StickerItem> items = new ArrayList<StickerItem>();
	StickerGridAdapter adapter;
	DisplayImageOptions imageOptions, thumbOptions;
	ImageLoader imageLoader;
	String folderName;
	/**
	 * Index of the last tapped cell. It is updated before the grid is told to redraw.
	 */
	int selectedPosition = 0;
	String[] assetPaths;
	DisplayMetrics metrics;
	int screenWidth, screenHeight;

	/**
	 * Sets up the shared ImageLoader instance with imageOptions. This has to run before it is stored
	 * in imageLoader in onCreate.
	 */
	private void initImageLoader() {
		// thumbOptions keeps images at source size with no scaling, while imageOptions scales them
		// exactly to the target. Both use ARGB_4444, which takes half the memory per pixel of
		// ARGB_8888 at the cost of colour depth.
		thumbOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.NONE)
				.delayBeforeLoading(0)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.build();

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_4444).build();

		// Configures the process-wide ImageLoader singleton with imageOptions as the default.
		// WeakMemoryCache lets cached bitmaps be garbage-collected under memory pressure.
		ImageLoader.getInstance().init(
				new ImageLoaderConfiguration.Builder(FlowerCrownSticker.this).defaultDisplayImageOptions(imageOptions)
						.memoryCache(new WeakMemoryCache()).build());
	}

	 /**
	  * Returns the asset entries directly under path, each prefixed with the path and a slash. For
	  * example, folder "FlowerCrownStickers/x" with entry "a.png" yields
	  * "FlowerCrownStickers/x/a.png".
	  */
	 private String[] listAssetPaths(String path) {
	 String fileList[] = null;
	 try {
	 fileList = getAssets().list(path);
	 } catch (IOException e) {
	 e.printStackTrace();
	 }
	 for (int i = 0; i < fileList.length; i++) {
	 fileList[i] = path + "/" + fileList[i];
	 }
	 return fileList;
	 }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result is forwarded. Other results fall straight through to the
		// superclass.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				String dirPath = data.getStringExtra("dirPath");
				String imageName = data.getStringExtra("imagName");

				// Repackages the two extras with check set to true and hands them back to this
				// screen's caller, then closes.
				Intent intent = new Intent();
				intent.putExtra("dirPath", dirPath);
				intent.putExtra("imagName", imageName);
				intent.putExtra("check", true);

				setResult(RESULT_OK, intent);
				finish();

				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove notification bar
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_flower_crown_sticker);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		// Pixel size of the default display, kept in screenWidth and screenHeight.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		try {
			stickerFolders = getAssets().list("FlowerCrownStickers");
		} catch (IOException e2) {
		}

		folderName = getIntent().getStringExtra("folderName");

		backButton = (ImageView) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FlowerCrownBackListener(FlowerCrownSticker.this));

		items.clear();

		assetPaths = listAssetPaths("FlowerCrownStickers/"
				+ stickerFolders[0]);
		for (String file : assetPaths) {
			items.add(new StickerItem("assets://" + file, true));
		}

		// The storage folder is created on first visit so that listFiles has a directory to read.
		// An empty folder adds no items.
		File f = new File(getFilesDir() + "/FlowerCrownStickers/" + folderName);
		if (!f.exists()) {
			f.mkdirs();
		}

		File[] files = f.listFiles();
		for (File file : files) {
			items.add(new StickerItem("file://" + file.getAbsolutePath(), false));
		}

		// The loader is configured before getInstance is stored and before the adapter is attached
		// to the grid.
		initImageLoader();
		imageLoader = ImageLoader.getInstance();
		gridView = (GridView) findViewById(R.id.gridView1);
		adapter = new StickerGridAdapter(FlowerCrownSticker.this,
				FlowerCrownSticker.this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid shows the list in order, so position indexes items directly.
		StickerItem item = items.get(position);

			selectedPosition = position;
			adapter.notifyDataSetChanged();

			// Only asset stickers are acted on. A tap on a stored file only moves the selection.
			if (item.fromAsset) {
				try {
					// Valid because asset items occupy the first positions of items, in the same
					// order as assetPaths.
					InputStream stream = getAssets().open(assetPaths[position]);
					selectedBitmap = BitmapFactory.decodeStream(stream);
					stream.close();
				} catch (Exception e) {
					selectedBitmap = BitmapFactory.decodeFile(item.path.replace(
							"file://", ""));
				}

				// Stored in the static holder next to selectedBitmap, recording which asset the
				// sticker came from.
				SelectedImage.assetPath = assetPaths[position];
				
				Intent intent = new Intent();
				intent.putExtra("imagName", false);
				setResult(RESULT_OK, intent);
				finish();
			}
	}
}
