/*
 * Holds a single shared instance and the empty composition local map.
 */
package unnamed;

public final class UiConstants {
    public static final UiConstants INSTANCE = new UiConstants();
    public static final CompositionLocalMap emptyLocalMap = CompositionLocalMap.EMPTY;

}
