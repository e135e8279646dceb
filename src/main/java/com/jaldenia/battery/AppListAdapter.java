/*
 * Binds a list of installed-app ApplicationInfo entries to list rows, reusing recycled row views
 * when the list passes one in. For each row, getView fills in the label, package name, icon and a
 * line made of the APK file size (through formatFileSize) and the version name read from the
 * PackageManager. It then attaches AppOptionsClickListener to the row body and
 * AppSettingsFallbackListener to the button, each given this adapter and the row's
 * ApplicationInfo. getCount, getItem and getView all read the same apps list that the constructor
 * also hands to ArrayAdapter.
 */
package com.jaldenia.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class AppListAdapter extends ArrayAdapter {
    PackageManager packageManager;
    Vibrator vibrator;
    Context context;
    String versionName;
    /**
     * The same list passed to super; when it is null, getCount reports zero rows and getApp
     * returns null.
     */
    private List<ApplicationInfo> apps = null;

    /**
     * Returns the ApplicationInfo at the position through getApp, so callers get the app entry,
     * not a generic item.
     */
    @Override
    public Object getItem(final int position) {
        return getApp(position);
    }

    public AppListAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.apps = objects;
        packageManager = context.getPackageManager();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public int getCount() {
        return ((null != apps) ? apps.size() : 0);
    }

    public ApplicationInfo getApp(int position) {
        return ((null != apps) ? apps.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row already has its child views, so only a fresh row is inflated.
        if (null == view) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.snippet_list_row, null);
        }

        final ApplicationInfo info = apps.get(position);
        // Size in bytes of the file at publicSourceDir; File.length gives 0 when that file does
        // not exist.
        long size = new File(info.publicSourceDir).length();

        if (null != info) {
            try {
                LinearLayout linear = (LinearLayout) view.findViewById(R.id.linearLayout2);
                TextView title = (TextView) view.findViewById(R.id.app_name);
                TextView pack = (TextView) view.findViewById(R.id.app_paackage);
                ImageView logo = (ImageView) view.findViewById(R.id.app_icon);
                Button btnClearCache = (Button) view.findViewById(R.id.btnClearCache);
                TextView appSize = (TextView) view.findViewById(R.id.app_size);

                try {
                    // The field is overwritten on every bind, so it only ever holds the version of
                    // the row being drawn; an unknown package gives an empty version.
                    versionName = packageManager.getPackageInfo(info.packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    versionName = "";
                }
                title.setText(info.loadLabel(packageManager));
                pack.setText(info.packageName);
                logo.setImageDrawable(info.loadIcon(packageManager));
                appSize.setText(formatFileSize(size) + " | " + versionName);

                // Listeners are set again on every bind because a recycled row would otherwise
                // still act on the app it showed before.
                linear.setOnClickListener(new AppOptionsClickListener(this, info));

                btnClearCache.setOnClickListener(new AppSettingsFallbackListener(this, info));

            } catch (NullPointerException ignore) {
            }
        }
        return view;
    }

    /**
     * Picks the largest binary unit whose divider the size reaches, checking from TB down to B,
     * and formats to one decimal; e.g. 1536 fails the TB, GB and MB checks, meets 1024, and gives
     * 1536/1024 = "1.5 KB".
     */
    public static String formatFileSize(long size) {
        long[] dividers = new long[] { 1099511627776L, 1073741824L, 1048576L, 1024L, 1L };
        String[] units = new String[] { "TB", "GB", "MB", "KB", "B" };
        String result = null;
        // Below one byte, no divider matches, since the smallest is 1, so the result stays the
        // bare "1" with no unit.
        if (size < 1) {
            try {
                result = String.valueOf(1);
            } catch (IllegalArgumentException e) {
                Log.e("Invalid file size: ", "" + size);
            }
        }
        for (int i = 0; i < dividers.length; i++) {
            final long divider = dividers[i];
            if (size >= divider) {
                result = format(size, divider, units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(long size, long divider, String unit) {
        // A divider of 1 uses the size as is, so 512 bytes becomes "512.0 B".
        final double result =
                divider > 1 ? (double) size / (double) divider : (double) size;
        return String.format("%.1f %s", result, unit);
    }
}
