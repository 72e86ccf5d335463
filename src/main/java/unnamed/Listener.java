/*
 * An Observable that also receives change events through onChange.
 */
package unnamed;

public interface Listener extends Observable {
    void onChange(LocalScope changeEvent);
}
