/*
 * Stand-in for the component library's value type; only its Extractor is used here.
 */
package components;

public final class ComponentValue {
    public interface Extractor {
        String getDeviceType(Object context);
    }
}
