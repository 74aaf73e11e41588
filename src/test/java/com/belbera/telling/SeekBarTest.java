/*
 * Checks that the compress seek bar's label reads its progress plus fifty as a percentage, first
 * in the activity's starting state and then after two setProgress calls.
 */
package com.belbera.telling;

import com.belbera.telling.activity.TestActivity;
import com.belbera.telling.view.MSeekBar;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SeekBarTest extends AppTestBase {

    @Test
    public void seekBarLabelIsProgressPlusFiftyPercent() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        MSeekBar seek = activity.findViewById(R.id.compress_seek);
        assertEquals("80%", label(seek));
        // Progress 10 must read 60% and, below, progress 40 must read 90%; each label is fifty
        // above the progress.
        seek.setProgress(10);
        idle();
        assertEquals("60%", label(seek));
        seek.setProgress(40);
        idle();
        assertEquals("90%", label(seek));
    }

    private static String label(MSeekBar seek) throws Exception {
        // MSeekBar only draws its label, so it is read from the field it draws.
        Field text = MSeekBar.class.getDeclaredField("text");
        // getDeclaredField can return a non-public field, and setAccessible lets get read it
        // without an IllegalAccessException.
        text.setAccessible(true);
        return (String) text.get(seek);
    }
}
