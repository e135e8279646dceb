/*
 * Turns each battery broadcast into the charge screen's display. onReceive reads plug type, level
 * and status from the intent and asks the hidden PowerProfile class for the design capacity
 * through reflection. It then writes the capacity text, usage estimates, charger icon, three stage
 * images and texts, level and status onto the ChargeScreenActivity, and finally hands the level to
 * the ChargeLevelAnimator. updateRemainingTimes derives per-activity usage times from a capacity
 * band and the level; it runs on every broadcast and again when a charger reports a full battery.
 * showFullChargeAlert shows the full-charge dialog at most once per charger type. The alert flags
 * and trickle countdowns are instance fields, so only broadcasts delivered to this same instance
 * share them.
 */
package com.jaldenia.battery;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Receiver that copies each battery broadcast into the views of the ChargeScreenActivity passed
 * in. It keeps state between broadcasts (the alert flags and trickle countdowns), so that state
 * only carries over while the same instance keeps receiving.
 */
public class ChargeScreenReceiver extends BroadcastReceiver {
	/**
	 * The activity whose views every broadcast rewrites. It also supplies the strings read through
	 * chargeScreen.getString and is the window the full-charge dialog is built on.
	 */
	ChargeScreenActivity chargeScreen;
	/**
	 * Receives the level at the very end of each broadcast, after the stage images and texts are
	 * set.
	 */
	private ChargeLevelAnimator levelAnimator;

	/**
	 * Constructor for the battery receiver
	 * param chargeScreen
	 * param levelAnimator
	 */
	public ChargeScreenReceiver(ChargeScreenActivity chargeScreen,ChargeLevelAnimator levelAnimator){
		// Set the variables
		this.chargeScreen = chargeScreen;
		// Both references are stored as given. A null levelAnimator only surfaces as a
		// NullPointerException at the end of onReceive, which the outer handler logs after the
		// level and status texts are already set.
		this.levelAnimator = levelAnimator;
	}

	/**
	 * True means the full-charge dialog for that charger type has not been shown yet. Each flag is
	 * cleared after its first dialog and never set again here, so each type alerts at most once
	 * for the life of this instance.
	 */
	boolean usbAlertDue = true, acAlertDue = true, wirelessAlertDue = true;
	int count = 0;
	/**
	 * Extra minutes added to the trickle-stage time-to-full. They drop by one per broadcast, not
	 * per minute, and stop at a floor of 3 (USB) or 2 (AC). The wireless branch also reads and
	 * decrements usbTrickleCountdown, so USB and wireless share one countdown.
	 */
	private int usbTrickleCountdown = 20, acTrickleCountdown = 10;
	/**
	 * new Handler() binds to the Looper of the thread that constructs this receiver, so that
	 * thread must have a Looper or construction throws.
	 */
	final Handler handler = new Handler();

	/**
	 * Gets the status of the battery (percentage left, charging, connection type(usb or ac)
	 * displays the status by giving TextViews and ImageViews different text and positioning.
	 * param context
	 * param intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// Stays empty if the status is -1 or any value other than the five checked below, and the
		// empty string is then shown as the status.
		String text = "";
		// A missing extra gives -1. Since -1 is not above 0, a missing plug type is handled like
		// running on battery.
		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		// Receive the current battery level info
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

		// Get current battery status
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

		// Set status in text as string
		if(status==BatteryManager.BATTERY_STATUS_CHARGING)
			text = context.getString(R.string.charging);
		// These are separate ifs rather than else-if. The five constants are distinct, so at most
		// one assignment takes effect per broadcast.
		if(status==BatteryManager.BATTERY_STATUS_DISCHARGING)
			text = context.getString(R.string.disCharging);
		// A FULL status alone does not change the stage images; the charger paths also need a
		// level of exactly 100 for that.
		if(status==BatteryManager.BATTERY_STATUS_FULL)
			text = context.getString(R.string.batteryFull);
		if(status==BatteryManager.BATTERY_STATUS_NOT_CHARGING)
			text = context.getString(R.string.notCharging);
		if(status==BatteryManager.BATTERY_STATUS_UNKNOWN)
			text = context.getString(R.string.statusUnknown);

		// All seven estimates are computed on every broadcast, whichever branch later shows them.
		// Each branch reads only its own pair.
		int remainingCharge,endHr,endMin,hr_usbEnd,min_usbEnd,hr_acEnd,min_acEnd; 
		// Percentage points still to charge, offset by 4. Level 40 gives 64. At level 100 it is
		// still 4, which the trickle times below rely on. A missing level (-1) gives 105.
		remainingCharge = 104 - level;
		// Exact comparisons, so at most one of these three flags is 1. A plug value that is none
		// of the three constants, including a combination of them, matches no charger branch.
		int usbPlugged = plugged==BatteryManager.BATTERY_PLUGGED_USB ? 1:0; 
		int acPlugged = plugged==BatteryManager.BATTERY_PLUGGED_AC ? 1:0;
		int wirelessPlugged = plugged==BatteryManager.BATTERY_PLUGGED_WIRELESS ? 1:0;
		// Wireless estimate at 5 minutes per point: 64 * 5 = 320 min, shown as 5h 20m.
		endHr = 5*(remainingCharge)/60;
		// Subtracting 60 times the hours leaves the minutes. This equals % 60 whenever the product
		// is non-negative, which holds for any level up to 104.
		endMin = 5 * (remainingCharge)-60*endHr;
		// USB uses the same 5 minutes per point, so it gives the same numbers as the wireless
		// estimate.
		hr_usbEnd = 5*(remainingCharge)/60;
		min_usbEnd = 5*(remainingCharge)-60*hr_usbEnd;
		// AC at 3 minutes per point: 64 * 3 = 192 min, shown as 3h 12m.
		hr_acEnd = 3*(remainingCharge)/60;
		// At level 100 this gives 4 * 3 = 12 min -> 0h 12m. The AC paths at 100% replace it only
		// for FULL and CHARGING statuses.
		min_acEnd = 3*(remainingCharge)-60*hr_acEnd;
		// PowerProfile is a hidden platform class, so it is reached by reflection. If this fails,
		// the stack trace is printed and powerprofile stays null. Processing continues with a
		// capacity of 0, which the next block treats as not reported.
		Object powerprofile = null;
		try {
			// The same class name string is looked up again inside the next try, so both lookups
			// must name the same class.
			Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
			Constructor<?> powerProfileConstructor = powerProfileClass.getConstructor(Context.class);
			// PowerProfile is constructed with the context passed to onReceive, not with the
			// activity.
			powerprofile = powerProfileConstructor.newInstance(context);
		} catch (Exception e) {
			// Only a stack trace is printed here, not a Log entry like the other catches in this
			// method, and the broadcast carries on.
			e.printStackTrace();
		}
		// Any exception from here to the end of the block lands in the catches at the bottom. None
		// of the later view updates for this broadcast happen then, including the level text and
		// the animator.
		double batteryCapacity = 0;
		try {
			if (powerprofile != null) {
				Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
				// Asks the platform profile for the design battery capacity in mAh. Method.invoke
				// boxes the double result, hence the Double cast.
				Method getAveragePowerMethod = powerProfileClass.getMethod("getAveragePower", new Class[]{String.class});
				// invoke returns Object. If it returned null, unboxing into the double would throw
				// NullPointerException, which lands in the outer handler and skips the rest of the
				// broadcast.
				batteryCapacity = (Double)  
						getAveragePowerMethod.invoke(powerprofile, "battery.capacity");
			}

			// Set UI components text
			double batteryRemaining = level * batteryCapacity /100;
			// A capacity under 100 is treated as not reported, and a generic string is shown
			// instead of the "x/y mAh" figures.
			if(batteryCapacity < 100){
				chargeScreen.getCapacityText().setText(this.chargeScreen.getString(R.string.batteryPower));
			} else {
				// %.0f rounds to whole mAh in the default locale, so 1799.6 shows as 1800 and the
				// text reads like 1800/3000 mAh.
				chargeScreen.getCapacityText().setText(String.format("%.0f",batteryRemaining)+ "/" + String.format("%.0f",batteryCapacity) + " mAh");
			}
			// A new listener is set on every broadcast and replaces the previous one.
			chargeScreen.getCapacityText().setOnClickListener(new TotalToastListener(this,context));
			// Update the remaining times for level
			this.updateRemainingTimes(batteryCapacity, level);
			// Any positive plug type counts as charging. Both 0 (on battery) and -1 (missing) take
			// the else branch.
			if (plugged>0){
				try{
					// Decoration of battery image depending on state of charge
					if(status == BatteryManager.BATTERY_STATUS_FULL)
					{
						// Sets the same batteryFull string the status checks above already chose
						// for a FULL status.
						text = context.getString(R.string.batteryFull);
					}
					// The USB, AC and wireless branches below follow the same pattern. Level below
					// 80 is the fast stage, 80 to 99 is the full stage, and 100 is the trickle
					// stage. A level of -1 falls into the fast stage.
					if(usbPlugged!=0){
						// Manage The Time setting done
						chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.charging_left));
						// USB time to full from the 5-minutes-per-point figures, e.g. level 70
						// gives 34 * 5 = 170 min -> 2h 50m. At level 100 the FULL path below
						// replaces it, and the CHARGING path writes the trickle time instead.
						chargeScreen.getTimeFullText().setText(hr_usbEnd + "h " + min_usbEnd + "m"); 
						// Manage The animation 
						chargeScreen.getUsbChargeImage().setVisibility(ImageView.VISIBLE);
						// Only one source icon is visible at a time: the matching one is shown and
						// the other two icons and the plain battery image are hidden.
						chargeScreen.getUsbChargeImage().setImageResource(R.drawable.usb_green3s);
						chargeScreen.getAcChargeImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getWirelessChargeImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getBatteryImage().setVisibility(ImageView.INVISIBLE);
						// The circles
						if(level < 80)
						{
							// Each stage has a plain image and a second image. Below 80 the plain
							// fast image carries the running animation and its second image is
							// hidden, while the full and trickle stages show their waiting images.
							chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastImage().setVisibility(ImageView.VISIBLE);
							// The background is set from the resource, then read back and cast. If
							// it does not inflate to an AnimationDrawable, the cast throws
							// ClassCastException and the inner catch logs it. The rest of this
							// branch's view updates are then skipped for this broadcast.
							chargeScreen.getChargeFastImage().setBackgroundResource(R.drawable.new_arrivals_animation_fast);
							((AnimationDrawable)chargeScreen.getChargeFastImage().getBackground()).start();
							chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_grey_full_70);
							chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							// Of the two full-stage lines only the grey one shows; the green one
							// is hidden here.
							chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
							// Statuses
							chargeScreen.getFastText().setText("Fast Charge Ongoing");
							chargeScreen.getFullText().setText("Full Charge Waiting");
							chargeScreen.getTrickleText().setText("Trickle Charge Waiting");
						}
						else if(level > 79 && level < 100){
							// From 80 to 99 the fast stage shows as done with its static second
							// image, and the full stage takes over the animation.
							chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
							// Text to indicate status
							chargeScreen.getFastText().setText("Fast Charge Completed");
							chargeScreen.getFullText().setText("Full Charge Ongoing");
							chargeScreen.getTrickleText().setText("Trickle Charge Waiting");
							// The fast line switches from its grey view to its green view once the
							// fast stage is done.
							chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
							// The full stage moves from its plain image to the second image, whose
							// background becomes the full-stage animation just below.
							chargeScreen.getChargeFullImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullSecondImage().setBackgroundResource(R.drawable.new_arrivals_animation_full);
							((AnimationDrawable)chargeScreen.getChargeFullSecondImage().getBackground()).start();
							// The full line keeps its grey view and the green one stays hidden, as
							// below 80.
							chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
						}
						else if(level==100){
							// FULL and CHARGING at 100% are two independent ifs. With any other
							// status at 100%, only the source icon and the USB time text set above
							// change, and the stage images stay as earlier broadcasts left them.
							if(status == BatteryManager.BATTERY_STATUS_FULL){
								// Runs after TimeFullText was set to time-to-full above, so once
								// full the remaining time on battery replaces it.
								updateRemainingTimes(batteryCapacity, level);
								// From here the images match the CHARGING path below except for
								// the trickle pair. This path shows the static second trickle
								// image, while CHARGING animates the plain one.
								chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
								// Text to indicate status
								chargeScreen.getFastText().setText("Fast Charge Completed");
								chargeScreen.getFullText().setText("Full Charge Completed");
								chargeScreen.getTrickleText().setText("Trickle Charge Completed");

								chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
								// The full stage goes back from its animated second image to the
								// plain image, now with the green resource.
								chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_green_full_70);
								chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeTrickleImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_green_trickle_70);

								// Show Alert Dialog for full charge level.
								if(usbAlertDue){
									// The flag is cleared after the call whether or not a dialog
									// appeared, because showFullChargeAlert logs its own
									// exceptions and returns normally.
									showFullChargeAlert(context);
									usbAlertDue = false;
								}
							}
							// CHARGING at 100% is the trickle stage, the only path where the
							// trickle image animates and a countdown moves.
							if(status == BatteryManager.BATTERY_STATUS_CHARGING){
								// Fast Trickle Time / Timer to full charge
								chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
								// The fast and full stages show as completed, exactly as in the
								// FULL path.
								chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
								// Text to indicate status
								chargeScreen.getFastText().setText("Fast Charge Completed");
								chargeScreen.getFullText().setText("Full Charge Completed");
								chargeScreen.getTrickleText().setText("Trickle Charge Ongoing");

								chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_green_full_70);
								chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullLineGreenImage().setImageResource(R.drawable.charge_line_100);
								// The static second trickle image is hidden and the plain one
								// shown, carrying the trickle animation.
								chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeTrickleImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeTrickleImage().setBackgroundResource(R.drawable.new_arrivals_animation_trickle);
								((AnimationDrawable)chargeScreen.getChargeTrickleImage().getBackground()).start();

								int trickle_min_tofull,trickle_hr_tofull;
								// Trickle time = countdown + remainingCharge minutes. At level 100
								// remainingCharge is 4, so the first broadcast shows 20 + 4 = 24
								// -> 0h 24m. Once the floor is reached it shows 3 + 4 = 7 -> 0h
								// 7m.
								trickle_min_tofull = usbTrickleCountdown + remainingCharge;
								// The countdown starts at 20 and never rises, and remainingCharge
								// is 4 on this path. The sum is therefore at most 24, so the hour
								// part is always 0.
								trickle_hr_tofull = trickle_min_tofull/60;
								trickle_min_tofull = trickle_min_tofull%60;
								// Repeats the label set at the start of the USB branch; nothing
								// between the two changes it on this path.
								chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.charging_left));
								chargeScreen.getTimeFullText().setText(trickle_hr_tofull + "h " + trickle_min_tofull + "m"); 
								// Each CHARGING broadcast at 100% lowers the figure shown next
								// time by one minute, down to the floor.
								usbTrickleCountdown -- ;
								// Clamped after the decrement. From 20 it takes 17 broadcasts to
								// reach 3, after which it stays at 3 for the life of this
								// receiver.
								if(usbTrickleCountdown < 3 ){
									usbTrickleCountdown = 3 ;
								}
							}
						}
					} 
					else if(acPlugged!=0){
						// Manage The Time setting done
						chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.charging_left));
						// AC time to full at 3 minutes per point: level 50 gives 54 * 3 = 162 min
						// -> 2h 42m.
						chargeScreen.getTimeFullText().setText(hr_acEnd + "h " + min_acEnd + "m"); 
						// Manage The animation 
						chargeScreen.getAcChargeImage().setVisibility(ImageView.VISIBLE);
						// Mirror of the USB branch: the AC icon shows, and the USB and wireless
						// icons and the plain battery image are hidden.
						chargeScreen.getAcChargeImage().setImageResource(R.drawable.ac_green3s);
						chargeScreen.getUsbChargeImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getWirelessChargeImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getBatteryImage().setVisibility(ImageView.INVISIBLE);
						// The circles
						if(level < 80)
						{
							// Below 80 on AC: the same fast-stage animation, waiting images and
							// texts as the USB branch.
							chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastImage().setBackgroundResource(R.drawable.new_arrivals_animation_fast);
							((AnimationDrawable)chargeScreen.getChargeFastImage().getBackground()).start();
							chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_grey_full_70);
							chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
							// Statuses
							chargeScreen.getFastText().setText("Fast Charge Ongoing");
							chargeScreen.getFullText().setText("Full Charge Waiting");
							chargeScreen.getTrickleText().setText("Trickle Charge Waiting");
						}
						else if(level > 79 && level < 100){
							// From 80 to 99 on AC, identical to the USB middle stage.
							chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
							// Text to indicate status
							chargeScreen.getFastText().setText("Fast Charge Completed");
							chargeScreen.getFullText().setText("Full Charge Ongoing");
							chargeScreen.getTrickleText().setText("Trickle Charge Waiting");
							chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
							chargeScreen.getChargeFullImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullSecondImage().setBackgroundResource(R.drawable.new_arrivals_animation_full);
							((AnimationDrawable)chargeScreen.getChargeFullSecondImage().getBackground()).start();
							chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
						}
						else if(level==100){
							if(status == BatteryManager.BATTERY_STATUS_FULL){
								// As on USB, the remaining-use time replaces the AC time to full
								// once the battery is full.
								updateRemainingTimes(batteryCapacity, level);
								chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
								// Text to indicate status
								chargeScreen.getFastText().setText("Fast Charge Completed");
								chargeScreen.getFullText().setText("Full Charge Completed");
								chargeScreen.getTrickleText().setText("Trickle Charge Completed");

								chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_green_full_70);
								chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullLineGreenImage().setImageResource(R.drawable.charge_line_100);
								// The trickle stage shows its static second image, as on the USB
								// FULL path.
								chargeScreen.getChargeTrickleImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_green_trickle_70);


								// Show Alert Dialog for full charge level.
								if(acAlertDue){
									// acAlertDue is separate from the USB flag, so a full charge
									// already announced on USB still raises one AC alert.
									showFullChargeAlert(context);
									acAlertDue = false;
								}
							}
							// AC trickle stage, timed with acTrickleCountdown, which no other
							// branch reads or changes.
							if(status == BatteryManager.BATTERY_STATUS_CHARGING){
								// Fast Trickle Time / Timer to full charge
								chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
								// Text to indicate status
								chargeScreen.getFastText().setText("Fast Charge Completed");
								chargeScreen.getFullText().setText("Full Charge Completed");
								chargeScreen.getTrickleText().setText("Trickle Charge Ongoing");

								chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_green_full_70);
								chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeTrickleImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeTrickleImage().setBackgroundResource(R.drawable.new_arrivals_animation_trickle);
								((AnimationDrawable)chargeScreen.getChargeTrickleImage().getBackground()).start();

								int trickle_min_tofull,trickle_hr_tofull;
								// AC variant: starts at 10 + 4 = 14 -> 0h 14m and bottoms out at 2
								// + 4 = 6 -> 0h 6m.
								trickle_min_tofull = acTrickleCountdown + remainingCharge;
								// As on USB, the sum is at most 10 + 4 = 14, so the hour part is
								// always 0.
								trickle_hr_tofull = trickle_min_tofull/60;
								trickle_min_tofull = trickle_min_tofull%60;
								// Repeats the label set at the start of the AC branch.
								chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.charging_left));
								chargeScreen.getTimeFullText().setText(trickle_hr_tofull + "h " + trickle_min_tofull + "m"); 
								// Floor of 2 for AC, against 3 for USB and wireless.
								acTrickleCountdown -- ;
								// From 10 the floor of 2 is reached after 8 CHARGING broadcasts at
								// 100%.
								if(acTrickleCountdown < 2 ){
									acTrickleCountdown = 2 ;
								}
							}
						}

					} 
					else if(wirelessPlugged!=0){
						// Manage The Time setting done
						chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.charging_left));
						// Wireless uses the 5-minutes-per-point estimate from endHr/endMin.
						chargeScreen.getTimeFullText().setText(endHr + "h " + endMin + "m"); 
						// Manage The animation 
						chargeScreen.getWirelessChargeImage().setVisibility(ImageView.VISIBLE);
						// The wireless icon shows; the AC and USB icons and the plain battery
						// image are hidden.
						chargeScreen.getWirelessChargeImage().setImageResource(R.drawable.wireless_green3s);
						chargeScreen.getAcChargeImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getUsbChargeImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getBatteryImage().setVisibility(ImageView.INVISIBLE);
						// The circles
						if(level < 80)
						{
							// Below 80 on wireless: the same fast-stage images and texts as the
							// wired branches.
							chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastImage().setBackgroundResource(R.drawable.new_arrivals_animation_fast);
							((AnimationDrawable)chargeScreen.getChargeFastImage().getBackground()).start();
							chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_grey_full_70);
							chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
							// Statuses
							chargeScreen.getFastText().setText("Fast Charge Ongoing");
							chargeScreen.getFullText().setText("Full Charge Waiting");
							chargeScreen.getTrickleText().setText("Trickle Charge Waiting");
						}
						else if(level > 79 && level < 100){
							// From 80 to 99 on wireless, identical to the wired middle stage.
							chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
							// Text to indicate status
							chargeScreen.getFastText().setText("Fast Charge Completed");
							chargeScreen.getFullText().setText("Full Charge Ongoing");
							chargeScreen.getTrickleText().setText("Trickle Charge Waiting");
							chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
							chargeScreen.getChargeFullImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullSecondImage().setBackgroundResource(R.drawable.new_arrivals_animation_full);
							((AnimationDrawable)chargeScreen.getChargeFullSecondImage().getBackground()).start();
							chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
							chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
							chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
						}
						else if(level==100){
							if(status == BatteryManager.BATTERY_STATUS_FULL){
								// Full on wireless: the remaining-use time replaces the
								// 5-minutes-per-point time to full.
								updateRemainingTimes(batteryCapacity, level);
								chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
								// Text to indicate status
								chargeScreen.getFastText().setText("Fast Charge Completed");
								chargeScreen.getFullText().setText("Full Charge Completed");
								chargeScreen.getTrickleText().setText("Trickle Charge Completed");

								chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_green_full_70);
								chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeTrickleImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_green_trickle_70);


								// Show Alert Dialog for full charge level.
								if(wirelessAlertDue){
									// wirelessAlertDue is its own flag, even though the trickle
									// countdown is shared with USB.
									showFullChargeAlert(context);
									wirelessAlertDue = false;
								}
							}
							// Wireless trickle stage; the images match the wired trickle paths.
							if(status == BatteryManager.BATTERY_STATUS_CHARGING){
								// Fast Trickle Time / Timer to full charge
								chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
								// Text to indicate status
								chargeScreen.getFastText().setText("Fast Charge Completed");
								chargeScreen.getFullText().setText("Full Charge Completed");
								chargeScreen.getTrickleText().setText("Trickle Charge Ongoing");

								chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_green_full_70);
								chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeFullLineGreenImage().setImageResource(R.drawable.charge_line_100);
								chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.INVISIBLE);
								chargeScreen.getChargeTrickleImage().setVisibility(ImageView.VISIBLE);
								chargeScreen.getChargeTrickleImage().setBackgroundResource(R.drawable.new_arrivals_animation_trickle);
								((AnimationDrawable)chargeScreen.getChargeTrickleImage().getBackground()).start();


								int trickle_sec_tofull,trickle_hr_tofull;
								// Reads the USB countdown, so USB and wireless trickle times
								// continue from each other's count. The result is shown as minutes
								// despite the variable name.
								trickle_sec_tofull = usbTrickleCountdown + remainingCharge;
								// The shared countdown never exceeds 20, so the sum is at most 24
								// and the hour part is 0.
								trickle_hr_tofull = trickle_sec_tofull/60;
								trickle_sec_tofull = trickle_sec_tofull%60;
								chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.charging_left));
								chargeScreen.getTimeFullText().setText(trickle_hr_tofull + "h " + trickle_sec_tofull + "m"); 
								// Decrements the shared USB countdown with the same floor of 3.
								usbTrickleCountdown -- ;
								// Same clamp as the USB branch. CHARGING broadcasts at 100% on
								// either type move the one count toward 3, e.g. 10 on USB then 7
								// on wireless leave it at 3.
								if(usbTrickleCountdown < 3 ){
									usbTrickleCountdown = 3 ;
								}
							}
						}

					}
				} catch (SecurityException e) {
					// Exceptions from the charger views are logged and swallowed. Views already
					// changed keep their new state, and processing goes on to the level text and
					// animator below.
					Log.e("exception",""+e);
				} catch (NullPointerException e) {
					Log.e("exception",""+e);
				} catch(RuntimeException e) {
					Log.e("exception",""+e);
				} catch (Exception e) {
					Log.e("exception",""+e);
				}
			} else {
				// On battery no animation is started; every stage is shown as static images.
				try {
					// Show the battery status
					chargeScreen.getBatteryStatusText().setText(text);
					// Animation Manage
					chargeScreen.getBatteryImage().setVisibility(ImageView.VISIBLE);
					// On battery the plain battery image shows and all three source icons are
					// hidden, undoing whichever icon a charging broadcast showed.
					chargeScreen.getBatteryImage().setImageResource(R.drawable.battery_green3s);
					chargeScreen.getUsbChargeImage().setVisibility(ImageView.INVISIBLE);
					chargeScreen.getWirelessChargeImage().setVisibility(ImageView.INVISIBLE);
					chargeScreen.getAcChargeImage().setVisibility(ImageView.INVISIBLE);

					// A level of -1 lands here and shows every stage as waiting.
					if(level < 80)
					{
						// Below 80 the fast stage shows a static grey second image. Hiding the
						// plain fast image also hides any fast animation a charging broadcast left
						// on it.
						chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_grey_fast_70);
						chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFastLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
						chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_grey_full_70);
						chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
						chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
						// All three stages read Waiting, including fast.
						chargeScreen.getFastText().setText("Fast Charge Waiting");
						chargeScreen.getFullText().setText("Full Charge Waiting");
						chargeScreen.getTrickleText().setText("Trickle Charge Waiting");

					}
					else if(level > 79 && level < 100){
						// From 80 to 99 on battery, fast shows as done and full as waiting, both
						// static.
						chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
						// Text to indicate status
						chargeScreen.getFastText().setText("Fast Charge Completed");
						chargeScreen.getFullText().setText("Full Charge Waiting");

						// Green fast line, as on the charging paths once fast is done.
						chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
						// The animated full-stage image is hidden and the plain one shows the grey
						// resource.
						chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_grey_full_70);
						chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFullLineGreyImage().setImageResource(R.drawable.charge_line_grey_100);
						chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
					}
					else if(level==100){
						// At 100% on battery, fast and full show as completed, and trickle waits
						// with the grey image.
						chargeScreen.getChargeFastImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFastSecondImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFastSecondImage().setImageResource(R.drawable.round_green3_70);
						// Text to indicate status
						chargeScreen.getFastText().setText("Fast Charge Completed");
						chargeScreen.getFullText().setText("Full Charge Completed");
						chargeScreen.getTrickleText().setText("Trickle Charge Waiting");

						chargeScreen.getChargeFastLineGreyImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFastLineGreenImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFastLineGreenImage().setImageResource(R.drawable.charge_line_100);
						chargeScreen.getChargeFullSecondImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFullImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFullImage().setImageResource(R.drawable.round_green_full_70);
						// The full line shows only its green view here.
						chargeScreen.getChargeFullLineGreyImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeFullLineGreenImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeFullLineGreenImage().setImageResource(R.drawable.charge_line_100);
						// Hides the trickle image that the CHARGING path at 100% animates, leaving
						// the static second image in view.
						chargeScreen.getChargeTrickleImage().setVisibility(ImageView.INVISIBLE);
						chargeScreen.getChargeTrickleSecondImage().setVisibility(ImageView.VISIBLE);
						chargeScreen.getChargeTrickleSecondImage().setImageResource(R.drawable.round_grey_trickle1_70);
					}
				} catch (SecurityException e) {
					Log.e("exception",""+e);
				} catch (NullPointerException e) {
					Log.e("exception",""+e);
				} catch(RuntimeException e) {
					Log.e("exception",""+e);
				} catch (Exception e) {
					Log.e("exception",""+e);
				}
			}
			// Starts a new thread on every broadcast, one per battery update.
			new Thread(new BatteryCountUpRunnable(this,level)).start();
			// Set the current battery level and status
			chargeScreen.getLevelText().setText(level+"%");
			// Set for both the charger and battery paths. It is empty when the status matched none
			// of the known values.
			chargeScreen.getBatteryStatusText().setText(text);
			// Set the animator to a new level.
			levelAnimator.startAnimation(level);
		} catch (SecurityException e) {
			// All exceptions from the capacity lookup onward end here. They are logged only, and
			// none of the level, status or animator updates are made.
			Log.e("exception",""+e);
		} catch (NullPointerException e) {
			Log.e("exception",""+e);
		} catch(RuntimeException e) {
			Log.e("exception",""+e);
		} catch (Exception e) {
			Log.e("exception",""+e);
		}
	}


	/**
	 * Updates the remaining times in respect to activity type and battery capacity.
	 * @param remainingCap
	 * @param batteryLevel  
	 */
	public void updateRemainingTimes(double remainingCap, int batteryLevel)
	{
		// Remaining-use times scale with a per-percent minute factor k chosen by capacity band (7,
		// 10, 12, 15, 18, 21, 25, 28, 31, 35, 38, 41 or 45). Total = k*level minutes. The activity
		// estimates are total times 7/4 (standby), 3/10 (calls), 1/4 (mobile data), 7/20 (Wi-Fi),
		// 8/25 (movies) and 16/25 (music), each truncated by integer division and split into hours
		// and leftover minutes. Example: 3000 mAh gives k = 31, and at level 50 total = 1550 min
		// -> 25h 50m, standby = 2712 -> 45h 12m, calls = 465 -> 7h 45m, mobile data = 387 -> 6h
		// 27m, Wi-Fi = 542 -> 9h 2m, movies = 496 -> 8h 16m, music = 992 -> 16h 32m. This method
		// also writes ChargingStatusText and TimeFullText, which callers may overwrite afterwards.
		int startHour, startMin, endPhoneHour, endPhoneMin, endMobileDataHour, endMobileDataMin,
		endMovieHour, endMusicHour, endWifiHour, endStandbyHour, endStandByMin, endMovieMin, endMusicMin,
		endWifiMin;

		// The bands are tested in order, and each lower bound sits one below the previous upper
		// bound, so every double falls into exactly one band. Anything below 1500 takes this band,
		// including the 0 left when the capacity could not be read.
		if(remainingCap < 1500)
		{

			// Division truncates toward zero, so a level of -1 gives 0 hours and -7 minutes here.
			startHour = 7*batteryLevel/60;
			// Total use at k = 7: level 50 gives 350 min -> 5h 50m, and startMin is what remains
			// after whole hours.
			startMin = 7*batteryLevel-60*startHour;

			// Standby is 7/4 of the total, multiplied out before dividing so only one truncation
			// happens: level 50 gives 2450/4 = 612 min -> 10h 12m.
			endStandbyHour = (7*7*batteryLevel)/(4*60);
			endStandByMin = (7*7*batteryLevel)/4-60*endStandbyHour;
			// Times are written as hours and minutes with no zero padding, so 7 minutes shows as
			// 0h 7m.
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			// Calls get 3/10 of the total: level 50 gives 1050/10 = 105 min -> 1h 45m.
			endPhoneHour = (3*7*batteryLevel)/(10*60);
			endPhoneMin = (3*7*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			// Mobile data gets 1/4: level 50 gives 350/4 = 87 min -> 1h 27m, the half minute
			// dropped by integer division.
			endMobileDataHour = (7*batteryLevel)/(4*60);
			endMobileDataMin = (7*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			// Wi-Fi gets 7/20: level 50 gives 2450/20 = 122 min -> 2h 2m.
			endWifiHour = (batteryLevel*7*7)/(20*60);
			endWifiMin = (batteryLevel*7*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			// Movies get 8/25: level 50 gives 2800/25 = 112 min -> 1h 52m.
			endMovieHour = (batteryLevel*7*8)/(25*60);
			endMovieMin = (batteryLevel*7*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			// Music gets 16/25, double the movie share: level 50 gives 5600/25 = 224 min -> 3h
			// 44m.
			endMusicHour = (batteryLevel*7*16)/(25*60);
			endMusicMin = (batteryLevel*7*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			// Every band ends by labelling TimeFullText as a remaining time and filling it with
			// the total. In onReceive the charger branches overwrite both views afterwards, except
			// on the paths that call this method again for a full battery. On battery nothing
			// overwrites them.
			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");
		}

		else if(remainingCap > 1499 && remainingCap < 1800)
		{

			// Capacities from just above 1499 to below 1800 use k = 10: level 80 gives 800 min ->
			// 13h 20m.
			startHour = 10*batteryLevel/60;
			startMin = 10*batteryLevel-60*startHour;

			// Standby at level 80: 5600/4 = 1400 min -> 23h 20m.
			endStandbyHour = (7*10*batteryLevel)/(4*60);
			endStandByMin = (7*10*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			// Calls at level 80: 2400/10 = 240 min -> 4h 0m.
			endPhoneHour = (3*10*batteryLevel)/(10*60);
			endPhoneMin = (3*10*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (10*batteryLevel)/(4*60);
			endMobileDataMin = (10*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			// Wi-Fi at level 80: 5600/20 = 280 min -> 4h 40m.
			endWifiHour = (batteryLevel*10*7)/(20*60);
			endWifiMin = (batteryLevel*10*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			endMovieHour = (batteryLevel*10*8)/(25*60);
			endMovieMin = (batteryLevel*10*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			// Music at level 80: 12800/25 = 512 min -> 8h 32m.
			endMusicHour = (batteryLevel*10*16)/(25*60);
			endMusicMin = (batteryLevel*10*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 1799 && remainingCap < 2000)
		{

			// Capacities from 1800 to below 2000 use k = 12: level 25 gives 300 min -> 5h 0m.
			startHour = 12*batteryLevel/60;
			startMin = 12*batteryLevel-60*startHour;

			// Standby at level 25: 2100/4 = 525 min -> 8h 45m.
			endStandbyHour = (7*12*batteryLevel)/(4*60);
			endStandByMin = (7*12*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			endPhoneHour = (3*12*batteryLevel)/(10*60);
			endPhoneMin = (3*12*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			// Mobile data at level 25: 300/4 = 75 min -> 1h 15m.
			endMobileDataHour = (12*batteryLevel)/(4*60);
			endMobileDataMin = (12*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			endWifiHour = (batteryLevel*12*7)/(20*60);
			endWifiMin = (batteryLevel*12*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			// Movies at level 25: 2400/25 = 96 min -> 1h 36m.
			endMovieHour = (batteryLevel*12*8)/(25*60);
			endMovieMin = (batteryLevel*12*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			endMusicHour = (batteryLevel*12*16)/(25*60);
			endMusicMin = (batteryLevel*12*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 1999 && remainingCap < 2200)
		{

			// Capacities from 2000 to below 2200 use k = 15: level 100 gives 1500 min -> 25h 0m.
			startHour = 15*batteryLevel/60;
			startMin = 15*batteryLevel-60*startHour;

			// Standby at level 100: 10500/4 = 2625 min -> 43h 45m.
			endStandbyHour = (7*15*batteryLevel)/(4*60);
			endStandByMin = (7*15*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			endPhoneHour = (3*15*batteryLevel)/(10*60);
			endPhoneMin = (3*15*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			// Mobile data at level 100: 1500/4 = 375 min -> 6h 15m.
			endMobileDataHour = (15*batteryLevel)/(4*60);
			endMobileDataMin = (15*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			endWifiHour = (batteryLevel*15*7)/(20*60);
			endWifiMin = (batteryLevel*15*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			// Movies at level 100: 12000/25 = 480 min -> 8h 0m.
			endMovieHour = (batteryLevel*15*8)/(25*60);
			endMovieMin = (batteryLevel*15*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			endMusicHour = (batteryLevel*15*16)/(25*60);
			endMusicMin = (batteryLevel*15*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 2199 && remainingCap < 2400)
		{

			// Capacities from 2200 to below 2400 use k = 18: level 10 gives 180 min -> 3h 0m.
			startHour = 18*batteryLevel/60;
			startMin = 18*batteryLevel-60*startHour;

			// Standby at level 10: 1260/4 = 315 min -> 5h 15m.
			endStandbyHour = (7*18*batteryLevel)/(4*60);
			endStandByMin = (7*18*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			// Calls at level 10: 540/10 = 54 min -> 0h 54m, with an hour part of 0 because 54 is
			// under 60.
			endPhoneHour = (3*18*batteryLevel)/(10*60);
			endPhoneMin = (3*18*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (18*batteryLevel)/(4*60);
			endMobileDataMin = (18*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			// The factors appear in a different order than in the bands below. Integer
			// multiplication gives the same product, so only the division truncates.
			endWifiHour = (18*batteryLevel*7)/(20*60);
			endWifiMin = (18*batteryLevel*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			endMovieHour = (18*batteryLevel*8)/(25*60);
			endMovieMin = (18*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			endMusicHour = (18*batteryLevel*16)/(25*60);
			endMusicMin = (18*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 2399 && remainingCap < 2600)
		{

			// Capacities from 2400 to below 2600 use k = 21: level 1 gives 21 min -> 0h 21m.
			startHour = 21*batteryLevel/60;
			startMin = 21*batteryLevel-60*startHour;

			// Standby at level 1: 147/4 = 36 min, the 0.75 dropped by truncation.
			endStandbyHour = (7*21*batteryLevel)/(4*60);
			endStandByMin = (7*21*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			endPhoneHour = (3*21*batteryLevel)/(10*60);
			endPhoneMin = (3*21*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			// Mobile data at level 1: 21/4 = 5 min -> 0h 5m.
			endMobileDataHour = (21*batteryLevel)/(4*60);
			endMobileDataMin = (21*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			// Wi-Fi at level 1: 147/20 = 7 min -> 0h 7m.
			endWifiHour = (batteryLevel*21*7)/(20*60);
			endWifiMin = (batteryLevel*21*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			endMovieHour = (21*batteryLevel*8)/(25*60);
			endMovieMin = (21*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			endMusicHour = (21*batteryLevel*16)/(25*60);
			endMusicMin = (21*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 2599 && remainingCap < 2800)
		{

			// Capacities from 2600 to below 2800 use k = 25: level 60 gives 1500 min -> 25h 0m.
			startHour = 25*batteryLevel/60;
			startMin = 25*batteryLevel-60*startHour;

			endStandbyHour = (7*25*batteryLevel)/(4*60);
			endStandByMin = (7*25*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			// Calls at level 60: 4500/10 = 450 min -> 7h 30m.
			endPhoneHour = (3*25*batteryLevel)/(10*60);
			endPhoneMin = (3*25*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (25*batteryLevel)/(4*60);
			endMobileDataMin = (25*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			endWifiHour = (batteryLevel*25*7)/(20*60);
			endWifiMin = (batteryLevel*25*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			// Movies at level 60: 12000/25 = 480 min -> 8h 0m. With k = 25 this division is exact
			// for every level.
			endMovieHour = (batteryLevel*25*8)/(25*60);
			endMovieMin = (batteryLevel*25*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			// Music at level 60: 24000/25 = 960 min -> 16h 0m, also exact in this band.
			endMusicHour = (batteryLevel*25*16)/(25*60);
			endMusicMin = (batteryLevel*25*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");
		}

		else if(remainingCap > 2799 && remainingCap < 3000)
		{

			// Capacities from 2800 to below 3000 use k = 28: level 75 gives 2100 min -> 35h 0m.
			startHour = 28*batteryLevel/60;
			startMin = 28*batteryLevel-60*startHour;

			endStandbyHour = (7*28*batteryLevel)/(4*60);
			endStandByMin = (7*28*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			// Calls at level 75: 6300/10 = 630 min -> 10h 30m.
			endPhoneHour = (3*28*batteryLevel)/(10*60);
			endPhoneMin = (3*28*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (28*batteryLevel)/(4*60);
			endMobileDataMin = (28*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			// Wi-Fi at level 75: 14700/20 = 735 min -> 12h 15m.
			endWifiHour = (28*batteryLevel*7)/(20*60);
			endWifiMin = (28*batteryLevel*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			endMovieHour = (28*batteryLevel*8)/(25*60);
			endMovieMin = (28*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			// Music at level 75: 33600/25 = 1344 min -> 22h 24m.
			endMusicHour = (28*batteryLevel*16)/(25*60);
			endMusicMin = (28*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 2999 && remainingCap < 3200)
		{

			// Capacities from 3000 to below 3200 use k = 31: level 100 gives 3100 min -> 51h 40m.
			startHour = 31*batteryLevel/60;
			startMin = 31*batteryLevel-60*startHour;

			// Standby at level 100: 21700/4 = 5425 min -> 90h 25m.
			endStandbyHour = (7*31*batteryLevel)/(4*60);
			endStandByMin = (7*31*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			endPhoneHour = (3*31*batteryLevel)/(10*60);
			endPhoneMin = (3*31*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (31*batteryLevel)/(4*60);
			endMobileDataMin = (31*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			endWifiHour = (31*batteryLevel*7)/(20*60);
			endWifiMin = (31*batteryLevel*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			// Movies at level 100: 24800/25 = 992 min -> 16h 32m.
			endMovieHour = (31*batteryLevel*8)/(25*60);
			endMovieMin = (31*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			endMusicHour = (31*batteryLevel*16)/(25*60);
			endMusicMin = (31*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 3199 && remainingCap < 3400)
		{

			// Capacities from 3200 to below 3400 use k = 35: level 40 gives 1400 min -> 23h 20m.
			startHour = 35*batteryLevel/60;
			startMin = 35*batteryLevel-60*startHour;

			endStandbyHour = (7*35*batteryLevel)/(4*60);
			endStandByMin = (7*35*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			// Calls at level 40: 4200/10 = 420 min -> 7h 0m.
			endPhoneHour = (3*35*batteryLevel)/(10*60);
			endPhoneMin = (3*35*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (35*batteryLevel)/(4*60);
			endMobileDataMin = (35*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			// Wi-Fi at level 40: 9800/20 = 490 min -> 8h 10m.
			endWifiHour = (35*batteryLevel*7)/(20*60);
			endWifiMin = (35*batteryLevel*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			endMovieHour = (35*batteryLevel*8)/(25*60);
			endMovieMin = (35*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			// Music at level 40: 22400/25 = 896 min -> 14h 56m.
			endMusicHour = (35*batteryLevel*16)/(25*60);
			endMusicMin = (35*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 3399 && remainingCap < 3600)
		{

			// Capacities from 3400 to below 3600 use k = 38: level 90 gives 3420 min -> 57h 0m.
			startHour = 38*batteryLevel/60;
			startMin = 38*batteryLevel-60*startHour;

			// Standby at level 90: 23940/4 = 5985 min -> 99h 45m.
			endStandbyHour = (7*38*batteryLevel)/(4*60);
			endStandByMin = (7*38*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			endPhoneHour = (3*38*batteryLevel)/(10*60);
			endPhoneMin = (3*38*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (38*batteryLevel)/(4*60);
			endMobileDataMin = (38*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			// Wi-Fi at level 90: 23940/20 = 1197 min -> 19h 57m.
			endWifiHour = (38*batteryLevel*7)/(20*60);
			endWifiMin = (38*batteryLevel*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			endMovieHour = (38*batteryLevel*8)/(25*60);
			endMovieMin = (38*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			endMusicHour = (38*batteryLevel*16)/(25*60);
			endMusicMin = (38*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 3599 && remainingCap < 4000)
		{

			// Capacities from 3600 to below 4000 use k = 41, in a band 400 wide where the ones
			// below are 300 or 200. Level 20 gives 820 min -> 13h 40m.
			startHour = 41*batteryLevel/60;
			startMin = 41*batteryLevel-60*startHour;

			endStandbyHour = (7*41*batteryLevel)/(4*60);
			endStandByMin = (7*41*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			// Calls at level 20: 2460/10 = 246 min -> 4h 6m.
			endPhoneHour = (3*41*batteryLevel)/(10*60);
			endPhoneMin = (3*41*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (41*batteryLevel)/(4*60);
			endMobileDataMin = (41*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			endWifiHour = (41*batteryLevel*7)/(20*60);
			endWifiMin = (41*batteryLevel*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			// Movies at level 20: 6560/25 = 262 min -> 4h 22m, the 0.4 dropped by truncation.
			endMovieHour = (41*batteryLevel*8)/(25*60);
			endMovieMin = (41*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			endMusicHour = (41*batteryLevel*16)/(25*60);
			endMusicMin = (41*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}

		else if(remainingCap > 3999){

			// Top band: capacity 4000 and above uses k = 45. At level 100 this gives 4500 min ->
			// 75h 0m. The largest product here, 7*45*100, is far below int overflow.
			startHour = 45*batteryLevel/60;
			// At level 100 startMin is 4500 - 60*75 = 0.
			startMin = 45*batteryLevel-60*startHour;

			// Standby at level 100: 31500/4 = 7875 min -> 131h 15m.
			endStandbyHour = (7*45*batteryLevel)/(4*60);
			endStandByMin = (7*45*batteryLevel)/4-60*endStandbyHour;
			chargeScreen.getStandbyText().setText(endStandbyHour + "h " + endStandByMin + "m");

			endPhoneHour = (3*45*batteryLevel)/(10*60);
			endPhoneMin = (3*45*batteryLevel)/10-60*endPhoneHour;
			chargeScreen.getPhoneCallText().setText(endPhoneHour + "h " + endPhoneMin + "m");

			endMobileDataHour = (45*batteryLevel)/(4*60);
			endMobileDataMin = (45*batteryLevel)/4-60*endMobileDataHour;
			chargeScreen.getMobileDataText().setText(endMobileDataHour + "h " + endMobileDataMin + "m");

			endWifiHour = (45*batteryLevel*7)/(20*60);
			endWifiMin = (45*batteryLevel*7)/20-60*endWifiHour;
			chargeScreen.getWifiText().setText(endWifiHour + "h " + endWifiMin + "m");

			endMovieHour = (45*batteryLevel*8)/(25*60);
			endMovieMin = (45*batteryLevel*8)/25-60*endMovieHour;
			chargeScreen.getMoviesText().setText(endMovieHour + "h " + endMovieMin + "m");

			// Music at level 100: 72000/25 = 2880 min -> 48h 0m.
			endMusicHour = (45*batteryLevel*16)/(25*60);
			endMusicMin = (45*batteryLevel*16)/25-60*endMusicHour;
			chargeScreen.getMusicText().setText(endMusicHour + "h " + endMusicMin + "m");

			chargeScreen.getChargingStatusText().setText(chargeScreen.getString(R.string.remaining1));
			chargeScreen.getTimeFullText().setText(startHour + "h " + startMin + "m");

		}
	}
	/**
	 * Displays an alert when full charge is reached
	 * param context
	 */
	private void showFullChargeAlert(Context context){
		// Nothing thrown while building or showing the dialog leaves this method; each failure is
		// only logged. The OK button's listener receives this receiver.
		try {	
			// The device maker's name in upper case, placed between the two message strings.
			// toUpperCase uses the default locale.
			String mfg = Build.MANUFACTURER.toUpperCase();
			// The builder gets the activity rather than the receiver context, because a dialog
			// needs an activity window. The passed context is used only to look up strings. If the
			// window cannot show the dialog, the RuntimeException is caught below and only logged.
			new AlertDialog.Builder(this.chargeScreen)                     
			.setIcon(R.drawable.exclamation_4)
			.setTitle(context.getString(R.string.battery100))         
			.setMessage(context.getString(R.string.unplug)+mfg+context.getString(R.string.charger))
			.setPositiveButton(context.getString(R.string.btnOk), new FullChargeCancelListener(this))
			.show();
		} catch (SecurityException e) {
			Log.e("exception",""+e);
		} catch (NullPointerException e) {
			Log.e("exception",""+e);
		} catch(RuntimeException e) {
			Log.e("exception",""+e);
		} catch (Exception e) {
			Log.e("exception",""+e);
		}
	}
}
