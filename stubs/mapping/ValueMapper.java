/*
 * Stand-in for the remote database's value mapper: sets a node's map entries on the fields of
 * the same names of a new instance of the given class. Numbers take the field's numeric type.
 */
package mapping;

import java.lang.reflect.Field;
import java.util.Map;

final public class ValueMapper {
    public static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + value + " to " + type.getName());
        }
        try {
            Object instance = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Field field;
                try {
                    field = type.getDeclaredField(String.valueOf(entry.getKey()));
                } catch (NoSuchFieldException e) {
                    continue;
                }
                field.setAccessible(true);
                field.set(instance, fieldValue(entry.getValue(), field.getType()));
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }

    private static Object fieldValue(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            // Out-of-range numbers wrap through intValue here, whereas the library's mapper
            // throws.
            if (type == Integer.class || type == int.class) return number.intValue();
            if (type == Long.class || type == long.class) return number.longValue();
            if (type == Double.class || type == double.class) return number.doubleValue();
        }
        // Any non-null value becomes its text here, whereas the library's mapper throws unless it
        // is already a String.
        if (type == String.class && value != null) {
            return value.toString();
        }
        return value;
    }
}
