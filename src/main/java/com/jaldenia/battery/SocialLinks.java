/*
 * Static helpers, each taking the Activity that starts its intents: open a social page, share
 * promotional text to one messaging app, show an about dialog, and open store pages for this app
 * or the pro app. The two store helpers first try a market: link and, when no activity can handle
 * it, retry with the equivalent web store address. Failures are either caught and logged, turned
 * into a fallback dialog, or left to the caller, depending on the helper.
 */
package com.jaldenia.battery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class SocialLinks {

    /**
     * Reads the installed version code of the social app's package; at or above the threshold it
     * opens the page through a deep link wrapping the page address, below it through a page-id
     * link.
     */
    public static void openFacebook(Activity activity) {
        try {
            int versionCode = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/examplepage");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/PAGE_ID")));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package is not installed, so the page is opened by its web address instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    public static void shareToWhatsApp(Activity activity) {
        // setPackage restricts the plain-text share to that one app instead of offering a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        String shareBody = "Cool Android app \"Battery\", your Powerful Battery Manager is the best battery saving app which not only tells you about each major/minor details of your battery life but also extends your battery life for your convenience. Click here: https://play.google.com/store/apps/details?id=com.jaldenia.battery";
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            View view = activity.getLayoutInflater().inflate(R.layout.about_us, null, false);
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setIcon(R.drawable.ws);
            alert.setTitle(R.string.whatsapp_title);
            alert.setView(view);
            alert.create();
            alert.show();
        }
    }

    /**
     * Builds the message from string resources, a fixed version string, and the device
     * manufacturer, model, OS release and network operator name, uppercasing the manufacturer and
     * carrier.
     */
    public static void showAboutDialog(Activity activity) {

        TelephonyManager phoneManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = phoneManager.getNetworkOperatorName();
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String phoneCarrier = carrier.toUpperCase();

        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.flag_rupee)
                .setTitle("\t\t" + activity.getString(R.string.app_name))
                .setMessage(activity.getString(R.string.magicalApp) + " 1.0.14 \n" + activity.getString(R.string.nameDev) + "\n\nwww.contact@mail.example\n" + activity.getString(R.string.copyRight) + "\n\n" +
                        manufacturer + ", " + Build.MODEL + "\nOS: " + Build.VERSION.RELEASE + ", " + phoneCarrier)
                .setPositiveButton(activity.getString(R.string.btnKnowMore), new KnowMoreDialogListener(activity))
                .setNegativeButton(activity.getString(R.string.btnThanks), new ThanksDialogListener())
                .show();
    }

    /**
     * Shows a toast, then opens this app's own store page, keyed by getPackageName, falling back
     * to the web store page.
     */
    public static void rateApp(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.rate), Toast.LENGTH_SHORT).show();
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Same store flow as rateApp, but for the fixed package name of the pro version.
     */
    public static void openProVersion(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.thanksPro), Toast.LENGTH_SHORT).show();
        Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.batterysaverpro");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.jaldenia.batterysaverpro")));
        }
    }
}
