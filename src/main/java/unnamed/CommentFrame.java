/*
 * Parcelable frame tagged "COMM" that holds a language, a description and a text string. It can be
 * built from values or read back from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends mm0 {
	/**
	 * Rebuilds frames through the Parcel constructor, so the read order there must match
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<CommentFrame> CREATOR = new Parcelable.Creator<CommentFrame>() {
        public CommentFrame createFromParcel(Parcel parcel) {
            return new CommentFrame(parcel);
        }

        public CommentFrame[] newArray(int i) {
            return new CommentFrame[i];
        }
    };
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String str, String str2, String str3) {
        super("COMM");
        this.language = str;
        this.description = str2;
        this.text = str3;
    }

    /**
     * Equal only to an object of exactly this class whose description, language and text all pass
     * rx0.a. Subclass instances never match.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        if (!rx0.a(this.description, commentFrame.description) || !rx0.a(this.language, commentFrame.language) || !rx0.a(this.text, commentFrame.text)) {
            z = false;
        }
        return z;
    }

    /**
     * Starts from 527 (17 * 31) and folds in language, description and text in that order,
     * multiplying by 31 between steps. A null field adds 0, so all-null fields give 527 * 31 * 31
     * = 506447.
     */
    public int hashCode() {
        int i;
        int i2 = 0;
        String str = this.language;
        int i3 = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        if (str2 != null) {
            i = str2.hashCode();
        } else {
            i = 0;
        }
        int i4 = (i3 + i) * 31;
        String str3 = this.text;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        return i4 + i2;
    }

    public String toString() {
        // The text field is left out of the string form.
        return this.a + ": language=" + this.language + ", description=" + this.description;
    }

    /**
     * Writes language, description, text; the Parcel constructor reads them back in this same
     * order, so reordering either side swaps fields.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }

    public CommentFrame(Parcel parcel) {
        super("COMM");
        this.language = parcel.readString();
        this.description = parcel.readString();
        this.text = parcel.readString();
    }
}
