// Stand-in for Xiaomi's game-center SDK (sign-in and billing), which no registry serves.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Sign-in answers 0 with an account once Init has been given the app's info. Billing answers
 * unpaid (-18003); only a test's own call to setPayCode makes it answer otherwise.
 */
public class MiCommplatform {
    /** Sign-in code when Init has not run. */
    private static final int LOGIN_NOT_INITIALISED = -102;

    private static MiCommplatform instance = new MiCommplatform(null);

    private final MiAppInfo appInfo;
    private int loginCode = 0;
    private int payCode = -18003;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform(appInfo);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = appInfo == null ? LOGIN_NOT_INITIALISED : loginCode;
        listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo() : null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) throws RemoteException {
        listener.finishPayProcess(payCode);
    }

    /** For tests: the code that sign-ins answer with from now on (-12: the player cancelled). */
    public void setLoginCode(int code) {
        loginCode = code;
    }

    /** For tests: the code that payments answer with from now on (0: paid, -18004: cancelled). */
    public void setPayCode(int code) {
        payCode = code;
    }
}
