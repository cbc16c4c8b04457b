/* Stand-in for Google Play services' app indexing (a sign-in/indexing service, not rebuilt): lets the app's code run. */
package com.google.android.gms.appindexing;

public final class AppIndex {

    public static final Object API = new Object();
}
