// Stand-in for the content of a Compose lazy-list interval, as a type.
package unnamed;

public interface Groups {
}
