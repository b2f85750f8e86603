/*
 * Detects a shake on a plain activity. Each event updates the activity's magnitude fields and
 * folds the change into a decaying sum. When the sum exceeds a threshold set by screen size, it
 * shows a dialog whose buttons restart from splash, log out or cancel.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.garronia.util.ScreenUtils;

class ShakeSensorListener implements SensorEventListener
{
	final AbstractActivity activity;

	ShakeSensorListener(AbstractActivity activity)
	{
		this.activity = activity;
	}

	public void onSensorChanged(SensorEvent paramSensorEvent)
	{
		// Skipping events while the dialog shows stops the filter from advancing, so the sum
		// resumes from its old value afterwards.
		if(activity.alertDialog != null && activity.alertDialog.isShowing())
			return;
		float f1 = paramSensorEvent.values[0];
		float f2 = paramSensorEvent.values[1];
		float f3 = paramSensorEvent.values[2];
		((AbstractActivity) (activity)).gravityMin = activity.gravityMax;
		// gravityMin has just received the previous magnitude, so the difference below is the
		// change between two readings.
		activity.gravityMax = (float)Math.sqrt(f1 * f1 + f2 * f2 + f3 * f3);
		float f4 = activity.gravityMax - ((AbstractActivity) (activity)).gravityMin;
		// Low-pass filtered change of the acceleration magnitude
		((AbstractActivity) (activity)).lastAccelerationX = 0.9F * ((AbstractActivity) (activity)).lastAccelerationX + f4;
		int delta;
		if(!ScreenUtils.isTablet(activity))
			delta = 12;
		else
			delta = 6;

		if(((AbstractActivity) (activity)).lastAccelerationX > delta)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Choose Action!");
			builder.setNegativeButton("Update look and feel!", new RestartSplashListener(this));
			builder.setNeutralButton("Logout", new LogoutClickListener(this));
			builder.setPositiveButton("Cancel", new CancelClickListener(this));
			activity.alertDialog = builder.create();
			activity.alertDialog.show();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int i)
	{
	}
};
