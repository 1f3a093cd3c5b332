/*
 * Shows the bundled stickers in a grid and returns the one tapped. onCreate lists the asset folder
 * and prefixes each name with its folder, so the names become paths that can be opened. It then
 * hands the array to StickerLibraryAdapter, which decodes each cell through decodeAsset. A tap
 * decodes that path again and finishes with the result.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of the stickers bundled in assets "Stickers". A pick decodes the sticker into
 * stickerBitmap and returns OK with its asset path in the extra "Sticker_path".
 */
public class StickerLibrary extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Static so the editor can read the chosen bitmap after this activity has finished.
     */
    public static Bitmap stickerBitmap;

    String[] stickerPaths;
    GridView gridView;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on and hides the status bar while a sticker is chosen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_sticker_library);

        // A folder that cannot be listed gives an empty array, not null, so the adapter shows an
        // empty grid.
        try {
            stickerPaths = getAssets().list("Stickers");
        } catch (IOException e) {
            stickerPaths = new String[0];
        }
        // After this loop "a.png" reads "Stickers/a.png", which getAssets().open accepts and the
        // caller receives as the path.
        for (int i = 0; i < stickerPaths.length; i++) {
            stickerPaths[i] = "Stickers/" + stickerPaths[i];
        }

        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new StickerLibraryBackListener(this));

        gridView = (GridView) findViewById(R.id.stickerGrid);
        gridView.setAdapter(new StickerLibraryAdapter(this));
        gridView.setOnItemClickListener(this);
    }

    /**
     * Decodes a bundled sticker, or gives null if it cannot be read.
     */
    Bitmap decodeAsset(String path) {
        // try-with-resources closes the stream even when decoding fails, and decodeStream gives
        // null for data it cannot decode.
        try (InputStream stream = getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // stickerBitmap is set before finish, so it is in place when the result arrives. It is
        // null if the asset cannot be read.
        stickerBitmap = decodeAsset(stickerPaths[position]);
        Intent intent = new Intent();
        intent.putExtra("Sticker_path", stickerPaths[position]);
        setResult(RESULT_OK, intent);
        finish();
    }
}
