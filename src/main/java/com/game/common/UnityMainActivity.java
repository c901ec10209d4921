/*
 * Unity host activity that forwards each of its lifecycle callbacks to the SDK manager singleton
 * and exposes static methods that Unity calls for ads, payments, events, toasts and exit. Results
 * go back to Unity through UnitySendMessage to the ADManager and PayManager objects. The static
 * methods that use the stored activity need onCreate to have run first. Ad requests go either
 * through typed SDK methods or through sendMessage/getMessage strings of the form
 * what:ad,msg:<name>,canshu:<argument>.
 */
package com.game.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.calnevio.McSdkManager;
import com.calnevio.McUIManager;
import com.calnevio.al.ChggManager;
import com.calnevio.cwfogc.AdListener;
import com.calnevio.cwfogc.ExitListener;
import com.calnevio.cwfogc.PayListener;
import com.calnevio.cwfogc.ReturnCallback;
import com.calnevio.cwfogc.RunUICallback;
import com.calnevio.util.NormalCallBack;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityMainActivity extends UnityPlayerActivity {
    private boolean _isRunning = true;

    /**
     * Static because the static bridge methods have no instance of their own; it is set in
     * onCreate and stays null until then.
     */
    private static Activity unityActivity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The SDK receives the activity before the delayed query and the game center registration
        // below are set up.
        McSdkManager.getInstance().activityInit(this);
        unityActivity = this;

        // The Handler is bound to the creating thread's looper, so two seconds later the order
        // query runs on that thread. Each success is passed to orderSuccess, while cancel and
        // failure are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().doQuery(new PayListener() {
                    @Override
                    public void onSuccess(int i) {
                        orderSuccess(i);
                    }

                    @Override
                    public void onCancel(int i) {

                    }

                    @Override
                    public void onFalse(int i) {

                    }
                });
            }
        }, 2000);
        System.out.println("===on create==");

        // When the SDK reports that the game center opened, ADManager receives
        // enterVivoGameCenterSucccess with an empty argument.
        McSdkManager.getInstance().regGameCenterOpen(new NormalCallBack() {
            @Override
            public void doCallBack() {
                System.out.println("===enterVivoGameCenterSucccess==");
                UnityPlayer.UnitySendMessage("ADManager", "enterVivoGameCenterSucccess", "");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes getIntent() return the newest intent before the SDK is
        // notified of it.
        setIntent(intent);
        McSdkManager.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        McSdkManager.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        McSdkManager.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        McSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        McSdkManager.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        McSdkManager.getInstance().onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key bypasses the superclass key handling and is reported to Unity's ADManager
        // as exitGame. Any other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UnityPlayer.UnitySendMessage("ADManager", "exitGame", "");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }




    public static void enterVivoGameCenter() {
        McSdkManager.getInstance().enterGameCenter(unityActivity);
    }

    public static void more() {
        System.out.println("==more==");
        McSdkManager.getInstance().more();
    }

    /**
     * The size is passed straight to the SDK with no listener, so Unity gets no result for this
     * call.
     */
    public static void showNative(int type, int widthDp, int heightDp) {
        McSdkManager.getInstance().showNative(type, widthDp, heightDp, null);
    }

    public static void showInsertId(String id) {
        System.out.println("==showInsert==");
        // The id is appended after canshu:, so showInsertId("7") sends
        // what:ad,msg:nativeinsert_type,canshu:7 with no callback.
        McSdkManager.getInstance().sendMessage("what:ad,msg:nativeinsert_type,canshu:" + id, null);
    }

    public static void showNativeImage_self() {
        // Unlike the sendMessage calls, getMessage returns a string through the callback, and that
        // string is forwarded to ADManager.onRetrurnBtnStr. This variant always sends the argument
        // 0.
        ChggManager.getInstance().getMessage("what:ad,msg:nativeinsert_self,canshu:0", new ReturnCallback() {
            @Override
            public void uiCallBack(String s) {
                UnityPlayer.UnitySendMessage("ADManager", "onRetrurnBtnStr", s);
            }
        });
    }

    public static void showNativeImage_selfId(String id) {
        ChggManager.getInstance().getMessage("what:ad,msg:nativeinsert_self,canshu:" + id, new ReturnCallback() {
            @Override
            public void uiCallBack(String s) {
                UnityPlayer.UnitySendMessage("ADManager", "onRetrurnBtnStr", s);
            }
        });
    }

    public static void nativeImageBtnClicked_self() {
        McSdkManager.getInstance().sendMessage("what:ad,msg:clickAd_self,canshu:0", null);
    }

    public static void showNativeImage(int type, int widthDp, int heightDp) {
        System.out.println("==showInsert==");
        // The three ints are joined with dashes; for example, type 1 at 300 by 200 dp gives
        // canshu:1-300-200. The returned button text goes to ADManager.onRetrurnBtnStr.
        McSdkManager.getInstance().sendMessage("what:ad,msg:nativeinsert,canshu:" + type + "-" + widthDp + "-" + heightDp, new ReturnCallback() {
            @Override
            public void uiCallBack(String s) {
                System.out.println("返回的按钮文字" + s);
                UnityPlayer.UnitySendMessage("ADManager", "onRetrurnBtnStr", s);
            }
        });
    }

    public static void hideNativeImage() {
        McSdkManager.getInstance().sendMessage("what:ad,msg:hideImage,canshu:0", null);
    }

    public static void nativeImageBtnClicked() {

        McSdkManager.getInstance().sendMessage("what:ad,msg:clickAd,canshu:0", null);
    }

    public static void hideNative() {
        McSdkManager.getInstance().hideNative();
    }

    public static void hideBanner() {
        McSdkManager.getInstance().hideBanner();
    }

    public static void showInsert() {
        System.out.println("==showInsert==");
        McSdkManager.getInstance().showInterstitial(null);
    }

    public static void showInsertSzie(int type) {
        System.out.println("==showInsert==");
        // The type becomes the argument; for example, type 2 sends canshu:2.
        McSdkManager.getInstance().sendMessage("what:ad,msg:insert,canshu:" + type, null);
    }

    public static void yszc() {
        McSdkManager.getInstance().showPrivacyPolicy(unityActivity);
    }

    public static void showBanner() {
        System.out.println("==showBanner==");
        McSdkManager.getInstance().showBanner(null);
    }

    public static void showVideo() {
        System.out.println("==showVideo==");
        // Translates the reward video listener into ADManager messages; clicks are not reported to
        // Unity.
        McSdkManager.getInstance().showRewardVideo(new AdListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onCompleteAward() {
                UnityPlayer.UnitySendMessage("ADManager", "onVideoComplete", "");
            }

            @Override
            public void onClose(boolean b) {
                // A close with b false sends onVideoClose, and a close with b true sends nothing
                // from this listener.
                if (!b) {
                    UnityPlayer.UnitySendMessage("ADManager", "onVideoClose", "");
                }
            }

            @Override
            public void onGgShow() {
                UnityPlayer.UnitySendMessage("ADManager", "onVideoShow", "");
            }

            @Override
            public void onFailed(String s) {
                UnityPlayer.UnitySendMessage("ADManager", "onVideoFailed", "");
            }
        });
    }

    public static void onEvent(String name) {
        System.out.println("onEvent:" + name);
        McSdkManager.getInstance().onEvent(name);
    }

    public static void onEventValue(String name) {
        McSdkManager.getInstance().onEventValue(name);
    }

    public static void FullScreenVideo() {
        System.out.println("FullScreenVideo");
        // This method, like slts, androidToast and pay, posts its SDK call to the UI thread
        // instead of running it on the calling thread.
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().showFullScreenVideo(null);
            }
        });
    }

    /**
     * Shows the age tip with the given age and text, using the stored activity on its UI thread.
     */
    public static void slts(final int age, final String text) {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                McSdkManager.getInstance().showAgeTip(unityActivity, age, text);
            }
        });
    }

    public static void pay(final int id, final float amount, final String description) {
        // The call is posted through McUIManager's stored activity rather than unityActivity, so
        // that manager must have been initialised first.
        McUIManager.getInstance().runUiThread(new RunUICallback() {
            @Override
            public void uiCallBack() {
                // Unity learns the outcome by the product id it passed in, not by the int the
                // listener receives. A success calls paySuccess(id), and both cancel and failure
                // call payfalse(id).
                McSdkManager.getInstance().mcpay(id, amount, description, new PayListener() {
                    @Override
                    public void onSuccess(int i) {
                        paySuccess(id);
                    }

                    @Override
                    public void onCancel(int i) {
                        payfalse(id);
                    }

                    @Override
                    public void onFalse(int i) {
                        payfalse(id);
                    }
                });
            }
        });

    }

    public static void androidToast(final String msg) {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(unityActivity, msg, Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * The int is turned into its decimal string because UnitySendMessage carries only strings;
     * order 42 arrives as "42".
     */
    public static void orderSuccess(int order) {
        UnityPlayer.UnitySendMessage("PayManager", "orderSuccess", order + "");
    }

    public static void paySuccess(int id) {
        UnityPlayer.UnitySendMessage("PayManager", "paySuccess", id + "");
    }

    /**
     * Cancel and failure both end here, so Unity's payFalse cannot tell them apart.
     */
    public static void payfalse(int id) {
        UnityPlayer.UnitySendMessage("PayManager", "payFalse", id + "");
    }

    public int getLanguageType() {
        return McSdkManager.getInstance().getLanguageType();
    }

    public void toastShow(String text, int toastLength) {
        int length = Toast.LENGTH_SHORT;
        // Only the value 1 selects a long toast; 0, a negative number or any other value gives a
        // short one.
        if (toastLength == 1) {
            length = Toast.LENGTH_LONG;
        }
        Toast.makeText(this, text, length).show();
    }

    public int getGGtype() {
        return McSdkManager.getInstance().getGGValue();
    }

    public String getGameVersion() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Joins versionCode and versionName with a dot; for example, code 12 and name 1.3 give
            // "12.1.3".
            return pi.versionCode + "." + pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when the package manager cannot find this app's own package.
        return "0.0.0";
    }

    public static void exitGame() {
        // When the exit is confirmed, Unity's ADManager gets unityExitGame and handles the exit
        // itself; a cancel is only logged.
        McSdkManager.getInstance().exit(new ExitListener() {
            @Override
            public void onExit() {
                System.out.println("exit====");
                UnityPlayer.UnitySendMessage("ADManager", "unityExitGame", "");
                System.out.println("===exit====");
            }

            @Override
            public void onCancel() {
                System.out.println("cancel====");
            }
        });
    }

    /**
     * Resume and pause are forwarded after the superclass runs, in the same order as the other
     * lifecycle methods.
     */
    @Override
    protected void onResume() {
        super.onResume();
        McSdkManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        McSdkManager.getInstance().onPause();
    }

    int queryType;

    long restartTime;
}
