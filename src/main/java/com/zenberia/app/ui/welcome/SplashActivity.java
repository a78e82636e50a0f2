/*
 * Runs the first-launch consent flow. If the key-value store has no true key_show_useragreement,
 * onCreate shows a non-cancelable privacy dialog; otherwise it posts DelayedStartTask after 3500
 * ms. Agreeing initializes FCore, the local app list, PrivacySentry's shown state and
 * AppInitializer2. It then schedules the same delayed start and stores the flag so later launches
 * skip the dialog. Declining replaces the dialog with a second non-cancelable one. onDestroy
 * dismisses both dialogs and clears the handler.
 */
package com.zenberia.app.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.dual.sep.R;
import com.zenberia.app.ui.web.WebViewActivity;
import com.zenberia.data.BoxRepository;
import com.zenvolix.lib.FCore;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.yl.lib.sentry.hook.PrivacySentry;
import com.yl.lib.sentry.hook.PrivacySentryBuilder;
import com.yl.lib.sentry.hook.cache.DiskCache;
import com.yl.lib.sentry.hook.printer.BaseFilePrinter;
import com.yl.lib.sentry.hook.printer.BasePrinter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import unnamed.AgreementButtonListener;
import unnamed.AppInitializer2;
import unnamed.DeclineListener;
import unnamed.DelayedStartTask;
import unnamed.KvStore;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created on the thread that builds the activity, so DelayedStartTask runs on that thread's
     * looper; onDestroy removes everything posted here.
     */
    public final Handler handler = new Handler();
    /**
     * Second dialog, shown after declining the first; kept so onDestroy can dismiss it.
     */
    public AlertDialog agreementDialog;
    /**
     * First consent dialog with the policy links; kept for dismissal from its buttons and from
     * onDestroy.
     */
    public AlertDialog privacyDialog;
    public View.OnClickListener agreeListener;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        if (!OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later();
        }
        immersionBar.init();
        KvStore.instance();
        // A missing key decodes as false, so a fresh install shows the dialog. In this class only
        // the first dialog's agree handler writes true.
        if (!KvStore.mmkv().decodeBool("key_show_useragreement", false)) {
            showPrivacyDialog();
        } else {
            // 3500 ms delay; the agree handler posts the same task with the same delay.
            handler.postDelayed(new DelayedStartTask(this), 3500L);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from leaking its window when the activity goes
        // away; failures are only printed.
        if (privacyDialog != null) {
            try {
                privacyDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (agreementDialog != null) {
            try {
                agreementDialog.dismiss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so a delayed start posted
            // earlier never runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds and shows the first consent dialog. It has text with two clickable links that open
     * WebViewActivity with key_is_privacy true or false, plus agree and decline buttons. Back and
     * outside touches cannot close it.
     */
    public final void showPrivacyDialog() {
        // 创建自定义对话框UI
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacypolicy, null);
        TextView tvContent = view.findViewById(R.id.tv_content);

        // Captured by both link spans so their text uses the dialog title color.
        final int textColor = getResources().getColor(R.color.dialog_title);

        SpanUtils spanUtils = new SpanUtils();

        spanUtils.append("在您使用我们产品前，请仔细阅读并充分理解相关");

        // setClickSpan styles the segment appended just before it, so each link text is appended
        // first and its span set right after.
        spanUtils.append("《隐私政策》");
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                Context context = SplashActivity.this;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("key_is_privacy", true);
                context.startActivity(intent);
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(textColor);
                textPaint.setUnderlineText(true);
            }
        };
        spanUtils.setClickSpan(cs1);

        spanUtils.append("和");

        spanUtils.append("《用户协议》");
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public final void onClick(View view) {
                Context context = SplashActivity.this;
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("key_is_privacy", false);
                context.startActivity(intent);
            }

            @Override
            public final void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(textColor);
                textPaint.setUnderlineText(true);
            }
        };
        spanUtils.setClickSpan(cs2);

        spanUtils.append("。当您点击同意，并开始使用产品，即表示您已经理解并同意上述条款。");

        tvContent.setText(spanUtils.create());
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        View.OnClickListener clickListener1 = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (privacyDialog != null) {
                    try {
                        privacyDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Core init runs only after consent and uses the application context rather than
                // the activity.
                FCore.get().init(getApplicationContext());

                BoxRepository.initLocalAppList();

                // Mark the privacy dialog as shown and notify the registered listeners once
                AtomicBoolean privacyShown = PrivacySentry.Privacy.bShowPrivacy;
                // The update runs only while the flag is null or false; once it is true, the disk
                // entry and printer notices are not repeated.
                if (privacyShown == null || !privacyShown.get()) {
                    if (PrivacySentry.Privacy.mBuilder == null) {
                        Log.i("PrivacyOfficer", "call updatePrivacyShow");
                    }
                    AtomicBoolean currentShown = PrivacySentry.Privacy.bShowPrivacy;
                    // The flag may never have been created; otherwise compareAndSet turns false
                    // into true and leaves a true flag unchanged.
                    if (currentShown == null) {
                        PrivacySentry.Privacy.bShowPrivacy = new AtomicBoolean(true);
                    } else {
                        currentShown.compareAndSet(false, true);
                    }
                    Lazy<DiskCache> storeHolder = PrivacySentry.Privacy.diskCache;
                    ((DiskCache) storeHolder.getValue()).put("show_privacy_dialog", "true");
                    PrivacySentryBuilder config = PrivacySentry.Privacy.mBuilder;
                    if (config != null) {
                        ArrayList<BasePrinter> watchers = config.getPrinterList();
                        if (watchers != null) {
                            // Only file printers are notified; they
                            // are collected first, then called in list order.
                            ArrayList showListeners = new ArrayList<>();
                            for (Object watcher : watchers) {
                                if (watcher instanceof BaseFilePrinter) {
                                    showListeners.add(watcher);
                                }
                            }
                            // Every element passed the instanceof check above, so the cast holds;
                            // each file printer gets the same text in all three fields.
                            for (BaseFilePrinter listener : (ArrayList<BaseFilePrinter>) showListeners) {
                                listener.appendData("点击隐私协议确认", "点击隐私协议确认", "点击隐私协议确认");
                            }
                        }
                    }
                }
                PrivacySentryBuilder config = PrivacySentry.Privacy.mBuilder;
                if (config != null) {
                    // Runs on each agree tap, whether or not the flag block ran, passing false to
                    // configVisitorModel when a builder exists.
                    config.configVisitorModel(false);
                }

                AppInitializer2.initialize(getApplicationContext());

                handler.postDelayed(new DelayedStartTask(SplashActivity.this), 3500L);

                KvStore.instance();
                // Written last. If an earlier init step throws, the flag stays false and the
                // dialog shows again on the next launch.
                KvStore.mmkv().encode("key_show_useragreement", true);
            }
        };

        // Declining does not start the app here. It closes the first dialog and shows a second,
        // non-cancelable one whose buttons go to AgreementButtonListener and DeclineListener.
        View.OnClickListener clickListener2 = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (privacyDialog != null) {
                    try {
                        privacyDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashActivity.this);
                View dialogView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_agreement, null);

                dialogView.findViewById(R.id.tv_agree).setOnClickListener(new AgreementButtonListener(SplashActivity.this));

                dialogView.findViewById(R.id.tv_disagree).setOnClickListener(new DeclineListener(SplashActivity.this));

                dialogBuilder.setView(dialogView);

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                SplashActivity.this.agreementDialog = dialog;

                agreementDialog.setCancelable(false);
                agreementDialog.setCanceledOnTouchOutside(false);
            }
        };

        agreeListener = clickListener1;
        view.findViewById(R.id.tv_agree).setOnClickListener(clickListener1);
        view.findViewById(R.id.tv_disagree).setOnClickListener(clickListener2);

        dialogBuilder.setView(view);

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        privacyDialog = dialog;

        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
    }
}
