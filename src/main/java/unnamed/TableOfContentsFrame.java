/*
 * Holds an ID3 table-of-contents frame tagged CTOC, with its element id, root and ordered flags,
 * child element ids and nested frames, and moves it through an Android Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order: id, two flag bytes, the child array, a
 * count, then each sub-frame.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TableOfContentsFrame extends Id3Frame {
  public static final Parcelable.Creator<TableOfContentsFrame> CREATOR = new ParcelCreator();
  public final String[] children;
  public final String elementId;
  public final boolean isOrdered;
  public final boolean isRoot;
  public final Id3Frame[] subFrames;

  public TableOfContentsFrame(String elementId, boolean isRoot, boolean isOrdered, String[] children, Id3Frame[] subFrames) {
    super("CTOC");
    this.elementId = elementId;
    this.isRoot = isRoot;
    this.isOrdered = isOrdered;
    this.children = children;
    this.subFrames = subFrames;
  }

  /**
   * Equal only to an object of the same concrete class with equal flags, id, children and
   * sub-frames; the arrays are compared element by element.
   */
  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null) {
      Class<?> cls = obj.getClass();
      Class<?> cls2 = TableOfContentsFrame.class;
      if (cls2 == cls) {
        TableOfContentsFrame other = (TableOfContentsFrame) obj;
        if (this.isRoot != other.isRoot || this.isOrdered != other.isOrdered || (!Constants.objectsEqual(this.elementId, other.elementId)) || (!Arrays.equals(this.children, other.children))) {
          return false;
        }
        return Arrays.equals(this.subFrames, other.subFrames);
      }
    }
    return false;
  }

  @Override // java.lang.Object
  public int hashCode() {
    // Uses only the flags and id, which are a subset of what equals compares, so equal frames
    // still hash alike. Example: root true, ordered false and a null id give ((527+1)*31+0)*31 =
    // 507408.
    int result = ((527 + (this.isRoot ? 1 : 0)) * 31) + (this.isOrdered ? 1 : 0);
    return (result * 31) + (this.elementId != null ? this.elementId.hashCode() : 0);
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.elementId);
    parcel.writeByte(this.isRoot ? (byte) 1 : 0);
    parcel.writeByte(this.isOrdered ? (byte) 1 : 0);
    parcel.writeStringArray(this.children);
    // The count written first tells the reader how many sub-frames follow; a null subFrames array
    // throws here.
    parcel.writeInt(this.subFrames.length);
    for (Id3Frame id3Frame : this.subFrames) {
      parcel.writeParcelable(id3Frame, 0);
    }
  }

  public static final class ParcelCreator implements Parcelable.Creator<TableOfContentsFrame> {
    @Override // android.os.Parcelable.Creator
    public TableOfContentsFrame createFromParcel(Parcel parcel) {
      return new TableOfContentsFrame(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public TableOfContentsFrame[] newArray(int size) {
      return new TableOfContentsFrame[size];
    }
  }

  public TableOfContentsFrame(Parcel parcel) {
    super("CTOC");
    String id = parcel.readString();
    this.elementId = id;
    this.isRoot = parcel.readByte() != 0;
    this.isOrdered = parcel.readByte() != 0;
    String[] childIds = parcel.createStringArray();
    this.children = childIds;
    int count = parcel.readInt();
    this.subFrames = new Id3Frame[count];
    for (int i = 0; i < count; i++) {
      Id3Frame[] frames = this.subFrames;
      // Each sub-frame is read with the class loader of Id3Frame and cast back to Id3Frame.
      Parcelable frame = parcel.readParcelable(Id3Frame.class.getClassLoader());
      frames[i] = (Id3Frame) frame;
    }
  }
}
