/*
 * Shows the user's saved creations in a grid and opens one in FinalInstaSquare. onCreate sets up a
 * banner and an interstitial ad, configures the shared image loader, and starts LoadCreationsTask.
 * That task runs on the thread pool when EditorRegistry.useParallelExecutor is set. Leaving
 * through openCreation or the back key shows the interstitial if it has finished loading.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import jacob.infotech.manhairstylephotoeditor.adapter.GalleryAdapter;
import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;

import java.util.ArrayList;

public class MyCreationActivity extends Activity {

	public static GalleryAdapter galleryAdapter;
	ImageLoader imageLoader;
	GridView imageGrid;
	TextView titleView;
	Context context;
	ArrayList images;

	/**
	 * Static, so its contents persist across instances of this screen.
	 */
	public static ArrayList creationPaths = new ArrayList();
	ImageView backButton;

	/**
	 * Created and loaded in onCreate. If that throws it stays null, and the try blocks around
	 * show() absorb the resulting exception.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Registers the configuration on the shared ImageLoader instance; onDestroy clears its caches.
	 */
	private void initImageLoader() {
		Log.d("test", "init image loader");

		// Images are decoded as RGB_565 (no alpha, two bytes per pixel), cached in memory and on
		// disc, and faded in over 400 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc()
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(400))
						.build()).build();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Sends the path as the "ImagePath" extra, which FinalInstaSquare reads when "check" is
	 * absent. It then shows the interstitial over the started screen only if the ad is already
	 * loaded; an ad still loading is skipped, not waited for.
	 */
	public void openCreation(String imagePath) {
		Intent i = new Intent(MyCreationActivity.this, FinalInstaSquare.class);
		i.putExtra("ImagePath",
				imagePath);
		startActivity(i);

		try {
			if (interstitialAd.isLoaded())
				interstitialAd.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {

		try {
			// The ad is shown before finish, so it appears as this screen closes.
			if (interstitialAd.isLoaded())
				interstitialAd.show();
		} catch (Exception e) {
		}
		this.finish();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Remove notification bar
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_my_creation);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));

			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);

		} catch (Exception e) {
		}

		imageGrid = (GridView) findViewById(R.id.Image_list);

		titleView = (TextView) findViewById(R.id.creation_title);

		backButton = (ImageView) findViewById(R.id.creation_back);
		initImageLoader();
		context = this;
		backButton.setOnClickListener(new MyCreationBackListener(MyCreationActivity.this));
		// Nothing here clears the flag, so once set on SDK 11 and later it stays set for the rest
		// of the process.
		if (Build.VERSION.SDK_INT >= 11)
			EditorRegistry.useParallelExecutor = true;

		// From SDK 11, execute runs tasks one at a time on a single background thread.
		// THREAD_POOL_EXECUTOR lets this load run alongside other tasks.
		if (EditorRegistry.useParallelExecutor) {
			new LoadCreationsTask(MyCreationActivity.this)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new Void[] {});
		} else {
			new LoadCreationsTask(MyCreationActivity.this)
					.execute(new Void[] {});
		}
	}

	@Override
	protected void onDestroy() {
		// The keep-screen-on flag is cleared before teardown.
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onDestroy();

		// imageLoader is set by initImageLoader in onCreate. Clearing both caches means the
		// thumbnails are decoded again on the next visit.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onStop();
	}

}
