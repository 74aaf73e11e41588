/*
 * Drives the birth card tab of MainActivity under Robolectric, using cards stored through DBUtil
 * that appear in a RecyclerView in the order they were added. Each card is checked field by field
 * against values rebuilt here with the same lunar calendar library and java.time, so the checks
 * hold on any day the tests run. Cards are then added through OtherCreateActivity and removed
 * through the long-press menu. Other tests open MyBirthActivity and OtherBirthActivity and compare
 * their figures and progress bars with today's date. The remaining tests cover constellation
 * boundary days, empty-table queries and SwipeCardLayoutManager's stacking.
 */
package com.belbera.telling;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbera.telling.activity.MainActivity;
import com.belbera.telling.activity.MyBirthActivity;
import com.belbera.telling.activity.OtherBirthActivity;
import com.belbera.telling.activity.OtherCreateActivity;
import com.belbera.telling.adapter.BirthCardAdapter;
import com.belbera.telling.controller.SwipeCardLayoutManager;
import com.belbera.telling.db.DBUtil;
import com.belbera.telling.entity.BirthBean;
import com.belbera.telling.utils.ConstellationUtil;
import com.belbera.telling.utils.Preferences;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BirthCardTest extends AppTestBase {
    /**
     * A fixed date for the user's own card.
     */
    private static final LocalDate MY_BIRTH = LocalDate.of(1990, 5, 17);
    /**
     * OTHER_BIRTH is the later of the two dates yet appears first, which shows that cards follow
     * the order they were added, not the order of their dates.
     */
    private static final LocalDate OTHER_BIRTH = LocalDate.of(2001, 4, 2);

    /**
     * Reads the text of a view inside a card.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of a view on a whole screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Rebuilds the lunar text the screens show: the year, month and day 干支, each followed by its
     * unit and two spaces.
     */
    private static String ganZhi(LocalDate date) {
        Lunar lunar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getLunar();
        return lunar.getYearInGanZhi() + "年  " + lunar.getMonthInGanZhi() + "月  " + lunar.getDayInGanZhi() + "日";
    }

    private static String animal(LocalDate date) {
        return Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getLunar().getYearShengXiao();
    }

    /**
     * Adds 座 to the library's sign name to match the text shown on screen.
     */
    private static String constellation(LocalDate date) {
        return Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getXingZuo() + "座";
    }

    /**
     * Age is the plain difference of the years, not the number of full years lived: someone born
     * in 1990 is 34 on any day of 2024, even before their birthday.
     */
    private static int age(LocalDate date) {
        return LocalDate.now().getYear() - date.getYear();
    }

    /**
     * Counts whole days between the birth date and today: born today gives 0, born yesterday gives
     * 1.
     */
    private static long daysLived(LocalDate date) {
        return ChronoUnit.DAYS.between(date, LocalDate.now());
    }

    /**
     * Writes straight to the database, skipping the create screens, so each test starts from known
     * rows.
     */
    private static void addCard(String name, LocalDate birth) {
        BirthBean bean = new BirthBean();
        bean.setName(name);
        bean.setBirth_day(birth.toString());
        DBUtil.getInstance().add(RuntimeEnvironment.getApplication(), bean);
    }

    /** The 生辰卡 tab with the card 小红 stored before myself, as after the user's own card was made. */
    private static MainActivity cardTab() {
        // 小红 is stored first, so it becomes card 0 and myself becomes card 1.
        addCard("小红", OTHER_BIRTH);
        addCard("myself", MY_BIRTH);
        // Sets the flag the same way CreateMyBirthActivity.save does after it stores the user's
        // own card.
        Preferences.get().putBoolean("isFirst", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the card tab by tapping its button, as a user would.
        click(main.findViewById(R.id.birth_card_page));
        return main;
    }

    private static List<View> cards(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.card_list);
        // Running the looper first lets pending adapter changes take effect before the list is
        // laid out.
        idle();
        // Measures and lays out the list by hand at 5000 px tall, so every card is laid out and
        // has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a card that was not laid out,
            // which would fail the test here.
            cards.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return cards;
    }

    private static void assertCard(View card, String name, LocalDate birth) {
        assertEquals(name, text(card, R.id.recycle_name));
        assertEquals(birth.toString(), text(card, R.id.recycle_solar));
        assertEquals(ganZhi(birth), text(card, R.id.recycle_lunar));
        assertEquals(animal(birth), text(card, R.id.recycle_zodiac_sign));
        // The card shows the age with the unit 年, whereas OtherBirthActivity shows the bare
        // number.
        assertEquals(age(birth) + "年", text(card, R.id.recycle_age));
        assertEquals(constellation(birth), text(card, R.id.recycle_constellation));
        assertEquals(daysLived(birth) + "天", text(card, R.id.recycle_duration_survive));
    }

    private static void longPressAndChoose(View card, int item) {
        // performLongClick returns true only when a listener handles the long press, and that
        // listener is what opens the delete menu.
        assertTrue("a long press also delivers a click", card.findViewById(R.id.card_ll).performLongClick());
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 deletes this card; item 1 deletes every card.
        assertEquals("删除", dialog.getListView().getAdapter().getItem(0));
        assertEquals("全部删除", dialog.getListView().getAdapter().getItem(1));
        // Even with a null view, performItemClick still runs the list's item click listener for
        // that position.
        dialog.getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void cardsAreListedAddedAndDeleted() {
        MainActivity main = cardTab();
        List<View> cards = cards(main);
        assertEquals(2, cards.size());
        assertCard(cards.get(0), "小红", OTHER_BIRTH);
        assertCard(cards.get(1), "myself", MY_BIRTH);

        click(main.findViewById(R.id.new_rl));
        OtherCreateActivity create = next(main, OtherCreateActivity.class);
        ((EditText) create.findViewById(R.id.name_input)).setText("小明");
        // With only the name filled in, saving shows the missing-field toast and leaves the screen
        // open.
        click(create.findViewById(R.id.save_btn));
        assertEquals("存在未填项，请检查！", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        click(create.findViewById(R.id.birth_input));
        // The month is given 1-based here; pickDate converts it for the dialog.
        pickDate(2012, 8, 8);
        click(create.findViewById(R.id.save_btn));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        // Reading the list again shows that the main screen refreshed after the create screen
        // closed, with the new card added last.
        cards = cards(main);
        assertEquals(3, cards.size());
        assertCard(cards.get(2), "小明", LocalDate.of(2012, 8, 8));
        assertEquals(3, DBUtil.getInstance().query(main).size());

        // Deleting 小红 leaves myself as card 0. isFirst stays true because the user's own card
        // still exists.
        longPressAndChoose(cards.get(0), 0);
        cards = cards(main);
        assertEquals(2, cards.size());
        assertCard(cards.get(0), "myself", MY_BIRTH);
        assertEquals(2, DBUtil.getInstance().query(main).size());
        assertTrue(Preferences.get().getBoolean("isFirst", false));

        // Choosing 全部删除, here from 小明, empties the table. query then returns null and isFirst goes
        // back to false.
        longPressAndChoose(cards.get(1), 1);
        assertEquals(0, cards(main).size());
        assertNull(DBUtil.getInstance().query(main));
        assertFalse(Preferences.get().getBoolean("isFirst", true));
    }

    @Test
    public void myCardOpensMyBirthFigures() {
        MainActivity main = cardTab();
        // Tapping the myself card opens MyBirthActivity, while the next test shows that another
        // card opens OtherBirthActivity.
        click(cards(main).get(1).findViewById(R.id.card_ll));
        MyBirthActivity my = next(main, MyBirthActivity.class);
        assertEquals(MY_BIRTH.toString(), text(my, R.id.my_birth_tv));
        assertEquals(ganZhi(MY_BIRTH), text(my, R.id.lunar_birth_tv));
        assertEquals(animal(MY_BIRTH), text(my, R.id.zodiac_sign_tv));
        assertEquals(constellation(MY_BIRTH), text(my, R.id.constellation_tv));
        assertEquals(age(MY_BIRTH) + "年", text(my, R.id.age_tv));
        // This screen shows days lived as a bare number, with no 天 unit as on the card.
        assertEquals(daysLived(MY_BIRTH) + "", text(my, R.id.birth_day_tv));
        assertBars(my, R.id.life_progress, R.id.day_of_year_gress, R.id.day_of_month_gress, R.id.time_of_day_gress, age(MY_BIRTH));
    }

    @Test
    public void otherCardOpensItsFigures() {
        MainActivity main = cardTab();
        click(cards(main).get(0).findViewById(R.id.card_ll));
        OtherBirthActivity other = next(main, OtherBirthActivity.class);
        assertEquals(OTHER_BIRTH.toString(), text(other, R.id.solar_birth_tv));
        assertEquals(ganZhi(OTHER_BIRTH), text(other, R.id.other_lunar_birth_tv));
        assertEquals(animal(OTHER_BIRTH), text(other, R.id.other_zodiac_sign_tv));
        assertEquals(constellation(OTHER_BIRTH), text(other, R.id.other_constellation_tv));
        // The other person's age is shown without a unit here.
        assertEquals(age(OTHER_BIRTH) + "", text(other, R.id.other_age_tv));
        assertEquals("来到世界" + daysLived(OTHER_BIRTH) + "天", text(other, R.id.duration_survive_tv));
        assertBars(other, R.id.other_life_progress, R.id.other_day_of_year_gress, R.id.other_day_of_month_gress, R.id.other_time_of_day_gress, age(OTHER_BIRTH));
    }

    /** The life bar at the age and the year, month and day bars with their countdowns, as of today. */
    private static void assertBars(Activity screen, int life, int year, int month, int day, int age) {
        LocalDate today = LocalDate.now();
        // The life bar's progress equals the age, and its text shows the same value as a percent:
        // age 34 gives progress 34 and 34%.
        assertEquals(age, ((ProgressBar) screen.findViewById(life)).getProgress());
        assertEquals(age + "%", text(screen, R.id.life_gress_right_tv));
        // Days left in the year are counted up to 31 December: on that day the count is 0, and on
        // 1 January of a 365-day year it is 364.
        long yearLeft = ChronoUnit.DAYS.between(today, LocalDate.of(today.getYear(), 12, 31));
        ProgressBar yearBar = screen.findViewById(year);
        // The year bar's maximum is the length of the year, but its progress is the days left, not
        // the days gone.
        assertEquals(today.lengthOfYear(), yearBar.getMax());
        assertEquals(yearLeft, yearBar.getProgress());
        assertEquals(yearLeft + "天", text(screen, R.id.last_day_of_year));
        // The month bar works the other way round: its progress is today's day of the month, while
        // the text shows the days left. On the 10th of a 30-day month that gives progress 10 and
        // 20天.
        int monthLeft = today.lengthOfMonth() - today.getDayOfMonth();
        ProgressBar monthBar = screen.findViewById(month);
        assertEquals(today.lengthOfMonth(), monthBar.getMax());
        assertEquals(today.getDayOfMonth(), monthBar.getProgress());
        assertEquals(monthLeft + "天", text(screen, R.id.last_day_of_month));
        ProgressBar dayBar = screen.findViewById(day);
        // Milliseconds since local midnight. Both day checks allow a minute of slack, because the
        // screen read the clock before this line.
        long sinceMidnight = Duration.between(today.atStartOfDay(), LocalDateTime.now()).toMillis();
        assertEquals(86400000, dayBar.getMax());
        assertTrue(Math.abs(dayBar.getProgress() - sinceMidnight) < 60000);
        // Splits text such as 5小时3分2秒 at its unit characters into 5, 3 and 2, which gives
        // (5*3600+3*60+2)*1000 = 18182000 ms.
        String[] left = text(screen, R.id.last_time_of_day).split("[小时分秒]+");
        long leftMillis = (Long.parseLong(left[0]) * 3600 + Long.parseLong(left[1]) * 60 + Long.parseLong(left[2])) * 1000;
        // The time left plus the time since midnight must add up to one full day.
        assertTrue(Math.abs(86400000 - sinceMidnight - leftMillis) < 60000);
    }

    @Test
    public void constellationBoundaryDays() {
        // Each sign's first and last day in the year 2000, including 魔羯座 across the turn of the
        // year. A malformed date such as 2000-13-40 must give an empty string rather than throw.
        String[][] cases = {
                {"2000-03-21", "白羊座"}, {"2000-04-20", "白羊座"}, {"2000-04-21", "金牛座"}, {"2000-05-21", "金牛座"},
                {"2000-05-22", "双子座"}, {"2000-06-21", "双子座"}, {"2000-06-22", "巨蟹座"}, {"2000-07-22", "巨蟹座"},
                {"2000-07-23", "狮子座"}, {"2000-08-23", "狮子座"}, {"2000-08-24", "处女座"}, {"2000-09-23", "处女座"},
                {"2000-09-24", "天秤座"}, {"2000-10-23", "天秤座"}, {"2000-10-24", "天蝎座"}, {"2000-11-22", "天蝎座"},
                {"2000-11-23", "射手座"}, {"2000-12-21", "射手座"}, {"2000-12-22", "魔羯座"}, {"2000-01-20", "魔羯座"},
                {"2000-01-21", "水瓶座"}, {"2000-02-19", "水瓶座"}, {"2000-02-20", "双鱼座"}, {"2000-03-20", "双鱼座"},
                {"2000-13-40", ""}};
        for (String[] c : cases) {
            // The date is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], ConstellationUtil.constellation(c[0]));
        }
    }

    @Test
    public void ageIsYearDifferenceAndDaysLivedAreWholeDays() {
        LocalDate today = LocalDate.now();
        // Edge cases: born today (age 0, 0 days), born yesterday, born last 31 December (age 1
        // after a single day), born on 29 February, and born on the epoch day.
        LocalDate[] births = {today, today.minusDays(1), LocalDate.of(today.getYear() - 1, 12, 31), LocalDate.of(2000, 2, 29), LocalDate.of(1970, 1, 1)};
        for (LocalDate birth : births) {
            // Opens OtherBirthActivity directly from an intent with name and birth_day extras,
            // without going through the card list.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherBirthActivity.class)
                    .putExtra("name", "小刚").putExtra("birth_day", birth.toString());
            OtherBirthActivity other = Robolectric.buildActivity(OtherBirthActivity.class, intent).setup().get();
            assertEquals(String.valueOf(today.getYear() - birth.getYear()), text(other, R.id.other_age_tv));
            assertEquals("来到世界" + ChronoUnit.DAYS.between(birth, today) + "天", text(other, R.id.duration_survive_tv));
        }
    }

    @Test
    public void emptyTableQueriesAsNull() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty table gives null rather than an empty list, and so does a table emptied by
        // deleteAll.
        assertNull(DBUtil.getInstance().query(app));
        addCard("小刚", MY_BIRTH);
        assertEquals(1, DBUtil.getInstance().query(app).size());
        DBUtil.getInstance().deleteAll(app);
        assertNull(DBUtil.getInstance().query(app));
    }

    @Test
    public void stackedCardsCentreTheTopCardAndConsumeItsLongPress() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<BirthBean> beans = new ArrayList<>();
        for (String name : new String[]{"小红", "小明"}) {
            BirthBean bean = new BirthBean();
            bean.setName(name);
            bean.setBirth_day(MY_BIRTH.toString());
            beans.add(bean);
        }
        // The adapter is built directly, with a long-click listener that does nothing, so the
        // card's long press is still handled.
        BirthCardAdapter adapter = new BirthCardAdapter(beans, app);
        adapter.setOnItemLongClickListener(position -> { });
        RecyclerView stack = new RecyclerView(app);
        stack.setLayoutManager(new SwipeCardLayoutManager(app));
        stack.setAdapter(adapter);
        stack.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        stack.layout(0, 0, 1080, 1500);
        // The last adapter position is the card on top of the stack.
        View top = stack.findViewHolderForAdapterPosition(1).itemView;
        // The top card is centred vertically in the 1500 px stack, with no shift and no scaling.
        assertEquals((1500 - top.getHeight()) / 2, top.getTop());
        assertEquals(0, top.getTranslationY(), 0);
        assertEquals(1, top.getScaleX(), 0);
        // The card below it is scaled by 1 - SCALE_GAP, which is 0.95.
        assertEquals(0.95, stack.findViewHolderForAdapterPosition(0).itemView.getScaleX(), 0.001);
        assertTrue("a long press also delivers a click", top.performLongClick());
    }
}
