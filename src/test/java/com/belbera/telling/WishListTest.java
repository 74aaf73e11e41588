/*
 * Tests the wish tab of MainActivity against the server at Contras.HOST. Wishes are posted over
 * HttpURLConnection under a random uuid, and the UI then lists, adds, opens, marks and deletes
 * them; serverList reads the stored list back to check that the server agrees. Helpers lay out the
 * RecyclerView at a fixed 1080×1920 size so its rows exist, step the ViewPager's scroll frame by
 * frame, and fake a long press with timed touch events. Separate tests call JsonUtil and FileUtil
 * directly, and one checks that a failed save reaches its callback and counts the
 * NetworkDispatcher threads.
 */
package com.belbera.telling;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbera.telling.activity.MainActivity;
import com.belbera.telling.activity.WishDetailActivity;
import com.android.volley.NetworkDispatcher;
import com.belbera.telling.callback.ISaveCallback;
import com.belbera.telling.common.Contras;
import com.belbera.telling.controller.ActivityController;
import com.belbera.telling.utils.FileUtil;
import com.belbera.telling.utils.JsonUtil;
import com.belbera.telling.widget.WishDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WishListTest extends AppTestBase {
    /**
     * Set by openWishTab and read by serverList, so serverList gives a meaningful list only after
     * openWishTab in the same test.
     */
    private String uuid;

    /**
     * Saves a random uuid and posts one wish per plan, each dated 2024-3-15, with staus
     * alternating by index. For plans a and b, a gets staus 0 and b gets staus 1. It then opens
     * the wish tab and returns once the adapter holds one row per plan.
     */
    private MainActivity openWishTab(String... plans) throws Exception {
        uuid = UUID.randomUUID().toString();
        SPUtils.put(RuntimeEnvironment.getApplication(), "uuid", uuid);
        for (int i = 0; i < plans.length; i++) {
            JSONObject wish = new JSONObject().put("uuid", uuid).put("plan", plans[i]).put("staus", i % 2).put("date", "2024-3-15");
            HttpURLConnection post = (HttpURLConnection) new URL(Contras.HOST + "/move/plan/insert").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = post.getOutputStream()) {
                out.write(wish.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection sends the request when the response is asked for, so reading it
            // makes each POST complete before the next one or before the activity starts.
            post.getInputStream().close();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.wish_page));
        waitFor(() -> list(main).getAdapter().getItemCount() == plans.length);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.wish_recyler);
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = list(main);
        // Rows exist only after a layout pass, so the list is measured and laid out first.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // reading itemView would then throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tab tap, with the pager's smooth scroll stepped as frames would, so far pages are let go. */
    private static void showPage(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        click(main.findViewById(tab));
        // Forty frames of 20 ms give 800 ms of scrolling, and computeScroll moves the pager on at
        // each frame.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    /** A finger held on the row past the long press timeout, then lifted. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger stays down for the system long-press timeout plus a 100 ms margin, so the
        // long-press check fires before ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Uses the same downTime as the ACTION_DOWN, so the UP ends the same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    private JSONArray serverList() throws Exception {
        HttpURLConnection get = (HttpURLConnection) new URL(Contras.HOST + "/move/plan/select?uuid=" + uuid).openConnection();
        String body = new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Expects a body shaped as {"data":{"list":[...]}}; getJSONObject and getJSONArray throw
        // JSONException if either key is missing.
        return new JSONObject(body).getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void wishesListAddAndDeleteByLongPress() throws Exception {
        // The plans are posted with staus 0 and 1, so row 0 must show 未完成 and row 1 must show 已完成.
        MainActivity main = openWishTab("去西藏旅行", "读完十本书");
        assertEquals("去西藏旅行", text(row(main, 0), R.id.wish_text_tv));
        assertEquals("2024-3-15", text(row(main, 0), R.id.wish_date_tv));
        assertEquals("未完成", text(row(main, 0), R.id.wish_complate_tv));
        assertEquals("已完成", text(row(main, 1), R.id.wish_complate_tv));

        click(main.findViewById(R.id.add_wish_img));
        WishDialog dialog = (WishDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // Month and day carry no zero padding; 5 March, for example, reads 3 月 5 日.
        assertEquals(today.getMonthValue() + " 月 " + today.getDayOfMonth() + " 日", ((TextView) dialog.findViewById(R.id.wish_dialog_date)).getText().toString());
        String lunar = ((TextView) dialog.findViewById(R.id.wish_dialog_lunar)).getText().toString();
        // The regex needs 星期 plus one character, a newline, then 农历, a month and the rest; the
        // actual text is the failure message.
        assertTrue(lunar, lunar.matches("星期.\n农历.+月.+"));
        // With the edit still empty, confirming must toast 未填写心愿 and leave the dialog open.
        click(dialog.findViewById(R.id.wish_dialog_confirm));
        assertEquals("未填写心愿", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.wish_dialog_edit)).setText("学会游泳");
        click(dialog.findViewById(R.id.wish_dialog_confirm));
        assertFalse(dialog.isShowing());
        waitFor(() -> list(main).getAdapter().getItemCount() == 3);
        assertEquals("学会游泳", text(row(main, 2), R.id.wish_text_tv));
        // The new wish's date is year-month-day with no padding, in the same form as the posted
        // 2024-3-15.
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), text(row(main, 2), R.id.wish_date_tv));
        // The add must have reached the server too: two posted wishes plus this one.
        assertEquals(3, serverList().length());

        longPress(row(main, 0).findViewById(R.id.wish_item_rl));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The long press must open only the menu; a started detail activity here would mean the
        // press was also handled as a tap.
        assertNull("a long press also opened the detail", shadowOf(main).getNextStartedActivity());
        // Menu item 0 opens the pressed wish's detail; item 1, used below, deletes it.
        menu.getListView().performItemClick(null, 0, 0);
        WishDetailActivity detail = next(main, WishDetailActivity.class);
        assertEquals("去西藏旅行", ((TextView) detail.findViewById(R.id.wish_detail_text_tv)).getText().toString());

        longPress(row(main, 0).findViewById(R.id.wish_item_rl));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Deleting row 0 moves 读完十本书 to position 0 and 学会游泳 to position 1, and the server must
        // keep two wishes with 读完十本书 first.
        waitFor(() -> list(main).getAdapter().getItemCount() == 2);
        assertEquals("读完十本书", text(row(main, 0), R.id.wish_text_tv));
        assertEquals("学会游泳", text(row(main, 1), R.id.wish_text_tv));
        JSONArray left = serverList();
        assertEquals(2, left.length());
        assertEquals("读完十本书", left.getJSONObject(0).getString("plan"));
        // Moving to the Cons page and back lets the wish page be let go and rebuilt, and the list
        // must still hold two rows without the deleted wish.
        showPage(main, R.id.Cons);
        showPage(main, R.id.wish_page);
        assertEquals(2, list(main).getAdapter().getItemCount());
    }

    @Test
    public void detailMarksWishDoneOrKeepsItDone() throws Exception {
        MainActivity main = openWishTab("跑一次马拉松", "学做红烧肉");
        click(row(main, 0).findViewById(R.id.wish_item_rl));
        WishDetailActivity detail = next(main, WishDetailActivity.class);
        // 2024-3-15 is a Friday and the sixth day of the second lunar month, which gives this
        // three-line date text.
        assertEquals("2024年3月15日\n农历二月初六\n星期五", ((TextView) detail.findViewById(R.id.wish_detail_date_tv)).getText().toString());
        assertEquals("跑一次马拉松", ((TextView) detail.findViewById(R.id.wish_detail_text_tv)).getText().toString());
        // Plan 0 was posted with staus 0, so the undone button starts checked.
        assertTrue(((RadioButton) detail.findViewById(R.id.wish_detail_undone_btn)).isChecked());
        click(detail.findViewById(R.id.wish_detail_done_btn));
        click(detail.findViewById(R.id.wish_detail_comfirm_btn));
        waitFor(detail::isFinishing);
        idle();
        assertEquals("已完成", text(row(main, 0), R.id.wish_complate_tv));

        click(row(main, 1).findViewById(R.id.wish_item_rl));
        WishDetailActivity done = next(main, WishDetailActivity.class);
        // Plan 1 was posted with staus 1, so done starts checked, and confirming without a change
        // must keep it done.
        assertTrue(((RadioButton) done.findViewById(R.id.wish_detail_done_btn)).isChecked());
        click(done.findViewById(R.id.wish_detail_comfirm_btn));
        waitFor(done::isFinishing);
        idle();
        assertEquals("已完成", text(row(main, 1), R.id.wish_complate_tv));
        JSONArray wishes = serverList();
        // The server returns the state under satus, and both wishes must now hold 1.
        assertEquals(1, wishes.getJSONObject(0).getInt("satus"));
        assertEquals(1, wishes.getJSONObject(1).getInt("satus"));
    }

    @Test
    public void jsonUtilFallsBackToDefaults() throws Exception {
        // id holds the string x7, so reading id with an int default falls back to -1 below.
        JSONObject wish = new JSONObject("{\"id\":\"x7\",\"satus\":1,\"plan\":\"看海\",\"list\":[{\"id\":3}]}");
        // getJsonArray gives null for a missing key and for a null object, and getJsonObj gives
        // null for index 1 of a one-element array.
        assertNull(JsonUtil.getJsonArray("wishes", wish));
        assertNull(JsonUtil.getJsonArray("list", null));
        assertEquals(1, JsonUtil.getJsonArray("list", wish).length());
        assertNull(JsonUtil.getJsonObj(1, wish.getJSONArray("list")));
        assertEquals(3, JsonUtil.get(JsonUtil.getJsonObj(0, wish.getJSONArray("list")), "id", -1));
        assertEquals(-1, JsonUtil.get(wish, "id", -1));
        // Absent keys such as done and date return the given default, while the present keys satus
        // and plan return their stored values.
        assertEquals(0, JsonUtil.get(wish, "done", 0));
        assertEquals(1, JsonUtil.get(wish, "satus", 0));
        assertEquals("", JsonUtil.get(wish, "date", ""));
        assertEquals("看海", JsonUtil.get(wish, "plan", ""));
    }

    @Test
    public void requestsShareOneQueueAndAFailedSaveIsReported() throws Exception {
        MainActivity main = openWishTab("看日出");
        boolean[] failed = {false};
        // A save with an empty string must end in fail(); the one-element array lets the anonymous
        // callback set a flag that the lambda below can read.
        new ActivityController(main).saveResult("", new ISaveCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail() {
                failed[0] = true;
            }
        });
        waitFor(() -> failed[0]);
        // Exactly four NetworkDispatcher threads may exist after the wish load and this save,
        // which matches one shared Volley queue with its default four dispatchers; a second queue
        // would add four more.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void fileMd5KeepsLeadingZeros() throws Exception {
        // createTempFile makes an empty file, and the single byte of "a" is then written into it.
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // The MD5 of "a" begins with a 0 digit, so a hex conversion that drops leading zeros would
        // give 31 characters instead of these 32.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", FileUtil.getFileMD5(file));
    }
}
