package es.miberel.android.arquitectura.widgets.smoothprogressbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Barra de progreso indeterminada que recorre un segmento de color de izquierda a derecha.
 */
public class SmoothProgressBar extends ProgressBar {

	public SmoothProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminateDrawable(new SmoothProgressDrawable(Color.GRAY));
	}

	public void setSmoothProgressDrawableColor(int color) {
		((SmoothProgressDrawable) getIndeterminateDrawable()).setColor(color);
	}
}
