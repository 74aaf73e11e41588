/*
 * Robolectric tests of the two naming flows. NamingActivity writes six names per request into
 * result_tv and allows four requests a day, counted in Preferences under date and name_count.
 * MainActivity's naming tab checks its form field by field, opens nameActivity with six scored
 * names, and on a row tap opens namejies with that name's meanings. Names are checked by pattern:
 * the surname followed by one or two characters from the boy or girl sets.
 */
package com.belbera.telling;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belbera.telling.activity.MainActivity;
import com.belbera.telling.activity.NamingActivity;
import com.belbera.telling.activity.nameActivity;
import com.belbera.telling.activity.namejies;
import com.belbera.telling.utils.Preferences;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NamingTest extends AppTestBase {
    // The server stand-in's characters for boys and for girls.
    private static final String BOY = "[浩宇轩睿博俊泽辰然哲鹏杰明毅文]";
    /**
     * Each set is a regex character class; 李 plus BOY plus {2} matches the surname with a
     * two-character given name.
     */
    private static final String GIRL = "[欣怡萱雅静婷悦琳诗涵妍梦瑶晴佳]";

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertNames(String names, String pattern) {
        // Names are split on whitespace after trimming, and the failure message shows the whole
        // text.
        String[] list = names.trim().split("\\s+");
        assertEquals(names, 6, list.length);
        for (String name : list) {
            assertTrue(name, name.matches(pattern));
        }
    }

    /**
     * Runs five requests: one with no surname is refused without counting, four valid ones raise
     * the count to 4, and a fifth with a new surname changes nothing.
     */
    @Test
    public void namingShowsNamesFourTimesADay() throws Exception {
        NamingActivity naming = Robolectric.buildActivity(NamingActivity.class).setup().get();
        View screen = naming.getWindow().getDecorView();
        click(naming.findViewById(R.id.start_naming));
        assertEquals("姓氏未填", ShadowToast.getTextOfLatestToast());
        // A refused request leaves the quota untouched.
        assertEquals(0, Preferences.get().getInt("name_count", 0));

        ((EditText) naming.findViewById(R.id.surname_input)).setText("李");
        click(naming.findViewById(R.id.gender_boy));
        click(naming.findViewById(R.id.plural_name));
        click(naming.findViewById(R.id.choose_date));
        pickDate(2020, 5, 17);
        assertEquals("2020-05-17", text(screen, R.id.choose_date));
        click(naming.findViewById(R.id.start_naming));
        waitFor(() -> !text(screen, R.id.result_tv).isEmpty());
        assertNames(text(screen, R.id.result_tv), "李" + BOY + "{2}");

        click(naming.findViewById(R.id.gender_girl));
        click(naming.findViewById(R.id.single_name));
        click(naming.findViewById(R.id.start_naming));
        // The pattern needs whitespace after every name, the last included, and no longer matches
        // the boy names, so the wait ends once the girl names are in.
        waitFor(() -> text(screen, R.id.result_tv).matches("(李" + GIRL + "\\s+)+"));

        ((EditText) naming.findViewById(R.id.surname_input)).setText("王");
        click(naming.findViewById(R.id.start_naming));
        waitFor(() -> text(screen, R.id.result_tv).startsWith("王"));
        assertNames(text(screen, R.id.result_tv), "王" + GIRL);
        ((EditText) naming.findViewById(R.id.surname_input)).setText("张");
        click(naming.findViewById(R.id.start_naming));
        waitFor(() -> text(screen, R.id.result_tv).startsWith("张"));
        // The boy, girl, 王 and 张 requests make four.
        assertEquals(4, Preferences.get().getInt("name_count", 0));

        ((EditText) naming.findViewById(R.id.surname_input)).setText("刘");
        String before = text(screen, R.id.result_tv);
        click(naming.findViewById(R.id.start_naming));
        // No change can be awaited, so the test gives any reply half a second, then runs queued
        // work before checking the text is still 张's.
        Thread.sleep(500);
        idle();
        assertEquals(before, text(screen, R.id.result_tv));
    }

    @Test
    public void namingTabListsScoredNamesWithMeanings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.Naming));
        View start = main.findViewById(R.id.name_start);
        EditText surname = main.findViewById(R.id.name_nr_edt);
        click(start);
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        surname.setText("李");
        click(start);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.sex_boy));
        click(start);
        assertEquals("请选择单双名", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.shuang));
        click(start);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.name_nr_csrq));
        pickDate(2021, 8, 9);

        click(start);
        nameActivity names = nextWhenStarted(main, nameActivity.class);
        ListView list = rows(names);
        // Six rows, each 李 with two boy characters and a score from 85 to 100.
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(text(list.getChildAt(i), R.id.quming_name).matches("李" + BOY + "{2}"));
            int score = Integer.parseInt(text(list.getChildAt(i), R.id.quming_pf));
            assertTrue(score >= 85 && score <= 100);
        }
        View row = list.getChildAt(1);
        // Tapping the second row opens namejies with that row's name and score.
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        namejies meaning = nextWhenStarted(names, namejies.class);
        View screen = meaning.getWindow().getDecorView();
        waitFor(() -> !text(screen, R.id.name_xgtc).isEmpty());
        String name = text(row, R.id.quming_name);
        assertEquals(name, text(screen, R.id.name_jies_name));
        assertEquals(text(row, R.id.quming_pf), text(screen, R.id.name_jies_pf));
        // With the one-character surname 李, characters 1 and 2 are the given name, so for 李XY the
        // lines start X： and Y：.
        assertTrue(text(screen, R.id.name_ong).startsWith(name.charAt(1) + "："));
        assertTrue(text(screen, R.id.name_two).startsWith(name.charAt(2) + "："));
        assertTrue(text(screen, R.id.name_xgtc).startsWith("名字寓意："));

        click(main.findViewById(R.id.sex_girl));
        click(main.findViewById(R.id.dan));
        click(start);
        ListView girls = rows(nextWhenStarted(main, nameActivity.class));
        assertEquals(6, girls.getChildCount());
        for (int i = 0; i < girls.getChildCount(); i++) {
            assertTrue(text(girls.getChildAt(i), R.id.quming_name).matches("李" + GIRL));
        }

        // The two-character surname is refused with a toast that arrives after a reply, and no
        // screen is started.
        surname.setText("欧阳");
        click(start);
        waitFor(() -> "输入的姓氏有误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A ListView creates row children only on layout, so it is measured and laid out at a fixed
     * size before getChildCount and getChildAt are used.
     */
    private static ListView rows(nameActivity screen) {
        ListView list = screen.findViewById(R.id.name_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * A stored date of yesterday with a full count of 4: the next request resets the date to today
     * and counts itself as the first, giving 1.
     */
    @Test
    public void quotaRestartsOnANewDay() throws Exception {
        Preferences.get().putString("date", LocalDate.now().minusDays(1).toString());
        Preferences.get().putInt("name_count", 4);
        NamingActivity naming = Robolectric.buildActivity(NamingActivity.class).setup().get();
        ((EditText) naming.findViewById(R.id.surname_input)).setText("陈");
        click(naming.findViewById(R.id.start_naming));
        waitFor(() -> !text(naming.getWindow().getDecorView(), R.id.result_tv).isEmpty());
        assertEquals(LocalDate.now().toString(), Preferences.get().getString("date", ""));
        assertEquals(1, Preferences.get().getInt("name_count", 0));
    }

    private static <T extends Activity> T nextWhenStarted(Activity from, Class<T> type) throws InterruptedException {
        // The next activity starts only after a reply, so the test waits until one is queued
        // before next takes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }
}
