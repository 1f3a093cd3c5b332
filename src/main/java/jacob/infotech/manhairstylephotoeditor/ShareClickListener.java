package jacob.infotech.manhairstylephotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Sends the shown image file to a share chooser.
 */
class ShareClickListener implements View.OnClickListener
{
    final FinalInstaSquare activity;
    
    ShareClickListener(final FinalInstaSquare activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.activity.imagePath)));
        // createChooser makes the system ask every time instead of using a default app.
        this.activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
