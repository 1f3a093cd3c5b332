/*
 * Static fields only, with no methods. Values last as long as the process and are shared by every
 * screen that reads them.
 */
package jacob.infotech.manhairstylephotoeditor.extra;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * State that the screens hand on to each other: the picked photo, its crop and the editor's hair
 * stickers.
 */
public class EditorRegistry {
	public static String galleryPath;
	public static String cameraSource;
	public static Bitmap croppedImage;
	/**
	 * Starts false.
	 */
	public static boolean useParallelExecutor = false;
	/** The hair stickers added in the editor, which the hair colour menu tints. */
	public static ArrayList items = new ArrayList();
	/** Hair colours: one swatch of the hair colour row each, parsed by position when it is tapped. */
	public static String[] colors = { "#000000", "#3B2219", "#6A4E42", "#A0522D", "#D4A76A",
			"#E6CE8A", "#B55239", "#9E9E9E" };
}
