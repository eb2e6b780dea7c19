/*
 * Empty subclass: this app's behavior comes entirely from MainApp, unchanged.
 */
package com.obsalia.tarneeb63;

import com.obsalia.cardgameslibs.MainApp;

public class Main extends MainApp {

}
