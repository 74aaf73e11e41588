/*
 * Lists names from the shared NameFragment.jsonArray, pairs each with a random score, and opens
 * namejies for the tapped row. The rows, the name map and the score map are filled in the same
 * loop and keyed by list position, so a click index finds both values. The click also needs a
 * two-element "sex" string array in the launching intent.
 */
package com.belbera.telling.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belbera.telling.R;
import com.belbera.telling.adapter.NameAdapter;
import com.belbera.telling.adapter.name;
import com.belbera.telling.fragment.NameFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class nameActivity extends Activity {
    private ListView listView;
    private LinearLayout fh;
    private List<name> nametList = new ArrayList<>();
    /**
     * Maps list position to full name; map1 maps list position to the score string.
     */
    private Map<Object, Object> map = new HashMap<>();
    private Map<Object, Object> map1 = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_activity);
        listView = findViewById(R.id.name_list);
        fh = findViewById(R.id.name_fh);

        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        for (int i = 0; i < NameFragment.jsonArray.length(); i++) {

            // Gives a random score from 85 to 100 inclusive. Math.random() is in [0,1); times 16
            // gives [0,16); adding 85 and truncating gives 85 to 100. For example, 0.5 gives 93.
            int number = (int) (85 + Math.random() * (100 - 85 + 1));
            String numberstr = number + "";
            try {
                String names = NameFragment.jsonArray.getString(i);
                name mname = new name(numberstr, names);
                nametList.add(mname);
                map.put(i,names);
                map1.put(i,numberstr);
            } catch (Exception e) {
            }
        }
        NameAdapter adapter = new NameAdapter(nameActivity.this, R.layout.name_lv, nametList);
        listView.setAdapter(adapter);
        try {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    String names[] = getIntent().getStringArrayExtra("sex");
                    Intent intent = new Intent(nameActivity.this, namejies.class);
                    // Builds [the part of the name after splitting on names[0], names[1], the
                    // score, the full name]. For example, with names[0] "X" and full name "XYZ",
                    // the first entry is "YZ". If the name does not contain names[0], split
                    // returns one element and index 1 throws.
                    String jies[] = new String[]{map.get(i).toString().split(names[0])[1],names[1],map1.get(i).toString(),map.get(i).toString()};
                    Log.v("ddd1233211",jies[0]+"   "+jies[1]+"   "+jies[2]);
                    intent.putExtra("jies1", jies);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
        e.printStackTrace();
    }
}
}
