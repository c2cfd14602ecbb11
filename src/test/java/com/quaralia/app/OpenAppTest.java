/*
 * Launches the app the way the system does and checks what a start leaves behind: the backup zip
 * restored into the files folder and written back, the agreement dialog and its two answers, the
 * five-permission request and the toasts for permission results. Each test builds its starting
 * state first (preferences, the zip, values passed to c.a) and only then calls open(). Moving any
 * setup after open() changes what the launch sees.
 */
package com.quaralia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.EditText;

import com.quaralia.core.a.c;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening the app, the agreement dialog, the permission answers.
 */
public class OpenAppTest extends AppTest {

    /**
     * The Robolectric application; its preferences and files folder are where the assertions look
     * after each launch.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same path is written before open() and read after it, so each test that writes it must
     * create the parent folders first.
     */
    private final File backup = new File(Environment.getExternalStorageDirectory(), "com.quaralia.app/extdata.zip");

    /** Starts the manifest's launcher as Android does. */
    @SuppressWarnings("unchecked")
    private Activity open() throws Exception {
        // The intent names only action, category and package, so resolveActivity picks whichever
        // activity the manifest marks as launcher and the test never hard-codes the first screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // The class is loaded by name, which is why the cast is unchecked; setClassName makes the
        // intent explicit for that same class.
        return start((Class<Activity>) Class.forName(launcher.activityInfo.name), main.setClassName(app, launcher.activityInfo.name));
    }

    /**
     * First launch with a one-entry backup on external storage and a login id set beforehand.
     */
    @Test
    public void firstStartRestoresTheBackupAndAsksForAgreementAndPermissions() throws Exception {
        backup.getParentFile().mkdirs();
        // The entry "data/kept.txt" holding "kept" must come out as files/data/kept.txt with the
        // same bytes, so entry names count from the files folder.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backup))) {
            zip.putNextEntry(new ZipEntry("data/kept.txt"));
            zip.write("kept".getBytes(StandardCharsets.UTF_8));
        }
        // The id given under "loginid" before launch is the one expected in the login field below.
        c.a("loginid", "13912345678");

        Activity login = open();

        assertTrue(app instanceof AppApplication);
        assertFalse(login.getActionBar().isShowing());
        assertEquals("13912345678", ((EditText) login.findViewById(R.id.et_loginid)).getText().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Exactly five permissions in the last request; adding or dropping one from the app's
        // request breaks this count.
        assertEquals(5, shadowOf(login).getLastRequestedPermission().requestedPermissions.length);
        // The default passed to getBoolean is true, so a start that never writes the flag fails
        // here; the first start must store false.
        assertFalse(app.getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE).getBoolean("FIRSTStart", true));
        assertEquals("kept", new String(Files.readAllBytes(new File(app.getFilesDir(), "data/kept.txt").toPath()), StandardCharsets.UTF_8));
        // "1.0" is expected after the first start; the repeat-start test seeds this same value to
        // mark a start of an unchanged version.
        assertEquals("1.0", c.a("ejs_lastappversion"));
        // After the start the archive must still hold the entry it began with.
        try (ZipFile saved = new ZipFile(backup)) {
            assertTrue(saved.getEntry("data/kept.txt") != null);
        }
    }

    /**
     * Agreeing is remembered across launches; disagreeing finishes the launch activity.
     */
    @Test
    public void agreeingIsKeptAndDisagreeingCloses() throws Exception {
        open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive answer is expected to leave "1" under "secretagree".
        assertEquals("1", c.a("secretagree"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // reset drops Robolectric's record of earlier dialogs, so the null below proves the second
        // launch showed none rather than reading the old one.
        ShadowAlertDialog.reset();
        open();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Setting "" clears the earlier agreement so the next launch asks again.
        c.a("secretagree", "");
        Activity login = open();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void aRepeatStartOfTheSameVersionNeitherRestoresNorSaves() throws Exception {
        // Marks the start as not the first and as the same version the first test saw recorded.
        app.getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE).edit().putBoolean("FIRSTStart", false).commit();
        c.a("ejs_lastappversion", "1.0");
        backup.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backup))) {
            // An empty "kept.txt" entry; if it appeared in the files folder after launch, a
            // restore would have run.
            zip.putNextEntry(new ZipEntry("kept.txt"));
        }
        // A file only in the files folder; finding it in the archive afterwards would mean a save
        // ran.
        new File(app.getFilesDir(), "new.txt").createNewFile();
        open();
        assertFalse(new File(app.getFilesDir(), "kept.txt").exists());
        try (ZipFile saved = new ZipFile(backup)) {
            assertEquals(null, saved.getEntry("new.txt"));
        }
    }

    @Test
    public void permissionAnswersAreToasted() throws Exception {
        Activity login = open();
        // CAMERA is flagged as a permission the user may be asked about again, before its denial
        // arrives.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Request code 2 with two denials and one grant must give exactly one toast in all, the
        // partial-denial text, not one per permission.
        login.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("权限未申请,部分功能不可用", ShadowToast.getTextOfLatestToast());
        // Request code 1 with a single permission toasts granted and denied with their own texts,
        // so codes 1 and 2 are handled apart.
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("权限已申请", ShadowToast.getTextOfLatestToast());
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限已拒绝", ShadowToast.getTextOfLatestToast());
    }
}
