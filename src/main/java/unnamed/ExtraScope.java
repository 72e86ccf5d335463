/*
 * A Scope subtype that adds no members of its own.
 */
package unnamed;

public interface ExtraScope extends Scope {
}
