/*
 * Empty AppCompatActivity subclass that adds no behavior of its own.
 */
package com.elralia.anpei.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
