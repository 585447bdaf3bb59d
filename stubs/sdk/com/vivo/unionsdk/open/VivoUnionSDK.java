/* Stand-in for the vivo union SDK, a sign-in service not rebuilt here: only the members this project calls. */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Login is a dialog where the person enters the account name and the age that the real-name check
 * answers with; exit is a confirm / cancel dialog; a jump is only logged, as no forum can be reached.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;
    private static String account;
    private static Integer age;

    public static void initSdk(Context context, String appId, boolean debug) {
        account = null;
        age = null;
        Log.i(TAG, "initSdk " + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        post(() -> {
            EditText name = new EditText(activity);
            name.setHint("账号");
            EditText ageField = new EditText(activity);
            ageField.setHint("年龄 (实名)");
            ageField.setInputType(InputType.TYPE_CLASS_NUMBER);
            LinearLayout form = new LinearLayout(activity);
            form.setOrientation(LinearLayout.VERTICAL);
            form.addView(name);
            form.addView(ageField);
            new AlertDialog.Builder(activity)
                    .setTitle("vivo 登录")
                    .setView(form)
                    .setCancelable(false)
                    .setPositiveButton("登录", (dialog, which) -> {
                        String entered = name.getText().toString().trim();
                        if (entered.isEmpty()) {
                            login(activity);
                            return;
                        }
                        String ageText = ageField.getText().toString().trim();
                        account = entered;
                        age = ageText.isEmpty() ? null : Integer.valueOf(ageText);
                        accountCallback.onVivoAccountLogin(entered, "ssoid-" + entered, "token-" + entered);
                    })
                    .setNegativeButton("取消", (dialog, which) -> accountCallback.onVivoAccountLoginCancel())
                    .show();
        });
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        post(() -> {
            if (account == null || age == null) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(true, age);
            }
        });
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        Log.i(TAG, "jumpTo " + type);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        post(() -> new AlertDialog.Builder(activity)
                .setTitle("退出游戏?")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show());
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
