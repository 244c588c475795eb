/*
 * An Activity subclass that adds no behavior of its own.
 */
package com.zalbera.jjrb.ui.activity;

import android.app.Activity;

public class EPaperActivity extends Activity{
}
