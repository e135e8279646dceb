/*
 * Refreshes a ChargeActivity's views from each battery broadcast. It reads level, plug type and
 * status, works out simple time-to-full estimates from the level, and reads the battery's capacity
 * by reflection. It then writes the capacity, plug icon and remaining time straight into the
 * activity's fields. Trickle counters kept on the activity carry state from one broadcast to the
 * next once the level reaches 100 while still charging. At the end it starts ProgressAnimator and
 * LevelAnimator threads, which post their view updates back through the activity's uiHandler.
 */
package com.jaldenia.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;

class ChargeBatteryReceiver extends BroadcastReceiver {
    /**
     * The activity whose views and counters this receiver and the animators it starts read and
     * write.
     */
    final ChargeActivity chargeActivity;

    ChargeBatteryReceiver(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    //monitor battery charging state
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean usbCharge;
        boolean acCharge;
        boolean wirelessCharge;
        // currentCharge and batteryPercentage read the same extra, so they always hold equal
        // values.
        int currentCharge = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int batteryPercentage = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        //calculate fixed charge value for time pop
        int roundCharge = 100 + 4 - batteryPercentage;
        int remainingMinutes = roundCharge * 3;
        int hours = remainingMinutes / 60;
        int minutes = remainingMinutes % 60;

        //calculate fixed charge value for time pop
        roundCharge = 100 + 4 - batteryPercentage;
        // Same point count at 5 minutes each, used by USB and wireless: at 60%, 44 × 5 = 220 min,
        // shown as 3h 40m.
        remainingMinutes = roundCharge * 5;
        int usbHours = remainingMinutes / 60;
        int usbMinutes = remainingMinutes % 60;

        //get battery details
        double batteryCapacity;
        Object mPowerProfile = null;
        // PowerProfile is a hidden platform class reached by reflection. If its constructor fails,
        // mPowerProfile stays null and the capacity is taken as 0, shown as not available.
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(context);
        } catch (Exception anyException) {
            anyException.printStackTrace();
        }
        try
        {
            // The capacity comes back in mAh as a boxed Double, and totalPower is the level's
            // share of it: 4000 mAh at 55% gives 2200.
            batteryCapacity = mPowerProfile == null ? 0 : (Double) Class.forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String.class).invoke(mPowerProfile, "battery.capacity");
            double totalPower = currentCharge * batteryCapacity / 100;
            // Any capacity under 100 mAh, including the 0 from a failed lookup, puts the same
            // fixed string in both texts instead of numbers.
            if (batteryCapacity < 100) {
                chargeActivity.currentPowerText.setText(chargeActivity.getString(R.string.batteryPower));
                chargeActivity.maxPowerText.setText(chargeActivity.getString(R.string.batteryPower));

            } else {
                // "%.0f" rounds to whole mAh, so 2200.4 shows as "2200 mAh".
                chargeActivity.currentPowerText.setText(String.format("%.0f", totalPower) + " mAh");
                chargeActivity.maxPowerText.setText(String.format("%.0f", batteryCapacity) + " mAh");
            }

            //call time left updater
            chargeActivity.updateRemainingTime(batteryCapacity, currentCharge);

            //get charger status - USB, AC or wireless
            if (chargePlug > 0) {
                if (usbCharge) {
                    chargeActivity.usbChargeImage.setVisibility(View.VISIBLE);
                    chargeActivity.usbChargeImage.setImageResource(R.drawable.usb_green3);
                    chargeActivity.acChargeImage.setVisibility(View.INVISIBLE);
                    chargeActivity.wirelessChargeImage.setVisibility(View.INVISIBLE);
                    chargeActivity.batteryImage.setVisibility(View.INVISIBLE);

                    //put time remaining text
                    chargeActivity.remainingLabel.setText(chargeActivity.getString(R.string.charging_left));
                    // USB shows the 5-minute-per-point estimate.
                    chargeActivity.remainingValue.setText(usbHours + "h " + usbMinutes + "m");

                    //update values once battery level reaches 100
                    if (currentCharge == 100) {
                        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                            chargeActivity.updateRemainingTime(batteryCapacity, currentCharge);
                        }
                        // At 100% while still charging, the estimate is trickleMinutes + 4
                        // minutes. trickleMinutes drops by one per broadcast but never below 3, so
                        // the lowest shown is 0h 7m.
                        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                            // At level 100 roundCharge is 4, so a trickleMinutes of 10 shows 14
                            // min, 0h 14m.
                            remainingMinutes = chargeActivity.trickleMinutes + roundCharge;
                            hours = remainingMinutes / 60;
                            minutes = remainingMinutes % 60;

                            chargeActivity.remainingLabel.setText(chargeActivity.getString(R.string.charging_left));
                            chargeActivity.remainingValue.setText(hours + "h " + minutes + "m");
                            // The counter drops after the text is set, so the next broadcast shows
                            // one minute less.
                            chargeActivity.trickleMinutes = chargeActivity.trickleMinutes - 1;
                            if (chargeActivity.trickleMinutes < 3) {
                                chargeActivity.trickleMinutes = 3;
                            }
                        }
                    }

                } else if (acCharge) {
                    chargeActivity.wirelessChargeImage.setVisibility(View.INVISIBLE);
                    chargeActivity.acChargeImage.setVisibility(View.VISIBLE);
                    chargeActivity.acChargeImage.setImageResource(R.drawable.ac_green3);
                    chargeActivity.usbChargeImage.setVisibility(View.INVISIBLE);
                    chargeActivity.batteryImage.setVisibility(View.INVISIBLE);

                    //put time remaining text
                    chargeActivity.remainingLabel.setText(chargeActivity.getString(R.string.charging_left));
                    // AC shows the 3-minute-per-point estimate.
                    chargeActivity.remainingValue.setText(hours + "h " + minutes + "m");

                    //update values once battery level reaches 100
                    if (currentCharge == 100) {
                        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                            chargeActivity.updateRemainingTime(batteryCapacity, currentCharge);
                        }
                        // AC counts down acTrickleMinutes with a floor of 2, so its lowest estimate is
                        // 0h 6m.
                        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                            // With roundCharge 4, an acTrickleMinutes of 5 shows 9 min, 0h 9m.
                            remainingMinutes = chargeActivity.acTrickleMinutes + roundCharge;
                            hours = remainingMinutes / 60;
                            minutes = remainingMinutes % 60;

                            chargeActivity.remainingLabel.setText(chargeActivity.getString(R.string.charging_left));
                            chargeActivity.remainingValue.setText(hours + "h " + minutes + "m");
                            chargeActivity.acTrickleMinutes = chargeActivity.acTrickleMinutes - 1;
                            if (chargeActivity.acTrickleMinutes < 2) {
                                chargeActivity.acTrickleMinutes = 2;
                            }
                        }
                    }

                }

                else if (wirelessCharge) {
                    chargeActivity.wirelessChargeImage.setVisibility(View.VISIBLE);
                    chargeActivity.wirelessChargeImage.setImageResource(R.drawable.wireless_green3);
                    chargeActivity.usbChargeImage.setVisibility(View.INVISIBLE);
                    chargeActivity.acChargeImage.setVisibility(View.INVISIBLE);
                    chargeActivity.batteryImage.setVisibility(View.INVISIBLE);

                    //put time remaining text
                    chargeActivity.remainingLabel.setText(chargeActivity.getString(R.string.charging_left));
                    // Wireless shows the same 5-minute-per-point estimate as USB.
                    chargeActivity.remainingValue.setText(usbHours + "h " + usbMinutes + "m");

                    //update values once battery level reaches 100
                    if (currentCharge == 100) {
                        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                            chargeActivity.updateRemainingTime(batteryCapacity, currentCharge);
                        }
                        // Wireless shares trickleMinutes with USB, so both count down the same
                        // value.
                        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                            remainingMinutes = chargeActivity.trickleMinutes + roundCharge;
                            hours = remainingMinutes / 60;
                            minutes = remainingMinutes % 60;

                            chargeActivity.remainingLabel.setText(chargeActivity.getString(R.string.charging_left));
                            chargeActivity.remainingValue.setText(hours + "h " + minutes + "m");
                            chargeActivity.trickleMinutes = chargeActivity.trickleMinutes - 1;
                            if (chargeActivity.trickleMinutes < 3) {
                                chargeActivity.trickleMinutes = 3;
                            }
                        }
                    }


                }


            } else {
                // On battery only the plain battery icon shows; the remaining-time texts are left
                // with their last values.
                chargeActivity.batteryImage.setVisibility(View.VISIBLE);
                chargeActivity.batteryImage.setImageResource(R.drawable.battery_green3);
                chargeActivity.usbChargeImage.setVisibility(View.INVISIBLE);
                chargeActivity.acChargeImage.setVisibility(View.INVISIBLE);
                chargeActivity.wirelessChargeImage.setVisibility(View.INVISIBLE);
            }

            //start percentage threads
            Thread scanThread = new Thread(new ProgressAnimator(this));
            scanThread.start();

            Thread levelThread = new Thread(new LevelAnimator(this, currentCharge));
            levelThread.start();

            // The text is set right away; any LevelUpdater posts still queued overwrite it with
            // their own values as they run.
            chargeActivity.progressText.setText(currentCharge + "%");

        } catch (SecurityException anyException) {
            Log.e("exception", "" + anyException);
        } catch (NullPointerException anyException) {
            Log.e("exception", "" + anyException);
        } catch (RuntimeException anyException) {
            Log.e("exception", "" + anyException);
        } catch (Exception anyException) {
            Log.e("exception", "" + anyException);
        }


    }
}
