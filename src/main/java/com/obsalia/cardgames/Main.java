/*
 * Adds no members of its own; all its behaviour comes from MainApp.
 */
package com.obsalia.cardgames;

import com.obsalia.cardgameslibs.MainApp;

public class Main extends MainApp{

}
