package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.solritra.SolriTra;
import com.solritra.SolriTraXiaoMi;

/**
 * The game's launcher activity. It starts the Xiaomi channel and hands it the activity's
 * lifecycle; the game reaches the channel's hooks through solriTra.
 */
public class AppActivity extends Activity {
    public static SolriTra solriTra;
    private static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        solriTra = new SolriTraXiaoMi();
        solriTra.onCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        solriTra.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        solriTra.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        solriTra.onDestroy();
    }

    /*发放激励视频奖励*/
    public static void getVideoRewards() {
        Toast.makeText(activity, "获得视频奖励", Toast.LENGTH_SHORT).show();
    }
}
