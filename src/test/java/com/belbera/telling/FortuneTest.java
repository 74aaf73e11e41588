/*
 * Robolectric tests of the sign fortune lookup in two places: FortuneTodayActivity, which counts
 * lookups in Preferences under date and name_count, and MainActivity's constellation tab, which
 * does not. Each test picks a birth date and presses start. It then compares the sign shown, and
 * the love, career and overall texts, with what the test itself fetches from the server's
 * /addUserfortune/<sign> endpoint.
 */
package com.belbera.telling;

import android.view.View;
import android.widget.TextView;

import com.belbera.telling.activity.FortuneTodayActivity;
import com.belbera.telling.activity.MainActivity;
import com.belbera.telling.common.Contras;
import com.belbera.telling.utils.Preferences;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class FortuneTest extends AppTestBase {

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The love, career and overall texts the server gives the sign today. */
    private static String[] fortune(String sign) throws Exception {
        String body = new String(new URL(Contras.HOST + "/addUserfortune/" + sign).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject like = new JSONObject(body).getJSONObject("data").getJSONObject("like");
        // The order ay, jy, zy matches love_tv, career_tv and composite_tv in waitForFortune.
        return new String[]{like.getString("ay"), like.getString("jy"), like.getString("zy")};
    }

    private static void assertFortune(View screen, String constellation, String sign) throws Exception {
        assertEquals(constellation, text(screen, R.id.constellation_tv));
        waitForFortune(screen, sign);
    }

    private static void waitForFortune(View screen, String sign) throws Exception {
        // The expected texts are fetched once, then the views are polled until all three match.
        String[] texts = fortune(sign);
        waitFor(() -> text(screen, R.id.love_tv).equals(texts[0]) && text(screen, R.id.career_tv).equals(texts[1])
                && text(screen, R.id.composite_tv).equals(texts[2]));
    }

    @Test
    public void fortuneTodayShowsTheSignsFortuneWithinTheSharedQuota() throws Exception {
        // Sets today's date with two lookups already made; start without a birth date must not
        // count, so the quota stays at 2.
        Preferences.get().putString("date", LocalDate.now().toString());
        Preferences.get().putInt("name_count", 2);
        FortuneTodayActivity fortune = Robolectric.buildActivity(FortuneTodayActivity.class).setup().get();
        View screen = fortune.getWindow().getDecorView();
        click(fortune.findViewById(R.id.start_btn));
        assertEquals(2, Preferences.get().getInt("name_count", 0));
        click(fortune.findViewById(R.id.birth_day));
        pickDate(1990, 4, 25);
        assertEquals("1990-04-25", text(screen, R.id.birth_day));
        click(fortune.findViewById(R.id.start_btn));
        assertFortune(screen, "金牛座", "taurus");

        click(fortune.findViewById(R.id.birth_day));
        pickDate(1988, 8, 1);
        click(fortune.findViewById(R.id.start_btn));
        assertFortune(screen, "狮子座", "leo");
        // Two lookups took the count from 2 to 4.
        assertEquals(4, Preferences.get().getInt("name_count", 0));

        // A third lookup at 4 shows nothing new, so the sign stays 狮子座 from the last one.
        click(fortune.findViewById(R.id.birth_day));
        pickDate(1995, 12, 25);
        click(fortune.findViewById(R.id.start_btn));
        assertEquals("狮子座", text(screen, R.id.constellation_tv));
    }

    @Test
    public void constellationTabShowsFortuneWithoutQuota() throws Exception {
        // A count of 4 stops FortuneTodayActivity's lookups, yet the tab still looks up; start
        // with no date leaves the sign empty.
        Preferences.get().putString("date", LocalDate.now().toString());
        Preferences.get().putInt("name_count", 4);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.Cons));
        View screen = main.getWindow().getDecorView();
        click(main.findViewById(R.id.start_btn));
        assertEquals("", text(screen, R.id.constellation_tv));

        click(main.findViewById(R.id.birth_day));
        pickDate(1995, 12, 25);
        click(main.findViewById(R.id.start_btn));
        assertFortune(screen, "魔羯座", "capricorn");

        click(main.findViewById(R.id.birth_day));
        pickDate(2001, 2, 28);
        click(main.findViewById(R.id.start_btn));
        assertFortune(screen, "双鱼座", "pisces");

        // Made again, as on rotation, while the server still holds the reply: the new tab shows it.
        synchronized (server()) {
            click(main.findViewById(R.id.birth_day));
            pickDate(1990, 4, 25);
            click(main.findViewById(R.id.start_btn));
            controller.recreate();
        }
        // The wait runs on the recreated activity's decor view, since the old screen's views no
        // longer count.
        waitForFortune(controller.get().getWindow().getDecorView(), "taurus");
    }
}
