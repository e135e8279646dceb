/*
 * Builds and shows an options dialog for one installed app when its list entry is clicked. Each of
 * the five buttons in the dialog gets its own listener. Each listener is built from this object
 * and the dialog, so it reaches the adapter's vibrator, context and package manager through parent
 * and the chosen app through appInfo. Those listeners, not this class, decide when the dialog
 * closes.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AppOptionsClickListener
        implements View.OnClickListener {
    /**
     * The adapter supplies vibrator, context and packageManager, both here and, through
     * parent.parent, to every button listener.
     */
    final AppListAdapter parent;
    final ApplicationInfo appInfo;

    AppOptionsClickListener(AppListAdapter parent, ApplicationInfo appInfo) {
        this.parent = parent;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick ( View v )  {
        // Vibrates for 50 ms as click feedback, the same pulse that each dialog button gives.
        parent.vibrator.vibrate(50);
        final Dialog dialog = new Dialog(parent.context);
        // The layout must be set before the findViewById calls below, because they look up the
        // views inside it.
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle(parent.context.getString(R.string.appManager));
        TextView title = (TextView) dialog.findViewById(R.id.textTitle);
        Button open = (Button) dialog.findViewById(R.id.btnOpen);
        Button details = (Button) dialog.findViewById(R.id.btnDetails);
        Button playStore = (Button) dialog.findViewById(R.id.btnPlayStore);
        Button uninstall = (Button) dialog.findViewById(R.id.btnUninstall);
        Button exit = (Button) dialog.findViewById(R.id.btnExit);
        title.setText(appInfo.loadLabel(parent.packageManager));
        open.setOnClickListener(new OpenAppClickListener(this, dialog));
        details.setOnClickListener(new AppSettingsClickListener(this, dialog));
        playStore.setOnClickListener(new PlayStoreClickListener(this, dialog));
        uninstall.setOnClickListener(new UninstallClickListener(this, dialog));
        exit.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }  // END onClick()
}
