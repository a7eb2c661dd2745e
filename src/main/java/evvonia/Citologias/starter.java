/*
 * Process globals of the starter module, which set nothing.
 */
package evvonia.Citologias;

/**
 * The starter module: its process globals, which main.initializeProcessGlobals runs.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
