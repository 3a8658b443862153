/*
 * Channel with no SDK work: setup, purchase, exit, pause and resume are overridden with empty
 * bodies, the getters return fixed strings, and every ad hook falls through to the empty base
 * defaults.
 */
package com.solritra;

import android.app.Activity;

public class SolriTraCommon extends SolriTra{
    @Override
    public void onCreate(Activity act) {

    }

    @Override
    public String getZYKey() {
        return "YOUR_ZY_KEY_COMMON";
    }

    @Override
    public String getUmengChannel() {
        return "Baidu";
    }

    @Override
    public String getUmengKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    @Override
    public void initZYAG() {

    }

    @Override
    public void pay(int buyId) {

    }

    @Override
    public void exitgame() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {

    }
}
