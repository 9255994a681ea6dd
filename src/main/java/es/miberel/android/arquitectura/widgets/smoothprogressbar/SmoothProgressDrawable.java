/*
 * Draws a bar segment one third as wide as the bounds, with its head at position/limit of the
 * width. ProgressTicker shares the package-visible fields position, speed, limit and wrapped with
 * it, and start() schedules the ticker about 16 ms ahead. Once wrapped is set, the part of the
 * segment that falls left of the bounds is drawn again at the right edge.
 */
package es.miberel.android.arquitectura.widgets.smoothprogressbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Segmento de un tercio del ancho cuya cabeza avanza con ProgressTicker; tras la primera vuelta
 * la cola que queda atrás se dibuja al final de la barra.
 */
public class SmoothProgressDrawable extends Drawable implements Animatable {

	private final Paint paint = new Paint();
	private boolean running = false;
	float position = 0f;
	float speed = 1f;
	float limit = 1f;
	boolean wrapped = false;
	final Runnable tickerRunnable = new ProgressTicker(this);

	SmoothProgressDrawable(int color) {
		paint.setColor(color);
	}

	void setColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float width = bounds.width();
		// Example: width 300, position 0.1 and limit 1 give a head at left+30 and a tail at
		// left-70, so the first rect spans left to left+30; if wrapped is set, the second spans
		// right-70 to right.
		float head = bounds.left + width * position / limit;
		float tail = head - width / 3;
		canvas.drawRect(Math.max(tail, bounds.left), bounds.top, head, bounds.bottom, paint);
		if (wrapped && tail < bounds.left) {
			canvas.drawRect(bounds.right - (bounds.left - tail), bounds.top, bounds.right, bounds.bottom, paint);
		}
	}

	@Override
	public void start() {
		if (!running) {
			running = true;
			scheduleSelf(tickerRunnable, SystemClock.uptimeMillis() + 16L);
		}
	}

	@Override
	public void stop() {
		running = false;
		unscheduleSelf(tickerRunnable);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
