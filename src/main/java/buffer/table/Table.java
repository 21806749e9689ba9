package buffer.table;

import common.Globals;

import java.nio.ByteBuffer;

public class Table {

  /**
   * Position of the table in the buffer.
   */
  public int tableOffset;

  /**
   * The underlying ByteBuffer to hold the data of the Table.
   */
  public ByteBuffer tableBuffer;
  public int vtableLength;
  public int vtablePosition;

  public Table() {
    if (Globals.instance == null)
      Globals.instance = new Globals();
  }

  /**
   * Returns the vtable entry at the given offset, or 0 past the end of the vtable.
   */
  public final int vtableOffset(int vtable_offset) {
    return vtable_offset < vtableLength ? tableBuffer.getShort(vtablePosition + vtable_offset) : 0;
  }

  public final void readTableValues(int pos, ByteBuffer bb) {
    tableBuffer = bb;
    if (bb != null) {
      tableOffset = pos;
      // The table's first int is a signed distance back to its vtable. A table at 100 that stores
      // 12 has its vtable at 88.
      vtablePosition = pos - bb.getInt(pos);
      // The vtable's first short is its own length in bytes. vtableOffset treats offsets at or
      // past it as absent.
      vtableLength = bb.getShort(vtablePosition);
    } else {
      tableOffset = 0;
      vtablePosition = 0;
      vtableLength = 0;
    }
  }
}
