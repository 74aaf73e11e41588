/*
 * Shows the stored birth cards in a vertical list, opens a detail screen on tap and offers single
 * or full deletion on long press. The list object mList is shared: getData fills it from DBUtil,
 * setData hands it to CardAdapter, and every later change from EventBus or deletion is followed by
 * notifyDataSetChanged. The fragment stays registered on the default EventBus from onCreate until
 * onDestroy.
 */
package com.belbera.telling.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belbera.telling.R;
import com.belbera.telling.activity.MyBirthActivity;
import com.belbera.telling.activity.OtherBirthActivity;
import com.belbera.telling.activity.OtherCreateActivity;
import com.belbera.telling.adapter.CardAdapter;
import com.belbera.telling.callback.OnItemClickListener;
import com.belbera.telling.callback.OnItemLongClickListener;
import com.belbera.telling.db.DBUtil;
import com.belbera.telling.entity.BirthBean;
import com.belbera.telling.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BirthCardFragment extends BaseFragment implements OnItemClickListener, OnItemLongClickListener {

    private RecyclerView recyclerView;
    private CardAdapter cardAdapter;
    private ArrayList<BirthBean> mList = new ArrayList<>();
    private RelativeLayout mAdd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so initView has already found the RecyclerView; rows are loaded
        // before setData so the adapter starts with them.
        super.onActivityCreated(savedInstanceState);
        getData();
        setData();
    }

    private void initView(View view) {
        // Each new view starts from an empty list, which getData then refills from the database.
        mList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.card_list);
        mAdd = view.findViewById(R.id.new_rl);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), OtherCreateActivity.class));
            }
        });
    }

    private void setData() {
        cardAdapter = new CardAdapter(getContext(), mList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        cardAdapter.setOnItemClickListener(this);
        cardAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(cardAdapter);
    }

    /**
     * As a sticky subscriber it also receives the last BirthBean posted before registration; each
     * delivered bean is appended on the main thread and the list is redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(BirthBean bean) {
        mList.add(bean);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null query result keeps the current list; otherwise the list is cleared and refilled, so
     * calling this twice does not duplicate rows.
     */
    public void getData() {
        List<BirthBean> list = DBUtil.getInstance().query(getContext());
        if (list == null) return;
        if (!mList.isEmpty()) {
            mList.clear();
        }
        mList.addAll(list);
    }

    @Override
    public void onLongItemClick(int position) {
        delete(position);
    }

    @Override
    public void onItemClick(int position) {
        BirthBean cbd = mList.get(position);
        // Only an entry named exactly "myself" opens MyBirthActivity; every other name opens
        // OtherBirthActivity, and both receive the name and birth_day extras.
        if (cbd.getName().equals("myself")) {
            Intent intent = new Intent(getContext(), MyBirthActivity.class);
            intent.putExtra("name", cbd.getName());
            intent.putExtra("birth_day", cbd.getBirth_day());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), OtherBirthActivity.class);
            intent.putExtra("name", cbd.getName());
            intent.putExtra("birth_day", cbd.getBirth_day());
            startActivity(intent);
        }
    }

    public void delete(final int position) {

        // The two options are delete and delete all, and their array index is the i that the
        // switch below receives.
        String[] strings = {"删除", "全部删除"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        // The row leaves the database before the list, and "isFirst" is set back
                        // to false when the removed row is the "myself" entry; position is the one
                        // captured at long press.
                        DBUtil.getInstance().delete(getContext(), mList.get(position));
                        if (mList.get(position).getName().equals("myself")) {
                            Preferences.get().putBoolean("isFirst", false);
                        }
                        mList.remove(position);
                        cardAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        // Clears every stored row and the list, and resets "isFirst" because the
                        // "myself" entry is gone too.
                        DBUtil.getInstance().deleteAll(getContext());
                        mList.clear();
                        Preferences.get().putBoolean("isFirst", false);
                        cardAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        builder.show();
    }
}
