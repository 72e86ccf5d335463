/*
 * Wraps a Locale so that equality, hashing and text all go through its BCP 47 language tag, so two
 * locales with the same tag match as map or set keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleKey {
    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }

    /**
     * The null and type checks come first, so null or a non-LocaleKey gives false.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LocaleKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return Intrinsics.areEqual(this.locale.toLanguageTag(), ((LocaleKey) obj).locale.toLanguageTag());
    }

    public int hashCode() {
        return this.locale.toLanguageTag().hashCode();
    }

    public String toString() {
        return this.locale.toLanguageTag();
    }
}
