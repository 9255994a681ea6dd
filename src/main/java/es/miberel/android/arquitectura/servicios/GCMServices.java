package es.miberel.android.arquitectura.servicios;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Servicio de GCM
 * 
 */

public abstract class GCMServices extends GCMBaseIntentService {

}
