/*
 * Starts an external program without waiting for it, optionally appending one double-quoted
 * argument; an IOException is only printed.
 */
package util;

import java.io.IOException;

public class XExecutar {
    public static void exe(String cmd) {
        exe(cmd, null);
    }

    public static void exe(String cmd, String comando) {
        try {
            Runtime.getRuntime().exec(cmd + (comando != null ? " \"" + comando + "\"" : ""));
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
