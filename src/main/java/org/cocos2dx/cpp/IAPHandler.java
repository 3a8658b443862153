package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;

/**
 * The game's in-app purchase handler, on the activity's main looper.
 */
public class IAPHandler extends Handler {
    public IAPHandler(Activity activity) {
        super(activity.getMainLooper());
    }
}
