/*
 * Exercises the installed-app pages against packages registered with Robolectric's package
 * manager, each backed by a small file as its sourceDir. ApkListActivity is the picker: with
 * from=1 a confirm rewrites BaseApplication's shared file list, adding ticked apps and dropping
 * unticked ones, and with from=0 it moves on to FileSendActivity. The ApkFragment tab in
 * HomeActivity lists the same apps and opens a bottom sheet whose buttons copy, open settings,
 * share, save and uninstall. Each load is followed by Rows.settle on a condition over the loaded
 * rows.
 */
package com.zy.device.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.zy.device.R;
import com.zy.device.base.BaseApplication;
import com.zy.device.file.ApkFile;
import com.zy.device.fragment.ApkFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.util.SpHelper;

/** Installed apps: the picker, the APK tab and each button of the detail sheet. */
@RunWith(RobolectricTestRunner.class)
public class ApkPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Distinct content for Alpha, so the shared and saved copies can be compared byte for byte
     * with the package's source file.
     */
    private final byte[] alphaBytes = {'P', 'K', 3, 4, 42};

    @Before
    public void install() throws Exception {
        // As on a device: public folders (Download) sit under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        install("org.alpha", "Alpha", 0, alphaBytes);
        install("org.beta", "Beta", 0, new byte[]{1, 2});
        // A system app, which the picker is expected to leave out.
        install("org.sys", "Sys", ApplicationInfo.FLAG_SYSTEM, new byte[]{1});
    }

    /**
     * Registers a package whose sourceDir is a real file in the cache dir, so copying actions have
     * bytes to copy. versionName 1.2 is what the sheet title shows in parentheses, and
     * nonLocalizedLabel supplies the label without resources.
     */
    private void install(String pkg, String label, int flags, byte[] bytes) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        Files.write(apk.toPath(), bytes);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.2";
        info.firstInstallTime = 1_700_000_000_000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Linear search by package name; returns null when the app is not listed.
     */
    private static ApkFile find(List<ApkFile> apps, String pkg) {
        for (ApkFile apk : apps) {
            if (pkg.equals(apk.getPackageName())) return apk;
        }
        return null;
    }

    private ApkListActivity picker(int from) throws Exception {
        // The from extra picks the mode: 1 edits the file list, 0 goes on to sending.
        Intent intent = new Intent(app, ApkListActivity.class).putExtra("from", from);
        ApkListActivity page = Robolectric.buildActivity(ApkListActivity.class, intent).setup().get();
        // The condition handed to Rows.settle is that org.beta is among the adapter's data.
        Rows.settle(() -> find(page.apkAdapter.getData(), "org.beta") != null);
        return page;
    }

    private static void tap(ApkListActivity page, String pkg) {
        // The row is looked up by adapter position, so it must already be laid out for
        // findViewHolderForAdapterPosition to return it.
        int position = page.apkAdapter.getData().indexOf(find(page.apkAdapter.getData(), pkg));
        page.viewBinding.rvList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void picker_listsUserApps_keepsEarlierPick_confirmAddsTickedDropsUnticked() throws Exception {
        // An earlier pick of Alpha is already in BaseApplication's list, and the picker must show
        // it ticked.
        ApkFile earlier = new ApkFile();
        earlier.setType(1);
        earlier.setPackageName("org.alpha");
        earlier.setPath(new File(app.getCacheDir(), "org.alpha.apk").getPath());
        BaseApplication.addFile(earlier);
        ApkListActivity page = picker(1);

        List<ApkFile> listed = page.apkAdapter.getData();
        assertEquals(null, find(listed, "org.sys"));
        assertTrue(find(listed, "org.alpha").isSelect);
        assertFalse(find(listed, "org.beta").isSelect);
        // The picker stores the number of apps it listed under apk_count.
        assertEquals(listed.size(), SpHelper.getInstance().getInt("apk_count", -1));
        tap(page, "org.beta");
        page.viewBinding.tvSure.performClick();

        // Alpha is kept at index 0 and Beta is appended after it.
        assertEquals(2, BaseApplication.getFiles().size());
        assertEquals("org.beta", BaseApplication.getFiles().get(1).getPackageName());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // Reopening reads the ticks back from the file list; unticking Alpha and confirming
        // removes it and leaves Beta alone.
        page = picker(1);
        tap(page, "org.alpha");
        page.viewBinding.tvSure.performClick();
        assertEquals(1, BaseApplication.getFiles().size());
        assertEquals("org.beta", BaseApplication.getFiles().get(0).getPackageName());
    }

    @Test
    public void picker_sendMode_goesOnToSending_orAsksForAPick() throws Exception {
        ApkListActivity page = picker(0);
        page.viewBinding.tvSure.performClick();
        // Send mode with nothing ticked shows a toast asking for a file.
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        page = picker(0);
        tap(page, "org.alpha");
        page.viewBinding.tvSure.performClick();
        assertEquals(FileSendActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tab_listsApps_sheetButtonsDoTheirJobs() throws Exception {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Index 1 of the host's fragments is the APK tab, which is shown by tapping linearTab2.
        ApkFragment tab = (ApkFragment) host.fragments.get(1);
        host.viewBinding.linearTab2.performClick();
        Rows.settle(() -> find(tab.adapter.getData(), "org.alpha") != null);
        // Gamma is added after the first load, so its appearance proves the second tap loaded
        // again.
        install("org.gamma", "Gamma", 0, new byte[]{3});
        host.viewBinding.linearTab2.performClick(); // every tap on the tab reloads
        Rows.settle(() -> find(tab.adapter.getData(), "org.gamma") != null);
        assertTrue(find(tab.adapter.getData(), "org.gamma") != null);
        int position = tab.adapter.getData().indexOf(find(tab.adapter.getData(), "org.alpha"));
        // Tapping a row opens the detail sheet for that app, held in bottomDialog.
        tab.viewBinding.rvList.findViewHolderForAdapterPosition(position).itemView.performClick();
        android.app.Dialog sheet = tab.bottomDialog;
        String path = find(tab.adapter.getData(), "org.alpha").getPath();
        assertEquals("Alpha(1.2)", ((TextView) sheet.findViewById(R.id.tvName)).getText().toString());

        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // ivCopy copies the package name, and ivCopy1 copies the source path.
        sheet.findViewById(R.id.ivCopy).performClick();
        assertEquals("org.alpha", clip.getText().toString());
        sheet.findViewById(R.id.ivCopy1).performClick();
        assertEquals(path, clip.getText().toString());

        sheet.findViewById(R.id.tvCheck).performClick();
        // Settings is started from the host activity, so it is read from that activity's shadow.
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:org.alpha"), settings.getData());

        sheet.findViewById(R.id.tvShare).performClick();
        // The chooser is started through the application context, so it is looked for on the
        // application's shadow.
        Rows.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider URI for the copy written to
        // Download/SharedAPKs/<package>.apk, which the next assertion reads back.
        assertEquals("content://com.zy.device.fileprovider/downloads/SharedAPKs/org.alpha.apk", stream.toString());
        assertArrayEquals(alphaBytes, Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "SharedAPKs/org.alpha.apk").toPath()));

        sheet.findViewById(R.id.tvSave).performClick();
        // The save toast ends with the saved file's path after the 保存成功: prefix, which is stripped
        // to read the copy.
        String saved = ShadowToast.getTextOfLatestToast().replace("保存成功: ", "");
        assertArrayEquals(alphaBytes, Files.readAllBytes(new File(saved).toPath()));

        sheet.findViewById(R.id.tvDelete).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("卸载应用", ((TextView) confirm.findViewById(R.id.tvTitle)).getText().toString());
        // tvQ confirms the uninstall dialog, which then starts the system uninstall for the
        // package.
        confirm.findViewById(R.id.tvQ).performClick();
        Intent uninstall = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals(Uri.parse("package:org.alpha"), uninstall.getData());
    }
}
