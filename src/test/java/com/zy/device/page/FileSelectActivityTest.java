/*
 * Drives FileSelectActivity through its picker rows. Each row starts a picker page for a result.
 * The test stands in for that picker by adding entries to BaseApplication's shared file list and
 * handing back RESULT_OK, then checks the per-row counts, the byte total and tvTime. The document
 * tests go further: they build a real FileListActivity from the captured request, answer its
 * document chooser through the shadow content resolver, and follow the shared list as documents
 * are added and removed. Because the page and its pickers share that list, the order of steps
 * inside each test matters.
 */
package com.zy.device.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.StorageFile;
import com.zy.device.R;
import com.zy.device.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileSelectActivityTest {

    private FileSelectActivity page;

    @Before
    public void open() {
        // A fresh page per test, taken through setup so it is created, started and resumed before
        // any tap.
        page = Robolectric.buildActivity(FileSelectActivity.class).setup().get();
    }

    /** Taps a row and returns the request it started (picker page and request code). */
    private Intent tap(int row, Class<?> picker, int code) {
        // A tap must leave both a started intent and a for-result record. The returned intent is
        // later handed to receiveResult, which routes the result back by its request code.
        page.findViewById(row).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        assertEquals(code, shadowOf(page).getNextStartedActivityForResult().requestCode);
        return started;
    }

    private BaseFileInfo entry(int type, int bytes) throws Exception {
        // The temp file is zero-filled to the given length. The page's size total follows these
        // file lengths, not setSize.
        File f = File.createTempFile("pick", ".bin");
        Files.write(f.toPath(), new byte[bytes]);
        BaseFileInfo info = new StorageFile();
        info.setType(type);
        info.setPath(f.getPath());
        return info;
    }

    /** A picker puts its entries into the shared list and returns OK. */
    private void pickerReturns(int row, Class<?> picker, int code, BaseFileInfo... picked) {
        Intent request = tap(row, picker, code);
        // Entries are added before the result arrives, as a picker would add them, so the page
        // finds them when it handles RESULT_OK.
        for (BaseFileInfo info : picked) BaseApplication.addFile(info);
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, null);
    }

    @Test
    public void countsAndSizeFollowEachPickerReturn() throws Exception {
        pickerReturns(R.id.rl1, ContactActivity.class, 100, entry(8, 100));
        BaseFileInfo calls = entry(9, 50);
        // The 3 shows up as the call count, while the bytes counted for this entry are still the
        // 50-byte file length.
        calls.setSize(3);
        pickerReturns(R.id.rvCallList, CallListActivity.class, 200, calls);
        // Three entries come back from the photo row, but tvPhotoCount reads 2, so that count does
        // not simply follow how many entries were returned.
        pickerReturns(R.id.rlPhoto, PhotoListActivity.class, 400, entry(2, 1024 * 1024), entry(4, 1024 * 1024), entry(3, 10));
        pickerReturns(R.id.rlApk, ApkListActivity.class, 500, entry(1, 1000));
        pickerReturns(R.id.rl5, FileListActivity.class, 600, entry(7, 20), entry(7, 30));
        assertArrayEquals(new String[]{"共1个", "共3个", "共2个", "共1个", "共2个"}, new String[]{
                page.viewBinding.tvContact.getText().toString(), page.viewBinding.tvCallCount.getText().toString(),
                page.viewBinding.tvPhotoCount.getText().toString(), page.viewBinding.tvApkCount.getText().toString(),
                page.viewBinding.tvFileCount.getText().toString()});
        // The size is the sum of every file length: 100 + 50 + 2,097,152 + 10 + 1000 + 20 + 30 =
        // 2,098,362.
        assertEquals("" + (100 + 50 + 2 * 1024 * 1024 + 10 + 1000 + 20 + 30), page.viewBinding.tvSize.getText().toString());
        assertEquals("2", page.viewBinding.tvTime.getText().toString());
    }

    @Test
    public void documentsAreCopiedListedAndRemovedFromTheSharedListToo() throws Exception {
        BaseApplication.addFile(entry(2, 10)); // a photo picked earlier stays
        Intent toList = tap(R.id.rl5, FileListActivity.class, 600);
        // Builds the list page from the captured request so it gets the extras FileSelectActivity
        // put on it.
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, toList).setup().get();
        list.viewBinding.ivAdd.performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The add button starts a chooser, and the open-document request it wraps sits in
        // EXTRA_INTENT.
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        Uri doc = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Freport.pdf");
        // The shadow resolver answers reads of this uri with five bytes. The page copies them into
        // its external cache as report.pdf.
        shadowOf(list.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream("hello".getBytes()));
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(doc));
        File copy = new File(list.getExternalCacheDir(), "report.pdf");
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));
        assertEquals("确定（1个文件）", list.viewBinding.tvSure.getText().toString());

        list.viewBinding.tvSure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // There are two entries because the earlier photo stays and the document is appended to
        // it.
        assertEquals(2, BaseApplication.getFiles().size());
        // The two pages run under separate controllers, so the list's result has to be handed back
        // to FileSelectActivity by hand.
        shadowOf(page).receiveResult(toList, Activity.RESULT_OK, null);
        assertEquals("共1个", page.viewBinding.tvFileCount.getText().toString());

        // Back on the list, tap the document and confirm its removal, then leave with back.
        toList = tap(R.id.rl5, FileListActivity.class, 600);
        list = Robolectric.buildActivity(FileListActivity.class, toList).setup().get();
        // A RecyclerView makes no child views until it is measured and laid out; without these two
        // calls, getChildAt(0) would be null.
        list.viewBinding.rvList.measure(0, 0);
        list.viewBinding.rvList.layout(0, 0, 480, 800);
        list.viewBinding.rvList.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvQ).performClick();
        // Runs whatever the confirm tap posted to the main looper before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.viewBinding.rvList.getAdapter().getItemCount());
        assertEquals(1, BaseApplication.getFiles().size());
        // Only the document was removed; the surviving entry is the type-2 photo.
        assertEquals(2, BaseApplication.getFiles().get(0).getType());
        list.viewBinding.ivL.performClick();
        // Passes on whatever result code the back tap left on the list page.
        shadowOf(page).receiveResult(toList, shadowOf(list).getResultCode(), null);
        assertEquals("共0个", page.viewBinding.tvFileCount.getText().toString());
    }

    @Test
    public void aPickOfSeveralDocumentsAddsEachOne() throws Exception {
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, tap(R.id.rl5, FileListActivity.class, 600)).setup().get();
        Uri a = Uri.parse("content://docs/a.txt"), b = Uri.parse("content://docs/b.txt");
        shadowOf(list.getContentResolver()).registerInputStream(a, new ByteArrayInputStream("a".getBytes()));
        shadowOf(list.getContentResolver()).registerInputStream(b, new ByteArrayInputStream("b".getBytes()));
        ClipData both = ClipData.newRawUri(null, a);
        both.addItem(new ClipData.Item(b));
        Intent picked = new Intent().setData(a);
        picked.setClipData(both);
        // Called directly with 700 instead of going through the chooser. The intent carries a both
        // as its data and inside its ClipData, and the label still counts 2, so a is not added
        // twice.
        list.onActivityResult(700, Activity.RESULT_OK, picked);
        assertEquals("确定（2个文件）", list.viewBinding.tvSure.getText().toString());
    }

    @Test
    public void sendSaysPickFirstThenGoesOnToTheSendPage() throws Exception {
        page.viewBinding.tvPost.performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        // A single entry in the shared list is enough for the next send tap to go ahead.
        pickerReturns(R.id.rlApk, ApkListActivity.class, 500, entry(1, 10));
        page.viewBinding.tvPost.performClick();
        assertEquals(FileSendActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
