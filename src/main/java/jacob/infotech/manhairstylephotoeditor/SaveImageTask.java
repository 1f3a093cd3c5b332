/*
 * Saves the edited image off the UI thread. A non-cancelable materialDialog is shown first, and
 * activity.saveImage runs in the background. On success, the result screen opens with the file
 * path, and then the activity finishes.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.gc.materialdesign.b.a;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final BeardPhotoEditorActivity activity;
    /**
     * Set on the background thread and read in onPostExecute; AsyncTask makes the write visible
     * there.
     */
    boolean saved;


    SaveImageTask(BeardPhotoEditorActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void saveImage(Void... params) {
        saved = activity.saveImage();
        return null;
    }

    protected void onSaveFinished(Void result) {
        super.onPostExecute(result);
        activity.materialDialog.dismiss();
        if (saved) {
            final Intent intent = new Intent(activity, FinalInstaSquare.class);
            // The path is turned into a file URI string for FinalInstaSquare.
            intent.putExtra("ImagePath", "file://" + activity.outputFile.getPath());
            intent.putExtra("check", true);
            activity.startActivity(intent);
            Toast.makeText(activity.getApplicationContext(), "Image Saved in " + activity.appFolderName, Toast.LENGTH_SHORT).show();
            try {
                if (activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
            } catch (Exception e) {

            }
            // The editor closes after a successful save. On failure it stays open and shows only
            // an error toast.
            activity.finish();

        } else {
            Toast.makeText(activity.getApplicationContext(), "Error in Image Saved ", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaveFinished(result);
    }

    @Override
    protected void onPreExecute() {
        activity.materialDialog = new a(activity, "Saving...", activity.getResources().getColor(R.color.Dialog_title_bg_color));
        activity.materialDialog.setCancelable(false);
        activity.materialDialog.show();
        super.onPreExecute();
    }
}
