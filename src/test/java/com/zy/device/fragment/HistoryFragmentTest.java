/*
 * Tests the transfer-history screen. Fixtures are real temporary files wrapped in PicFile or
 * StorageFile entries and stored as lists through SpHelper under the keys the receive and send
 * pages use. show() then attaches a HistoryFragment to a bare activity and waits until its
 * background load has set the adapter. expandTxtRecords and HistoryItemAdapter are also exercised
 * directly on in-memory lists, the adapter through one holder rebound several times.
 */
package com.zy.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.lorrovik.transfermanager.entity.PicFile;
import com.lorrovik.transfermanager.entity.StorageFile;
import com.zy.device.R;
import com.zy.device.adapter.HistoryItemAdapter;
import com.zy.device.base.BaseApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.SpHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryFragmentTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() {
        // The runner uses a plain Application, so the static context on BaseApplication is
        // assigned by hand before each test.
        BaseApplication.appContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes a real temporary file so the size comes from its bytes: the text when given,
     * otherwise that many zero bytes, e.g. 1048576 zeros for a 1.00MB entry. The date string is
     * set straight on the time field.
     */
    private BaseFileInfo file(BaseFileInfo f, int type, String time, int bytes, String text) throws IOException {
        File path = dir.newFile();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text != null ? text.getBytes() : new byte[bytes]);
        }
        f.setPath(path.getPath());
        f.setName(path.getName());
        f.setType(type);
        f.time = time;
        return f;
    }

    /** A call-log file becomes one type-9 entry per record, each with its own text and the file's date. */
    @Test
    public void expandTxtRecordsGivesOneEntryPerCallRecord() throws IOException {
        List<BaseFileInfo> list = new ArrayList<>();
        list.add(file(new PicFile(), 2, "2025-9-30", 10, null));
        // Two call records, each ending in '-'; the trailing separator yields no third, empty
        // record.
        list.add(file(new StorageFile(), 9, "2025-9-30", 0, "A,555,42,1-B,556,43,2-"));
        new HistoryFragment().expandTxtRecords(list);
        // Three entries are the picture plus two records, because the type-9 file is replaced by
        // its records rather than kept beside them.
        assertEquals(3, list.size());
        assertEquals(2, list.get(0).getType());
        assertEquals("A,555,42,1", list.get(1).getTxt());
        assertEquals("B,556,43,2", list.get(2).getTxt());
        assertEquals(9, list.get(2).getType());
        assertEquals("2025-9-30", list.get(2).getTime());
    }

    /** Both tabs from the lists the receive and send pages store: dates in order, counts, sizes, call rows, empty image. */
    @Test
    public void tabsShowStoredBatchesByDate() throws Exception {
        List<BaseFileInfo> received = new ArrayList<>();
        // The 2025-10-2 batch holds a 1048576-byte picture and a call-log file; 2025-9-30 holds
        // one 524288-byte picture.
        received.add(file(new PicFile(), 2, "2025-10-2", 1048576, null));
        received.add(file(new StorageFile(), 9, "2025-10-2", 0, "A,555,42,1-B,556,43,2-"));
        received.add(file(new PicFile(), 2, "2025-9-30", 524288, null));
        SpHelper.getInstance().putList("receivinglist", received);
        List<BaseFileInfo> sent = new ArrayList<>();
        sent.add(file(new StorageFile(), 7, "2025-10-2", 2097152, null));
        SpHelper.getInstance().putList("sendlist", sent);

        HistoryFragment fragment = show();
        RecyclerView rv = fragment.viewBinding.rvList;
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(2, fragment.adapter.getItemCount());
        BaseViewHolder first = bind(rv, 0);
        // 2025-9-30 comes first even though "2025-10-2" would sort before it as a string, so
        // groups are ordered by calendar date.
        assertEquals("2025-9-30", ((TextView) first.getView(R.id.tvDate)).getText().toString());
        // 524288 bytes is half of 1048576, shown with two decimals as 0.50MB.
        assertEquals("1个文件/0.50MB", ((TextView) first.getView(R.id.tvSize)).getText().toString());
        BaseViewHolder second = bind(rv, 1);
        assertEquals("2025-10-2", ((TextView) second.getView(R.id.tvDate)).getText().toString());
        // Three files: the picture plus the two entries the call-log file expands into.
        assertEquals("3个文件/1.00MB", ((TextView) second.getView(R.id.tvSize)).getText().toString());
        RecyclerView files = second.getView(R.id.rvList);
        // The nested list of a date row uses view type 9 for call rows. Position 2 is the record
        // B,556,43,2, and its title shows the second field, 556.
        BaseViewHolder call = (BaseViewHolder) files.getAdapter().createViewHolder(files, 9);
        files.getAdapter().bindViewHolder(call, 2);
        assertEquals("556", ((TextView) call.getView(R.id.tvTitle)).getText().toString());

        // The second tab swaps in the sent list: one 2097152-byte file, shown as 2.00MB.
        fragment.viewBinding.tvTab2.performClick();
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("1个文件/2.00MB", ((TextView) bind(rv, 0).getView(R.id.tvSize)).getText().toString());
    }

    @Test
    public void emptyTabShowsTheEmptyImage() throws Exception {
        // Nothing is stored under either key, so the received tab has no groups.
        HistoryFragment fragment = show();
        assertEquals(View.VISIBLE, fragment.viewBinding.ivEmpty.getVisibility());
        assertEquals(View.GONE, fragment.viewBinding.rvList.getVisibility());
    }

    private HistoryFragment show() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryFragment fragment = new HistoryFragment();
        // commitNow brings the fragment up to the host's resumed state on this thread before
        // polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // onResume reads and groups on a worker thread, then posts the tab refresh
        for (int i = 0; i < 300 && (fragment.receivedList == null || fragment.adapter.getData() != fragment.receivedList); i++) {
            // Polls up to 300 times, about 3 s: the sleep lets the worker thread run and idle
            // delivers what it posted. The loop ends once the adapter holds the very receivedList
            // instance; on timeout it returns anyway and later assertions fail.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    private BaseViewHolder bind(RecyclerView rv, int position) {
        // View type 0 is the date-group row; binding by hand reads a given position without
        // waiting for layout.
        BaseViewHolder holder = (BaseViewHolder) rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static BaseFileInfo record(int type, String txt) {
        // A bare record with only its type and comma-separated text, and no file behind it.
        BaseFileInfo f = new StorageFile();
        f.setType(type);
        f.setTxt(txt);
        return f;
    }

    /** Contact and call records short of fields bind; a recycled call row keeps nothing of the last record. */
    @Test
    public void shortRecordsBindIntoRecycledRows() {
        // Records short of fields: a contact with one field, a call with only name and number, one
        // without the last field, and one with an empty number.
        List<BaseFileInfo> items = Arrays.asList(record(8, "Ann"), record(9, "A,555,42,1"), record(9, "B,556"),
                record(9, "C,557,43"), record(9, "D,,44,3"));
        HistoryItemAdapter adapter = new HistoryItemAdapter(items, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder contact = (BaseViewHolder) adapter.createViewHolder(parent, 8);
        adapter.bindViewHolder(contact, 0);
        assertEquals("Ann", ((TextView) contact.getView(R.id.tvTitle)).getText().toString());
        assertEquals("", ((TextView) contact.getView(R.id.tvIp)).getText().toString());
        // One holder rebound through positions 1 to 4 behaves like a recycled row, so every view
        // must be reset on each bind.
        BaseViewHolder call = (BaseViewHolder) adapter.createViewHolder(parent, 9);
        adapter.bindViewHolder(call, 1);
        adapter.bindViewHolder(call, 2);
        assertEquals("556", ((TextView) call.getView(R.id.tvTitle)).getText().toString());
        adapter.bindViewHolder(call, 3);
        assertEquals("557", ((TextView) call.getView(R.id.tvTitle)).getText().toString());
        adapter.bindViewHolder(call, 4);
        // D,,44,3 has an empty number, and the title shows it empty rather than keeping 557 from
        // the previous bind.
        assertEquals("", ((TextView) call.getView(R.id.tvTitle)).getText().toString());
        // Type 3, CallLog's missed type, leaves no background even though earlier records were
        // bound into this row.
        assertNull(call.getView(R.id.ivType).getBackground());
    }
}
