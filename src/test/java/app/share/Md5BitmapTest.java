/*
 * Checks three utilities on Robolectric. An MD5 of a temporary file is compared with a known
 * digest. A track's album art is read from a registered content stream, which must then be closed.
 * A two-colour bitmap is scaled and then blurred.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.util.BitmapUtil;
import app.util.BlurUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode makes Robolectric encode, decode and draw real pixels, which the PNG round
 * trip and the blur's pixel checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Md5BitmapTest {

    @Test
    public void fileMd5MatchesKnownDigest() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        // The expected value is the standard MD5 of the three bytes "abc", written as lower-case
        // hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.fileMd5(file));
        file.delete();
    }

    /** A track's album art is decoded and its stream closed. */
    @Test
    public void albumArtIsReadAndItsStreamClosed() {
        // An 8×8 PNG is served at album art id 3; the overridden close flags when the loader
        // releases the stream.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        boolean[] closed = {false};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(
                MusicLoader.getAlbumArtUri(3), new ByteArrayInputStream(png.toByteArray()) {
                    @Override
                    public void close() {
                        closed[0] = true;
                    }
                });
        // A width of 8 shows the registered PNG was decoded, since only that stream exists for id
        // 3.
        assertEquals(8, MusicLoader.loadAlbumArt(RuntimeEnvironment.getApplication(), 3).getWidth());
        assertTrue(closed[0]);
    }

    @Test
    public void bitmapIsScaledAndBlurred() {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // This leaves the left half red and the right half blue, so column 20 is the first blue
        // column.
        for (int y = 0; y < 20; y++) for (int x = 20; x < 40; x++) source.setPixel(x, y, Color.BLUE);

        // Scaling 40×20 to 20×10 halves both sides.
        Bitmap small = BitmapUtil.scaleBitmap(source, 20, 10);
        assertEquals(20, small.getWidth());
        assertEquals(10, small.getHeight());

        Bitmap blurred = BlurUtil.blurBitmap(RuntimeEnvironment.getApplication(), source, 2);
        // Pixel (20, 10) sits on the colour boundary, where a radius-2 blur must take in both
        // colours.
        int edge = blurred.getPixel(20, 10);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);   // the two halves mix at the edge
        assertEquals(Color.RED, blurred.getPixel(0, 10));           // and stay pure away from it
    }
}
