/*
 * Opens the FlowerCrownSticker screen for a result, passing the first entry of the activity's
 * flowerCrownStickers as its folderName extra. The result returns to the activity under request
 * code 222.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Intent;
import android.view.View;

class FlowerCrownLaunchListener
        implements View.OnClickListener {

    final BeardPhotoEditorActivity activity;

    FlowerCrownLaunchListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, FlowerCrownSticker.class);
        intent.putExtra("folderName", activity.flowerCrownStickers[0]);
        activity.startActivityForResult(intent, 222);
    }
}
