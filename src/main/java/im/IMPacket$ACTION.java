package im;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code im.ACTION}
 */
public enum IMPacket$ACTION
    implements Internal.EnumLite {
  /**
   * ACTION_NULL = 0;
   */
  ACTION_NULL(0),
  /**
   * User
   *
   * USER_AUTH_REQ = 1;
   */
  USER_AUTH_REQ(1),
  /**
   * USER_AUTH_RSP = 2;
   */
  USER_AUTH_RSP(2),
  /**
   * USER_CONTACT_REQ = 3;
   */
  USER_CONTACT_REQ(3),
  /**
   * USER_CONTACT_RSP = 4;
   */
  USER_CONTACT_RSP(4),
  /**
   * USER_DETACH_REQ = 5;
   */
  USER_DETACH_REQ(5),
  /**
   * USER_DETACH_RSP = 6;
   */
  USER_DETACH_RSP(6),
  /**
   * USER_DETACH_NTF = 7;
   */
  USER_DETACH_NTF(7),
  /**
   * USER_DELIVERY_REQ = 8;
   */
  USER_DELIVERY_REQ(8),
  /**
   * USER_DELIVERY_RSP = 9;
   */
  USER_DELIVERY_RSP(9),
  /**
   * USER_DELIVERY_NTF = 10;
   */
  USER_DELIVERY_NTF(10),
  /**
   * USER_OFFLINE_NTF = 11;
   */
  USER_OFFLINE_NTF(11),
  /**
   * USER_BLOCK_REQ = 12;
   */
  USER_BLOCK_REQ(12),
  /**
   * USER_BLOCK_RSP = 13;
   */
  USER_BLOCK_RSP(13),
  /**
   * USER_BLOCK_NTF = 14;
   */
  USER_BLOCK_NTF(14),
  /**
   * USER_BLOCKLIST_REQ = 15;
   */
  USER_BLOCKLIST_REQ(15),
  /**
   * USER_BLOCKLIST_RSP = 16;
   */
  USER_BLOCKLIST_RSP(16),
  /**
   * Message
   *
   * MESSAGE_SEND_REQ = 101;
   */
  MESSAGE_SEND_REQ(101),
  /**
   * MESSAGE_SEND_RSP = 102;
   */
  MESSAGE_SEND_RSP(102),
  /**
   * MESSAGE_SYNC_REQ = 103;
   */
  MESSAGE_SYNC_REQ(103),
  /**
   * MESSAGE_SYNC_RSP = 104;
   */
  MESSAGE_SYNC_RSP(104),
  /**
   * MESSAGE_SYNC_NTF = 105;
   */
  MESSAGE_SYNC_NTF(105),
  /**
   * MESSAGE_PULL_REQ = 106;
   */
  MESSAGE_PULL_REQ(106),
  /**
   * MESSAGE_PULL_RSP = 107;
   */
  MESSAGE_PULL_RSP(107),
  /**
   * UNRECOGNIZED has no case in forNumber, so forNumber never returns it. Callers only see it from
   * getAct, when a packet carries an act number that has no constant here. Its -1 is not one of
   * the numbers sent on the wire.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <pre>
   * 空
   * </pre>
   *
   * <code>ACTION_NULL = 0;</code>
   */
  public static final int ACTION_NULL_VALUE = 0;
  /**
   * MESSAGE_PULL_REQ = 106;
   */
  public static final int MESSAGE_PULL_REQ_VALUE = 106;
  /**
   * MESSAGE_PULL_RSP = 107;
   */
  public static final int MESSAGE_PULL_RSP_VALUE = 107;
  /**
   * MESSAGE_SEND_REQ = 101;
   */
  public static final int MESSAGE_SEND_REQ_VALUE = 101;
  /**
   * MESSAGE_SEND_RSP = 102;
   */
  public static final int MESSAGE_SEND_RSP_VALUE = 102;
  /**
   * MESSAGE_SYNC_NTF = 105;
   */
  public static final int MESSAGE_SYNC_NTF_VALUE = 105;
  /**
   * MESSAGE_SYNC_REQ = 103;
   */
  public static final int MESSAGE_SYNC_REQ_VALUE = 103;
  /**
   * MESSAGE_SYNC_RSP = 104;
   */
  public static final int MESSAGE_SYNC_RSP_VALUE = 104;
  /**
   * User
   *
   * USER_AUTH_REQ = 1;
   */
  public static final int USER_AUTH_REQ_VALUE = 1;
  /**
   * USER_AUTH_RSP = 2;
   */
  public static final int USER_AUTH_RSP_VALUE = 2;
  /**
   * USER_BLOCKLIST_REQ = 15;
   */
  public static final int USER_BLOCKLIST_REQ_VALUE = 15;
  /**
   * USER_BLOCKLIST_RSP = 16;
   */
  public static final int USER_BLOCKLIST_RSP_VALUE = 16;
  /**
   * USER_BLOCK_NTF = 14;
   */
  public static final int USER_BLOCK_NTF_VALUE = 14;
  /**
   * USER_BLOCK_REQ = 12;
   */
  public static final int USER_BLOCK_REQ_VALUE = 12;
  /**
   * USER_BLOCK_RSP = 13;
   */
  public static final int USER_BLOCK_RSP_VALUE = 13;
  /**
   * USER_CONTACT_REQ = 3;
   */
  public static final int USER_CONTACT_REQ_VALUE = 3;
  /**
   * USER_CONTACT_RSP = 4;
   */
  public static final int USER_CONTACT_RSP_VALUE = 4;
  /**
   * USER_DELIVERY_NTF = 10;
   */
  public static final int USER_DELIVERY_NTF_VALUE = 10;
  /**
   * USER_DELIVERY_REQ = 8;
   */
  public static final int USER_DELIVERY_REQ_VALUE = 8;
  /**
   * USER_DELIVERY_RSP = 9;
   */
  public static final int USER_DELIVERY_RSP_VALUE = 9;
  /**
   * USER_DETACH_NTF = 7;
   */
  public static final int USER_DETACH_NTF_VALUE = 7;
  /**
   * USER_DETACH_REQ = 5;
   */
  public static final int USER_DETACH_REQ_VALUE = 5;
  /**
   * USER_DETACH_RSP = 6;
   */
  public static final int USER_DETACH_RSP_VALUE = 6;
  /**
   * USER_OFFLINE_NTF = 11;
   */
  public static final int USER_OFFLINE_NTF_VALUE = 11;


  /**
   * Returns the number this constant is written as on the wire. For UNRECOGNIZED it returns -1.
   */
  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static IMPacket$ACTION valueOf(int value) {
    // Behaves like forNumber, including returning null for numbers it does not know.
    return forNumber(value);
  }

  /**
   * Maps a wire number to its constant. The numbers have a gap: user actions run from 1 to 16 and
   * message actions from 101 to 107. Any number in 17 to 100, any negative number and anything
   * above 107 returns null, not an exception, so callers must check for null.
   */
  public static IMPacket$ACTION forNumber(int value) {
    switch (value) {
      case 0: return ACTION_NULL;
      case 1: return USER_AUTH_REQ;
      case 2: return USER_AUTH_RSP;
      case 3: return USER_CONTACT_REQ;
      case 4: return USER_CONTACT_RSP;
      case 5: return USER_DETACH_REQ;
      case 6: return USER_DETACH_RSP;
      case 7: return USER_DETACH_NTF;
      case 8: return USER_DELIVERY_REQ;
      case 9: return USER_DELIVERY_RSP;
      case 10: return USER_DELIVERY_NTF;
      case 11: return USER_OFFLINE_NTF;
      case 12: return USER_BLOCK_REQ;
      case 13: return USER_BLOCK_RSP;
      case 14: return USER_BLOCK_NTF;
      case 15: return USER_BLOCKLIST_REQ;
      case 16: return USER_BLOCKLIST_RSP;
      case 101: return MESSAGE_SEND_REQ;
      case 102: return MESSAGE_SEND_RSP;
      case 103: return MESSAGE_SYNC_REQ;
      case 104: return MESSAGE_SYNC_RSP;
      case 105: return MESSAGE_SYNC_NTF;
      case 106: return MESSAGE_PULL_REQ;
      case 107: return MESSAGE_PULL_RSP;
      // Any number without a case ends up here, so a new constant also needs a new case above.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<IMPacket$ACTION>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * The protobuf runtime looks numbers up through this table. It only delegates to forNumber, so
   * both always agree on which numbers are known.
   */
  private static final Internal.EnumLiteMap<
      IMPacket$ACTION> internalValueMap =
        new Internal.EnumLiteMap<IMPacket$ACTION>() {
          public IMPacket$ACTION findValueByNumber(int number) {
            return IMPacket$ACTION.forNumber(number);
          }
        };


  /**
   * Set once at construction. Each *_VALUE constant above must stay equal to the number its
   * constant is built with.
   */
  private final int value;

  private IMPacket$ACTION(int value) {
    this.value = value;
  }
}
