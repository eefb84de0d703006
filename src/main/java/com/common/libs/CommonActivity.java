/*
 * An Activity subclass that adds no members of its own.
 */
package com.common.libs;

import android.app.Activity;

public class CommonActivity extends Activity {
}
