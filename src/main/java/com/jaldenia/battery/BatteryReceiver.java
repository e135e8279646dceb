/*
 * Receives battery status broadcasts and writes the decoded values into views owned by a
 * FirstActivity: health and status text, level, charge-time estimate, capacity in mAh,
 * temperature, voltage and technology. onReceive reads the intent extras, gets the rated capacity
 * through reflection on a hidden platform class, then calls updateTimeEstimates, which picks a
 * capacity band and writes usage-time estimates. While a charger is connected, onReceive then
 * overwrites the two shared charging views with a charge-time estimate. State persists across
 * broadcasts: per-charger flags that let showUnplugDialog appear once per charger type, and two
 * countdowns that shrink the time shown while still charging at 100 percent.
 */
package com.jaldenia.battery;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.util.Calendar;

/**
 * One instance is bound to the activity and animator given to its constructor, and its fields live
 * across broadcasts, so the flags and countdowns reflect every broadcast this instance has
 * handled.
 */
public class BatteryReceiver extends BroadcastReceiver {
	
	/**
	 * Assigned a fresh instance on each showUnplugDialog call and read only there, to get the
	 * current hour.
	 */
	Calendar calendar; 
	
    /**
     * Receives the new level through animateTo near the end of each onReceive that gets past the
     * capacity lookup.
     */
    private BatteryIconAnimator iconAnimator;
    /**
     * Set to true on every broadcast at the moment the Celsius text is written, so each broadcast
     * starts the temperature display from the same value.
     */
    boolean showFahrenheitNext = true;
    /**
     * Per-charger gates for the full-battery dialog; the USB, AC and wireless branches of
     * onReceive each clear their own flag after showing it.
     */
    boolean usbAlertDue = true;
    boolean acAlertDue = true;
    boolean wirelessAlertDue = true;
    boolean alertPending = true;
     
    int shownLevel = 0;
     
    /**
     * Minutes added to the 100 percent remainder while USB or wireless charging still reports
     * CHARGING; both branches share it, it drops by one per such broadcast and is held at 3, so it
     * runs 20, 19, down to 3.
     */
    private int fastChargeCountdown = 20;
    /**
     * AC counterpart: starts at 10, drops by one per AC broadcast at 100 percent while charging,
     * and stops at 2.
     */
    private int acChargeCountdown = 10;
    
	final Handler handler = new Handler();
	
    /**
     * Supplies every view and string the receiver writes, and serves as the window context for the
     * unplug dialog.
     */
    FirstActivity activity;
     
    /**
     * Both references are stored as given and used without null checks, so they must be valid
     * before the first broadcast arrives.
     */
    public BatteryReceiver(FirstActivity activity, BatteryIconAnimator iconAnimator) {
        this.activity = activity;
        this.iconAnimator = iconAnimator;
    }
     
    /**
     * Runs once per battery broadcast, in a fixed order: decode health and status, compute the
     * plain charge-time estimates, look up capacity, write capacity and usage estimates, let the
     * plugged-in branch overwrite the charging views, then write level, temperature, voltage and
     * technology.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // These extras fall back to -1 when missing; a -1 plug value fails the plugged > 0 test
        // further down, so it is handled as unplugged.
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // The level is used directly as a percentage in every formula below; with the -1 default,
        // requiredCapacity becomes 105.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        
        // Each line keeps the previous text unless health equals its constant, so at most one
        // string wins, and any value matching none of the seven, including the -1 default, leaves
        // the health text empty.
        String healthText = (health == BatteryManager.BATTERY_HEALTH_COLD) ? context.getString(R.string.cold) : "";
        healthText = (health == BatteryManager.BATTERY_HEALTH_DEAD) ? context.getString(R.string.dead) : healthText;
        healthText = (health == BatteryManager.BATTERY_HEALTH_GOOD) ? context.getString(R.string.good) : healthText;
        healthText = (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) ? context.getString(R.string.overVoltage) : healthText;
        healthText = (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) ? context.getString(R.string.overHeated) : healthText;
        healthText = (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) ? context.getString(R.string.healthUnknown) : healthText;
        healthText = (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) ? context.getString(R.string.healthNotKnown) : healthText;
         
        // Same pattern for status: a value matching none of the five constants leaves statusText
        // empty, so the status view later shows only the charger suffix or nothing.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        String statusText = "";
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                statusText = context.getString(R.string.charging);
        }
        if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                statusText = context.getString(R.string.disCharging);
        }
        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                statusText = context.getString(R.string.batteryFull);
                // This hide is undone when a charger is connected, because the plugged branch
                // makes the image visible again and then repeats the hide for a full battery.
                activity.getChargeSymbolImage().setVisibility(View.INVISIBLE);
        }
        if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                statusText = context.getString(R.string.notCharging);
        }
        if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
                statusText = context.getString(R.string.statusUnknown);
        }
        
	  	// 104 minus the level; level 80 gives 24 and level 100 gives 4, and both charge estimates
	  	// below scale from it.
	  	int	requiredCapacity = 104 - level;
        
        // Exact comparisons against single plug constants; only these three values get a
        // charger-specific branch.
        boolean usbPlugged = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acPlugged = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        boolean wirelessPlugged = plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        
        // AC charging time estimate
        int acChargingTimeMinutes = requiredCapacity * 3;
        // At 3 minutes per point, level 80 gives 24 * 3 = 72 minutes, shown as 1h 12m.
        int acChargingTimeRemainingHours = acChargingTimeMinutes / 60;
        int acChargingTimeRemainingMinutes = acChargingTimeMinutes % 60;
        
        // USB and wireless charging time estimate
        int chargingTimeMinutes = requiredCapacity * 5;
        // At 5 minutes per point, level 80 gives 24 * 5 = 120 minutes, shown as 2h 0m; USB and
        // wireless both display this.
        int chargingTimeRemainingHours = chargingTimeMinutes / 60;
        int chargingTimeRemainingMinutes = chargingTimeMinutes % 60;
      
		// Typed as Object because the class is only reachable by name at run time.
		Object powerProfile = null;

        try {
            // PowerProfile is a hidden platform class reached only by reflection. If construction
            // fails, the object stays null and the capacity below is taken as 0.
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                      .getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
             // The failure is printed but not rethrown, so onReceive continues with a null
             // profile.
             e.printStackTrace();
             }
        
			double batteryCapacity;
		       
		    try {
		    	// battery.capacity is read as a Double and unboxed; 0 without a power profile. A
		    	// reflection failure or a non-Double result lands in the catch blocks below, so no
		    	// view after this point is updated.
		    	batteryCapacity = powerProfile == null ? 0 : (Double) Class
	                   .forName("com.android.internal.os.PowerProfile")
	                   .getMethod("getAveragePower", java.lang.String.class)
	                   .invoke(powerProfile, "battery.capacity");

        // Charge left in mAh, computed in double arithmetic: level 50 of a 3000 capacity gives
        // 1500.
        double chargeMah = level * batteryCapacity / 100;
 
         // Any capacity under 100, including the 0 used when no power profile was built, shows a
         // fixed label instead of the mAh figures.
         if (batteryCapacity < 100) {
                 activity.getCapacityText().setText(activity.getString(R.string.batteryPower));
         } else  {
               // %.0f rounds both values to whole numbers, giving text such as 1500/3000 mAh.
               activity.getCapacityText().setText(
                             String.format("%.0f", chargeMah)
                                             + "/"
                                             + String.format("%.0f", batteryCapacity)
                                             + " mAh");
             }
         
         // A new listener is installed on each broadcast that gets this far and replaces the
         // previous one, so the active one holds this receiver and the latest context.
         activity.getCapacityText().setOnClickListener(new ShowTotalListener(this, context));
         
         // Must run before the plugged branch: it writes the remaining-time label and time into
         // the same two views the charging branches use, and those later writes replace them while
         // a charger is connected. When unplugged, its remaining-use values stay on screen.
         updateTimeEstimates(batteryCapacity, level);
       
		      // Any positive plug value counts as connected; 0 means running on battery.
		      if (plugged > 0) {
		    	  activity.getChargeSymbolImage().setVisibility(View.VISIBLE);
		    	  // The cast below needs this resource to be an animation drawable; otherwise the
		    	  // ClassCastException is caught by the RuntimeException handler and the rest of
		    	  // this update is skipped.
		    	  activity.getChargeSymbolImage().setBackgroundResource(R.drawable.new_arrivals_animation);
					 
					AnimationDrawable animation = (AnimationDrawable) activity.getChargeSymbolImage().getBackground();
					animation.start();
		    	  
		    	  // Runs after the symbol was made visible, so a full battery ends with the symbol
		    	  // hidden even while connected.
		    	  if (status == BatteryManager.BATTERY_STATUS_FULL) {
		                statusText = context.getString(R.string.batteryFull);
		                 activity.getChargeSymbolImage().setVisibility(View.INVISIBLE);
		         }
		    	  if (usbPlugged) {
		    		  activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
		    		  // USB shows the 5-minutes-per-point estimate computed above.
		    		  activity.getTimeFullText().setText(chargingTimeRemainingHours + "h" + " " + chargingTimeRemainingMinutes + "m");
		    		  
		    		  activity.getStatusText().setText(statusText + " (USB)");
		    		  
		    		  // At 100 percent the result depends on status: FULL switches to
		    		  // remaining-use times and may show the dialog, while CHARGING replaces the
		    		  // time with the countdown figure.
		    		  if (level == 100) {
		    			  if (status == BatteryManager.BATTERY_STATUS_FULL) {
		    				  // Rewrites the two charging views with the remaining1 label and the
		    				  // level 100 usage time, replacing the charge estimate written just
		    				  // above.
		    				  updateTimeEstimates(batteryCapacity, level);
		    				  
		    				  // usbAlertDue is cleared right after the first dialog and not set
		    				  // again in this class, so one receiver shows the USB dialog at most
		    				  // once.
		    				  if (usbAlertDue) {
		    				  showUnplugDialog(context);
		    				  usbAlertDue = false;
		    				  }
		    			  }
							
							if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
								// At level 100 requiredCapacity is 4, so the first such broadcast
								// shows 20 + 4 = 24 minutes (0h 24m), the next 23, down to 3 + 4 =
								// 7 minutes.
								chargingTimeMinutes = fastChargeCountdown + requiredCapacity;
								
								// Hours and minutes are recomputed because the values from the
								// earlier 5-minute estimate no longer match the new total.
								chargingTimeRemainingHours = chargingTimeMinutes / 60;
								chargingTimeRemainingMinutes = chargingTimeMinutes % 60;
								
								activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
								activity.getTimeFullText().setText(chargingTimeRemainingHours + "h" + " " + chargingTimeRemainingMinutes + "m");
								
								// Decremented after display, so the starting value is shown once
								// before any reduction; the floor then holds the countdown at 3.
								--fastChargeCountdown;
								if (fastChargeCountdown < 3)
									fastChargeCountdown = 3;
							}
		    		  }
		    	  } else if (acPlugged) {
		    		  activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
		    		  activity.getTimeFullText().setText(acChargingTimeRemainingHours + "h" + " " + acChargingTimeRemainingMinutes + "m");
		    		  
		    		  activity.getStatusText().setText(statusText + " (AC)");
		    		  
		    		  if (level == 100) {
		    			  if (status == BatteryManager.BATTERY_STATUS_FULL) {
		    				  updateTimeEstimates(batteryCapacity, level);
		    				  
		    				  // As with USB, the AC dialog appears at most once per receiver,
		    				  // because acAlertDue is never set back to true.
		    				  if (acAlertDue) {
		    				  showUnplugDialog(context);
		    				  
		    				  acAlertDue = false;
		    				  }
		    			 }
							if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
								// With requiredCapacity 4 this shows 10 + 4 = 14 minutes first,
								// dropping by one per broadcast to 2 + 4 = 6.
								chargingTimeMinutes = acChargeCountdown + requiredCapacity;
								
								chargingTimeRemainingHours = chargingTimeMinutes / 60;
								chargingTimeRemainingMinutes = chargingTimeMinutes % 60;
								
								activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
								activity.getTimeFullText().setText(chargingTimeRemainingHours + "h" + " " + chargingTimeRemainingMinutes + "m");
								
								--acChargeCountdown;
								if (acChargeCountdown < 2)
									acChargeCountdown = 2;
							}
		    		  }
		    	  }
		    	  else if (wirelessPlugged) {
		    		  activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
		    		  activity.getTimeFullText().setText(chargingTimeRemainingHours + "h" + " " + chargingTimeRemainingMinutes + "m");
		    		  
		    		  activity.getStatusText().setText(statusText + " (Wireless)");
		    		  
		    		  if (level == 100) {
		    			  if (status == BatteryManager.BATTERY_STATUS_FULL) {
		    				  updateTimeEstimates(batteryCapacity, level);
		    				  
		    				  if (wirelessAlertDue) {
		    				  showUnplugDialog(context);
		    				  
		    				  wirelessAlertDue = false;
		    				  }
		    			 }
							if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
								// Uses the fastChargeCountdown shared with USB, so broadcasts from
								// either charger lower the same counter; the smallest time shown
								// is 7 minutes.
								chargingTimeMinutes = fastChargeCountdown + requiredCapacity;
								
								chargingTimeRemainingHours = chargingTimeMinutes / 60;
								chargingTimeRemainingMinutes = chargingTimeMinutes % 60;
								
								activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
								activity.getTimeFullText().setText(chargingTimeRemainingHours + "h" + " " + chargingTimeRemainingMinutes + "m");
								
								--fastChargeCountdown;
								if (fastChargeCountdown < 3)
									fastChargeCountdown = 3;
							}
		    		  }
		    	  }
		          
		      } else {
		    	  // Without a charger the status has no suffix and the charge symbol is hidden;
		    	  // the time views keep what updateTimeEstimates wrote.
		    	  activity.getStatusText().setText(statusText);
		    	  activity.getChargeSymbolImage().setVisibility(View.INVISIBLE);
		      }
             
             (new Thread(new PercentTicker(this,level))).start();
             // Level 80 gives the text "80% - "; this text and the ticker thread started just
             // above use the same level.
             activity.getLevelText().setText(level + "% - ");
             iconAnimator.animateTo(level);

             // Technology is read as a string from the extras bundle, unlike the integer extras
             // read through getIntExtra.
             Bundle bundle = intent.getExtras();
             String technologyText = bundle.getString(BatteryManager.EXTRA_TECHNOLOGY);
             
             // Temperature arrives in tenths of a degree Celsius: 275 becomes 27.5 °C and 9 * 27.5
             // / 5 + 32 = 81.5 °F. A missing extra gives 0.0 °C and 32.0 °F.
             int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
             float celsius_temp = temperature / 10f;             
             // String.format uses the default locale, so this decimal separator follows the device
             // setting, while the Celsius text below comes from float concatenation and shows a
             // dot.
             String fahrenheit_temp = String.format("%.1f", 9.0f * celsius_temp / 5.0f + 32);
             
             int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
             // Voltage arrives in millivolts: 4200 becomes 4.20 V after formatting to two
             // decimals.
             float volts = voltage / 1000f;
             String displayVolts = String.format("%.2f", volts); 
            
             activity.getHealthText().setText(healthText);
             activity.getTempCelsiusText().setText(celsius_temp + " \u00b0C");
             showFahrenheitNext = true;
             // The listener receives both temperatures as computed for this broadcast and replaces
             // the previous broadcast's listener.
             activity.getTempCelsiusText().setOnClickListener(new TemperatureToggleListener(this, fahrenheit_temp, celsius_temp));
             activity.getVoltText().setText(displayVolts + " V");
             activity.getTechnologyText().setText(technologyText);
            
     }   catch (SecurityException e){
         // Java requires these narrower catches before the RuntimeException and Exception handlers
         // that cover them; all four only log, so a failure leaves each view with whatever was
         // written before it.
         Log.e("exception", "" + e);
       }catch (NullPointerException e){
         Log.e("exception", "" + e);
       }catch (RuntimeException e){
         Log.e("exception", "" + e);
       }catch (Exception e){
         Log.e("exception", "" + e);
       }
        
    }       
            
    /**
     * Shows the full-battery dialog, whose message puts the upper-cased manufacturer name between
     * the unplug and charger strings; the night and day versions differ only in the OK button's
     * listener.
     */
    private void showUnplugDialog (Context context) {
       
       calendar = Calendar.getInstance();
       int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
       
       // toUpperCase() without an argument uses the default locale.
       String manufacturer = Build.MANUFACTURER.toUpperCase();
       
    	// Night covers hours 22, 23 and 0 through 6: at 21:59 the hour is 21 and the day dialog
    	// shows, at 22:00 the night one, and from 7:00 the day one again.
    	if (currentHour > 21 || currentHour < 7) {
               // Built on the activity rather than the receiver's context, because an alert dialog
               // needs an activity window.
               new AlertDialog.Builder(activity)
                               .setIcon(R.drawable.exclamation_4)
                               .setTitle(context.getString(R.string.battery100))
                               .setMessage(context.getString(R.string.unplug)+ manufacturer + context.getString(R.string.charger))
                               .setPositiveButton(context.getString(R.string.btnOk), new NightUnplugCancelListener(this))
                               .show();
       } else {
               new AlertDialog.Builder(activity)
                               .setIcon(R.drawable.exclamation_4)
                               .setTitle(context.getString(R.string.battery100))
                               .setMessage(context.getString(R.string.unplug)+ manufacturer + context.getString(R.string.charger))
                               .setPositiveButton(context.getString(R.string.btnOk), new UnplugCancelListener(this))
                               .show();
       }
           
}
    
    /**
     * Picks a factor k from the rated capacity (7 below 1500, then 10, 12, 15, 18, 21, 25, 28, 31,
     * 35, 38, 41, and 45 from 4000 up) and writes seven times in minutes: standby level*k*7/4,
     * calls level*k*3/10, mobile data level*k/4, Wi-Fi level*k*7/20, movies level*k*8/25, music
     * level*k*16/25 and total use level*k.
     */
    public void updateTimeEstimates(double batteryCapacity, int level) {
    	
    	int totalStandbyTime;
    	int standbyHours;
    	int standbyMinutes;
    	
    	int totalOnTime;
    	int timeHours;
    	int timeMinutes;
    	
    	int totalActivityTime;
    	int activityHours;
    	int activityMinutes;
    	
    	 //Time Estimates

         try {
                 
        	 // Bands are tested in order and each lower bound sits 1 below the previous upper
        	 // bound, so 1499.5 is caught here by the < 1500 test and 1799.5 by the next band. A
        	 // capacity of 0 lands here; a NaN capacity fails every test and leaves the views
        	 // unchanged.
        	 if (batteryCapacity < 1500.0) {
        		 // Worked example for level 80 with k = 7: standby is 80 * 7 * 7 / 4 = 980
        		 // minutes, shown as 16h 20m. Integer division truncates each result.
        		 totalStandbyTime = (level * 7 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
        		 
        			//On Time Estimates
        		 totalOnTime = (level * 7 * 3)/10;
        		 // Calls: 80 * 7 * 3 / 10 = 168 minutes, shown as 2h 48m.
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		 // Mobile data: 80 * 7 / 4 = 140 minutes, shown as 2h 20m.
        		 totalOnTime = level * 7 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			// Wi-Fi: 80 * 49 / 20 = 196 minutes, shown as 3h 16m.
        			totalOnTime = (level * 7 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 	activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 	// Movies: 4480 / 25 = 179.2, truncated to 179 minutes, shown as 2h 59m.
               	 	totalOnTime = (level * 7 * 8)/25;	
               		timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 
               	 	activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 	
                // Music: 8960 / 25 truncates to 358 minutes, shown as 5h 58m.
                totalOnTime = (level * 7 * 16)/25;	
               	 	timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
        		 totalActivityTime = level * 7;		
        		 // Total use: 80 * 7 = 560 minutes, shown as 9h 20m.
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		 
        		 // These two views are shared with the charging branches of onReceive, which
        		 // overwrite them while a charger is connected.
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
 				 
        	 } else if (batteryCapacity > 1499.0 && batteryCapacity < 1800.0) {
        		 
        		 // From 1500 up to below 1800, k = 10; at level 50 standby is 50 * 70 / 4 = 875
        		 // minutes, 14h 35m.
        		 totalStandbyTime = (level * 10 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
        	 
     			//On Time Estimates
     		 	totalOnTime = (level * 10 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 10 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 10 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 10 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 10 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
        		 totalActivityTime = level * 10;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		 
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
        		 
        	 } else if (batteryCapacity > 1799.0 && batteryCapacity < 2000.0) {
        		 
        		 // From 1800 up to below 2000, k = 12; total use at level 100 is 1200 minutes, 20h
        		 // 0m.
        		 totalStandbyTime = (level * 12 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
        	 
     			//On Time Estimates
        		 totalOnTime = (level * 12 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 12 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 12 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 12 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 12 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
              	totalActivityTime = level * 12;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		 
        		activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
        		 
        	 } else if (batteryCapacity > 1999.0 && batteryCapacity < 2200.0) {
        		 
        		 // k = 15; at level 60 calls come to 60 * 45 / 10 = 270 minutes, 4h 30m.
        		 totalStandbyTime = (level * 15 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
     			//On Time Estimates
        		 totalOnTime = (level * 15 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 15 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 15 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 15 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 15 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
              	totalActivityTime = level * 15;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		 
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
        		 
        	 } else if (batteryCapacity > 2199.0 && batteryCapacity < 2400.0) {
        		 
        		 // k = 18; at level 40 mobile data is 40 * 18 / 4 = 180 minutes, 3h 0m.
        		 totalStandbyTime = (level * 18 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
     			//On Time Estimates
        		 totalOnTime = (level * 18 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 18 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 18 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 18 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 18 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
              	totalActivityTime = level * 18;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		 
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");

        	 } else if (batteryCapacity > 2399.0 && batteryCapacity < 2600.0) {
        		 
        		 // k = 21; at level 100 Wi-Fi is 100 * 147 / 20 = 735 minutes, 12h 15m.
        		 totalStandbyTime = (level * 21 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
     			//On Time Estimates
        		 totalOnTime = (level * 21 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 21 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 21 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 21 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 21 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
              	totalActivityTime = level * 21;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		 
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
            	 
        	 } else if (batteryCapacity > 2599.0 && batteryCapacity < 2800.0) {
        		 
        		 // k = 25, so movies reduce exactly to level * 8; level 90 gives 720 minutes, 12h
        		 // 0m.
        		 totalStandbyTime = (level * 25 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
     			//On Time Estimates
        		 totalOnTime = (level * 25 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 25 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 25 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 25 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 25 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
              	totalActivityTime = level * 25;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
            	 
        	 } else if (batteryCapacity > 2799.0 && batteryCapacity < 3000.0) {
        		 
        		 // k = 28; at level 50 standby is 9800 / 4 = 2450 minutes, 40h 50m, and total use
        		 // 1400 minutes, 23h 20m.
        		 totalStandbyTime = (level * 28 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
     			//On Time Estimates
        		 totalOnTime = (level * 28 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 28 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 28 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 28 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 28 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
              	totalActivityTime = level * 28;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
        		
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
        		 
        	 } else if (batteryCapacity > 2999.0 && batteryCapacity < 3200.0) {
        		 
        		 // k = 31; at level 75 music is 75 * 496 / 25 = 1488 minutes, 24h 48m.
        		 totalStandbyTime = (level * 31 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
     			//On Time Estimates
        		 totalOnTime = (level * 31 * 3)/10;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		
        		 totalOnTime = level * 31 / 4;
        		 timeHours = totalOnTime / 60;
        		 timeMinutes = totalOnTime % 60;
        		 
        		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        			totalOnTime = (level * 31 * 7)/20;	
        			timeHours = totalOnTime / 60;
               	 	timeMinutes = totalOnTime % 60;
               	 	
               	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
               	 
               	 totalOnTime = (level * 31 * 8)/25;	
              		timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 
              	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
               totalOnTime = (level * 31 * 16)/25;	
              	 timeHours = totalOnTime / 60;
              	 timeMinutes = totalOnTime % 60;
              	 
              	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
        		 
        		//Activity Time Estimates
              	totalActivityTime = level * 31;		
        		 activityHours = totalActivityTime / 60;
        		 activityMinutes = totalActivityTime % 60;
    			
        		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
        		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
            	 
        	 } else if (batteryCapacity > 3199.0 && batteryCapacity < 3400.0) {
        		 
        		 // k = 35; at level 20 calls are 20 * 105 / 10 = 210 minutes, 3h 30m.
        		 totalStandbyTime = (level * 35 * 7) / 4;
        		 standbyHours = totalStandbyTime / 60;
        		 standbyMinutes = totalStandbyTime % 60;
        		 
        		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
    			//On Time Estimates
       		 totalOnTime = (level * 35 * 3)/10;
       		 timeHours = totalOnTime / 60;
       		 timeMinutes = totalOnTime % 60;
       		 
       		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
       		
       		 totalOnTime = level * 35 / 4;
       		 timeHours = totalOnTime / 60;
       		 timeMinutes = totalOnTime % 60;
       		 
       		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
       		 
       			totalOnTime = (level * 35 * 7)/20;	
       			timeHours = totalOnTime / 60;
              	 	timeMinutes = totalOnTime % 60;
              	 	
              	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
              	 
              	 totalOnTime = (level * 35 * 8)/25;	
             		timeHours = totalOnTime / 60;
             	 	timeMinutes = totalOnTime % 60;
             	 
             	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
             	 
              totalOnTime = (level * 35 * 16)/25;	
             	 timeHours = totalOnTime / 60;
             	 timeMinutes = totalOnTime % 60;
             	 
             	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
       		 
       		//Activity Time Estimates
       		 totalActivityTime = level * 35;	
       		 activityHours = totalActivityTime / 60;
       		 activityMinutes = totalActivityTime % 60;
       		 
       		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
       		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
           	 
       	 } else if (batteryCapacity > 3399.0 && batteryCapacity < 3600.0) {
       		 
       		 // k = 38; at level 10 mobile data is 380 / 4 = 95 minutes, 1h 35m.
       		 totalStandbyTime = (level * 38 * 7) / 4;
       		 standbyHours = totalStandbyTime / 60;
       		 standbyMinutes = totalStandbyTime % 60;
       		 
       		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
   			//On Time Estimates
      		 totalOnTime = (level * 38 * 3)/10;
      		 timeHours = totalOnTime / 60;
      		 timeMinutes = totalOnTime % 60;
      		 
      		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
      		
      		 totalOnTime = level * 38 / 4;
      		 timeHours = totalOnTime / 60;
      		 timeMinutes = totalOnTime % 60;
      		 
      		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
      		 
      			totalOnTime = (level * 38 * 7)/20;	
      			timeHours = totalOnTime / 60;
             	 	timeMinutes = totalOnTime % 60;
             	 	
             	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
             	 
             	 totalOnTime = (level * 38 * 8)/25;	
            		timeHours = totalOnTime / 60;
            	 	timeMinutes = totalOnTime % 60;
            	 
            	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
            	 
             totalOnTime = (level * 38 * 16)/25;	
            	 timeHours = totalOnTime / 60;
            	 timeMinutes = totalOnTime % 60;
            	 
            	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
       		 
       		//Activity Time Estimates
       		 totalActivityTime = level * 38;	
       		 activityHours = totalActivityTime / 60;
       		 activityMinutes = totalActivityTime % 60;
       		 
       		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
       		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
           	 
       	 } else if (batteryCapacity > 3599.0 && batteryCapacity < 4000.0) {
       		 
       		 // This band is 400 wide, from 3600 up to below 4000, with k = 41; at level 100 total
       		 // use is 4100 minutes, 68h 20m.
       		 totalStandbyTime = (level * 41 * 7) / 4;
       		 standbyHours = totalStandbyTime / 60;
       		 standbyMinutes = totalStandbyTime % 60;
       		 
       		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
   			//On Time Estimates
      		 totalOnTime = (level * 41 * 3)/10;
      		 timeHours = totalOnTime / 60;
      		 timeMinutes = totalOnTime % 60;
      		 
      		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
      		
      		 totalOnTime = level * 41 / 4;
      		 timeHours = totalOnTime / 60;
      		 timeMinutes = totalOnTime % 60;
      		 
      		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
      		 
      			totalOnTime = (level * 41 * 7)/20;	
      			timeHours = totalOnTime / 60;
             	 	timeMinutes = totalOnTime % 60;
             	 	
             	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
             	 
             	 totalOnTime = (level * 41 * 8)/25;	
            		timeHours = totalOnTime / 60;
            	 	timeMinutes = totalOnTime % 60;
            	 
            	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
            
             totalOnTime = (level * 41 * 16)/25;	
            	 timeHours = totalOnTime / 60;
            	 timeMinutes = totalOnTime % 60;
            	 
            	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
       		 
       		//Activity Time Estimates
       		 totalActivityTime = level * 41;		
       		 activityHours = totalActivityTime / 60;
       		 activityMinutes = totalActivityTime % 60;
       		 
       		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
       		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");
           	 
       	 } else if (batteryCapacity > 3999.0) {
       		 
       		 // Everything from 4000 up uses k = 45; the largest product here, 100 * 45 * 16 =
       		 // 72000, stays well inside int range.
       		 totalStandbyTime = (level * 45 * 7) / 4;
       		 standbyHours = totalStandbyTime / 60;
       		 standbyMinutes = totalStandbyTime % 60;
       		 
       		 activity.getStandbyText().setText(standbyHours + "h" + " " + standbyMinutes + "m");
   			//On Time Estimates
      		 totalOnTime = (level * 45 * 3)/10;
      		 timeHours = totalOnTime / 60;
      		 timeMinutes = totalOnTime % 60;
      		 
      		 activity.getPhoneCallText().setText(timeHours + "h" + " " + timeMinutes + "m");
      		
      		 totalOnTime = level * 45 / 4;
      		 timeHours = totalOnTime / 60;
      		 timeMinutes = totalOnTime % 60;
      		 
      		 activity.getMobileDataText().setText(timeHours + "h" + " " + timeMinutes + "m");
      		 
      			totalOnTime = (level * 45 * 7)/20;	
      			timeHours = totalOnTime / 60;
             	 	timeMinutes = totalOnTime % 60;
             	 	
             	 activity.getWifiText().setText(timeHours + "h" + " " + timeMinutes + "m");
             	 
             	 totalOnTime = (level * 45 * 8)/25;	
            		timeHours = totalOnTime / 60;
            	 	timeMinutes = totalOnTime % 60;
            
            	 activity.getMoviesText().setText(timeHours + "h" + " " + timeMinutes + "m");
            	 
             totalOnTime = (level * 45 * 16)/25;	
            	 timeHours = totalOnTime / 60;
            	 timeMinutes = totalOnTime % 60;
            	 
            	activity.getMusicText().setText(timeHours + "h" + " " + timeMinutes + "m");
       		 
       		//Activity Time Estimates
       		 totalActivityTime = level * 45;		
       		 activityHours = totalActivityTime / 60;
       		 activityMinutes = totalActivityTime % 60;
       		 
       		 activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
       		 activity.getTimeFullText().setText(activityHours + "h" + " " + activityMinutes + "m");

			}
         } catch (SecurityException e){
             // Same logging as in onReceive; an exception stops the remaining writes for this
             // call, and views written before it keep their new values.
             Log.e("exception", "" + e);
         }catch (NullPointerException e){
             Log.e("exception", "" + e);
         }catch (RuntimeException e){
             Log.e("exception", "" + e);
         }catch (Exception e){
             Log.e("exception", "" + e);
         }
 }
}
