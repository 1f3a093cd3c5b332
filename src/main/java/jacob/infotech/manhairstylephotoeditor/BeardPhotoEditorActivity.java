/*
 * An Android photo editor screen that shows a cropped photo in a square frame, puts movable
 * sticker items over it, and opens one tool menu at a time. onCreate binds the views, sizes the
 * frame to the screen width, resets the shared EditorRegistry.items list and shows
 * EditorRegistry.croppedImage. It then hands a reference to this activity to the listener and task
 * objects that do the per-button work. onClick toggles the menu panels and starts the sticker
 * picker, whose result comes back through onActivityResult and addStickerFromPath. Saving copies
 * the frame's drawing cache into a JPEG in the app folder and registers that file with MediaStore.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gc.materialdesign.b.a;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.meetme.android.horizontallistview.HorizontalListView;

import jacob.infotech.sticker.InEditItem;
import jacob.infotech.sticker.StickerLayer;
import jacob.infotech.manhairstylephotoeditor.adapter.HairColorAdapter;
import jacob.infotech.manhairstylephotoeditor.extra.BitmapHelper;
import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.manhairstylephotoeditor.extra.ImageUtils;
import jacob.infotech.manhairstylephotoeditor.extra.SelectedImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Most state is held in package-private or public fields, and every listener and AsyncTask built
 * here gets a reference to this activity. Changing a field's meaning therefore reaches beyond this
 * class.
 */
public class BeardPhotoEditorActivity extends Activity implements View.OnClickListener {
	public static Uri sharedImageUri = null;
	public static boolean insideImageOff = true;
	public static boolean frameEnabled = true;
	public static boolean flipHorizontalOff = true;
	public static boolean flipVerticalOff = true;
	/**
	 * This field is static and is overwritten by each result for request 222. addStickerFromPath
	 * reads it to choose between a decoded file and the flower crown bitmap.
	 */
	static String dirPath = "";
	Bitmap sourceBitmap, previewBitmap;
	/**
	 * backgroundColor is read from the "background_color" preference in onCreate and falls back to
	 * Color.RED. screenWidth is used for both sides of the square edit frame and as the decode
	 * target size.
	 */
	int backgroundColor, screenWidth, screenHeight, currentIndex = 0,
			tagCount;
	DisplayMetrics displayMetrics;

	InterstitialAd interstitialAd;
	LinearLayout menuLinear, topBar;
	ImageView filtersButton, saveButton, stickerButton, flipHorizontalButton,
			colorLibButton, rotateLeftButton, rotateRightButton, editButton,
			backButton, dropShadowView, insideImageView, flipVerticalButton,
			borderTransButton, doneButton, frameButton, gradientBackButton,
			hairColorButton, popularButton, backgroundButton, textButton,
			tagButton, flowerCrownButton, maskButton;
	RelativeLayout gradientMenu, filterMenu, popularMenu, backgroundMenu,
			editMenu, frameMenu, haircolorMenu;
	FrameLayout editFrame;
	ImageView imageEditView, subImageView;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	public boolean hasBorderFlag = false, insideImageOn = false,
			flipHorizontalOn = false, flipVerticalOn = false, useBlur = false;
	/**
	 * isHoneycomb is true on API 11 and above. usesSticker selects the StickerLibrary bitmap in
	 * addStickerFromPath. Request 111 sets it to true and request 222 sets it to false.
	 */
	boolean busy, isHoneycomb = false, usesSticker;
	Bitmap cachedBitmap, thumbBitmap, tempBitmap;
	ProgressDialog progressDialog;
	Uri inputUri;
	LinearLayout mainMenu;
	RelativeLayout mainSlider;
	private RelativeLayout mainLayout;
	String appFolderName;
	public String stickerPath;
	private File cacheDir;
	File outputFile;
	/**
	 * These are raw lists. stickerList is created in onCreate, and addStickerFromPath appends each
	 * item it adds to the frame.
	 */
	ArrayList sessionItems = new ArrayList(), selectedItems = new ArrayList(), stickerList;
	/**
	 * Both fields are computed the same way in onCreate, from the thumb_size integer resource
	 * converted from dp to pixels.
	 */
	private int thumbPixels, thumbSize;
	LinearLayout filterLayout, gradientLayout, frameLayout;
	ImageFilter filterProcessor;
	/**
	 * The listener fields below are built while the instance is constructed, before onCreate has
	 * bound any views.
	 */
	public View.OnTouchListener editTouchListener = new DragTouchListener(this);
	StickerLayer stickerLayer;
	ArrayList undoList = new ArrayList();
	a materialDialog;
	public View.OnClickListener deleteTagClickListener = new DeleteTagClickListener(this);
	View.OnClickListener backgroundClickListener = new BackgroundClickListener(this);

	int activeIndex = 0;
	List backgroundList;
	String[] flowerCrownStickers;
	ArrayList tagViews = new ArrayList(), tagDeleteButtons = new ArrayList();
	View.OnClickListener filterClickListener = new FilterClickListener(this);

	HorizontalListView hairColorList;
	ArrayList stickerHistory = new ArrayList();
	/**
	 * This is the item in edit mode among those passed to setSelectedSticker. It is null until the
	 * first sticker is added.
	 */
	InEditItem selectedSticker;
	ArrayList hairstyleItems = new ArrayList();
	Animation animation;

	/**
	 * Type 1 scales y by -1, which gives a top-to-bottom mirror. Type 2 scales x by -1, which
	 * gives a left-to-right mirror. Any other type returns null. The result keeps the source size,
	 * so a 100x50 bitmap with type 2 comes back as a mirrored 100x50 bitmap, drawn with filtering
	 * on.
	 */
	public static Bitmap flip(Bitmap src, int type) {
		Matrix matrix = new Matrix();
		if (type == 1) {
			matrix.preScale(1.0f, -1.0f);
		} else if (type == 2) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return null;
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	// Load a background bitmap from assets
	Bitmap loadAsset(String imgName) throws IOException {
		AssetManager assetManager = getAssets();
		// Names are relative to the assets folder. They match the entries that onCreate lists from
		// "background" into backgroundList.
		String myimg = "background/" + imgName;
		InputStream istr = assetManager.open(myimg);

		// decodeStream returns null for data it cannot decode, so callers must handle a null
		// bitmap. An IOException from open propagates instead.
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();
		return bitmap;
	}


	private void setSelectedSticker(InEditItem item) {
		// The previous item leaves edit mode before the new one enters it, so at most one item
		// tracked here is in edit mode. The item must be non-null, because setInEdit is called on
		// it unconditionally.
		if (selectedSticker != null) {
			selectedSticker.setInEdit(false);
		}
		selectedSticker = item;
		selectedSticker.setInEdit(true);
	}

	private void addToGallery(File file) {
		try {
			// The row holds only the absolute path and the JPEG MIME type. Any failure is
			// swallowed, so saveImage still reports success when the file was written but could
			// not be registered.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
		}
	}
	private void addStickerFromPath(final String path) {
		InEditItem inEditItem = new InEditItem(this);
		// For an empty or unreadable path, decodeFile returns null rather than throwing.
		Bitmap stickerBitmap = BitmapFactory.decodeFile(path);
		// The bitmap source is chosen from the flags set in onActivityResult. If usesSticker is
		// true, StickerLibrary.stickerBitmap is used. Otherwise a non-empty dirPath uses the
		// decoded file. Otherwise FlowerCrownSticker.selectedBitmap is used. Example: a 222 result
		// with an empty dirPath sets usesSticker to false and reaches the last branch.
		if (usesSticker) {
			inEditItem.setBitmap(StickerLibrary.stickerBitmap);} else if (dirPath != null
				&& !dirPath.equals(""))
			{
			inEditItem.setBitmap(stickerBitmap);
		} else {
			inEditItem.setBitmap(FlowerCrownSticker.selectedBitmap);
			// Only flower crown items are added to EditorRegistry.items. That list is what the
			// menu buttons loop over to clear edit mode, and what the hair color button checks
			// before it builds its adapter.
			EditorRegistry.items.add(inEditItem);
		}
		inEditItem.setOperationListener(new CanvasItemCallback(this, inEditItem));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Each item is laid out to fill the whole frame, so it sits above the photo views. Items
		// added later stack above earlier ones.
		editFrame.addView(inEditItem, layoutParams);
		stickerList.add(inEditItem);
		// A newly added sticker becomes the selected one, and the item selected before it leaves
		// edit mode.
		setSelectedSticker(inEditItem);
	}



	/**
	 * This must run after setContentView in onCreate, because every lookup here is an id from
	 * activity_insta_editor. Until then, the view fields are null.
	 */
	private void bindViews() {
		flowerCrownButton = (ImageView) findViewById(R.id.flower_crown);
		editFrame = (FrameLayout) findViewById(R.id.edit_frame);
		imageEditView = (ImageView) findViewById(R.id.image_edit);
		subImageView = (ImageView) findViewById(R.id.sub_image);
		backButton = (ImageView) findViewById(R.id.sback);
		saveButton = (ImageView) findViewById(R.id.sdone);
		mainSlider = (RelativeLayout) findViewById(R.id.main_slider);
		backgroundMenu = (RelativeLayout) findViewById(R.id.rl_background);
		editMenu = (RelativeLayout) findViewById(R.id.rl_edit);
		popularMenu = (RelativeLayout) findViewById(R.id.rl_popular);

		filterMenu = (RelativeLayout) findViewById(R.id.rl_filter);
		gradientMenu = (RelativeLayout) findViewById(R.id.rl_gradient);
		frameMenu = (RelativeLayout) findViewById(R.id.rl_frame);
		haircolorMenu = (RelativeLayout) findViewById(R.id.rl_haircolor);
		mainMenu = (LinearLayout) findViewById(R.id.main_menu);
		menuLinear = (LinearLayout) findViewById(R.id.myLinear);
		popularButton = (ImageView) findViewById(R.id.popular);
		backgroundButton = (ImageView) findViewById(R.id.background);

		hairColorButton = (ImageView) findViewById(R.id.btnhairclr);

		tagButton = (ImageView) findViewById(R.id.tag);
		stickerButton = (ImageView) findViewById(R.id.sticker);
		editButton = (ImageView) findViewById(R.id.edit);
		filtersButton = (ImageView) findViewById(R.id.my_filters);
		textButton = (ImageView) findViewById(R.id.mytext);
		frameButton = (ImageView) findViewById(R.id.myframe);
		maskButton = (ImageView) findViewById(R.id.mymask);
		stickerText = (EditText) findViewById(R.id.sticker_text);
		filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
		gradientLayout = (LinearLayout) findViewById(R.id.myGradient);
		frameLayout = (LinearLayout) findViewById(R.id.myFrame);
		hairColorList = (HorizontalListView) findViewById(R.id.hlvSimpleList1);
		popularButton.setOnClickListener(this);
		backgroundButton.setOnClickListener(this);
		hairColorButton.setOnClickListener(this);
		tagButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		filtersButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		frameButton.setOnClickListener(this);
		maskButton.setOnClickListener(this);
		// Taps on the frame background, the photo and the top bar each get their own
		// ClearEditModeListener.
		editFrame.setOnClickListener(new ClearEditModeListener(this));
		imageEditView.setOnClickListener(new ClearEditModeListener(this));
		
		this.topBar = (LinearLayout) findViewById(R.id.ll_topbar);
		this.topBar.setOnClickListener(new ClearEditModeListener(this));
} 

	private File getSaveDirectory() {

		File dir = null;
		// Both branches of this version check use the external storage root.
		if (Build.VERSION.SDK_INT < 8) {
			dir = Environment.getExternalStorageDirectory();
		} else {
			dir = Environment
					.getExternalStorageDirectory();
		}

		if (dir == null) {
			dir = Environment.getExternalStorageDirectory();
		}

		else {
			// The folder name comes from appFolderName, so onCreate sets that field before calling
			// this method. If mkdirs fails, the storage root is returned instead of the app
			// folder.
			dir = new File(dir, appFolderName);
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					dir = Environment.getExternalStorageDirectory();
				}
			}
		}
		return dir;
	}

	final boolean saveImage() {
		Bitmap myBitmap = null;
		// outputFile is only given a new name, "insta_" plus the current time in milliseconds with
		// ".jpg", when cacheDir exists. Otherwise it keeps its earlier value. If that value is
		// null, the exception is caught and the method returns false.
		if (cacheDir != null && cacheDir.exists()) {
			outputFile = new File(cacheDir, "insta_"
					+ System.currentTimeMillis() + ".jpg");
		}

		boolean saved = false;
		try {
			// The JPEG is whatever the edit frame currently shows, including photos, stickers and
			// tags, at the frame's on-screen size.
			myBitmap = captureEditFrame();
			sharedImageUri = Uri.parse("file://" + outputFile.getPath());
			FileOutputStream fos = new FileOutputStream(outputFile);
			try {
				// JPEG quality 70 trades some detail for smaller files. The stream is closed in
				// finally even when compress or flush throws.
				myBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

				fos.flush();
			} finally {
				fos.close();
			}
			// The file is registered with MediaStore only after the stream has been closed.
			addToGallery(outputFile);
			saved = true;

		} catch (Exception e) {
			e.printStackTrace();
			saved = false;
		}

		return saved;
	}

	/**
	 * This is assigned only inside showTextPopup, and only when the popup is not showing after
	 * showAtLocation.
	 */
	InputMethodManager inputMethodManager;

	/**
	 * The popup is focusable so its EditText can take keyboard input. The BitmapDrawable
	 * background lets outside touches close it. Its height is the text_popup_height resource, in px.
	 */
	private void showTextPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popuplView = inflater.inflate(R.layout.add_text, null);
		doneButton = (ImageView) popuplView.findViewById(R.id.btndone);
		textInput = (EditText) popuplView.findViewById(R.id.ed_text);
		// The integer resource is passed straight to PopupWindow as a pixel height, with no dp
		// conversion.
		int height = getResources().getInteger(R.integer.text_popup_height);
		textPopup = new PopupWindow(popuplView, ViewGroup.LayoutParams.MATCH_PARENT, height,
				true);

		textPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		textPopup.setBackgroundDrawable(new BitmapDrawable());
		textPopup.setContentView(popuplView);
		textPopup.setOutsideTouchable(true);
		textPopup.setFocusable(true);
		textPopup.showAtLocation(popuplView, Gravity.BOTTOM, 0, 0);
		// The focus listener is attached before requestFocus, so it sees the first focus gain.
		textInput.setOnFocusChangeListener(new FocusKeyboardListener(this));
		textInput.requestFocus();
		doneButton.setOnClickListener(new AddTextTagListener(this,inflater));
		// After showAtLocation, isShowing is normally true, so this branch runs only when the
		// popup did not appear.
		if (!textPopup.isShowing()) {
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromInputMethod(textInput.getWindowToken(), 0);

		}
	}

	PopupWindow textPopup;
	EditText textInput, stickerText;

	public Bitmap captureEditFrame() {
		// The drawing cache is built, copied into a new Bitmap, and then destroyed. The snapshot
		// must be taken before destroyDrawingCache is called.
		editFrame.postInvalidate();
		editFrame.setDrawingCacheEnabled(true);
		editFrame.buildDrawingCache();
		Bitmap snapshot = Bitmap.createBitmap(editFrame.getDrawingCache());
		editFrame.destroyDrawingCache();
		return snapshot;
	}

	/**
	 * The result is 96 px larger than the source on each axis. A blurred black copy of the
	 * source's alpha is drawn at (-12, -12) and the source itself at (24, 24). Example: a 200x100
	 * source gives a 296x196 bitmap, with the source covering x 24 to 224 and y 24 to 124.
	 */
	public Bitmap addGlow(Bitmap src) {
		Bitmap result = Bitmap.createBitmap(src.getWidth() + 96,
				src.getHeight() + 96, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(result);
		tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		Paint alphaPaint = new Paint();
		// A blur radius of 40 spreads the alpha mask so it gives a soft shadow rather than a hard
		// edge.
		alphaPaint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
		int[] offsetXY = new int[2];
		Bitmap srcAlpha = src.extractAlpha(alphaPaint, offsetXY);
		Paint shadePaint = new Paint();
		shadePaint.setColor(Color.parseColor("#000000"));
		tempCanvas.drawBitmap(srcAlpha, -12, -12, shadePaint);
		// The mask bitmap is recycled once it has been drawn, because it is not referenced after
		// this point.
		srcAlpha.recycle();
		tempCanvas.drawBitmap(src, 24, 24, null);
		return result;
	}

	/**
	 * Reads the file path from the DATA column. It throws when the query gives no cursor or no row,
	 * or the provider has no such column; a cursor it gets is closed either way.
	 */
	public String getPathFromUri(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null,
				null, null);
		try {
			int position = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(position);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * The result has the source size in RGB_565, so no alpha is kept. Three layers are drawn: the
	 * full source, a copy 120 px smaller at (40, 40), and a copy 240 px smaller at (100, 100).
	 * Example: from a 600x600 source, a 480x480 layer spans 40 to 520 and a 360x360 layer spans
	 * 100 to 460.
	 */
	public Bitmap createLayeredBitmap(Bitmap sourceBitmap) {

		Bitmap b2, b3;
		Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), Bitmap.Config.RGB_565);
		Canvas myCanvas = new Canvas(result);
		myCanvas.drawBitmap(sourceBitmap, 0f, 0f, null);
		// Each side must be larger than 240 px. Otherwise createScaledBitmap receives a width or
		// height of zero or less and throws.
		b2 = Bitmap.createScaledBitmap(sourceBitmap,
				sourceBitmap.getWidth() - 120, sourceBitmap.getHeight() - 120,
				false);

		b3 = Bitmap.createScaledBitmap(sourceBitmap,
				sourceBitmap.getWidth() - 240, sourceBitmap.getHeight() - 240,
				false);
		// With useBlur set, each copy grows by 96 px through addGlow. The 480 layer becomes 576
		// and now reaches 616, so it is clipped at the 600 px edge.
		if (useBlur) {
			b2 = addGlow(b2);
			b3 = addGlow(b3);
		}
		myCanvas.drawBitmap(b2, 40, 40, null);
		myCanvas.drawBitmap(b3, 100, 100, null);
		return result;
	}

	public void showColorPicker() {
		// The chained library calls build a dialog. The strings "ok" and "cancel" are passed
		// together with ColorPickerCallback and EmptyDialogClickListener, and the chain ends with
		// show().
		com.a.a.a.b.a(this).a("Choose color").a(Color.WHITE)
				.a(com.a.a.f.FLOWER).b(12).a(new NoOpIntListener(this))
				.a("ok", new ColorPickerCallback(this))
				.a("cancel", new EmptyDialogClickListener(this))
				.a(true).c(getResources().getColor(android.R.color.holo_blue_bright))
				.a().show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. In that case data is read without a null check, so
		// the launched activity must return an Intent.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request 111 is started by the sticker button in onClick. A null or empty
			// "Sticker_path" adds nothing.
			case 111:
				stickerPath = data.getStringExtra("Sticker_path");
				if (stickerPath != null && !stickerPath.equals("")) {
					usesSticker = true;
					addStickerFromPath(stickerPath);
				}
				break;

			case 222:
				// dirPath is static and is updated even when it is non-empty. A non-empty value
				// adds no sticker here.
				dirPath = data.getStringExtra("dirPath");
				// An empty path adds the flower crown sticker
				if (dirPath == null || dirPath.equals("")) {
					usesSticker = false;
					addStickerFromPath(dirPath);
				}
				break;
			}

		}
	}

	/**
	 * One press closes one menu, checked in this order. When no listed menu is open, the
	 * interstitial is shown if it has loaded, then the activity finishes. Ad errors are swallowed
	 * so leaving always works.
	 */
	@Override
	public void onBackPressed() {
		if (backgroundMenu.getVisibility() == View.VISIBLE) {
			backgroundMenu.setVisibility(View.GONE);
			
		} else if (editMenu.getVisibility() == View.VISIBLE) {
			editMenu.setVisibility(View.GONE);
		} else if (filterMenu.getVisibility() == View.VISIBLE) {
			filterMenu.setVisibility(View.GONE);
		}  else if (gradientMenu.getVisibility() == View.VISIBLE) {
			gradientMenu.setVisibility(View.GONE);
		}  else if (popularMenu.getVisibility() == View.VISIBLE) {
			popularMenu.setVisibility(View.GONE);
		} else {
			try {
				// The interstitial is shown just before the activity finishes. If onCreate could
				// not create interstitialAd, the exception from this call is caught, and finishing
				// still happens.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			} catch (Exception e) {
			}

			super.onBackPressed();

		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Most menu cases first take every EditorRegistry.items entry out of edit mode. They then
		// either close the panel or open it, in each case with a 200 ms animation.
		switch (v.getId()) {
		case R.id.popular:
			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			if (popularMenu.getVisibility() == View.VISIBLE) {
				popularMenu.setVisibility(View.GONE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
				animation.setDuration(200);

				popularMenu.startAnimation(animation);
			} else {
				// Only the first visible panel in this else-if chain is hidden. This keeps one
				// panel open at a time, as long as no more than one was visible before.
				if (backgroundMenu.getVisibility() == View.VISIBLE) {
					backgroundMenu.setVisibility(View.GONE);
				}
				else if (editMenu.getVisibility() == View.VISIBLE) {
					editMenu.setVisibility(View.GONE);
				}
				else if (filterMenu.getVisibility() == View.VISIBLE) {
					filterMenu.setVisibility(View.GONE);
				}
			
				
				else if (gradientMenu.getVisibility() == View.VISIBLE) {
					gradientMenu.setVisibility(View.GONE);
				}
				else if (frameMenu.getVisibility() == View.VISIBLE) {
					frameMenu.setVisibility(View.GONE);
				}
				else if (haircolorMenu.getVisibility() == View.VISIBLE) {
					haircolorMenu.setVisibility(View.GONE);
				}
				
				popularMenu.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
				animation.setDuration(200);
				popularMenu.startAnimation(animation);
			}
			break;
			
		case R.id.background:
			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			if (backgroundMenu.getVisibility() == View.VISIBLE) {
				backgroundMenu.setVisibility(View.GONE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
				animation.setDuration(200);

				backgroundMenu.startAnimation(animation);
			} else {
				if (popularMenu.getVisibility() == View.VISIBLE) {
					popularMenu.setVisibility(View.GONE);
				}
				else if (editMenu.getVisibility() == View.VISIBLE) {
					editMenu.setVisibility(View.GONE);
				}
				else if (filterMenu.getVisibility() == View.VISIBLE) {
					filterMenu.setVisibility(View.GONE);
				}
				
				else if (gradientMenu.getVisibility() == View.VISIBLE) {
					gradientMenu.setVisibility(View.GONE);
				}
				else if (frameMenu.getVisibility() == View.VISIBLE) {
					frameMenu.setVisibility(View.GONE);
				}
				else if (haircolorMenu.getVisibility() == View.VISIBLE) {
					haircolorMenu.setVisibility(View.GONE);
				}
				
				// On API 11 and above, the task runs on the thread pool executor rather than the
				// default serial executor. The null argument becomes the task's params array.
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					  new BackgroundLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
					}else {
					  new BackgroundLoadTask(this).execute();
					}
				// The panel is made visible right after the background task starts, without
				// waiting for it to finish.
				backgroundMenu.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
				animation.setDuration(200);

				backgroundMenu.startAnimation(animation);
			}
			break;
			// Unlike the other menu cases, this one does not clear edit mode on the registry items
			// before toggling.
			case R.id.btnhairclr:
			if (haircolorMenu.getVisibility() == View.VISIBLE) {
				haircolorMenu.setVisibility(View.GONE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
				animation.setDuration(200);

				haircolorMenu.startAnimation(animation);
			} else {
				
				if (backgroundMenu.getVisibility() == View.VISIBLE) {
					backgroundMenu.setVisibility(View.GONE);
				}
				else if (editMenu.getVisibility() == View.VISIBLE) {
					editMenu.setVisibility(View.GONE);
				}
				else if (filterMenu.getVisibility() == View.VISIBLE) {
					filterMenu.setVisibility(View.GONE);
				}
				
				else if (gradientMenu.getVisibility() == View.VISIBLE) {
					gradientMenu.setVisibility(View.GONE);
				}
				else if (frameMenu.getVisibility() == View.VISIBLE) {
					frameMenu.setVisibility(View.GONE);
				}
				else if (popularMenu.getVisibility() == View.VISIBLE) {
					popularMenu.setVisibility(View.GONE);
				}
				// The adapter is only built when at least one flower crown item is registered.
				// With none, a toast asks the user to pick a hairstyle, and the panel opens anyway
				// with whatever adapter it had before.
				if (EditorRegistry.items.size() != 0) {
					HairColorAdapter hairColorAdapter = new HairColorAdapter(this,
							new ArrayList<>(Arrays.asList(EditorRegistry.colors)));
					hairColorList.setAdapter(hairColorAdapter);
					hairColorList.setOnItemClickListener(new ColorSwatchClickListener(this));
				} else {
					Toast.makeText(this, "Select hairstyle...", Toast.LENGTH_LONG)
							.show();
				}
		
				haircolorMenu.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
				animation.setDuration(200);

				haircolorMenu.startAnimation(animation);
			}
			break;
			
		case R.id.tag:
			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			showTextPopup();
			break;
	
		case R.id.edit:
			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			if (editMenu.getVisibility() == View.VISIBLE) {
				editMenu.setVisibility(View.GONE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
				animation.setDuration(200);

				editMenu.startAnimation(animation);
			} else {
				if (popularMenu.getVisibility() == View.VISIBLE) {
					popularMenu.setVisibility(View.GONE);
				}
				else if (backgroundMenu.getVisibility() == View.VISIBLE) {
					backgroundMenu.setVisibility(View.GONE);
				}
				else if (filterMenu.getVisibility() == View.VISIBLE) {
					filterMenu.setVisibility(View.GONE);
				}
				
				else if (gradientMenu.getVisibility() == View.VISIBLE) {
					gradientMenu.setVisibility(View.GONE);
				}
				else if (frameMenu.getVisibility() == View.VISIBLE) {
					frameMenu.setVisibility(View.GONE);
				}
				else if (haircolorMenu.getVisibility() == View.VISIBLE) {
					haircolorMenu.setVisibility(View.GONE);
				}
				editMenu.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
				animation.setDuration(200);

				editMenu.startAnimation(animation);
			}
			break;

		case R.id.my_filters:
			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			if (filterMenu.getVisibility() == View.VISIBLE) {
				filterMenu.setVisibility(View.GONE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
				animation.setDuration(200);

				filterMenu.startAnimation(animation);
			}

			else {
				if (popularMenu.getVisibility() == View.VISIBLE) {
					popularMenu.setVisibility(View.GONE);
				}
				else if (editMenu.getVisibility() == View.VISIBLE) {
					editMenu.setVisibility(View.GONE);
				}
				else if (backgroundMenu.getVisibility() == View.VISIBLE) {
					backgroundMenu.setVisibility(View.GONE);
				}
				
				else if (gradientMenu.getVisibility() == View.VISIBLE) {
					gradientMenu.setVisibility(View.GONE);
				}
				else if (frameMenu.getVisibility() == View.VISIBLE) {
					frameMenu.setVisibility(View.GONE);
				}
				else if (haircolorMenu.getVisibility() == View.VISIBLE) {
					haircolorMenu.setVisibility(View.GONE);
				}
				
				// The sample drawable is decoded again, and a new ImageFilter is built, on every
				// open of the filter panel.
				Bitmap b = BitmapFactory.decodeResource(getResources(),
						R.drawable.thumb_filter);

				filterProcessor = new ImageFilter(this, b);
				
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					
					// extractThumbnail centre-crops and scales the sample to 100x100. The task
					// receives that thumbnail, while ImageFilter keeps the full decoded bitmap.
					new ThumbnailLoadTask(this, ThumbnailUtils.extractThumbnail(b, 100, 100)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
					

					
				} else {
					new ThumbnailLoadTask(this, ThumbnailUtils.extractThumbnail(b, 100, 100)).execute();
				}
			
				filterMenu.setVisibility(View.VISIBLE);

				animation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
				animation.setDuration(200);

				filterMenu.startAnimation(animation);
			}

			break;
		case R.id.sticker:

			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			// Request code 111 ties this launch to the Sticker_path branch of onActivityResult.
			// The slide_up and stay animations replace the default transition.
			startActivityForResult(
					new Intent(BeardPhotoEditorActivity.this, StickerLibrary.class), 111);
			overridePendingTransition(R.anim.slide_up,
					R.anim.stay);
			break;
			
		// This case only clears edit mode and opens nothing.
		case R.id.mytext:
			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			break;
		case R.id.myframe:
			for (int i = 0; i < EditorRegistry.items.size(); i++) {
				((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
			}
			if (frameMenu.getVisibility() == View.VISIBLE) {
				frameMenu.setVisibility(View.GONE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.close_menu);
				animation.setDuration(200);

				frameMenu.startAnimation(animation);
			} else {
			
				if (popularMenu.getVisibility() == View.VISIBLE) {
					popularMenu.setVisibility(View.GONE);
				}
				else if (editMenu.getVisibility() == View.VISIBLE) {
					editMenu.setVisibility(View.GONE);
				}
				else if (backgroundMenu.getVisibility() == View.VISIBLE) {
					backgroundMenu.setVisibility(View.GONE);
				}
				
				else if (gradientMenu.getVisibility() == View.VISIBLE) {
					gradientMenu.setVisibility(View.GONE);
				}
				else if (filterMenu.getVisibility() == View.VISIBLE) {
					filterMenu.setVisibility(View.GONE);
				}
				else if (haircolorMenu.getVisibility() == View.VISIBLE) {
					haircolorMenu.setVisibility(View.GONE);
				}
				frameMenu.setVisibility(View.VISIBLE);
				animation = AnimationUtils.loadAnimation(this,
						R.anim.open_menu);
				animation.setDuration(200);

				frameMenu.startAnimation(animation);
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keep-screen-on and fullscreen are set on the window before the content view is inflated.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_insta_editor);

		// Ad setup failures are swallowed. If the constructor throws, interstitialAd stays null,
		// and onBackPressed absorbs the resulting exception.
		try {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder()
			.build();
	interstitialAd.loadAd(adRequest);
		} catch (Exception e) {

		}

		mainLayout = (RelativeLayout) findViewById(R.id.main);

		busy = false;
		displayMetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		stickerList = new ArrayList();
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			isHoneycomb = true;
		} else {
			isHoneycomb = false;
		}
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		backgroundColor = prefs.getInt("background_color", Color.RED);
		
		
		// bindViews must follow setContentView. The visibility calls below depend on the fields it
		// fills.
		bindViews();
		
		
			// The shared registry is replaced on every onCreate. Flower crown items from an
			// earlier instance no longer count for edit-mode clearing or for the hair color check.
			EditorRegistry.items = new ArrayList();
		
	

		// Every panel except popularMenu is hidden here. popularMenu keeps whatever visibility the
		// layout gives it.
		backgroundMenu.setVisibility(View.GONE);
		editMenu.setVisibility(View.GONE);
		filterMenu.setVisibility(View.GONE);
		gradientMenu.setVisibility(View.GONE);
		frameMenu.setVisibility(View.GONE);
		haircolorMenu.setVisibility(View.GONE);
		// The dp value is converted to pixels for this screen. Example: a thumb_size of 80 at
		// density 2.0 gives 160 px.
		thumbPixels = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				getResources().getInteger(R.integer.thumb_size),
				getResources().getDisplayMetrics());
		thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				getResources().getInteger(R.integer.thumb_size), getResources()
						.getDisplayMetrics());

		appFolderName = getResources().getString(R.string.app_name);
		// appFolderName has to be set before this call, because getSaveDirectory builds the folder
		// path from it.
		cacheDir = getSaveDirectory();
		// The edit frame is made square, with screenWidth on each side. A 1080 px wide screen
		// gives a 1080x1080 frame.
		editFrame.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
		
		
		// This is a two-pass decode. The first pass, with inJustDecodeBounds, only fills opt with
		// the image size and returns no pixels. calculateInSampleSize reads that size against
		// screenWidth, and the second pass decodes at the reduced size. Failures are printed and
		// leave sourceBitmap as it was.
		if (SelectedImage.uri != null) {
			inputUri = SelectedImage.uri;
			try {
				String filePath = getPathFromUri(inputUri);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				sourceBitmap = BitmapFactory.decodeFile(filePath, opt);
				opt.inSampleSize = ImageUtils.calculateInSampleSize(opt,
						screenWidth, screenWidth);
				opt.inJustDecodeBounds = false;
				sourceBitmap = BitmapFactory.decodeFile(filePath, opt);

			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {
			// With no selected URI, the same two-pass decode reads temp_photo.jpg. It looks on
			// external storage when that is mounted, and in the app's files directory otherwise.
			try {
				// Use the sdcard when it is mounted, otherwise the files dir
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				
					tempFile = new File(Environment.getExternalStorageDirectory(),
							"temp_photo.jpg");
				else
					tempFile = new File(getFilesDir(), "temp_photo.jpg");
				try {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = true;
					sourceBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(),
							opt);

					opt.inSampleSize = ImageUtils.calculateInSampleSize(opt,
							screenWidth, screenWidth);
					opt.inJustDecodeBounds = false;
					sourceBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(),
							opt);

				} catch (Exception e) {
					e.printStackTrace();
					
				}
			} catch (Exception e) {

				e.printStackTrace();
				
			}
		}
		
		String[] backgrounds=null;
		try {
			backgrounds=getAssets().list("background");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// backgroundList holds bare file names from the background asset folder, which is the form
		// loadAsset expects.
		backgroundList =  Arrays.asList(backgrounds);
		try {
			flowerCrownStickers = getAssets().list("FlowerCrownStickers");
		} catch (IOException e3) {
			
		}
		
		// The displayed image comes from EditorRegistry.croppedImage. imageEditView gets the
		// result of roundCorners with 40, and subImageView and previewBitmap get that same bitmap
		// object unchanged.
		sourceBitmap=EditorRegistry.croppedImage;
		bitmapHelper = new BitmapHelper(this);
		imageEditView.setImageBitmap(bitmapHelper.roundCorners(sourceBitmap,40));
		subImageView.setImageBitmap(sourceBitmap);
		previewBitmap = sourceBitmap;

		// Drag and zoom on the plain photo go to MatrixTouchListener, which receives this activity
		// in both constructor arguments.
		subImageView.setOnTouchListener(new MatrixTouchListener(this, this));
		backButton.setOnClickListener(new BackClickListener(this));
		saveButton.setOnClickListener(new DoneButtonListener(this));
		LayoutInflater inflater = LayoutInflater.from(this);
		
		inflater.inflate(R.layout.popular_stuff, null, false);
		// These buttons are looked up on the activity's own layout, so their ids must exist in
		// activity_insta_editor.
		dropShadowView = (ImageView) findViewById(R.id.drop_shadow);
		borderTransButton = (ImageView) findViewById(R.id.border_trans);
		insideImageView = (ImageView) findViewById(R.id.inside_image);
		gradientBackButton = (ImageView) findViewById(R.id.gradient_back);
		colorLibButton = (ImageView) findViewById(R.id.color_lib);
		dropShadowView.setOnClickListener(new DropShadowClickListener(this));
		borderTransButton.setOnClickListener(new NoOpClickListener(this));
		insideImageView.setOnClickListener(new InsideImageToggleListener(this));
		gradientBackButton.setOnClickListener(new GradientBackListener(this));
		colorLibButton.setOnClickListener(new ColorPickerOpenListener(this));

		// The rotate and flip buttons are wired here, after the photo has been set on both image
		// views.
		rotateLeftButton = (ImageView) findViewById(R.id.image_rotate_left);
		rotateRightButton = (ImageView) findViewById(R.id.image_rotate_right);
		flipHorizontalButton = (ImageView) findViewById(R.id.flip_horizontal);
		flipVerticalButton = (ImageView) findViewById(R.id.flip_vertical);
		rotateLeftButton.setOnClickListener(new RotateLeftListener(this));
		rotateRightButton.setOnClickListener(new RotateRightListener(this));
		flipHorizontalButton.setOnClickListener(new FlipHorizontalListener(this));
		flipVerticalButton.setOnClickListener(new FlipVerticalListener(this));
		flowerCrownButton.setOnClickListener(new FlowerCrownLaunchListener(this));
		
	}

	/**
	 * Created in onCreate before its first use to round the photo's corners.
	 */
	BitmapHelper bitmapHelper;
	/**
	 * This is set in onCreate only when SelectedImage.uri is null. It names temp_photo.jpg on
	 * external storage or in the files directory.
	 */
	private File tempFile;

	@Override
	protected void onResume() {
		super.onResume();

	}

}
