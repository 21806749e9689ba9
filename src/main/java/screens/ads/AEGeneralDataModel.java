/*
 * Immutable key/value pair for one row of the property list; value must be non-null at
 * construction, while key may be null, and equality and hashing use both fields.
 */
package screens.ads;

import checks.RuntimeChecks;

final public class AEGeneralDataModel {
    public final String key;
    public final String value;

    public AEGeneralDataModel(String key, String value) {
        RuntimeChecks.checkParameterNotNull(value, "value");
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AEGeneralDataModel)) return false;
        AEGeneralDataModel that = (AEGeneralDataModel) other;
        return RuntimeChecks.areEqual(key, that.key) && RuntimeChecks.areEqual(value, that.value);
    }

    @Override
    public int hashCode() {
        // A null key contributes 0, so such a pair hashes to value.hashCode() alone; otherwise 31
        // times the key hash plus the value hash.
        int result = 31 * (key == null ? 0 : key.hashCode());
        return result + value.hashCode();
    }

    @Override
    public String toString() {
        return "AEGeneralDataModel(key=" + key + ", value=" + value + ')';
    }
}
