// Stand-in for Compose's MutableLongState.
package unnamed;

public final class AnimatableLong {
    private long value;

    public AnimatableLong(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    /**
     * Unlike Compose, notifies no observers.
     */
    public void setValue(long value) {
        this.value = value;
    }
}
