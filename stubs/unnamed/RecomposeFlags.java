// Stand-in for Compose's updateChangedFlags: the stand-in never skips, so the flags pass through.
package unnamed;

public final class RecomposeFlags {

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
