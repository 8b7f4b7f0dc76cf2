/*
 * Empty class with no members, so it has nothing to call.
 */
package util;

public class XDateUtil {
}
