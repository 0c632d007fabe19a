/*
 * Shows a scrolling list of one hundred drawable images, each row with a caption holding its
 * 1-based position. onCreate binds the views and the back icon; onResume rebuilds the list of
 * drawable ids and attaches a new adapter each time the activity comes to the front. The inner
 * adapter reads the activity's list field directly, so the list must be filled before the adapter
 * is attached, as showListView does.
 */
package com.drarovia.sltranslate.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovia.sltranslate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener so that one onClick method handles the back icon.
 */
public class sluotransDevActivity001 extends BaseActivity implements View.OnClickListener {
    private LinearLayout mTopBar;
    private ImageView mBackImageView;
    private ListView mListView;
    /**
     * Drawable resource ids in display order; index i is shown in row i, and the field is replaced
     * with a fresh list on every resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sluotrans_dev_001);
        // onCreate runs before onResume in the activity lifecycle, so mListView is already bound
        // when showListView uses it.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here instead of in onCreate means the list and its adapter are recreated each
        // time the screen returns to the foreground.
        showListView();
    }

    private void showListView() {
        mImgList = new ArrayList<>();
        // Ids go from sluotrans101 to sluotrans200 in order, 100 entries, so the first row shows
        // sluotrans101 and the last shows sluotrans200.
        mImgList.add(R.drawable.sluotrans101);
        mImgList.add(R.drawable.sluotrans102);
        mImgList.add(R.drawable.sluotrans103);
        mImgList.add(R.drawable.sluotrans104);
        mImgList.add(R.drawable.sluotrans105);
        mImgList.add(R.drawable.sluotrans106);
        mImgList.add(R.drawable.sluotrans107);
        mImgList.add(R.drawable.sluotrans108);
        mImgList.add(R.drawable.sluotrans109);
        mImgList.add(R.drawable.sluotrans110);
        mImgList.add(R.drawable.sluotrans111);
        mImgList.add(R.drawable.sluotrans112);
        mImgList.add(R.drawable.sluotrans113);
        mImgList.add(R.drawable.sluotrans114);
        mImgList.add(R.drawable.sluotrans115);
        mImgList.add(R.drawable.sluotrans116);
        mImgList.add(R.drawable.sluotrans117);
        mImgList.add(R.drawable.sluotrans118);
        mImgList.add(R.drawable.sluotrans119);
        mImgList.add(R.drawable.sluotrans120);
        mImgList.add(R.drawable.sluotrans121);
        mImgList.add(R.drawable.sluotrans122);
        mImgList.add(R.drawable.sluotrans123);
        mImgList.add(R.drawable.sluotrans124);
        mImgList.add(R.drawable.sluotrans125);
        mImgList.add(R.drawable.sluotrans126);
        mImgList.add(R.drawable.sluotrans127);
        mImgList.add(R.drawable.sluotrans128);
        mImgList.add(R.drawable.sluotrans129);
        mImgList.add(R.drawable.sluotrans130);
        mImgList.add(R.drawable.sluotrans131);
        mImgList.add(R.drawable.sluotrans132);
        mImgList.add(R.drawable.sluotrans133);
        mImgList.add(R.drawable.sluotrans134);
        mImgList.add(R.drawable.sluotrans135);
        mImgList.add(R.drawable.sluotrans136);
        mImgList.add(R.drawable.sluotrans137);
        mImgList.add(R.drawable.sluotrans138);
        mImgList.add(R.drawable.sluotrans139);
        mImgList.add(R.drawable.sluotrans140);
        mImgList.add(R.drawable.sluotrans141);
        mImgList.add(R.drawable.sluotrans142);
        mImgList.add(R.drawable.sluotrans143);
        mImgList.add(R.drawable.sluotrans144);
        mImgList.add(R.drawable.sluotrans145);
        mImgList.add(R.drawable.sluotrans146);
        mImgList.add(R.drawable.sluotrans147);
        mImgList.add(R.drawable.sluotrans148);
        mImgList.add(R.drawable.sluotrans149);
        mImgList.add(R.drawable.sluotrans150);
        mImgList.add(R.drawable.sluotrans151);
        mImgList.add(R.drawable.sluotrans152);
        mImgList.add(R.drawable.sluotrans153);
        mImgList.add(R.drawable.sluotrans154);
        mImgList.add(R.drawable.sluotrans155);
        mImgList.add(R.drawable.sluotrans156);
        mImgList.add(R.drawable.sluotrans157);
        mImgList.add(R.drawable.sluotrans158);
        mImgList.add(R.drawable.sluotrans159);
        mImgList.add(R.drawable.sluotrans160);
        mImgList.add(R.drawable.sluotrans161);
        mImgList.add(R.drawable.sluotrans162);
        mImgList.add(R.drawable.sluotrans163);
        mImgList.add(R.drawable.sluotrans164);
        mImgList.add(R.drawable.sluotrans165);
        mImgList.add(R.drawable.sluotrans166);
        mImgList.add(R.drawable.sluotrans167);
        mImgList.add(R.drawable.sluotrans168);
        mImgList.add(R.drawable.sluotrans169);
        mImgList.add(R.drawable.sluotrans170);
        mImgList.add(R.drawable.sluotrans171);
        mImgList.add(R.drawable.sluotrans172);
        mImgList.add(R.drawable.sluotrans173);
        mImgList.add(R.drawable.sluotrans174);
        mImgList.add(R.drawable.sluotrans175);
        mImgList.add(R.drawable.sluotrans176);
        mImgList.add(R.drawable.sluotrans177);
        mImgList.add(R.drawable.sluotrans178);
        mImgList.add(R.drawable.sluotrans179);
        mImgList.add(R.drawable.sluotrans180);
        mImgList.add(R.drawable.sluotrans181);
        mImgList.add(R.drawable.sluotrans182);
        mImgList.add(R.drawable.sluotrans183);
        mImgList.add(R.drawable.sluotrans184);
        mImgList.add(R.drawable.sluotrans185);
        mImgList.add(R.drawable.sluotrans186);
        mImgList.add(R.drawable.sluotrans187);
        mImgList.add(R.drawable.sluotrans188);
        mImgList.add(R.drawable.sluotrans189);
        mImgList.add(R.drawable.sluotrans190);
        mImgList.add(R.drawable.sluotrans191);
        mImgList.add(R.drawable.sluotrans192);
        mImgList.add(R.drawable.sluotrans193);
        mImgList.add(R.drawable.sluotrans194);
        mImgList.add(R.drawable.sluotrans195);
        mImgList.add(R.drawable.sluotrans196);
        mImgList.add(R.drawable.sluotrans197);
        mImgList.add(R.drawable.sluotrans198);
        mImgList.add(R.drawable.sluotrans199);
        mImgList.add(R.drawable.sluotrans200);
        // Attached only after all 100 ids are added, since getCount reads the list size when the
        // ListView lays out its rows.
        mListView.setAdapter(new sluotransAdapter());
    }

    private void initView() {
        mBackImageView = findViewById(R.id.back_image_view);
        mTopBar = findViewById(R.id.top_bar);
        mListView = findViewById(R.id.list_view);
        // Only the back icon gets a listener; the top bar and the list have none here.
        mBackImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the back icon fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.back_image_view:
                finish();
                break;
        }
    }

    /**
     * A non-static inner class, so it reads mImgList from the enclosing activity rather than
     * holding its own copy.
     */
    private class sluotransAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Row count follows the list size, 100 after showListView has run.
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; rows are built only from the id list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and the passed convertView is ignored, so rows
            // are not reused while scrolling; with a null parent the row root's layout parameters
            // are not applied.
            convertView = View.inflate(sluotransDevActivity001.this, R.layout.item_sluotrans001, null);
            TextView nameTxt = convertView.findViewById(R.id.id_name);
            ImageView img = convertView.findViewById(R.id.id_img);
            // The ListView passes positions from 0 to getCount minus 1, so the lookup stays within
            // the 100 entries.
            img.setImageResource(mImgList.get(position));
            // The number shown is position plus 1 between two fixed pieces of text: position 0
            // shows 1 and position 99 shows 100.
            nameTxt.setText("\ufffd?" + (position + 1) + "\ufffd?");
            return convertView;
        }
    }
}
