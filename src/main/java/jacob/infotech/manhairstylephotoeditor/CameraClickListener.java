/*
 * Starts the camera capture intent from MainActivity. The reply returns to that activity tagged
 * with cameraRequestCode.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks the camera for a photo written to MainActivity.tempFile.
 */
class CameraClickListener implements View.OnClickListener
{
    final MainActivity activity;
    
    CameraClickListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(MainActivity.tempFile));
        this.activity.startActivityForResult(intent, this.activity.cameraRequestCode);
    }
}
