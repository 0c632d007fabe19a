/*
 * Recognises text in a bitmap with ML Kit's Chinese text recognizer, shared through one eagerly
 * built instance, and passes the recognised text or an error message to OnBasicListener.
 */
package com.drarovia.sltranslate.MLSDK;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.drarovia.sltranslate.AD.OnBasicListener;

/**
 * Description: OCR识别
 */
public class OCRSDK {
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**
     * Created on the first ocr call and reused for every later call.
     */
    private TextRecognizer mRecognizer;

    public void ocr(Bitmap bitmap, OnBasicListener onBasicListener) {
        try {
            if (mRecognizer == null) {
                mRecognizer = TextRecognition.getClient(new ChineseTextRecognizerOptions.Builder().build());
            }
            // A rotation of 0 treats the bitmap as already upright.
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            mRecognizer.process(image)
                    .addOnSuccessListener(new OnSuccessListener<Text>() {
                        @Override
                        public void onSuccess(Text visionText) {
                            // getText returns the whole recognised text as a single string, not
                            // split into blocks or lines.
                            String resultText = visionText.getText();
                            if (onBasicListener != null) {
                                onBasicListener.result(true, resultText);
                            }
                        }
                    })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                // A failure during recognition reaches the listener with its
                                // message, as one thrown while starting the request does below.
                                @Override
                                public void onFailure(Exception e) {
                                    if (onBasicListener != null) {
                                        onBasicListener.result(false, e.getMessage());
                                    }
                            }
                    });
        } catch (Exception e) {
            // Catches errors thrown before the task exists, such as building the client or the
            // input image. In that case the listener gets false synchronously on the calling
            // thread.
            if (onBasicListener != null) {
                onBasicListener.result(false, e.getMessage());
            }
        }
    }

}
