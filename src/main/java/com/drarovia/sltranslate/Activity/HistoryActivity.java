/*
 * Shows stored translation records from HistoryBeanSqlUtil in a grid, each row holding the source
 * and translated text. showListView re-queries the database on every resume and after deletions,
 * then builds a fresh adapter over the result. Tapping a row hands its two texts to
 * LanguageActivity through static DataUtil fields. A row's delete button and the title bar's menu
 * button remove one record or all records, each only after a confirmation dialog. initView must
 * run before the title bar listener is set and before the first resume, since both use the
 * looked-up views.
 */
package com.drarovia.sltranslate.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovia.sltranslate.Bean.HistoryBean;
import com.drarovia.sltranslate.Bean.HistoryBeanSqlUtil;
import com.drarovia.sltranslate.MLSDK.LanguageActivity;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Util.DataUtil;
import com.drarovia.sltranslate.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    LinearLayout mIdEmpty;
    GridView mIdGridview;
    private List<HistoryBean> mHistoryList;
    private Intent mIntent;
    private HistoryAdapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; findViewById in initView only finds views inside it.
        setContentView(R.layout.activity_history_img);
        initView();
        setTitle();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // After the user confirms, every record is deleted and showListView reloads the
                // now empty list, which makes the empty-state view visible.
                LayoutDialogUtil.showSureDialog(
                        HistoryActivity.this, "温馨提示", "您确定要清空所有记录吗？",
                        true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean yes) {
                                if (yes) {
                                    HistoryBeanSqlUtil.getInstance().delAll();
                                    showListView();
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading here keeps the grid in step with the database each time the screen returns to
        // the foreground, including right after onCreate.
        super.onResume();
        showListView();
    }

    private void showListView() {
        mHistoryList = HistoryBeanSqlUtil.getInstance().searchAll();
        // The empty view is toggled from the freshly queried size, so it stays correct after a
        // clear-all as well as on first load.
        if (mHistoryList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        // The list is reversed in place, so rows appear in the opposite order to searchAll; for
        // example, A, B, C is shown as C, B, A.
        Collections.reverse(mHistoryList);
        // The adapter receives the same list object held in mHistoryList, so removals made inside
        // the adapter also change that field.
        mHistoryAdapter = new HistoryAdapter(mHistoryList);
        mIdGridview.setAdapter(mHistoryAdapter);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdGridview = findViewById(R.id.id_gridview);
    }

    private class HistoryAdapter extends BaseAdapter {
        private List<HistoryBean> mList;

        public HistoryAdapter(List<HistoryBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call, and the recycled view argument is not
            // reused.
            View v = View.inflate(HistoryActivity.this, R.layout.item_history, null);
            ImageView bt_edit = v.findViewById(R.id.bt_edit);
            ImageView bt_del = v.findViewById(R.id.bt_del);
            TextView tv_from = v.findViewById(R.id.tv_from);
            TextView tv_to = v.findViewById(R.id.tv_to);
            final HistoryBean historyBean = mList.get(position);
            tv_from.setText(historyBean.getFrom());
            tv_to.setText(historyBean.getTo());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The texts travel through static fields and are set before startActivity, so
                    // they are in place when LanguageActivity starts.
                    DataUtil.ocrResult = historyBean.getFrom();
                    DataUtil.toResult = historyBean.getTo();
                    mIntent = new Intent(HistoryActivity.this, LanguageActivity.class);
                    startActivity(mIntent);
                }
            });
            bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutDialogUtil.showSureDialog(
                            HistoryActivity.this, "温馨提示", "删除后不可恢复，您是否要删除该记录？",
                            true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean yes) {
                                    if (yes) {
                                        // The record is removed from the database by its ID, then
                                        // from the in-memory list at this row's position.
                                        // notifyDataSetChanged redraws the rows with updated
                                        // positions; for example, deleting position 1 of three
                                        // leaves two rows at positions 0 and 1.
                                        HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistoryID());
                                        mList.remove(position);
                                        // Removing the last row goes through showListView so the
                                        // empty view appears. Otherwise the grid is refreshed from
                                        // the adapter's list without a new query.
                                        if (mList.size() == 0) {
                                            showListView();
                                        } else {
                                            notifyDataSetChanged();
                                        }

                                    }
                                }
                            });
                }
            });
            return v;
        }
    }
}
