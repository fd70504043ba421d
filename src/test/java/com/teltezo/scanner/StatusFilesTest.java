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

    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    private File appFolder;

    @Before
    public void setUp() {
        // The grids' loading tasks run in the order they are started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        appFolder = new File(Environment.getExternalStorageDirectory(), "Status Scanner");
    }

    private void status(String name) throws Exception {
        statuses.mkdirs();
        Files.write(new File(statuses, name).toPath(), name.getBytes());
    }

    private static ListAdapter tab(Class<? extends TabActivity> screen, boolean video) {
        TabActivity tabs = Robolectric.buildActivity(screen, new Intent().putExtra("isfav", video)).setup().get();
        GridView grid = tabs.getLocalActivityManager().getCurrentActivity().findViewById(R.id.lvImageList);
        return grid.getAdapter();
    }

    private File[] saveFirst(ListAdapter grid) {
        grid.getView(0, null, null).findViewById(R.id.btnsave).performClick();
        assertEquals("status is Save", ShadowToast.getTextOfLatestToast());
        return appFolder.listFiles();
    }

    @Test
    public void imagesAreListedNewestFirstAndSavedToTheAppFolder() throws Exception {
        status("a.jpg");
        status("b.jpg");
        status("c.txt");
        status("d.mp4");

        ListAdapter images = tab(Lost_Web_Tab_Activity.class, false);
        assertEquals(2, images.getCount());
        assertEquals(new File(statuses, "b.jpg").getPath(), images.getItem(0));
        assertEquals(new File(statuses, "a.jpg").getPath(), images.getItem(1));

        File[] saved = saveFirst(images);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertArrayEquals("b.jpg".getBytes(), Files.readAllBytes(saved[0].toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        ListAdapter copies = tab(Lost_Web_DownloadTab.class, false);
        assertEquals(1, copies.getCount());
        assertEquals(saved[0].getPath(), copies.getItem(0));
        assertEquals(0, tab(Lost_Web_DownloadTab.class, true).getCount());
    }

    @Test
    public void videosAreListedPlayedAndSavedAsMp4() throws Exception {
        status("a.mp4");
        status("b.mp4");
        status("c.jpg");

        ListAdapter videos = tab(Lost_Web_Tab_Activity.class, true);
        assertEquals(2, videos.getCount());
        assertEquals(new File(statuses, "b.mp4").getPath(), videos.getItem(0));

        videos.getView(1, null, null).findViewById(R.id.ivImageThumb).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Lost_Web_VideoViewActivity.class.getName(), play.getComponent().getClassName());
        Lost_Web_VideoViewActivity player = Robolectric.buildActivity(Lost_Web_VideoViewActivity.class, play).setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(new File(statuses, "a.mp4").getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        File[] saved = saveFirst(videos);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        assertArrayEquals("b.mp4".getBytes(), Files.readAllBytes(saved[0].toPath()));

        ListAdapter copies = tab(Lost_Web_DownloadTab.class, true);
        assertEquals(1, copies.getCount());
        assertEquals(saved[0].getPath(), copies.getItem(0));
        assertEquals(0, tab(Lost_Web_DownloadTab.class, false).getCount());

        player.onBackPressed();
        assertEquals(Lost_Web_MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFoldersGiveEmptyGrids() {
        assertEquals(0, tab(Lost_Web_Tab_Activity.class, false).getCount());
        assertEquals(0, tab(Lost_Web_Tab_Activity.class, true).getCount());
        assertEquals(0, tab(Lost_Web_DownloadTab.class, false).getCount());
        assertEquals(0, tab(Lost_Web_DownloadTab.class, true).getCount());
    }
}
