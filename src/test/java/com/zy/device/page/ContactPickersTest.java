/*
 * Tests the contact and call-log pickers against rows placed with Rows under a provider authority,
 * with the matching read permission granted. Confirming writes the ticked entries as text into one
 * file in BaseApplication's file list: type 8 for contacts, type 9 for calls. Reopening a picker
 * reads the ticks back from that file, so a second confirm replaces the file instead of adding
 * another. A last test binds CallListAdapter rows directly to check that a reused row is reset.
 */
package com.zy.device.page;

import static android.Manifest.permission.READ_CALL_LOG;
import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrovik.transfermanager.entity.BaseFileInfo;
import com.zy.device.R;
import com.zy.device.adapter.CallListAdapter;
import com.zy.device.base.BaseApplication;
import com.zy.device.bean.CallLogBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import app.util.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class ContactPickersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the picked data back whole as UTF-8, as the pickers wrote it.
     */
    private static String text(BaseFileInfo file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file.getPath())), StandardCharsets.UTF_8);
    }

    private ContactActivity openContacts() throws Exception {
        ContactActivity page = Robolectric.buildActivity(ContactActivity.class,
                new Intent(app, ContactActivity.class).putExtra("from", 1)).setup().get();
        // The condition given to Rows.settle is that both contacts are in the adapter.
        Rows.settle(() -> page.adapter.getData().size() == 2);
        return page;
    }

    @Test
    public void contacts_listed_reopenedTicked_confirmKeepsOnlyTickedOnes() throws Exception {
        Rows.serve(ContactsContract.AUTHORITY);
        Rows.put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "_id", "1", "display_name", "Ann", "data1", "123");
        // data1 is the phone number column; this name holds a slash and a comma, which are written
        // into the file unchanged.
        Rows.put(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "_id", "2", "display_name", "公司/前台,总机", "data1", "01088886666");
        shadowOf(app).grantPermissions(READ_CONTACTS);
        ContactActivity page = openContacts();
        // The picker stores the number of contacts it listed under contact_count.
        assertEquals(2, SpHelper.getInstance().getInt("contact_count", 0));
        // The first row's tv holds A, taken from Ann.
        assertEquals("A", ((TextView) page.viewBinding.rvList.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        page.viewBinding.rvList.getChildAt(1).performClick();
        page.viewBinding.tvSure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A contact is written as its name, a comma, then its number.
        assertEquals("公司/前台,总机,01088886666", text(BaseApplication.getFiles().get(0)));

        page = openContacts();
        assertTrue(page.adapter.getData().get(1).isSelect);
        // Shows the ticked count over the listed count.
        assertEquals("确定（1/2）", page.viewBinding.tvSure.getText().toString());
        page.viewBinding.rvList.getChildAt(1).performClick();
        // Moves the tick from the company contact to Ann.
        page.viewBinding.rvList.getChildAt(0).performClick();
        page.viewBinding.tvSure.performClick();
        // Still one file, now holding only Ann, because the earlier file was replaced.
        assertEquals(1, BaseApplication.getFiles().size());
        assertEquals(8, BaseApplication.getFiles().get(0).getType());
        assertEquals("Ann,123", text(BaseApplication.getFiles().get(0)));
    }

    private CallListActivity openCalls() throws Exception {
        CallListActivity page = Robolectric.buildActivity(CallListActivity.class,
                new Intent(app, CallListActivity.class)).setup().get();
        Rows.settle(() -> page.callAdapter.getData().size() == 3);
        return page;
    }

    @Test
    public void callLog_picksReopenTicked_secondConfirmReplacesTheFile() throws Exception {
        Rows.serve(CallLog.AUTHORITY);
        for (int i = 1; i <= 3; i++) {
            // Three incoming calls, N1 to N3, with numbers 101 to 103 and dates 1000, 2000 and
            // 3000.
            Rows.put(CallLog.Calls.CONTENT_URI, "name", "N" + i, "number", "10" + i, "date", 1000L * i,
                    "duration", "5", "type", CallLog.Calls.INCOMING_TYPE);
        }
        shadowOf(app).grantPermissions(READ_CALL_LOG);
        CallListActivity page = openCalls();
        page.viewBinding.rvList.getChildAt(0).performClick();
        page.viewBinding.rvList.getChildAt(2).performClick();
        assertEquals("（2/3）", page.viewBinding.tvCount.getText().toString());
        page.viewBinding.tvSure.performClick();
        BaseFileInfo file = BaseApplication.getFiles().get(0);
        assertEquals(9, file.getType());
        // Size here is the number of records, 2, not a byte count.
        assertEquals(2, file.getSize());
        // Each record is name,number,date,type and ends with '-'; duration is not written, and
        // type 1 is CallLog's incoming type. startsWith allows for the trailing separator.
        assertTrue(text(file).startsWith("N1,101,1000,1-N3,103,3000,1"));

        page = openCalls();
        // The ticks on rows 0 and 2 are read back from the saved file.
        assertEquals("（2/3）", page.viewBinding.tvCount.getText().toString());
        assertTrue(page.callAdapter.getData().get(0).isSelect);
        assertFalse(page.callAdapter.getData().get(1).isSelect);
        assertTrue(page.callAdapter.getData().get(2).isSelect);
        page.viewBinding.tvSure.performClick();
        // Confirming again replaces the call file, leaving one.
        assertEquals(1, BaseApplication.getFiles().size());
    }

    @Test
    public void callLog_empty_saysSoAndCloses() throws Exception {
        // The authority is served but no call rows are put.
        Rows.serve(CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(READ_CALL_LOG);
        CallListActivity page = Robolectric.buildActivity(CallListActivity.class,
                new Intent(app, CallListActivity.class)).setup().get();
        // Waits for the page to finish, which follows the empty-list toast.
        Rows.settle(page::isFinishing);
        assertEquals("通话记录为空", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** A row recycled from an incoming call keeps neither its number nor its direction for a missed call with no number. */
    @Test
    public void callRow_recycledForAMissedCallWithNoNumber() {
        // An incoming call followed by a missed call with an empty name and number.
        CallListAdapter adapter = new CallListAdapter(R.layout.item_call, Arrays.asList(
                new CallLogBean("N1", "101", 1000L, "5", CallLog.Calls.INCOMING_TYPE, null),
                new CallLogBean("", "", 2000L, "0", CallLog.Calls.MISSED_TYPE, null)), null);
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        // The same holder is bound to both positions, as a recycled row would be.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.tvTitle)).getText().toString());
        assertNull(row.getView(R.id.ivType).getBackground());
    }
}
