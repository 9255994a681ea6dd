/*
 * Posted from MainActivity.onResume with a one-second delay. It shows the ad dialog on the main
 * thread.
 */
package es.miberel.android.freefalllives.ui;

class DelayedAdDialogRunnable implements Runnable {

	final MainActivity activity;

	DelayedAdDialogRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.showAdDialog();

	}

}
