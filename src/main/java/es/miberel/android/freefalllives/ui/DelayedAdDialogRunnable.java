package es.miberel.android.freefalllives.ui;

class DelayedAdDialogRunnable implements Runnable {

	final MainActivity activity;

	DelayedAdDialogRunnable(MainActivity savedInstance) {
		this.activity = savedInstance;
	}

	@Override
	public void run() {

		activity.showAdDialog();

	}

}
