/*
 * Apache HTTP client whose connection manager sends plain http to port 80 and https to port 443,
 * the latter through an SSLSocketFactory trusting an app-bundled BKS keystore and checking host
 * names strictly. DefaultHttpClient calls createClientConnectionManager when it first needs
 * connections, and that reads the Context stored by the constructor.
 */
package fr.quavovik.laser.network;

import android.content.Context;

import fr.quavovik.laser.R;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

/**
 * SSL client using a keystore for the server certificate authority
 */
public class SecureHttpClient extends DefaultHttpClient {
	
	final Context context;
	
	public SecureHttpClient(Context c) {
		this.context = c;
	}

	/**
	 * The finally block closes the stream even when load throws. Any failure becomes an
	 * AssertionError, which RequestThread's IOException handlers do not catch.
	 */
	private SSLSocketFactory createSslSocketFactory() {
		try {
			final KeyStore keyStore = KeyStore.getInstance("BKS");
			final InputStream in = context.getResources().openRawResource(R.raw.laserkeystore);
			try {
				keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
			} finally {
				in.close();
			}
			
			final SSLSocketFactory factory = new SSLSocketFactory(keyStore);
			factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
			
			return factory;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Override
	protected ClientConnectionManager createClientConnectionManager() {
		final SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", createSslSocketFactory(), 443));
		// SingleClientConnManager holds one connection at a time; RequestThread builds a new
		// client for each request.
		return new SingleClientConnManager(getParams(), registry);
	}
	
}
