/*
 * Drives the status and saved tabs against real files under Robolectric's external storage.
 * Helpers write status fixtures and open a tab screen to fetch its grid adapter. listAndSaveFirst
 * runs the shared list, save and relist path for either kind, and each test then adds its own
 * cases: a vanished source, video playback and missing folders.
 */
package com.teltezo.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusFilesTest {

    /**
     * Where the status tabs look; fixtures are written straight into it.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    private File appFolder;

    @Before
    public void setUp() {
        // The grids' loading tasks run at once, so each grid is filled when its screen is up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Must equal the folder that the saved tabs build from app_name.
        appFolder = new File(Environment.getExternalStorageDirectory(), "Status Scanner");
    }

    private void status(String name) throws Exception {
        statuses.mkdirs();
        // Each file holds its own name as bytes, so a copy can be traced back to its source.
        Files.write(new File(statuses, name).toPath(), name.getBytes());
    }

    private static ListAdapter tab(Class<? extends TabActivity> screen, boolean video) {
        // isfav true opens the tab screen on its video tab, as TabsTest checks.
        TabActivity tabs = Robolectric.buildActivity(screen, new Intent().putExtra("isfav", video)).setup().get();
        // The current activity of the tab screen is the open tab, and its grid is read.
        GridView grid = tabs.getLocalActivityManager().getCurrentActivity().findViewById(R.id.lvImageList);
        return grid.getAdapter();
    }

    /**
     * With two statuses of the kind and two others, the status tab lists the two, later name
     * first; save on the first puts a byte-for-byte copy in the app folder, which the saved tab
     * of the kind lists and the other saved tab does not.
     */
    private File listAndSaveFirst(boolean video) throws Exception {
        String kind = video ? ".mp4" : ".jpg";
        status("a" + kind);
        status("b" + kind);
        // A status of the other kind and a .txt file must both be left out of the count.
        status(video ? "c.jpg" : "c.mp4");
        status("d.txt");

        ListAdapter statusTab = tab(Lost_Web_Tab_Activity.class, video);
        assertEquals(2, statusTab.getCount());
        assertEquals(new File(statuses, "b" + kind).getPath(), statusTab.getItem(0));
        assertEquals(new File(statuses, "a" + kind).getPath(), statusTab.getItem(1));

        // A cell built with no parent still has a working save button.
        statusTab.getView(0, null, null).findViewById(R.id.btnsave).performClick();
        assertEquals("status is Save", ShadowToast.getTextOfLatestToast());
        // The save must create the folder, since listFiles on a missing folder gives null.
        File[] saved = appFolder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(kind));
        assertArrayEquals(("b" + kind).getBytes(), Files.readAllBytes(saved[0].toPath()));

        ListAdapter savedTab = tab(Lost_Web_DownloadTab.class, video);
        assertEquals(1, savedTab.getCount());
        assertEquals(saved[0].getPath(), savedTab.getItem(0));
        // The other kind's saved tab stays empty, so the saved tabs also filter by extension.
        assertEquals(0, tab(Lost_Web_DownloadTab.class, !video).getCount());
        return saved[0];
    }

    @Test
    public void imagesAreListedAndSavedForTheMediaScanner() throws Exception {
        File copy = listAndSaveFirst(false);
        // The copy's absolute path must have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));

        // A status gone before its save is told as a failure and leaves no copy behind.
        ListAdapter statusTab = tab(Lost_Web_Tab_Activity.class, false);
        // Deleted after the listing, so cell 1 still holds the path of a.jpg.
        new File(statuses, "a.jpg").delete();
        statusTab.getView(1, null, null).findViewById(R.id.btnsave).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        // Still one file, the copy from the first save.
        assertEquals(1, appFolder.listFiles().length);
    }

    @Test
    public void videosAreListedSavedAndPlayed() throws Exception {
        listAndSaveFirst(true);

        // Cell 1 is a.mp4, since b comes first; tapping its thumbnail plays it.
        tab(Lost_Web_Tab_Activity.class, true).getView(1, null, null).findViewById(R.id.ivImageThumb).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Lost_Web_VideoViewActivity.class.getName(), play.getComponent().getClassName());
        Lost_Web_VideoViewActivity player = Robolectric.buildActivity(Lost_Web_VideoViewActivity.class, play).setup().get();
        // The VideoView is the whole content view, so it is the first child of the content frame.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(new File(statuses, "a.mp4").getPath(), shadowOf(video).getVideoPath());
        // The start call in onCreate must have run.
        assertTrue(video.isPlaying());

        player.onBackPressed();
        assertEquals(Lost_Web_MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingOrUnreadableFoldersGiveEmptyGrids() throws Exception {
        // Nothing was written, so no folder exists.
        assertEquals(0, tab(Lost_Web_Tab_Activity.class, false).getCount());
        assertEquals(0, tab(Lost_Web_Tab_Activity.class, true).getCount());
        assertEquals(0, tab(Lost_Web_DownloadTab.class, false).getCount());
        assertEquals(0, tab(Lost_Web_DownloadTab.class, true).getCount());

        // A status folder that can't be listed (here a file in its place) gives an empty grid too.
        statuses.getParentFile().mkdirs();
        // listFiles on a plain file gives null, which the tab must treat as empty.
        Files.write(statuses.toPath(), new byte[0]);
        assertEquals(0, tab(Lost_Web_Tab_Activity.class, false).getCount());
    }
}
