/*
 * Shows a scrolling list of one hundred drawable images, each row captioned with its 1-based
 * position. onCreate binds the views and wires the back icon; onResume refills the list of
 * drawable ids and attaches a new adapter every time the activity returns to the front. The inner
 * adapter reads the activity's list field directly, so the list has to be complete before the
 * adapter is set, which showListView ensures by attaching it last.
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
 * Serves as its own click listener so that one onClick method covers the back icon.
 */
public class sluotransDevActivity002 extends BaseActivity implements View.OnClickListener {
    private LinearLayout mTopBar;
    private ImageView mBackImageView;
    private ListView mListView;
    /**
     * Drawable resource ids in display order; entry i is drawn in row i, and a new list replaces
     * the old one on every resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sluotrans_dev_002);
        // onCreate always precedes onResume, so mListView is bound before showListView first uses
        // it.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Building the list here rather than in onCreate recreates both the list and the adapter
        // whenever the screen comes back to the foreground.
        showListView();
    }

    private void showListView() {
        mImgList = new ArrayList<>();
        // Ids run from sluotrans201 to sluotrans300 in order, 100 entries, so row 0 shows
        // sluotrans201 and row 99 shows sluotrans300.
        mImgList.add(R.drawable.sluotrans201);
        mImgList.add(R.drawable.sluotrans202);
        mImgList.add(R.drawable.sluotrans203);
        mImgList.add(R.drawable.sluotrans204);
        mImgList.add(R.drawable.sluotrans205);
        mImgList.add(R.drawable.sluotrans206);
        mImgList.add(R.drawable.sluotrans207);
        mImgList.add(R.drawable.sluotrans208);
        mImgList.add(R.drawable.sluotrans209);
        mImgList.add(R.drawable.sluotrans210);
        mImgList.add(R.drawable.sluotrans211);
        mImgList.add(R.drawable.sluotrans212);
        mImgList.add(R.drawable.sluotrans213);
        mImgList.add(R.drawable.sluotrans214);
        mImgList.add(R.drawable.sluotrans215);
        mImgList.add(R.drawable.sluotrans216);
        mImgList.add(R.drawable.sluotrans217);
        mImgList.add(R.drawable.sluotrans218);
        mImgList.add(R.drawable.sluotrans219);
        mImgList.add(R.drawable.sluotrans220);
        mImgList.add(R.drawable.sluotrans221);
        mImgList.add(R.drawable.sluotrans222);
        mImgList.add(R.drawable.sluotrans223);
        mImgList.add(R.drawable.sluotrans224);
        mImgList.add(R.drawable.sluotrans225);
        mImgList.add(R.drawable.sluotrans226);
        mImgList.add(R.drawable.sluotrans227);
        mImgList.add(R.drawable.sluotrans228);
        mImgList.add(R.drawable.sluotrans229);
        mImgList.add(R.drawable.sluotrans230);
        mImgList.add(R.drawable.sluotrans231);
        mImgList.add(R.drawable.sluotrans232);
        mImgList.add(R.drawable.sluotrans233);
        mImgList.add(R.drawable.sluotrans234);
        mImgList.add(R.drawable.sluotrans235);
        mImgList.add(R.drawable.sluotrans236);
        mImgList.add(R.drawable.sluotrans237);
        mImgList.add(R.drawable.sluotrans238);
        mImgList.add(R.drawable.sluotrans239);
        mImgList.add(R.drawable.sluotrans240);
        mImgList.add(R.drawable.sluotrans241);
        mImgList.add(R.drawable.sluotrans242);
        mImgList.add(R.drawable.sluotrans243);
        mImgList.add(R.drawable.sluotrans244);
        mImgList.add(R.drawable.sluotrans245);
        mImgList.add(R.drawable.sluotrans246);
        mImgList.add(R.drawable.sluotrans247);
        mImgList.add(R.drawable.sluotrans248);
        mImgList.add(R.drawable.sluotrans249);
        mImgList.add(R.drawable.sluotrans250);
        mImgList.add(R.drawable.sluotrans251);
        mImgList.add(R.drawable.sluotrans252);
        mImgList.add(R.drawable.sluotrans253);
        mImgList.add(R.drawable.sluotrans254);
        mImgList.add(R.drawable.sluotrans255);
        mImgList.add(R.drawable.sluotrans256);
        mImgList.add(R.drawable.sluotrans257);
        mImgList.add(R.drawable.sluotrans258);
        mImgList.add(R.drawable.sluotrans259);
        mImgList.add(R.drawable.sluotrans260);
        mImgList.add(R.drawable.sluotrans261);
        mImgList.add(R.drawable.sluotrans262);
        mImgList.add(R.drawable.sluotrans263);
        mImgList.add(R.drawable.sluotrans264);
        mImgList.add(R.drawable.sluotrans265);
        mImgList.add(R.drawable.sluotrans266);
        mImgList.add(R.drawable.sluotrans267);
        mImgList.add(R.drawable.sluotrans268);
        mImgList.add(R.drawable.sluotrans269);
        mImgList.add(R.drawable.sluotrans270);
        mImgList.add(R.drawable.sluotrans271);
        mImgList.add(R.drawable.sluotrans272);
        mImgList.add(R.drawable.sluotrans273);
        mImgList.add(R.drawable.sluotrans274);
        mImgList.add(R.drawable.sluotrans275);
        mImgList.add(R.drawable.sluotrans276);
        mImgList.add(R.drawable.sluotrans277);
        mImgList.add(R.drawable.sluotrans278);
        mImgList.add(R.drawable.sluotrans279);
        mImgList.add(R.drawable.sluotrans280);
        mImgList.add(R.drawable.sluotrans281);
        mImgList.add(R.drawable.sluotrans282);
        mImgList.add(R.drawable.sluotrans283);
        mImgList.add(R.drawable.sluotrans284);
        mImgList.add(R.drawable.sluotrans285);
        mImgList.add(R.drawable.sluotrans286);
        mImgList.add(R.drawable.sluotrans287);
        mImgList.add(R.drawable.sluotrans288);
        mImgList.add(R.drawable.sluotrans289);
        mImgList.add(R.drawable.sluotrans290);
        mImgList.add(R.drawable.sluotrans291);
        mImgList.add(R.drawable.sluotrans292);
        mImgList.add(R.drawable.sluotrans293);
        mImgList.add(R.drawable.sluotrans294);
        mImgList.add(R.drawable.sluotrans295);
        mImgList.add(R.drawable.sluotrans296);
        mImgList.add(R.drawable.sluotrans297);
        mImgList.add(R.drawable.sluotrans298);
        mImgList.add(R.drawable.sluotrans299);
        mImgList.add(R.drawable.sluotrans300);
        // Set only after all 100 ids are in place, because getCount reads the list size when the
        // ListView lays out its rows.
        mListView.setAdapter(new sluotransAdapter());
    }

    private void initView() {
        mBackImageView = findViewById(R.id.back_image_view);
        mTopBar = findViewById(R.id.top_bar);
        mListView = findViewById(R.id.list_view);
        // The back icon is the only view given a listener; the top bar and list have none here.
        mBackImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than the back icon passes through the switch without effect.
        switch (view.getId()) {
            case R.id.back_image_view:
                finish();
                break;
        }
    }

    /**
     * Non-static inner class, so it uses mImgList from the enclosing activity instead of keeping
     * its own copy.
     */
    private class sluotransAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Row count tracks the list size, 100 once showListView has run.
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is returned; rows come only from the id list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // All rows report the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call and ignores convertView, so no row is reused while
            // scrolling; a null parent means the row root's layout parameters are not applied.
            convertView = View.inflate(sluotransDevActivity002.this, R.layout.item_sluotrans002, null);
            TextView nameTxt = convertView.findViewById(R.id.id_name);
            ImageView img = convertView.findViewById(R.id.id_img);
            // Positions passed by the ListView range from 0 to getCount minus 1, keeping the
            // lookup inside the 100 entries.
            img.setImageResource(mImgList.get(position));
            // Shows position plus 1 between two fixed pieces of text, so position 0 reads 1 and
            // position 99 reads 100.
            nameTxt.setText("\ufffd?" + (position + 1) + "\ufffd?");
            return convertView;
        }
    }
}
