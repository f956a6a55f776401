package com.rd.tengfei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.data.AppPrefs;
import app.language.LocaleManager;

/**
 * Re-applies the app's language to the application resources when the system language changes,
 * so that a chosen language stays and "follow system" takes the new one.
 */
public class LangReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        ContextCompat.registerReceiver(context, new LangReceiver(), new IntentFilter(Intent.ACTION_LOCALE_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            String lang = AppPrefs.getInstance().getAppLang();
            Context app = context.getApplicationContext();
            LocaleManager.INSTANCE.updateContextLocale(app, LocaleManager.INSTANCE.parseLocale(lang), lang);
        }
    }
}
