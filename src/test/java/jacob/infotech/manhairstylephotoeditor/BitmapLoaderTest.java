/*
 * Writes red-left, blue-right JPEGs through PhotoInTest.jpeg and checks BitmapLoader's rotation by
 * EXIF tag and its power-of-two sampling, using PhotoInTest.check to read size and where red ended
 * up.
 */
package jacob.infotech.manhairstylephotoeditor;

import static jacob.infotech.manhairstylephotoeditor.PhotoInTest.check;
import static jacob.infotech.manhairstylephotoeditor.PhotoInTest.jpeg;

import android.graphics.BitmapFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera photo's decoding rules; PhotoInTest covers EXIF 6 and loadScaled. */
@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {
    private final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.jpg");

    @Test
    public void correctOrientationTurnsByExifTag() throws Exception {
        // Each case is EXIF tag, expected width and height, and the red point: tag 3 keeps 60x40
        // with red moved right to (54, 20), tag 8 stands it 40x60 with red at the bottom.
        int[][] cases = {{3, 60, 40, 54, 20}, {8, 40, 60, 20, 54}};
        for (int[] c : cases) {
            jpeg(file, 60, 40, c[0]);
            check(BitmapLoader.correctOrientation(file, BitmapFactory.decodeFile(file.getPath())),
                    c[1], c[2], c[3], c[4]);
        }
    }

    @Test
    public void decodeSampledHalvesWhileBothSidesStayCovered() throws Exception {
        jpeg(file, 400, 300, 0);
        // From 400x300, asking for 70 and 100 stops at a quarter, 100x75, because halving again to
        // 50x37 would fall below both; asking for 150 and 100 stops at half, 200x150, because
        // 100x75 would fall below 150.
        check(BitmapLoader.decodeSampled(file, 70, 100), 100, 75, 10, 37);
        check(BitmapLoader.decodeSampled(file, 150, 100), 200, 150, 10, 75);
    }
}
