/*
 * Shows the user's wishes in a vertical list and lets the user open, add and delete them, with
 * data taken from a cached global JSON object or fetched from the server. Two collections are kept
 * in step by index: mList holds the WishBean objects the adapter shows, and jsonArray holds the
 * raw list entries, so each insert, delete and status update changes both at the same position.
 * Setup runs in order: onCreate registers for EventBus events, onCreateView binds the views, and
 * onActivityCreated builds the controller, attaches the adapter and only then loads data. Server
 * replies arrive through IPostCallback, and a successful insert writes the updated list back into
 * the global JSON.
 */
package com.belbera.telling.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.belbera.calendarview.utils.LunarUtil;
import com.belbera.telling.MyApp;
import com.belbera.telling.R;
import com.belbera.telling.SPUtils;
import com.belbera.telling.activity.WishDetailActivity;
import com.belbera.telling.adapter.WishAdapter;
import com.belbera.telling.callback.Controller;
import com.belbera.telling.callback.IPostCallback;
import com.belbera.telling.callback.OnWishItemListener;
import com.belbera.telling.callback.OnWishLinstener;
import com.belbera.telling.common.Contras;
import com.belbera.telling.controller.ActivityController;
import com.belbera.telling.entity.WishBean;
import com.belbera.telling.utils.JsonUtil;
import com.belbera.telling.utils.LunarCaculator;
import com.belbera.telling.widget.WishDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心愿
 */
public class WishListFragment extends BaseFragment {


    @BindView(R.id.add_wish_img)
    ImageView addWishImg;
    @BindView(R.id.wish_recyler)
    RecyclerView wishRecyler;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private WishAdapter wishAdapter;
    /**
     * The adapter's backing list. It is cleared and refilled in place and never reassigned,
     * because the adapter was built with this same instance.
     */
    private List<WishBean> mList = new ArrayList<>();

    /**
     * Replaced in initData by the application's global JSON, which is null until something has
     * stored it.
     */
    private JSONObject jsonObject = new JSONObject();
    Controller controller;
    private String uuid = "";

    /**
     * Raw list entries in the same order as mList, so index i in one matches index i in the other
     * for delete and status updates.
     */
    JSONArray jsonArray = new JSONArray();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wish_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        controller = new ActivityController(getActivity());
        uuid = SPUtils.get(getContext(), "uuid", "").toString();
        Log.v("uuid", uuid);
        // The adapter must exist before initData, because parseJson calls notifyDataSetChanged on
        // it, possibly at once when cached JSON is present.
        initAdapter();
        initData();
    }

    private void initData() {
        // When the global JSON is present, it is parsed directly and no request is made.
        jsonObject = MyApp.getOne().getGlobalJson();
        String url = Contras.HOST + "/move/plan/select?uuid=" + SPUtils.get(getContext(), "uuid", "").toString();
        Log.v("ddd123", url);
        if (jsonObject != null) {
            try {
                parseJson(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no cache, a GET fetches the plans; the list sits under the "data" key of the
            // reply, so that object is what gets parsed. Failures are ignored and leave the list
            // empty.
            controller.requestObj(Request.Method.GET, new IPostCallback() {
                @Override
                public void success(JSONObject jsonObject) {
                    try {
                        Log.v("SSSSS", "wish onject >>> " + jsonObject);
                        JSONObject data = jsonObject.getJSONObject("data");
                        parseJson(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String msg) {

                }
            }, url);

        }


    }

    /**
     * json数据解析
     *
     * @param jsonObject
     */
    private void parseJson(JSONObject jsonObject) {
        // Clearing first lets a repeated load replace the list instead of adding duplicates.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        jsonArray = JsonUtil.getJsonArray("list", jsonObject);

        // A missing "list" array leaves mList empty and skips the adapter refresh.
        if (null == jsonArray) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObj = JsonUtil.getJsonObj(i, jsonArray);
            int id = JsonUtil.get(jsonObj, "id", -1);
            String wish_text = JsonUtil.get(jsonObj, "plan", "");
            String date = JsonUtil.get(jsonObj, "date", "");
            // Only a status of 1 counts as complete; 0, a missing key or any other number counts
            // as not complete.
            int status = JsonUtil.get(jsonObj, "satus", 0);
            boolean isComplete;
            if (status == 1) {
                isComplete = true;
            } else {
                isComplete = false;
            }


            WishBean bean = new WishBean();
            bean.set_id(id);
            bean.setWish_text(wish_text);
            bean.setDate(date);
            bean.setIs_complate(isComplete);
            mList.add(bean);
        }


        // Called once after the whole loop, so the list redraws a single time per load.
        wishAdapter.notifyDataSetChanged();
    }

    public void initAdapter() {
        wishAdapter = new WishAdapter(getContext(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wishRecyler.setLayoutManager(layoutManager);
        wishRecyler.setAdapter(wishAdapter);
        // Taps and long presses on rows are routed to onWishItemListener below.
        wishAdapter.setOnWishItemListener(onWishItemListener);
    }

    private OnWishItemListener onWishItemListener = new OnWishItemListener() {
        @Override
        public void itemClick(int position) {

            Intent intent = new Intent(getContext(), WishDetailActivity.class);
            // Passes the WishBean at the tapped position as an extra named "bean" to the detail
            // screen.
            intent.putExtra("bean", mList.get(position));
            startActivity(intent);
        }

        @Override
        public void itemLongClick(int position) {
            alertDialog(position);
        }
    };

    private void alertDialog(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String items[] = new String[]{"详情", "删除"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into items: 0 opens the detail screen exactly as a tap does,
                // 1 starts a delete.
                switch (which) {
                    case 0:
                        Intent intent = new Intent(getContext(), WishDetailActivity.class);
                        intent.putExtra("bean", mList.get(position));
                        startActivity(intent);
                        break;
                    case 1:
                        delete(position);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * 删除数据
     *
     * @param position
     */
    private void delete(final int position) {
        // The server deletes by the wish's id, not by its list position.
        String url = Contras.HOST + "/move/plan/delete?id=" + mList.get(position).get_id();

        controller.requestObj(Request.Method.GET, new IPostCallback() {
            @Override
            public void success(JSONObject jsonObject) {
                // The row is removed only after the server reports success, from both mList and
                // jsonArray at the same index, so they stay aligned.
                mList.remove(position);
                jsonArray.remove(position);
                wishAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                // On failure both collections stay unchanged and only a short toast is shown.
                Toast.makeText(getContext(), "服务器错误，删除失败", Toast.LENGTH_SHORT).show();
            }
        }, url);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; the views are re-bound in the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Sticky delivery means a WishBean posted before this fragment registered still arrives once
     * it registers; the handler runs on the main thread, so it can touch the adapter directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(WishBean wishBean) {
        for (int i = 0; i < mList.size(); i++) {
            // Matches by id, not by position; a bean with no matching id changes nothing in the
            // lists, though the adapter still refreshes.
            if (mList.get(i).get_id() == wishBean.get_id()) {
                mList.set(i, wishBean);
                // Keeps the raw entry's status in line with the bean: complete is written as 1,
                // otherwise 0.
                JsonUtil.setObj(JsonUtil.getJsonObj(i, jsonArray), "satus", wishBean.isIs_complate() ? 1 : 0);
                break;
            }
        }
        wishAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.add_wish_img)
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {

        final WishDialog wishDialog = new WishDialog(getContext());
        Calendar calendar = Calendar.getInstance(Locale.CANADA);
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual month number; March gives 2,
        // which becomes 3.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DATE);
        String weekOfDay = LunarCaculator.getInstance().caculateWeekDay(year, month, day);
        // For example month 3 and day 5 produce the label "3 月 5 日".
        String date = month + " 月 " + day + " 日";
        String[] lunar = LunarUtil.solarToLunar(year, month, day);
        String lunar_text = "";
        // The weekday and lunar line is only set when the lunar conversion returns a result;
        // otherwise the dialog shows just the date.
        if (null != lunar) {
            lunar_text = "农历" + lunar[0] + lunar[1];
            String lunar_date = weekOfDay + "\n" + lunar_text;
            wishDialog.setLunar_date(lunar_date);
        }
        wishDialog.setDate(date);
        wishDialog.setOnWishLinstener(new OnWishLinstener() {
            @Override
            public void onText(String text) {
                // Empty input shows a toast and returns before dismiss, so the dialog stays open
                // for another try.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getContext(), "未填写心愿", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uuid", SPUtils.get(getContext(), "uuid", "").toString());
                    jsonObject.put("plan", text);
                    jsonObject.put("staus", 0);
                    // Month and day are not zero-padded, so the fifth of March is sent as year +
                    // "-3-5".
                    jsonObject.put("date", year + "-" + month + "-" + day);
                    insert(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismisses right after insert is sent, without waiting for the server's reply.
                wishDialog.dismiss();
            }
        });
        wishDialog.show();
    }

    private void insert(JSONObject jsonObject) {
        // POSTs the new wish; on success the reply's data.plan object is the saved entry, and any
        // failure is ignored.
        controller.requestResult(Request.Method.POST, new IPostCallback() {
            @Override
            public void success(JSONObject jsonObject) {
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject plan = data.getJSONObject("plan");
                    //数组封装，添加一个
                    int id = JsonUtil.get(plan, "id", -1);
                    String wish_text = JsonUtil.get(plan, "plan", "");
                    String date = JsonUtil.get(plan, "date", "");
                    int status = JsonUtil.get(plan, "satus", 0);
                    boolean isComplete;
                    if (status == 1) {
                        isComplete = true;
                    } else {
                        isComplete = false;
                    }


                    WishBean bean = new WishBean();
                    bean.set_id(id);
                    bean.setWish_text(wish_text);
                    bean.setDate(date);
                    bean.setIs_complate(isComplete);
                    // The new bean goes at the end of mList, and the same plan object goes at the
                    // end of jsonArray below, so indexes keep matching.
                    mList.add(bean);
                    wishAdapter.notifyDataSetChanged();
                    //修改全局变量
                    jsonArray.put(plan);
                    // The reply's data object now carries the full list and is stored as the
                    // global JSON, so a later initData uses it rather than fetching again.
                    data.put("list", jsonArray);
                    MyApp.getOne().setGlobalJson(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {

            }
        }, Contras.HOST + "/move/plan/insert", jsonObject);
    }
}
