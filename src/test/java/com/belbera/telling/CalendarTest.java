/*
 * Robolectric tests of MainActivity's calendar tab: choosing and paging through days and months,
 * the lunar, ganzhi and sign lines, the memo dialog and the per-day memo list, the first-run
 * birth-card prompt, failed server requests, and the reminder-date arithmetic. Expected values are
 * worked out apart from the app. The lunar lines come from the lunar library's Solar and Lunar,
 * and the day's text and memo counts come from calling the server at Contras.HOST directly. Tests
 * that set isFirst to true before launch get no prompt. The birth-card test shows this: the flag
 * is true after saving, and no new dialog appears on restart.
 */
package com.belbera.telling;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbera.calendarview.weiget.CalendarView;
import com.belbera.telling.activity.CreateMyBirthActivity;
import com.belbera.telling.activity.MainActivity;
import com.belbera.telling.common.Contras;
import com.belbera.telling.fragment.CanlenderFragment;
import com.belbera.telling.utils.Preferences;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The click, pickDate, idle, waitFor, next and server helpers used below come from AppTestBase.
 */
public class CalendarTest extends AppTestBase {

    /**
     * Covers a pick past the calendar's range, a pick through the title's date dialog, a tap on a
     * cell, a page step each way and the back-to-today button, checking the day's lines after
     * each.
     */
    @Test
    public void calendarShowsChosenDayAndMovesBetweenMonths() throws Exception {
        Preferences.get().putBoolean("isFirst", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarView calendar = main.findViewById(R.id.calendar);
        LocalDate today = LocalDate.now();
        // Page 0 is January 1970, as the check below shows, and each page is one month, so 708
        // pages run to December 2028; the March 2030 pick below lies past them.
        assertEquals(708, calendar.getAdapter().getCount());
        // Today may sit on a sign edge, so its sign is read off the screen and only the rest of
        // the line is compared.
        assertDay(main, today.getYear(), today.getMonthValue(), today.getDayOfMonth(), false);

        click(main.findViewById(R.id.canlener_title));
        pickDate(2030, 3, 5);
        // The out-of-range pick only toasts; the title stays on the current month.
        assertEquals("日期越界！", ShadowToast.getTextOfLatestToast());
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(main, R.id.canlener_title));

        click(main.findViewById(R.id.canlener_title));
        pickDate(2024, 2, 10);
        // 10 February 2024 is the first day of the first lunar month, so the fixed strings below
        // check the screen against known values and not only against the library.
        assertDay(main, 2024, 2, 10, true);
        assertEquals("正月", text(main, R.id.Lunar_month));
        assertEquals("初一", text(main, R.id.Lunar_day));
        assertEquals("水瓶座  甲辰年 丙寅月 甲辰日", text(main, R.id.tiangan_tv));

        // day finds a cell only on pages already built, and the pick just built the February 2024
        // page.
        click(day(calendar, 2024, 2, 25));
        assertDay(main, 2024, 2, 25, true);

        // Stepping the pager by one moves the title a month on; idling lets the page change reach
        // the title before it is read.
        calendar.setCurrentItem(calendar.getCurrentItem() + 1);
        idle();
        assertEquals("2024年3月", text(main, R.id.canlener_title));
        calendar.setCurrentItem(0);
        idle();
        assertEquals("1970年1月", text(main, R.id.canlener_title));

        // The back button returns to today itself, not just to today's month, so the whole day
        // check passes again.
        click(main.findViewById(R.id.home_gotoback));
        assertDay(main, today.getYear(), today.getMonthValue(), today.getDayOfMonth(), false);
    }

    /**
     * Tries each send path of the memo dialog. First come the three missing-input toasts, in the
     * order content, mark, date. Then three saves follow, two on 2024/05/20 and one on 2024/05/21,
     * which the day list must show with each mark's dot.
     */
    @Test
    public void memoDialogChecksInputAndMemosListOnTheirDateWithTheirMark() throws Exception {
        // A fresh uuid gives this run its own memos on the server, so the counts below start from
        // zero; memoCount reads them back with the same uuid.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uuid", UUID.randomUUID().toString());
        Preferences.get().putBoolean("isFirst", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bwl));
        AlertDialog memo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(memo.isShowing());
        EditText edit = memo.findViewById(R.id.dio_edt);
        View ok = memo.findViewById(R.id.dio_ok);

        click(ok);
        assertEquals("请输入事件再记录！", ShadowToast.getTextOfLatestToast());
        type(edit, "去医院复查");
        // The counter shows the characters typed against the cap of 30, five here.
        assertEquals("5/30", ((TextView) memo.findViewById(R.id.dio_edt_max)).getText().toString());
        click(ok);
        assertEquals("请选择事件的标记！", ShadowToast.getTextOfLatestToast());
        click(memo.findViewById(R.id.hong));
        click(ok);
        assertEquals("请选择日期！", ShadowToast.getTextOfLatestToast());
        ((Spinner) memo.findViewById(R.id.dio_spinner)).setSelection(2);
        click(memo.findViewById(R.id.dio_time));
        pickDate(2024, 5, 20);
        assertEquals("2024/5/20", ((TextView) memo.findViewById(R.id.dio_time)).getText().toString());
        ((Spinner) memo.findViewById(R.id.dio_spinner)).setSelection(0);
        // Index 2 was chosen before the date and index 0 after it; the logged reminder 2024/05/19,
        // one day before the 20th, shows the later choice is the one sent.
        idle();
        click(ok);
        assertFalse(memo.isShowing());
        // The last entry under this tag is the memo just sent.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("DDDD---->");
        assertTrue(sent.get(sent.size() - 1).msg.contains("提醒标准：提前一天----提醒时间2024/05/19"));

        // The same dialog object is shown again, so memo, edit and ok still point at live views;
        // the old text is cleared by hand.
        click(main.findViewById(R.id.bwl));
        edit.setText("");
        // This text has 32 characters; typing stops at 30 and drops the last two, which is why the
        // row checked later ends two characters short of it.
        type(edit, "交房租交水电费交燃气费交网费交物业费再去超市买菜和水果顺便取快递");
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(30, edit.getText().length());
        assertEquals("30/30", ((TextView) memo.findViewById(R.id.dio_edt_max)).getText().toString());
        // No date is picked for this green memo, yet two memos are expected on the 20th, so the
        // dialog keeps the date of the previous save.
        click(memo.findViewById(R.id.lv));
        click(ok);
        click(main.findViewById(R.id.bwl));
        edit.setText("");
        type(edit, "妈妈生日");
        click(memo.findViewById(R.id.cheng));
        click(memo.findViewById(R.id.dio_time));
        pickDate(2024, 5, 21);
        click(ok);
        // The UI does not signal when a save is stored, so the test polls the server itself until
        // all three are there.
        waitFor(() -> memoCount("2024/05/20") == 2 && memoCount("2024/05/21") == 1);

        // Jumping to May 2024 builds that month's page, so day can find its cells.
        click(main.findViewById(R.id.canlener_title));
        pickDate(2024, 5, 1);
        CalendarView calendar = main.findViewById(R.id.calendar);
        ListView list = main.findViewById(R.id.home_lv_sj);
        click(day(calendar, 2024, 5, 20));
        // A request refills the list after the tap, so the rows are awaited; the adapter may be
        // null until the first reply.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Rows come in save order, each with the dot for its mark.
        assertRow(list, 0, "去医院复查", R.drawable.yuan_red_tu);
        assertRow(list, 1, "交房租交水电费交燃气费交网费交物业费再去超市买菜和水果顺便取", R.drawable.yuan_green_tu);
        click(day(calendar, 2024, 5, 21));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertRow(list, 0, "妈妈生日", R.drawable.yuan_org);
        // A day with no memos empties the list instead of keeping the last day's rows.
        click(day(calendar, 2024, 5, 22));
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    /**
     * Without isFirst set, launch shows the prompt, and its positive button leads to
     * CreateMyBirthActivity. There, saving needs a birth date and then sets isFirst, after which
     * neither a restart nor a pause brings the prompt back.
     */
    @Test
    public void myBirthCardPromptLeadsToTheCardAndStops() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("提示", ((TextView) prompt.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Main is paused and stopped as it would be behind the started screen, so the later
        // restart goes through the real return path.
        controller.pause().stop();
        CreateMyBirthActivity create = next(main, CreateMyBirthActivity.class);
        click(create.findViewById(R.id.save_btn));
        assertEquals("存在未填项，请检查！", ShadowToast.getTextOfLatestToast());
        // A failed check keeps the screen open.
        assertFalse(create.isFinishing());
        click(create.findViewById(R.id.birth_input));
        pickDate(1990, 6, 15);
        click(create.findViewById(R.id.save_btn));
        assertTrue(create.isFinishing());
        assertTrue(Preferences.get().getBoolean("isFirst", false));

        // Counting shown dialogs before returning lets any new prompt show up as a higher count.
        int shown = ShadowDialog.getShownDialogs().size();
        controller.restart().start().resume();
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        click(main.findViewById(R.id.birth_card_page));
        RecyclerView cards = main.findViewById(R.id.card_list);
        // A RecyclerView binds view holders only during layout; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 1600);
        assertEquals(1, cards.getAdapter().getItemCount());
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        // The card saved from the birth screen carries this name and the date in ISO form.
        assertEquals("myself", ((TextView) card.findViewById(R.id.recycle_name)).getText().toString());
        assertEquals("1990-06-15", ((TextView) card.findViewById(R.id.recycle_solar)).getText().toString());

        // A plain pause and resume must not prompt either.
        controller.pause().resume();
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * A memo is first stored straight through the server, then shown. Next, with the server's
     * replies held, a tap on the 21st and a memo save both time out. The test then checks that the
     * day's list and texts are cleared and that the save failure is toasted.
     */
    @Test
    public void failedRequestsClearTheDayAndTellOfAnUnsavedMemo() throws Exception {
        String uuid = UUID.randomUUID().toString();
        SPUtils.put(RuntimeEnvironment.getApplication(), "uuid", uuid);
        // With isFirst set no prompt shows; the memo stored next goes in under the app's uuid, so
        // the 20th shows it as its one row.
        Preferences.get().putBoolean("isFirst", true);
        get("/name/insertMemorandum?uuid=" + uuid + "&startTime=2024/05/20&status=1&content=" + URLEncoder.encode("看牙医", "UTF-8"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.canlener_title));
        pickDate(2024, 5, 1);
        CalendarView calendar = main.findViewById(R.id.calendar);
        ListView list = main.findViewById(R.id.home_lv_sj);
        click(day(calendar, 2024, 5, 20));
        // Waiting for both the row and the day's text first makes sure the later empty views come
        // from the failures, not from loads that never finished.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && !text(main, R.id.home_lucky1).isEmpty());

        // Requests the app sends inside this block get no answer until it ends, which the timeout
        // comment below relies on.
        synchronized (server()) {
            click(day(calendar, 2024, 5, 21));
            click(main.findViewById(R.id.bwl));
            AlertDialog memo = (AlertDialog) ShadowDialog.getLatestDialog();
            type(memo.findViewById(R.id.dio_edt), "交电费");
            click(memo.findViewById(R.id.hong));
            click(memo.findViewById(R.id.dio_time));
            pickDate(2024, 5, 21);
            click(memo.findViewById(R.id.dio_ok));
            // The server holds its answers past the client's 10 s read timeout.
            Thread.sleep(10000);
            // The 21st's loads fail, so the 20th's row and texts are cleared rather than left, and
            // the failed save toasts; all this is checked while replies are still held.
            waitFor(() -> list.getAdapter().getCount() == 0 && text(main, R.id.home_lucky1).isEmpty()
                    && text(main, R.id.home_lucky2).isEmpty() && ShadowToast.showedToast("服务器错误，保存失败"));
        }
    }

    @Test
    public void reminderDateIsTheChosenDateMinusTheDaysBefore() {
        // remindDate takes the month from 0, as the date picker gives it.
        assertEquals("2024/12/24", CanlenderFragment.remindDate(2024, 11, 31, 7));
        // Index 11 is December, so the first case is 31 December minus 7 days, 2024/12/24; month
        // and day are zero-padded, as in 2024/05/14.
        assertEquals("2024/05/14", CanlenderFragment.remindDate(2024, 4, 15, 1));
        assertEquals("2024/04/28", CanlenderFragment.remindDate(2024, 4, 1, 3));
        // Index 2 is March: 2 March 2024 minus 3 days passes 1 March and 29 February to land on
        // the 28th, while 2023 has no 29th, so 1 March minus 1 is 28 February.
        assertEquals("2024/02/28", CanlenderFragment.remindDate(2024, 2, 2, 3));
        assertEquals("2023/02/28", CanlenderFragment.remindDate(2023, 2, 1, 1));
        // 1 January minus one day crosses into the previous year.
        assertEquals("2023/12/31", CanlenderFragment.remindDate(2024, 0, 1, 1));
        assertEquals("2023/12/26", CanlenderFragment.remindDate(2024, 0, 2, 7));
    }

    /**
     * Checks every header line for one date. The lunar month, lunar day and ganzhi line come from
     * the lunar library, and the split good/bad text comes from the server.
     */
    private static void assertDay(MainActivity main, int year, int month, int day, boolean withAstro) throws Exception {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        assertEquals(year + "年" + month + "月", text(main, R.id.canlener_title));
        assertEquals(lunar.getMonthInChinese() + "月", text(main, R.id.Lunar_month));
        assertEquals(lunar.getDayInChinese(), text(main, R.id.Lunar_day));
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(main, R.id.lunar_tv));
        String ganZhi = lunar.getYearInGanZhi() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日";
        String line = text(main, R.id.tiangan_tv);
        // The app's sign boundaries differ from the library's by a day in some months, so only days off the edges are compared.
        assertEquals(withAstro ? lunar.getSolar().getXingZuo() + "座  " + ganZhi : line.substring(0, line.indexOf("  ") + 2) + ganZhi, line);
        // The header and home_xz must show the same line.
        assertEquals(line, text(main, R.id.home_xz));
        // The expected text is fetched with only the day of month as id.
        String content = new JSONObject(get("/name/selectTimeCount?id=" + day)).getJSONObject("data").getString("content");
        // The text is split at its first 忌: the part before goes to home_lucky1 and the rest, 忌
        // included, to home_lucky2, so A忌B gives A and 忌B; a text without 忌 makes substring throw.
        String yi = content.substring(0, content.indexOf("忌"));
        // The lucky texts arrive by request, so the first is awaited before the second is read.
        waitFor(() -> text(main, R.id.home_lucky1).equals(yi));
        assertEquals(content.substring(content.indexOf("忌")), text(main, R.id.home_lucky2));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The cell of that day on the pages the calendar has built. */
    private static View day(View view, int year, int month, int day) {
        // Cells carry int[]{year, month, day} tags with the month counted from 1, unlike
        // remindDate's. The search is depth-first and returns the first match, or null when no
        // built page holds that day.
        if (view.getTag() instanceof int[] && Arrays.equals((int[]) view.getTag(), new int[]{year, month, day})) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = day(((ViewGroup) view).getChildAt(i), year, month, day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types one character at a time at the cursor, as a keyboard does. */
    private static void type(EditText edit, String text) {
        for (char c : text.toCharArray()) {
            // Each character replaces the current selection, so watchers and length limits see the
            // text grow one character at a time, and each character lands at the cursor.
            edit.getText().replace(edit.getSelectionStart(), edit.getSelectionEnd(), String.valueOf(c));
            // Idling after each character lets toasts and the counter update before the next one.
            idle();
        }
    }

    private static void assertRow(ListView list, int i, String text, int dot) {
        // The row is built straight from the adapter, so no layout is needed; the dot is matched
        // by the resource id its drawable was created from.
        View row = list.getAdapter().getView(i, null, list);
        assertEquals(text, ((TextView) row.findViewById(R.id.sj)).getText().toString());
        assertEquals(dot, shadowOf(((ImageView) row.findViewById(R.id.sj_yuan)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Counts the memos the server holds for this run's uuid on a date written yyyy/MM/dd; checked
     * exceptions are wrapped so it can run inside waitFor's lambdas.
     */
    private static int memoCount(String date) {
        try {
            String uuid = SPUtils.get(RuntimeEnvironment.getApplication(), "uuid", "").toString();
            return new JSONObject(get("/name/selectUserMemorandum?uuid=" + uuid + "&time=" + date))
                    .getJSONObject("data").getJSONArray("list").length();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String get(String path) throws Exception {
        // A plain GET that reads the whole body as UTF-8; the try closes the stream, and a failed
        // request throws out of the test.
        try (InputStream in = new URL(Contras.HOST + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
