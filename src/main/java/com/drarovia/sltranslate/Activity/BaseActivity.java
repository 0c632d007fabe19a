/*
 * Each activity extending this base passes itself to MyApp.getInstance().addActivity during
 * onCreate, right after the platform's own setup.
 */
package com.drarovia.sltranslate.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovia.sltranslate.AD.MyApp;

public class BaseActivity  extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

}
