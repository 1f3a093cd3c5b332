/*
 * Opens the system picker on external-storage images. The choice returns to MainActivity tagged
 * with galleryRequestCode.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks for a picture picked from the media store's images.
 */
class GalleryClickListener implements View.OnClickListener
{
    final MainActivity activity;
    
    GalleryClickListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // ACTION_PICK with the images content URI limits the choice to images.
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.activity.startActivityForResult(intent, this.activity.galleryRequestCode);
    }
}
