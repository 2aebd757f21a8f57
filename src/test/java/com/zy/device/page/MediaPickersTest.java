/*
 * Tests PhotoListActivity and ImgActivity against a fake media store served by Rows. The store
 * holds two image files on disk, one video row and two audio rows. Each test grants some media
 * permissions, opens the picker with a type extra and waits for the adapter to fill. It then
 * checks which rows are listed and ticked, what confirm leaves in BaseApplication's shared list,
 * and the per-category counts written to SpHelper. Two edge cases are covered: an absent provider
 * must give an empty list, and a partly granted permission set must show a dialog whose cancel
 * closes the page.
 */
package com.zy.device.page;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.PicFile;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;
import com.zy.device.file.MusicFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import app.util.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class MediaPickersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String photoA, photoB;

    @Before
    public void mediaStore() throws Exception {
        // Clears earlier rows and registers Rows under the media authority that the MediaStore
        // uris below use.
        Rows.serve("media");
        // The images are real files because their rows hold only a path. Modified times of 1000
        // and 2000 make photoB the newer file.
        File dir = new File(app.getCacheDir(), "DCIM");
        dir.mkdirs();
        photoA = image(dir, "a.jpg", 1000);
        photoB = image(dir, "b.jpg", 2000);
        Rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", photoA);
        Rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data", photoB);
        // Rows returns null for any projected column a row lacks, so each row names only the
        // columns the tests look at.
        Rows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id", 7, "title", "clip", "duration", 5000L,
                "_data", "/sdcard/Movies/clip.mp4", "_size", 3000000L, "date_added", 1L);
        // These are two tracks of 2,000,000 and 1000 bytes. Only the first is over 1 MiB
        // (1,048,576 bytes), and only it gets listed.
        Rows.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", "song", "artist", "x",
                "_data", "/sdcard/Music/song.mp3", "album_id", 3, "_size", 2000000L, "duration", 9L);
        Rows.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title", "ring", "artist", "x",
                "_data", "/sdcard/Music/ring.mp3", "album_id", 3, "_size", 1000L, "duration", 1L);
    }

    private static String image(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // Sizes the file to 21 KiB without writing any content.
            f.setLength(21 * 1024);
        }
        file.setLastModified(modified);
        return file.getPath();
    }

    private PhotoListActivity open(int type, int listed, String... granted) throws Exception {
        shadowOf(app).grantPermissions(granted);
        // from is always 1 here. The type extra picks the category, matching the permissions each
        // test grants: 1 for images and videos, 2 for images, 3 for videos, 4 for audio.
        Intent intent = new Intent(app, PhotoListActivity.class).putExtra("type", type).putExtra("from", 1);
        PhotoListActivity page = Robolectric.buildActivity(PhotoListActivity.class, intent).setup().get();
        // settle gives up silently, so a wrong listed count shows as a later failure rather than a
        // hang.
        Rows.settle(() -> page.adapter.getData().size() == listed);
        return page;
    }

    private static void tap(PhotoListActivity page, int position) {
        // The row must already be laid out; findViewHolderForAdapterPosition returns null for a
        // position with no bound view.
        page.viewBinding.rvList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void photosAndVideos_earlierPickTicked_untickedLeavesSharedList_fileCounts() throws Exception {
        PicFile earlier = new PicFile();
        earlier.setPath(photoA);
        earlier.setType(2);
        BaseApplication.addFile(earlier);
        PhotoListActivity page = open(1, 3, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);

        // The list runs photoB, photoA, then the video.
        assertEquals(photoB, page.adapter.getData().get(0).getPath());
        // photoA is ticked because its path is already in the shared list.
        assertTrue(page.adapter.getData().get(1).isSelect);
        assertEquals("确定（1/3）", page.viewBinding.tvSure.getText().toString());
        // Unticks photoA, then ticks the video.
        tap(page, 1);
        tap(page, 2);
        page.viewBinding.tvSure.performClick();

        // Confirm leaves only the video's entry: unticking also removed the earlier photo from the
        // shared list.
        assertEquals(1, BaseApplication.getFiles().size());
        assertEquals(4, BaseApplication.getFiles().get(0).getType());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        // The counts can land after confirm, so the test waits for them. They count what the store
        // holds (two images, one video), not what was picked.
        Rows.settle(() -> SpHelper.getInstance().getInt("photo_count", 0) > 0);
        assertEquals(2, SpHelper.getInstance().getInt("photo_count", 0));
        assertEquals(1, SpHelper.getInstance().getInt("video_count", 0));
    }

    @Test
    public void photos_selectAllThenNone() throws Exception {
        PhotoListActivity page = open(2, 2, READ_MEDIA_IMAGES);
        // The first tvAll tap ticks every row, and the second clears them all.
        page.viewBinding.tvAll.performClick();
        assertEquals("确定（2/2）", page.viewBinding.tvSure.getText().toString());
        page.viewBinding.tvAll.performClick();
        assertEquals("确定（0/2）", page.viewBinding.tvSure.getText().toString());
    }

    @Test
    public void videos_listedWithNameAndCount() throws Exception {
        PhotoListActivity page = open(3, 1, READ_MEDIA_VIDEO);
        BaseFileInfo video = page.adapter.getData().get(0);
        // The name comes from the title column and the length from _size.
        assertEquals("clip", video.getName());
        assertEquals(3000000L, video.getLength());
        assertEquals(1, SpHelper.getInstance().getInt("video_count", 0));
    }

    @Test
    public void music_onlyTracksOverOneMiB_earlierPickStaysTicked() throws Exception {
        // An earlier pick with the same path as the song row.
        BaseApplication.addFile(new MusicFile("song", "/sdcard/Music/song.mp3", 3, 2000000, 3, "x", 9L));
        PhotoListActivity page = open(4, 1, READ_MEDIA_AUDIO);
        assertEquals("song", ((TextView) page.viewBinding.rvList.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("确定（1/1）", page.viewBinding.tvSure.getText().toString());
        assertEquals(1, SpHelper.getInstance().getInt("music_count", 0));
        page.viewBinding.tvSure.performClick();
        // Confirm does not add the already-picked track a second time.
        assertEquals(1, BaseApplication.getFiles().size());
    }

    @Test
    public void noMediaProvider_emptyListInsteadOfCrash() throws Exception {
        // Removes the registered providers, so the media query finds none. The -1 default tells an
        // unwritten count from a written 0.
        ShadowContentResolver.reset();
        PhotoListActivity page = open(2, 0, READ_MEDIA_IMAGES);
        Rows.settle(() -> SpHelper.getInstance().getInt("photo_count", -1) == 0);
        assertEquals(0, SpHelper.getInstance().getInt("photo_count", -1));
        assertFalse(page.isFinishing());
    }

    @Test
    public void oneOfTwoPermissions_explains_cancelClosesPage() throws Exception {
        // Type 1 needs both image and video access. With only video granted, a dialog explains
        // this, and its tvC button closes the page.
        PhotoListActivity page = open(1, 0, READ_MEDIA_VIDEO);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvC).performClick();
        Rows.settle(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void imgActivity_returnsTappedPath() throws Exception {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
        ImgActivity page = Robolectric.buildActivity(ImgActivity.class, new Intent(app, ImgActivity.class)).setup().get();
        // ImgActivity lists both images. Position 1 is photoA, whose path comes back in the path
        // extra.
        Rows.settle(() -> page.mPhotoAdapter.getData().size() == 2);
        page.viewBinding.rvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(photoA, shadowOf(page).getResultIntent().getStringExtra("path"));
    }
}
