/*
 * Stand-in for the legacy Apache HTTP client that a device has and the JVM lacks. Volley names it
 * only on devices older than API 9, but the JVM still loads it when it checks Volley's classes.
 */
package android.net.http;

import org.apache.http.client.HttpClient;

public abstract class AndroidHttpClient implements HttpClient {
}
