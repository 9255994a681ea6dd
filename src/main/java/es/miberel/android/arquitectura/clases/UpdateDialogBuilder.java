package es.miberel.android.arquitectura.clases;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import es.miberel.android.arquitectura.R;

/**
 * Builds the update dialog. It can only be closed through its buttons, and the caller decides what
 * each button does.
 */
public class UpdateDialogBuilder {
	/**
	 * El contexto de la aplicación.
	 */
	protected Context context;

	/**Constructor con parámetros
	 * Utiliza el contexto como argumento.
	 * @param context Contexto de la aplicación.
	 */
	public UpdateDialogBuilder(Context context)	{
		this.context = context;
	}

	/**
	 * Crea el cuadro de diálogo de actualización con el contenido que se le suministra
	 * @param finishButtonListener Controlador de eventos del botón descargar.
	 * @param continueButtonListener Controlador de eventos del botón continuar (o salir si la actualización es obligatoria).
	 * @param appName Nombre de la aplicación.
	 * @param appVersionName Nombre de la versión de la aplicación.
	 * @param resID Icono de la aplicación.
	 * @param obligatoria TRUE si la actualización es obligatoria, FALSE en caso contrario.
	 * @param themeID Identificador del tema del cuadro de diálogo.
	 * @return El cuadro de diálogo construido según los parámetros.
	 */
	public Dialog createUpdateDialog(DialogInterface.OnClickListener finishButtonListener, 
			DialogInterface.OnClickListener continueButtonListener,
			String appName, 
			String appVersionName, 
			Drawable resID,
			boolean obligatoria,
			int themeID	){				
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is inflated from the unthemed context. Only the dialog window below gets
		// themeID.
		View view = inflater.inflate(R.layout.actualizacion_dialog, null);
			
		TextView tvDescripcion = (TextView) view.findViewById(R.id.actualizacion_descripcion);
        
		// Definimos el tema de la ventana.
		Context contextoVentana = new ContextThemeWrapper(context, themeID);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(contextoVentana);
		builder.setView(view); 

		// Definimos el título del cuadro con el nombre de la versión
		String sTitulo = String.format(context.getText(R.string.actualizacion_dialog_titulo).toString(), appVersionName);		
		builder.setTitle(sTitulo);

		// Definimos el texto del cuadro distinto según si la actualización es o no obligatoria
		String sInfo = context.getText(obligatoria? R.string.actualizacion_dialog_texto_obligatoria : R.string.actualizacion_dialog_texto_recomendable).toString();
		// appName must be non-null because toString() is called on it.
		String msg = String.format(sInfo, appName.toString());	
		tvDescripcion.setText(msg);
		
		// Si la versión del SDK del terminal es anterior a 3 (Honeycomb), forzamos el color a Blanco. En versiones >= HC
		// debe estar ya configurado el color por defecto por el propio sistema
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			// Before Honeycomb the text is forced to white. From Honeycomb on, the system theme's
			// color is kept.
			tvDescripcion.setTextColor(Color.WHITE);
		}

		// Establecemos el icono en el titulo del cuadro de diálogo y el controlador de evento de pulsación en los botones
		builder.setIcon(resID);
		// The positive button is always "download". The neutral button reads "exit" when the
		// update is mandatory and "continue" otherwise, with the same listener in both cases.
		builder.setPositiveButton(context.getText(R.string.dialogos_descargar), finishButtonListener);
		builder.setNeutralButton(
				context.getText(obligatoria ? R.string.dialogos_salir	: R.string.dialogos_continuar), continueButtonListener);		
		
		// Back and outside taps cannot dismiss the dialog, so the user must pick a button.
		builder.setCancelable(false);		
		return builder.create();
	}
}
