/*
 * Checks that SpHelper stores a list of file entries under a key and that getFileList reads them
 * back as the concrete PicFile type with their fields, not as a generic element type.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.PicFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpHelperTest {

    @Test
    public void getFileListReadsWhatPutListWroteWithItsElementType() {
        // The key starts empty in a fresh Robolectric run.
        assertTrue(SpHelper.getInstance().getList("receivinglist").isEmpty());
        PicFile pic = new PicFile();
        pic.setPath("/sdcard/a.jpg");
        pic.time = "2026-1-2";
        // getList returns a list the caller can add to, and putList then writes it back under the
        // same key.
        List<BaseFileInfo> list = SpHelper.getInstance().getList("receivinglist");
        list.add(pic);
        SpHelper.getInstance().putList("receivinglist", list);

        List<BaseFileInfo> back = SpHelper.getInstance().getFileList("receivinglist");
        // The element keeps its concrete class, which shows the element type is restored on read.
        assertEquals(PicFile.class, back.get(0).getClass());
        assertEquals("2026-1-2", back.get(0).getTime());
        // Passing contains means the restored PicFile equals the original one.
        assertTrue(back.contains(pic));
        // Adding succeeds, so the list getFileList returns can be changed by its caller.
        back.add(new PicFile());
    }
}
