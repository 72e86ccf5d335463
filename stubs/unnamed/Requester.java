// Stand-in for Compose's Paint, which a text field keeps for its highlight.
package unnamed;

public final class Requester {
}
