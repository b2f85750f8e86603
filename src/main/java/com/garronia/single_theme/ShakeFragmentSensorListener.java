/*
 * Detects a shake from accelerometer events on a fragment activity and opens an action dialog
 * offering a look-and-feel restart, logout or cancel. The filter state lives on the activity: the
 * previous and current acceleration magnitudes and a decaying sum of their change.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.garronia.util.ScreenUtils;

class ShakeFragmentSensorListener implements SensorEventListener
{
	final AbstractFragmentActivity activity;

    ShakeFragmentSensorListener(AbstractFragmentActivity activity)
    {
        this.activity = activity;
    }

	public void onSensorChanged(SensorEvent paramSensorEvent)
	{
		// No events are processed while the action dialog is showing, which also keeps a second
		// dialog from opening.
		if(activity.alertDialog != null && activity.alertDialog.isShowing())
			return;
		float f1 = paramSensorEvent.values[0];
		float f2 = paramSensorEvent.values[1];
		float f3 = paramSensorEvent.values[2];
		((AbstractFragmentActivity) (activity)).gravityValue = activity.currentGravity;
		activity.currentGravity = (float)Math.sqrt(f1 * f1 + f2 * f2 + f3 * f3);
		// This is the change between two readings; a steady device gives about 0.
		float f4 = activity.currentGravity - ((AbstractFragmentActivity) (activity)).gravityValue;
		// Low-pass filtered change of the acceleration magnitude
		((AbstractFragmentActivity) (activity)).lastAcceleration = 0.9F * ((AbstractFragmentActivity) (activity)).lastAcceleration + f4;
		// Phones need a filtered value above 12 and tablets above 6. For example, starting from
		// rest, one spike of +13 gives 13 and triggers on a phone, while +7 triggers only on a
		// tablet.
		int delta;
		if(!ScreenUtils.isTablet(activity))
			delta = 12;
		else
			delta = 6;

		if(((AbstractFragmentActivity) (activity)).lastAcceleration > delta)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Choose Action!");
			builder.setNegativeButton("Update look and feel!", new RestartSplashFragmentListener(this));
			builder.setNeutralButton("Logout", new LogoutFragmentClickListener(this));
			builder.setPositiveButton("Cancel", new CancelFragmentClickListener(this));
			activity.alertDialog = builder.create();
            activity.alertDialog.show();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int i)
	{
	}
};
