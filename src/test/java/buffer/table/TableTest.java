/*
 * Checks the table reader against a buffer built with FlatBuffers: field offsets come from the
 * vtable, and fields that are absent or past the vtable give 0.
 */
package buffer.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.ByteBuffer;
import org.junit.Test;

public class TableTest {
    @Test
    public void readsFieldOffsetsFromTheVtableAndZeroPastIt() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        builder.startTable(3);
        builder.addInt(0, 42, 0);
        builder.addLong(2, 7L, 0L);
        builder.finish(builder.endTable());
        ByteBuffer buffer = builder.dataBuffer();

        Table table = new Table();
        // The root table's position is the buffer position plus the offset stored there.
        table.readTableValues(buffer.position() + buffer.getInt(buffer.position()), buffer);
        // Vtable slots start at byte 4 and take two bytes each, so slots 4 and 8 are fields 0 and
        // 2.
        int intField = table.vtableOffset(4);
        int longField = table.vtableOffset(8);
        assertNotEquals(0, intField);
        assertEquals(42, buffer.getInt(table.tableOffset + intField));
        assertEquals(7L, buffer.getLong(table.tableOffset + longField));
        // Field 1 was left at its default, and field 3 lies past the vtable.
        assertEquals(0, table.vtableOffset(6));
        // Three fields make a vtable of 4 + 3 * 2 = 10 bytes, so slot 10 lies past its end.
        assertEquals(0, table.vtableOffset(10));

        // Position 0 with no buffer resets the vtable length to 0.
        table.readTableValues(0, null);
        assertEquals(0, table.vtableLength);
    }
}
