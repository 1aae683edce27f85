/*
 * Holds a protobuf message with two int fields, j written as field 1 and k written as field 2,
 * both encoded as varints. It also defines two numbered enums, zzb and zzc, each with a constant
 * of number 0 that matches the value the message treats as unset. The method g dispatches on the
 * requested operation: creating instances and builders, returning the shared default l, merging
 * through a visitor, decoding from a StreamReader, and lazily building the parser. The method e
 * writes only non-zero fields, and d computes their size once and caches it in the inherited i.
 */
package com.google.android.datatransport.cct.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

import unnamed.ExtensionRegistry;
import unnamed.MessageOrBuilder;
import unnamed.MessageParser;
import unnamed.ProtoInternal;
import unnamed.StreamReader;

public final class zzu extends GeneratedMessageLite<zzu, zzu.b> implements MessageOrBuilder {
    /**
     * Shared default instance built in the static initializer; the builder b starts from it, and
     * GET_DEFAULT_INSTANCE and IS_INITIALIZED return it.
     */
    public static final zzu l;
    /**
     * Created on the first GET_PARSER call; volatile so the double-checked locking there publishes
     * a fully built parser to other threads.
     */
    public static volatile MessageParser<zzu> m;
    /**
     * Field 2, a varint; 0 means unset, so it is neither written nor counted.
     */
    public int k;
    /**
     * Field 1, a varint; 0 means unset, so it is neither written nor counted.
     */
    public int j;

    /**
     * Numbered constants running from 0 to 19, then 100 for COMBINED and -1 for UNRECOGNIZED; each
     * constant keeps its number in zzw.
     */
    public enum zzb implements ProtoInternal.NumberedEnum {
        UNKNOWN_MOBILE_SUBTYPE(0),
        GPRS(1),
        EDGE(2),
        UMTS(3),
        CDMA(4),
        EVDO_0(5),
        EVDO_A(6),
        RTT(7),
        HSDPA(8),
        HSUPA(9),
        HSPA(10),
        IDEN(11),
        EVDO_B(12),
        LTE(13),
        EHRPD(14),
        HSPAP(15),
        GSM(16),
        TD_SCDMA(17),
        IWLAN(18),
        LTE_CA(19),
        COMBINED(100),
        UNRECOGNIZED(-1);

        public final int zzw;

        static {
            // the created instance is not kept
            new Object() {};
        }

        zzb(int zzw) {
            this.zzw = zzw;
        }
    }

    /**
     * Numbered constants from 0 to 17; both NONE and UNRECOGNIZED carry -1, so their numbers alone
     * cannot tell them apart.
     */
    public enum zzc implements ProtoInternal.NumberedEnum {
        MOBILE(0),
        WIFI(1),
        MOBILE_MMS(2),
        MOBILE_SUPL(3),
        MOBILE_DUN(4),
        MOBILE_HIPRI(5),
        WIMAX(6),
        BLUETOOTH(7),
        DUMMY(8),
        ETHERNET(9),
        MOBILE_FOTA(10),
        MOBILE_IMS(11),
        MOBILE_CBS(12),
        WIFI_P2P(13),
        MOBILE_IA(14),
        MOBILE_EMERGENCY(15),
        PROXY(16),
        VPN(17),
        NONE(-1),
        UNRECOGNIZED(-1);

        public final int zzu;

        static {
            // the created instance is not kept
            new Object() {};
        }

        zzc(int value) {
            this.zzu = value;
        }
    }

    public static final class b extends GeneratedMessageLite.b<zzu, zzu.b> implements MessageOrBuilder {
        private b() {
            super(zzu.l);
        }
    }

    @Override
    public final Object g(GeneratedMessageLite.MethodToInvoke invoke, Object primary, Object secondary) {
        switch (invoke) {
            case NEW_MUTABLE_INSTANCE:
                return new zzu();
            case NEW_BUILDER:
                return new b();
            case GET_DEFAULT_INSTANCE:
                return l;
            case VISIT: {
                GeneratedMessageLite.h visitor = (GeneratedMessageLite.h) primary;
                zzu other = (zzu) secondary;
                // Both int fields go through visitor.e with presence judged only by non-zero, so
                // an explicit 0 is treated as absent on either side.
                boolean hasValue = this.j != 0;
                int value = this.j;
                int otherValue = other.j;
                this.j = visitor.e(hasValue, value, otherValue != 0, otherValue);
                hasValue = this.k != 0;
                value = this.k;
                boolean otherHasValue = other.k != 0;
                this.k = visitor.e(hasValue, value, otherHasValue, other.k);
                GeneratedMessageLite.g mergeVisitor = GeneratedMessageLite.g.a;
                return this;
            }
            case MERGE_FROM_STREAM: {
                StreamReader streamReader = (StreamReader) primary;
                ExtensionRegistry extensionRegistry = (ExtensionRegistry) secondary;
                boolean done = false;
                // a zero tag or a field that cannot be skipped ends the input
                while (!done) {
                    try {
                        // A tag is the field number times eight plus the wire type, so 8 and 16
                        // are fields 1 and 2 as varints; 0 means end of input.
                        int tag = streamReader.readTag();
                        if (tag != 0) {
                            if (tag != 8) {
                                if (tag != 16) {
                                    // Tags for other fields are skipped; a false result from
                                    // skipField ends the loop just as the zero tag does.
                                    if (!streamReader.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    this.k = streamReader.readIntValue();
                                }
                            } else {
                                this.j = streamReader.readIntValue();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures leave as RuntimeException carrying this instance as the
                        // unfinished message, so values read before the error can still be
                        // inspected.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_PARSER:
                if (m == null) {
                    synchronized (zzu.class) {
                        if (m == null) {
                            m = new GeneratedMessageLite.c<>(l);
                        }
                    }
                }
                return m;
            case IS_INITIALIZED:
                return l;
            // The message has no list fields, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after the stream branch breaks out of the switch; all other cases return or
        // throw.
        return l;
    }

    static {
        l = new zzu();
        l.l();
    }

    private zzu() {
    }

    @Override
    public void e(CodedOutputStream codedOutputStream) throws IOException {
        // The constant named before each write has number 0, matching the zero value that the
        // following check skips.
        zzc defaultNetworkType = zzc.MOBILE;
        if (this.j != 0) {
            codedOutputStream.n(1, this.j);
        }
        zzb defaultSubtype = zzb.UNKNOWN_MOBILE_SUBTYPE;
        if (this.k != 0) {
            codedOutputStream.n(2, this.k);
        }
    }

    @Override
    public int d() {
        int i = this.i;
        // A stored value other than -1 is a size computed earlier and is returned without
        // recomputing.
        if (i != -1) {
            return i;
        }
        zzc defaultNetworkType = zzc.MOBILE;
        // When both j and k are 0 the size stays 0, matching e, which then writes no bytes.
        int size = this.j != 0 ? CodedOutputStream.b(1, this.j) + 0 : 0;
        zzb defaultSubtype = zzb.UNKNOWN_MOBILE_SUBTYPE;
        if (this.k != 0) {
            size += CodedOutputStream.b(2, this.k);
        }
        // Stored so the next call returns from the early check above.
        this.i = size;
        return size;
    }
}
