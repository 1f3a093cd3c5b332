/*
 * Static fields only, shared between screens for the life of the process.
 */
package jacob.infotech.manhairstylephotoeditor.extra;

import android.net.Uri;

/**
 * The photo picked from the gallery, and the asset path of the last hair sticker picked.
 */
public class SelectedImage {
	public static Uri uri;
	public static String assetPath;
}
