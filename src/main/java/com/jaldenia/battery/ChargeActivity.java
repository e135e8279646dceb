/*
 * Runs a full-screen charging screen that can appear over the lock screen. It binds its views,
 * listens for battery-changed broadcasts through a receiver built with this activity, and starts
 * scale animations on the remaining-time text and the done image. At creation it counts installed
 * packages, splitting them into system and user apps by comparing each package's first signature
 * with the one of the "android" package, then hands the totals to three counter threads that run
 * beside a fade thread. updateRemainingTime turns a max-power reading and a battery level into an
 * "Xh Ym" estimate. The receiver is registered in onCreate and unregistered in onDestroy, so those
 * two calls must stay paired.
 */
package com.jaldenia.battery;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChargeActivity extends Activity {

    ProgressBar thinProgressBar,progressBar;
    TextView progressText,userAppText,systemAppText,
            allAppRunningText,remainingLabel,
            remainingValue,scanningValue,currentPowerText,maxPowerText;

    Button doneButton;
    ImageView batteryImage;
    /**
     * Counters and timing values kept as package-private fields, so any class in this package
     * holding the activity can read or change them; only their starting values are set here.
     */
    int displayedLevel = 0,
            trickleMinutes = 20,
            acTrickleMinutes = 10,
            scanProgress = 0,
            totalAppsShown = 0,
            systemAppsShown=0,
            userAppsShown=0,
            fadeStep = 0;

    /**
     * Assigned only when the API level is above GINGERBREAD_MR1; on older devices these stay null.
     */
    ObjectAnimator remainingScaleXAnimator, remainingScaleYAnimator,doneScaleXAnimator,doneScaleYAnimator;
    ImageView usbChargeImage, acChargeImage, wirelessChargeImage;
    private ImageView doneImage;
    /**
     * Created while the activity is constructed on the main thread, so the no-argument constructor
     * binds it to the main looper.
     */
    Handler uiHandler = new Handler();
    Vibrator vibrator;

    /**
     * Built at field initialisation with a reference to this activity, before onCreate runs;
     * registered and unregistered in the lifecycle methods below.
     */
    public BroadcastReceiver batteryReceiver = new ChargeBatteryReceiver(this);

    /**
     * NewApi lint is suppressed because the newer window and animator calls are guarded by the
     * runtime API checks below.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //activity fullscreen, shown over the lock screen with the screen kept on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Below Jelly Bean, fullscreen comes from the window flag; the lock-screen and
            // screen-on flags are the same set as in the else branch.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow()
                    .addFlags(
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            // From Jelly Bean on, fullscreen is a system UI visibility flag on the decor view
            // rather than a window flag.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // The layout must be set before any findViewById call, or those lookups return null.
        setContentView(R.layout.activity_charge);


        //initialize views defined in the activity_charge layout
        progressText = (TextView) findViewById(R.id.txtProgress);
        remainingLabel = (TextView) findViewById(R.id.txtRemaining);
        remainingValue = (TextView) findViewById(R.id.txtRemainingVal);
        scanningValue = (TextView) findViewById(R.id.txtScanningVal);
        allAppRunningText = (TextView) findViewById(R.id.txtAllAppRunning);
        systemAppText = (TextView) findViewById(R.id.txtSystemApp);
        userAppText = (TextView) findViewById(R.id.txtUserApp);
        currentPowerText = (TextView) findViewById(R.id.textCurrentPower);
        maxPowerText = (TextView) findViewById(R.id.textMaxPower);
        batteryImage = (ImageView) findViewById(R.id.imgBattery);
        usbChargeImage = (ImageView) findViewById(R.id.imgUsbCharge);
        acChargeImage = ((ImageView) findViewById(R.id.imgAcCharge));
        wirelessChargeImage = ((ImageView) findViewById(R.id.imgWirelessCharge));
        doneImage = (ImageView) findViewById(R.id.imageDone);
        doneButton = (Button) findViewById(R.id.btnDone);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        thinProgressBar = (ProgressBar) findViewById(R.id.progressBarThin);

        //obtain the instance of vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        //register broadcast receiver for battery changes
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Registration happens just above, after every view is looked up; because
        // ACTION_BATTERY_CHANGED is sticky, the receiver can be called with the current battery
        // state as soon as it is registered.
        doneButton.setOnClickListener(new RescanAppsListener(this));

        //scale up the remaining time text
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // With a single target value, each animator runs from the view's current scale to 2x
            // over 4000 ms; X and Y run side by side so the text grows evenly.
            remainingScaleXAnimator = ObjectAnimator.ofFloat(remainingValue, "scaleX", 2f);
            remainingScaleYAnimator = ObjectAnimator.ofFloat(remainingValue, "scaleY", 2f);
            remainingScaleXAnimator.setDuration(4000);
            remainingScaleYAnimator.setDuration(4000);
            remainingScaleXAnimator.start();
            remainingScaleYAnimator.start();
        } else {
            // Fallback for older devices: no animation, just a fixed 25sp text size.
            remainingValue.setTextSize(25);
        }

        //scale up the done image
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            // Same pattern at 1.5x; on older devices the done image keeps its layout size, with no
            // fallback.
            doneScaleXAnimator = ObjectAnimator.ofFloat(doneImage, "scaleX", 1.5f);
            doneScaleYAnimator = ObjectAnimator.ofFloat(doneImage, "scaleY", 1.5f);
            doneScaleXAnimator.setDuration(4000);
            doneScaleYAnimator.setDuration(4000);

            doneScaleXAnimator.start();
            doneScaleYAnimator.start();
        }

        //method to identify the system and installed thirdparty app
        scanInstalledApps();
    }

    /**
     * Called at the end of onCreate, so the package scan below runs on the UI thread while the
     * fade thread started first runs in parallel. Each call starts four new threads.
     */
    public void scanInstalledApps(){
        //first background thread
        new Thread(new FadeAnimator(this)).start();
        //count installed system and thirdparty apps
        try {

            // appsCount always ends equal to userAppCount + systemAppCount, since each package
            // adds one to it and one to exactly one of the other two.
            int appsCount=0;
            // Only the counter threads receive these totals.
            int userAppCount=0;
            int systemAppCount=0;
            // isSystemApp performs two getPackageInfo lookups per package, so the scan cost grows
            // with the number of installed apps. If anything in the loop throws, the catch below
            // skips all three counter threads, though the fade thread is already running.
            for ( ApplicationInfo appInfo : this.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA) ){
                //count system and user apps
                if( isSystemApp(appInfo.packageName) )
                {
                    new ApplicationInfo();
                    systemAppCount = systemAppCount + 1;
                    appsCount = appsCount + 1;
                }else{
                    userAppCount = userAppCount + 1 ;
                    appsCount = appsCount + 1;
                }
            }
            //other thread to count the installed apps continuously
            new Thread(new TotalAppsCounter(this, appsCount)).start();
            //other thread to count the system apps continuously
            new Thread(new SystemAppsCounter(this, systemAppCount)).start();
            //other thread to count the installed user apps continuously
            new Thread(new UserAppsCounter(this, userAppCount)).start();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the package's first signature equals the first signature of the
     * "android" platform package; a package that cannot be found yields false. The platform's info
     * is fetched again on every call.
     */
    public boolean isSystemApp(String packageName){
        //an app is a system app when it is signed with the platform signature
        boolean isSystem = false;
        try {
            final PackageManager pm = this.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            PackageInfo sys = pm.getPackageInfo("android",
                    PackageManager.GET_SIGNATURES);
            // Null package info or a null signature array leaves the result false.
            if (pkgInfo != null && pkgInfo.signatures != null
                    && sys.signatures[0].equals(pkgInfo.signatures[0]))
            {
                isSystem = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isSystem;
    }

    /**
     * Back simply finishes the activity; finish is not overridden here, so super.finish() behaves
     * as finish().
     */
    @Override
    public void onBackPressed() {
        //finish the activity on back press
        super.finish();
    }

    /**
     * Unregistering balances the registerReceiver call in onCreate; removing either side would
     * leak the receiver or make this call throw.
     */
    @Override
    protected void onDestroy() {
        //unSetting the broadcast receiver
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Maps the reported max power and battery level to an estimated extension in minutes,
     * shown as "Xh Ym". For example, maxPower 2100 at level 10 gives 10 * 15 = 150 minutes, shown
     * as "2h 30m".
     */
    public void updateRemainingTime(double maxPower,int batteryLevel){
        //formula and conditions to calculate the extended life based on battery level and max power
        try{
            // Bands are checked top to bottom and overlap by one unit, so every non-NaN value
            // lands in exactly one: 1500 goes to the next band (multiplier 10), while 1499.5 stays
            // here. NaN matches no band and the text is left as it was.
            if (maxPower < 1500) {
                // Example: level 40 gives 40 * 7 = 280 minutes, shown as "4h 40m".
                int estimatedLife = (batteryLevel * 7);
                // Integer division and remainder split the minutes; a negative level gives
                // negative parts, so -7 minutes shows as "0h -7m".
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 1499 && maxPower < 1800) {
                // Same formula at 10 minutes per percent: level 50 gives 500 minutes, shown as "8h
                // 20m".
                int estimatedLife = (batteryLevel * 10);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 1799 && maxPower < 2000) {
                int estimatedLife = (batteryLevel * 12);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 1999 && maxPower < 2200) {
                int estimatedLife = (batteryLevel * 15);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 2199 && maxPower < 2400) {
                int estimatedLife = (batteryLevel * 18);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 2399 && maxPower < 2600) {
                int estimatedLife = (batteryLevel * 21);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 2599 && maxPower < 2800) {
                // Hours are not capped: level 100 gives 2500 minutes, shown as "41h 40m".
                int estimatedLife = (batteryLevel * 25);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 2799 && maxPower < 3000) {
                int estimatedLife = (batteryLevel * 28);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 2999 && maxPower < 3200) {
                int estimatedLife = (batteryLevel * 31);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 3199 && maxPower < 3400) {
                int estimatedLife = (batteryLevel * 35);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 3399 && maxPower < 3600) {
                int estimatedLife = (batteryLevel * 38);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 3599 && maxPower < 4000) {
                int estimatedLife = (batteryLevel * 41);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            } else if (maxPower > 3999) {
                // Open-ended top band, reached by values of 4000 or more, since 3999.5 is caught
                // by the band above; 5000 at level 100 gives 4500 minutes, shown as "75h 0m".
                int estimatedLife = (batteryLevel * 45);
                int hours = estimatedLife / 60;
                int minutes = estimatedLife % 60;

                remainingLabel.setText(getString(R.string.remaining1));
                remainingValue.setText(hours + "h " + minutes + "m");
            }
        }catch (SecurityException e){
            // Any Exception here is caught and only logged, so a failure leaves the previous label
            // and value on screen.
            Log.e("exception",""+e);
        }catch (NullPointerException e){
            Log.e("exception",""+e);
        }catch (RuntimeException e){
            Log.e("exception",""+e);
        }catch (Exception e){
            Log.e("exception",""+e);
        }
    }
}
