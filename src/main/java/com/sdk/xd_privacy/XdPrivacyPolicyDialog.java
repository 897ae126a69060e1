/*
 * A singleton that shows two non-cancelable dialogs through one helper: the privacy agreement
 * prompt and a follow-up prompt after a refusal. Each dialog has an agree button and a cancel
 * button, both wired to the caller's listener. The class only shows dialogs; what a click leads
 * to, such as opening the follow-up after cancel, is up to the listener.
 */
package com.sdk.xd_privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The privacy agreement dialog, and the dialog that follows a refusal.
 */
public class XdPrivacyPolicyDialog {
    private static final XdPrivacyPolicyDialog instance = new XdPrivacyPolicyDialog();

    public interface PermissionTipListener {
        void agreement();

        void cancel();
    }

    public static XdPrivacyPolicyDialog getInstance() {
        return instance;
    }

    public void showDialog(Activity activity, PermissionTipListener listener) {
        show(activity, "隐私政策", "欢迎进入游戏。请阅读并同意《用户协议》和《隐私政策》，我们将按照协议收集和使用必要的信息，为你提供游戏服务。",
                "同意", "不同意", listener);
    }

    /**
     * Same listener contract as showDialog, so the caller decides whether agreement here returns
     * to the first dialog or enters the game.
     */
    public void showCanelDialog(Activity activity, PermissionTipListener listener) {
        show(activity, "温馨提示", "需要同意《隐私政策》后才能进入游戏。",
                "查看协议", "退出游戏", listener);
    }

    /**
     * The positive button agrees, the negative one cancels; the dialog can't be dismissed otherwise.
     */
    private void show(Activity activity, String title, String msg, String agree, String cancel, final PermissionTipListener listener) {
        // Built fresh on each call and not kept, so two calls show two dialogs; either button also
        // closes the dialog, so each dialog calls its listener at most once.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.agreement();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
