/*
 * Advances the drawable's position on each tick, wraps it at the limit, schedules the next tick
 * about 16 ms later and redraws.
 */
package es.miberel.android.arquitectura.widgets.smoothprogressbar;

import android.os.SystemClock;

class ProgressTicker implements Runnable {
	
	final SmoothProgressDrawable drawable;
	
	ProgressTicker(SmoothProgressDrawable smoothprogressDrawable) {
		this.drawable = smoothprogressDrawable;
	}

	@Override
	public void run() {
		// At speed 2, the position grows by 0.02 per tick.
		drawable.position += (0.01f * drawable.speed);
		if (drawable.position >= drawable.limit) {
			drawable.wrapped = true;
			// Keeps the overshoot, so 1.03 with a limit of 1 becomes 0.03.
			drawable.position = drawable.position - drawable.limit;
		}
		drawable.scheduleSelf(drawable.tickerRunnable, SystemClock.uptimeMillis() + 16L);
		drawable.invalidateSelf();
	}
}
