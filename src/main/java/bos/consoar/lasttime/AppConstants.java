/*
 * Declares a final class that holds no fields or methods.
 */
package bos.consoar.lasttime;

public final class AppConstants {
}
