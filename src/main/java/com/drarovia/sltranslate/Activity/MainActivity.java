/*
 * Builds the start screen: onCreate inflates the layout, has MyApp run startInit and then initAD,
 * and only then wires the views. The grid shows one cell per ToolTypeEnum constant in declaration
 * order, and tapping a cell hands that constant to MyApp.domethod with this activity as the
 * context. The history label starts HistoryActivity, and the switch passes its checked state
 * straight to MyApp.showFloat, so the float ball is shown and hidden as the switch is toggled.
 */
package com.drarovia.sltranslate.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.drarovia.sltranslate.AD.MyApp;
import com.drarovia.sltranslate.R;

/**
 * The start screen: sets the SDKs up, lists every tool, opens the history and turns the float ball
 * on and off.
 */
public class MainActivity extends BaseActivity {
    /**
     * Cached once because values() builds a new array on each call; the tests rely on a cell's
     * position being equal to its tool's ordinal.
     */
    private static final ToolTypeEnum[] TOOLS = ToolTypeEnum.values();
    GridView mIdGridview;
    TextView mIdHistory;
    Switch mIdFloat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every onCreate, so a recreated activity calls startInit again.
        MyApp.getInstance().startInit();
        MyApp.getInstance().initAD();
        initView();
    }

    private void initView() {
        mIdGridview = findViewById(R.id.id_gridview);
        mIdHistory = findViewById(R.id.id_history);
        mIdFloat = findViewById(R.id.id_float);
        mIdGridview.setAdapter(new ToolAdapter());
        mIdHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
            }
        });
        mIdFloat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                MyApp.getInstance().showFloat(checked);
            }
        });
    }

    private class ToolAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return TOOLS.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so a reused view never
            // keeps an old tool's listener; the tests also call this with a null convertView.
            convertView = View.inflate(MainActivity.this, R.layout.item_tool, null);
            // Final so that the click listener below captures the tool for this position.
            final ToolTypeEnum tool = TOOLS[position];
            ((ImageView) convertView.findViewById(R.id.id_img)).setImageResource(tool.getImg());
            ((TextView) convertView.findViewById(R.id.id_name)).setText(tool.getName());
            ((TextView) convertView.findViewById(R.id.id_detail)).setText(tool.getDetail());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApp.getInstance().domethod(MainActivity.this, tool);
                }
            });
            return convertView;
        }
    }
}
