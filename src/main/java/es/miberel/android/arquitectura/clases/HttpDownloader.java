package es.miberel.android.arquitectura.clases;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * statusCode, body and contentLength are public results that each call overwrites. Concurrent
 * requests therefore need separate instances.
 */
public class HttpDownloader {
	
	public int statusCode = 0;
	public String body = null;
	public long contentLength = 0;		
	protected String lastUrl = null;
	

	private List<NameValuePair> requestHeaders = null;
	private List<NameValuePair> formParams = null;
	/**
	 * All timeouts are in milliseconds.
	 */
	public int readTimeout = 10000;
	public int connectTimeout = 15000;
	public int connManagerTimeout = 5000;	
	
	protected Context context = null;
	public HttpDownloader(Context c)
	{		
		context = c;		

		// Creamos la lista de parametros y de cabeceras
		requestHeaders = new ArrayList<NameValuePair>();
		formParams = new ArrayList<NameValuePair>();		
	}	
	
    /**
     * Buffers the whole stream in memory before encoding. Base64.DEFAULT wraps its output with
     * line breaks. On IOException it returns "" rather than null, so readResponse still counts it
     * as success.
     */
    private String readBase64(InputStream in) {
        String sOut = "";
        try {
    		ByteArrayOutputStream fileStream = new ByteArrayOutputStream();   	    	

    		byte[] buffer = new byte[1024];
    	    for (;;) {
    	      int rd = in.read(buffer);    	      
    	      if (-1 == rd) {
    	        break;
    	      }    	      
    	      fileStream.write(buffer, 0, rd);
    	    } 
    	    in.close();  
    	    sOut = Base64.encodeToString(fileStream.toByteArray(), Base64.DEFAULT);                    
        }    	  
        catch (IOException e) {		
       		ErrorLogger.logException(this, e);
    	}                                            	
    	return sOut;
    }   
 
	
	
    /**
     * npos -1 reads to the end. Otherwise the byte count is checked before each new block is kept.
     * For example, npos 1500 with full 1024-byte reads keeps 2048 bytes. Bytes are decoded with
     * the platform default charset, and the result is null on IOException.
     */
    private String readString(InputStream in, int npos) {
        String sOut = null;
        try {
    		ByteArrayOutputStream fileStream = new ByteArrayOutputStream();   	    	

    		byte[] buffer = new byte[1024];
    		int cBytes = 0;
    	    for (;;) {
    	      int rd = in.read(buffer);    	      
    	      if (-1 == rd || (npos != -1 && cBytes >= npos)) {
    	        break;
    	      }    	      
    	      cBytes += rd;
    	      fileStream.write(buffer, 0, rd);
    	    } 
    	    in.close();  
    	    sOut = fileStream.toString();                    
        }    	  
        catch (IOException e) {		
       		ErrorLogger.logException(this, e);
    	}                                            	
    	return sOut;
    }

    /**
     * Success only means an entity body was read, whatever the status code. Callers must check
     * statusCode. contentLength is -1 when the server sends no length.
     */
    private boolean readResponse(HttpResponse httpResponse, int npos, boolean base64) throws IOException {            	
    	boolean success = false;

        if(httpResponse != null) {
       		statusCode = httpResponse.getStatusLine().getStatusCode();
       		HttpEntity entity = httpResponse.getEntity();       		
			if(entity != null) {					            			
				contentLength = entity.getContentLength();
                InputStream instream = entity.getContent();
				body = base64 ? readBase64(instream) : readString(instream, -1);
				instream.close();
                success = body != null;                                                            
			}
        }
        return success;
	}
        
    /**
     * Crea un socket Factory para las llamadas https
     * @return El socket factory de ssl
     */
    protected SSLSocketFactory createSslSocketFactory() {    	
    	SSLSocketFactory ssf = SSLSocketFactory.getSocketFactory();
    	ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		return ssf;
	}    

	/**
	 * Envia un comando por GET al servidor. Esta función lee la respuesta y la guarda en la variable body
	 * @param url la url a la que se dirige la petición
	 * @return true si todo sale bien, en otro caso false se vuelca información en el Log
	 * */
	public boolean executeGet(String url) {
		
		// Reset first so values from an earlier request do not survive a failed one.
		statusCode = 0;
		body = null;	
		lastUrl = url;		
		
		DefaultHttpClient httpClient = null;
		try {
			httpClient = createHttpClient();
         
			// Se crea la petición
	        HttpGet httpGet = new HttpGet(url);

	        // Añadimos las cabeceras de la petición
	        for (NameValuePair nvp : this.requestHeaders)	        		        
	        	httpGet.setHeader(nvp.getName(), nvp.getValue());                 	                            	        
	        	        
	        // Realiza la petición, leyendo los resultados adecuadamente
	        HttpResponse httpResponse = httpClient.execute(httpGet);
	        // A new client and connection manager are built for every call, and shut down below.
	        return readResponse(httpResponse, -1, false);	         
		}
		catch (Exception e) {		
       		ErrorLogger.logException(this, e);
		}
		finally {
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return false;
	}

	/**
	 * Returns null on any failure, and the caller owns and must close the stream. contentLength
	 * comes from the header and is -1 when absent. statusCode and body are only reset here, never
	 * filled.
	 */
	public InputStream openUrl(String sUrl)	{
		InputStream serverFile = null;

		statusCode = 0;
		body = null;
		try {
			URL url = new URL(sUrl);
			URLConnection con = url.openConnection();        

			// Define los parametros de lectura/conexion
			con.setReadTimeout(readTimeout);
			con.setConnectTimeout(connectTimeout);        
			con.connect();
			contentLength = con.getContentLength();        
			serverFile = con.getInputStream();        
		}
		catch(Exception ex) {
    		ErrorLogger.logException(this, ex);
		}    	    	

		return serverFile;
	}
	/**
	 * Crea un cliente de http para peticiones http y https
	 * @return El cliente de https
	 */
	protected DefaultHttpClient createHttpClient()	{
		// Establecemos varios parametros del cliente HTTP, como la versi'on del protocolo
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		// Establecemos los tiempos de espera del cliente HTTP
		params.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
		params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, readTimeout);
		params.setLongParameter(ConnManagerPNames.TIMEOUT, connManagerTimeout);

		// Se crea  un esquema con  http y https usando el puerto est'andar 443
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Registers plain http on port 80 and https on port 443.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));			
		SSLSocketFactory sslSocketFactory = createSslSocketFactory();
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		return new DefaultHttpClient(cm, params);
	}
	/**
	 * The size comes from available(), and the buffer is filled by a single read(). Text is
	 * decoded with the default charset. An IOException is rethrown unchecked.
	 */
	public String readAsset(String fileName) {
		String sOut = null;
		try {
			InputStream is = context.getAssets().open(fileName);
			int size = is.available();        
			byte[] buffer = new byte[size];
			is.read(buffer);
			this.contentLength = buffer.length;
			is.close(); 
			sOut = new String(buffer);
		} 
		catch (IOException e) {
			throw new RuntimeException(e);
		}
		return sOut;
	}
	/**
	 * The asset is opened twice. The first open measures its size into contentLength, and the
	 * second returns a stream positioned at the start. IOExceptions are swallowed, and a failure
	 * on the first open returns null.
	 */
	public InputStream openAsset(String file) {
		InputStream is = null;
		try {
			is = context.getAssets().open(file);
			int size = is.available();        
			byte[] buffer = new byte[size];
			is.read(buffer);        
			this.contentLength = buffer.length;
			is.close();
			is = context.getAssets().open(file);
		} catch (IOException e) {		
		}
		return is;
	}
}
