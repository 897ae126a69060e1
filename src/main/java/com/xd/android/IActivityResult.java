/*
 * A single activity-result callback; ILifeCycle extends it.
 */
package com.xd.android;

import android.content.Intent;

public interface IActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
