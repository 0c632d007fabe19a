/*
 * Shows a piece of text, usually the OCR result left in DataUtil, beside its translation between
 * Simplified Chinese and English. The user can swap the direction, copy either side, or translate
 * again. onCreate binds the views, then either shows the cached translation from DataUtil.toResult
 * or asks for a new one. Each request goes through LanguageSDK with the current mIsTargetEng flag.
 * A success fills the result box and adds a history row; a failure shows the error message.
 */
package com.drarovia.sltranslate.MLSDK;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.sltranslate.AD.OnBasicListener;
import com.drarovia.sltranslate.Activity.BaseActivity;
import com.drarovia.sltranslate.Bean.HistoryBean;
import com.drarovia.sltranslate.Bean.HistoryBeanSqlUtil;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Util.DataUtil;
import com.drarovia.sltranslate.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChoseImgActivity";
    TitleBarView mIdTitleBar;
    TextView mIdFromLan;
    ImageView mIdChange;
    TextView mIdToLan;
    ImageView mCopyRes;
    EditText mTvRes;
    ImageView mCopyResult;
    EditText mTvResult;
    TextView mIdStart;
    /**
     * True means Chinese to English and false means English to Chinese; the value goes straight to
     * LanguageSDK.start and the swap button flips it.
     */
    private boolean mIsTargetEng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        mIsTargetEng = true;
        // initView must run first, because every view field stays null until it is looked up, and
        // setTitle and the setText calls below use those fields.
        initView();
        setTitle();
        mTvRes.setText(DataUtil.ocrResult);
        // Nothing is translated when there is no OCR text. When DataUtil.toResult is already set,
        // it is shown instead of requesting again, so reopening the screen makes no new request.
        if (!TextUtils.isEmpty(DataUtil.ocrResult)) {
            if (TextUtils.isEmpty(DataUtil.toResult)) {
                language(DataUtil.ocrResult);
            } else {
                mTvResult.setText(DataUtil.toResult);
            }
        }
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdFromLan = findViewById(R.id.id_from_lan);
        mIdChange = findViewById(R.id.id_change);
        mIdToLan = findViewById(R.id.id_to_lan);
        mCopyRes = findViewById(R.id.copy_res);
        mTvRes = findViewById(R.id.tv_res);
        mCopyResult = findViewById(R.id.copy_result);
        mTvResult = findViewById(R.id.tv_result);
        mIdStart = findViewById(R.id.id_start);

        mIdFromLan.setOnClickListener(this);
        mIdChange.setOnClickListener(this);
        mIdToLan.setOnClickListener(this);
        mCopyRes.setOnClickListener(this);
        mCopyResult.setOnClickListener(this);
        mIdStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy_res:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is trimmed before copying, so leading and trailing spaces and line
                // breaks never reach the clipboard.
                clipboardManager.setText(mTvRes.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.copy_result:
                ClipboardManager clipboardManager2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager2.setText(mTvResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_change:
                // Only the flag and the labels change; neither text box is touched, and the new
                // direction applies at the next press of the start button.
                mIsTargetEng = !mIsTargetEng;
                if (mIsTargetEng) {
                    mIdFromLan.setText("简体中文");
                    mIdToLan.setText("英语");
                } else {
                    mIdFromLan.setText("英语");
                    mIdToLan.setText("简体中文");
                }
                break;
            case R.id.id_start:
                String str = mTvRes.getText().toString();
                // The text is not trimmed, so input made only of spaces passes this check and is
                // sent.
                if (TextUtils.isEmpty(str)) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "翻译内容不能为空！");
                    return;
                }
                language(str);
                break;
        }
    }

    private void language(String text) {
        // start works asynchronously, so the callback below arrives after this method has
        // returned.
        LanguageSDK.getInstance().start(mIsTargetEng, text, new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String response) {
                if (isSuccess) {
                    mTvResult.setText(response);
                    // The history row stores the source text twice and the translation, leaves the
                    // two middle fields empty, and adds the current time.
                    HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,
                            text, "",
                            "", text,
                            response, TimeUtils.getCurrentTime()));
                    YYSDK.toast(YYSDK.YToastEnum.success, "翻译成功！");
                } else {
                    // The message can be null when the exception carried none.
                    ToastUtil.err(response);
                }
            }
        });
    }
}
