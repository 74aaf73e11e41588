/*
 * Drives the splash screen under Robolectric through four start-ups: a first launch that is agreed
 * and granted, one that is refused and denied, one where the server does not answer in time, and a
 * later launch with a uuid already saved. The firstLaunch helper checks that a first launch stores
 * a valid UUID in both SPUtils and Preferences. It then presses a privacy dialog button and
 * returns the storage permission request, which each test answers through
 * onRequestPermissionsResult. Main-looper time is advanced by hand, so delayed steps in the
 * activity run only when a test idles for them.
 */
package com.belbera.telling;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.belbera.telling.activity.MainActivity;
import com.belbera.telling.activity.SplashActivity;
import com.belbera.telling.utils.Preferences;
import com.belbera.telling.widget.PrivacyDialog;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {
    /**
     * Both storage permissions in the order the splash must request them; assertArrayEquals also
     * compares order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Launches with nothing saved, waits for the privacy dialog, presses the button and returns the permission request. */
    private static ShadowActivity.PermissionsRequest firstLaunch(SplashActivity splash, int button) throws Exception {
        // The uuid checks below run only once the latest dialog is a PrivacyDialog, so they see
        // the state at the moment the dialog is up.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Application app = RuntimeEnvironment.getApplication();
        String uuid = SPUtils.get(app, "uuid", "").toString();
        // Throws IllegalArgumentException, failing the test, when the saved value (the empty
        // default included) is not a UUID string; the parsed result is discarded.
        UUID.fromString(uuid);
        // SPUtils and Preferences must hold the same uuid.
        assertEquals(uuid, Preferences.get().getString("uuid", ""));
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
        // Either button, agree or refuse, must dismiss the dialog, and both tests expect the same
        // storage request to follow.
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The request itself is recorded as a started activity.
        shadowOf(splash).getNextStartedActivity();
        return request;
    }

    @Test
    public void firstLaunchAgreedAndGrantedOpensMainAfterDelay() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = firstLaunch(splash, R.id.privacy_agree);
        // Agreeing stores pcy as true; the default of false makes a missing key fail this check.
        assertTrue(Preferences.get().getBoolean("pcy", false));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Nothing is started at 1400 ms, and MainActivity is started 100 ms later (1500 ms in
        // all), so the delay falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchRefusedAndDeniedClosesSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = firstLaunch(splash, R.id.privacy_refuse);
        // Refusing stores pcy as false; the default of true makes a missing key fail this check.
        assertFalse(Preferences.get().getBoolean("pcy", true));
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With both results denied and no grant given, 2000 ms is enough for the splash to finish,
        // and no other activity may have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstLaunchWithNoAnswerClosesSplash() throws Exception {
        synchronized (server()) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The server holds its answer past the client's 10 s read timeout.
            Thread.sleep(10000);
            // Nothing is saved, so this start-up is a first launch. With no answer in time, the
            // splash must finish, show the toast 获取失败, show no privacy dialog and start nothing.
            waitFor(splash::isFinishing);
            assertEquals("获取失败", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void laterLaunchOpensMainAtOnce() {
        // A saved uuid marks a later launch: no privacy dialog, no permission request, and
        // MainActivity is started while the splash finishes, all without the test advancing any
        // looper time.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uuid", UUID.randomUUID().toString());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);
    }
}
