/*
 * Holds the schema for a set of socket message types: Presence, Msg, Chat, history, group, login,
 * acknowledgement and get/set/result records. A static initializer parses an embedded serialized
 * schema into a single FileDescriptor. It then takes each message's Descriptor from it by position
 * and pairs it with a FieldAccessorTable that lists that message's field names. Message classes
 * can then read these package-private fields, and callers can reach the whole schema through
 * getDescriptor(). Every field is filled in during class initialization, so nothing here is usable
 * before the class has loaded.
 */
package com.ralsanex.socket.bean;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Static holder for the parsed schema; each member lives at class level and is assigned exactly
 * once, inside the static block below.
 */
public final class LeimProtobuf {

    /**
     * The private constructor prevents instances, since the class only carries static descriptors.
     */
    private LeimProtobuf() {}

    /**
     * The schema declares no extensions, so this method adds nothing to the given registry and
     * leaves it unchanged.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    }

  /**
   * Descriptor of each message type, filled by index from the parsed file in the static block; the
   * static block assigns all fifteen fields before the class finishes initializing.
   */
  static final Descriptor
    internal_static_Presence_descriptor;
  /**
   * Accessor tables are paired one-to-one with the descriptors above and are built right after
   * their descriptor is known.
   */
  static FieldAccessorTable
    internal_static_Presence_fieldAccessorTable;
  static final Descriptor
    internal_static_Msg_descriptor;
  static FieldAccessorTable
    internal_static_Msg_fieldAccessorTable;
  static final Descriptor
    internal_static_Chat_descriptor;
  static FieldAccessorTable
    internal_static_Chat_fieldAccessorTable;
  static final Descriptor
    internal_static_HistoryChat_descriptor;
  static FieldAccessorTable
    internal_static_HistoryChat_fieldAccessorTable;
  static final Descriptor
    internal_static_HistoryChatAck_descriptor;
  static FieldAccessorTable
    internal_static_HistoryChatAck_fieldAccessorTable;
  static final Descriptor
    internal_static_ChatList_descriptor;
  static FieldAccessorTable
    internal_static_ChatList_fieldAccessorTable;
  static final Descriptor
    internal_static_Group_descriptor;
  static FieldAccessorTable
    internal_static_Group_fieldAccessorTable;
  static final Descriptor
    internal_static_Login_descriptor;
  static FieldAccessorTable
    internal_static_Login_fieldAccessorTable;
  static final Descriptor
    internal_static_LoginAck_descriptor;
  static FieldAccessorTable
    internal_static_LoginAck_fieldAccessorTable;
  static final Descriptor
    internal_static_OfflineChat_descriptor;
  static FieldAccessorTable
    internal_static_OfflineChat_fieldAccessorTable;
  static final Descriptor
    internal_static_Cm2sresponse_descriptor;
  static FieldAccessorTable
    internal_static_Cm2sresponse_fieldAccessorTable;
  static final Descriptor
    internal_static_Ack_descriptor;
  static FieldAccessorTable
    internal_static_Ack_fieldAccessorTable;
  static final Descriptor
    internal_static_Get_descriptor;
  static FieldAccessorTable
    internal_static_Get_fieldAccessorTable;
  static final Descriptor
    internal_static_Result_descriptor;
  static FieldAccessorTable
    internal_static_Result_fieldAccessorTable;
  static final Descriptor
    internal_static_Set_descriptor;
  static FieldAccessorTable
    internal_static_Set_fieldAccessorTable;

  /**
   * Returns the root schema that the assigner callback stored during static initialization;
   * because it is read inside that same block, the field must already be set by then.
   */
  public static FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set only by the assigner callback below, not by a direct assignment in the static block.
   */
  static FileDescriptor
      descriptor;
  static {
    // The serialized schema is split into several string literals that the library joins back
    // together before parsing; its bytes must stay exactly as written, or parsing will fail when
    // the class loads.
    String[] descriptorData = {
      "\n\030proto/LeimProtobuf.proto\"W\n\010Presence\022\020\n" +
      "\010clientId\030\001 \002(\t\022\024\n\014oppoClientId\030\002 \001(\t\022#" +
      "\n\014presenceType\030\003 \002(\0162\r.PresenceType\"\375\002\n\003" +
      "Msg\022\031\n\007msgType\030\001 \002(\0162\010.MsgType\022\017\n\007cmToke" +
      "n\030\002 \001(\t\022\023\n\004chat\030\003 \001(\0132\005.Chat\022\025\n\005login\030\004 " +
      "\001(\0132\006.Login\022\033\n\010loginAck\030\005 \001(\0132\t.LoginAck" +
      "\022!\n\013offlineChat\030\006 \001(\0132\014.OfflineChat\022\021\n\003a" +
      "ck\030\007 \001(\0132\004.Ack\022\021\n\003get\030\010 \001(\0132\004.Get\022\021\n\003set" +
      "\030\t \001(\0132\004.Set\022\027\n\006result\030\n \001(\0132\007.Result\022" +
      "!\n\013historyChat\030\014 \001(\0132\014.HistoryChat\022\'\n\016hi" +
      "storyChatAck\030\r \001(\0132\017.HistoryChatAck\022\033\n\010p" +
      "resence\030\016 \001(\0132\t.Presence\022#\n\014cm2sresponse" +
      "\030\020 \001(\0132\r.Cm2sresponse\"\265\001\n\004Chat\022\r\n\005msgID\030" +
      "\001 \002(\005\022\014\n\004from\030\002 \002(\t\022\n\n\002to\030\003 \002(\t\022\014\n\004body\030" +
      "\004 \002(\t\022\013\n\003ack\030\005 \001(\r\022\013\n\003ext\030\006 \001(\t\022\022\n\ncreat" +
      "eTime\030\007 \001(\003\022\021\n\tsendCount\030\010 \001(\r\022\020\n\010bodyTy" +
      "pe\030\t \001(\t\022\021\n\tsessionId\030\n \001(\t\022\020\n\010msgGroup\030" +
      "\013 \001(\t\"[\n\013HistoryChat\022\020\n\010clientId\030\001 \002(\t\022\024" +
      "\n\014oppoClientId\030\002 \001(\t\022\021\n\tstartTime\030\003 \001(\003\022" +
      "\021\n\tchatCount\030\004 \001(\005\"O\n\016HistoryChatAck\022\020\n\010" +
      "clientId\030\001 \002(\t\022\016\n\006status\030\002 \002(\r\022\033\n\010chatLi" +
      "st\030\003 \003(\0132\t.ChatList\"7\n\010ChatList\022\025\n\005group" +
      "\030\001 \001(\0132\006.Group\022\024\n\005chats\030\002 \003(\0132\005.Chat\"p\n\005",
      "Group\022\013\n\003uid\030\001 \002(\003\022\021\n\tgroupName\030\002 \001(\t\022\f\n" +
      "\004logo\030\003 \001(\t\022\f\n\004type\030\004 \001(\005\022\013\n\003ext\030\005 \001(\t\022\022" +
      "\n\ncreateTime\030\006 \001(\003\022\n\n\002sn\030\007 \001(\t\"\034\n\005Login" +
      "\022\023\n\013clientToken\030\001 \002(\t\"<\n\010LoginAck\022\016\n\006sta" +
      "tus\030\001 \002(\r\022\020\n\010clientId\030\002 \001(\t\022\016\n\006errMsg\030\003 " +
      "\001(\t\"\037\n\013OfflineChat\022\020\n\010clientId\030\001 \002(\t\"0\n\014C" +
      "m2sresponse\022\016\n\006status\030\001 \002(\r\022\020\n\010serverId\030" +
      "\002 \001(\t\"&\n\003Ack\022\r\n\005msgID\030\001 \002(\005\022\020\n\010clientId\030" +
      "\002 \001(\t\"8\n\003Get\022\037\n\nmsgExtType\030\001 \002(\0162\013.MsgExt" +
      "Type\022\020\n\010clientId\030\002 \002(\t\"[\n\006Result\022\037\n\nmsgEx" +
      "tType\030\001 \002(\0162\013.MsgExtType\022\016\n\006status\030\002 \002(\005",
      "\022\020\n\010clientId\030\003 \002(\t\022\016\n\006result\030\004 \001(\t\"H\n\003Se" +
      "t\022\037\n\nmsgExtType\030\001 \002(\0162\013.MsgExtType\022\020\n\010cl" +
      "ientId\030\002 \002(\t\022\016\n\006params\030\003 \001(\t*\314\001\n\007MsgType" +
      "\022\010\n\004ping\020\001\022\010\n\004pong\020\002\022\010\n\004chat\020\003\022\007\n\003ack\020\004\022\t" +
      "\n\005login\020\005\022\014\n\010loginAck\020\006\022\017\n\013offlineChat\020" +
      "\007\022\007\n\003get\020\010\022\007\n\003set\020\t\022\n\n\006result\020\n\022\017\n\013histor" +
      "yChat\020\r\022\022\n\016historyChatAck\020\016\022\014\n\010presence\020" +
      "\017\022\r\n\tcm2slogin\020\020\022\020\n\014cm2sresponse\020\021*f\n\nMs" +
      "gExtType\022\n\n\006friend\020\001\022\t\n\005group\020\002\022\r\n\tgrabO" +
      "rder\020\003\022\021\n\rtransferOrder\020\004\022\n\n\006unbind\020\005\022\023\n" +
      "\017grabOrderResult\020\006*-\n\014PresenceType\022\n\n\006on",
      "line\020\001\022\010\n\004away\020\002\022\007\n\003dnd\020\003*u\n\nClientType\022" +
      "\013\n\007andriod\020\001\022\007\n\003ios\020\002\022\007\n\003web\020\003\022\n\n\006web_pc" +
      "\020\004\022\r\n\tweb_touch\020\005\022\024\n\020web_pc_anonymous\020\006\022" +
      "\027\n\023web_touch_anonymous\020\007B\026\n\024com.leju.soc" +
      "ket.bean"
    };
    // The callback hands back the built root descriptor, which is the only way this block obtains
    // it from internalBuildGeneratedFileFrom.
    FileDescriptor.InternalDescriptorAssigner assigner =
      new FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            FileDescriptor root) {
          // Storing the root here lets getDescriptor() work for every lookup that follows in this
          // block.
          descriptor = root;
          // Returning null tells the builder that no extension registry is needed to re-read the
          // schema's options.
          return null;
        }
      };
    // The empty dependency array means the schema refers to no other files, so all type references
    // such as Chat inside Msg resolve within this one descriptor.
    FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new FileDescriptor[] {
        }, assigner);
    // getMessageTypes() lists top-level messages in declaration order, so the indices 0 through 14
    // used here must follow that order; reordering the messages in the serialized schema would
    // bind the wrong descriptor to each field without any error.
    internal_static_Presence_descriptor = getDescriptor().getMessageTypes().get(0);
    // Field names are given in CamelCase in the same order as the message's fields; for Presence
    // those are clientId, oppoClientId and presenceType, hence three entries.
    internal_static_Presence_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Presence_descriptor,
        new String[] { "ClientId", "OppoClientId", "PresenceType", });
    // Msg is the envelope type; its table has fourteen names, one for its msgType tag and one for
    // each payload it can carry, such as Chat, Login or Presence.
    internal_static_Msg_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_Msg_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Msg_descriptor,
        new String[] { "MsgType", "CmToken", "Chat", "Login", "LoginAck", "OfflineChat", "Ack", "Get", "Set", "Result", "HistoryChat", "HistoryChatAck", "Presence", "Cm2Sresponse", });
    // Chat carries eleven fields, so the table lists eleven names, from MsgID to MsgGroup.
    internal_static_Chat_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_Chat_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Chat_descriptor,
        new String[] { "MsgID", "From", "To", "Body", "Ack", "Ext", "CreateTime", "SendCount", "BodyType", "SessionId", "MsgGroup", });
    // HistoryChat sits at index 3 and comes before HistoryChatAck at index 4, matching the
    // declaration order.
    internal_static_HistoryChat_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_HistoryChat_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_HistoryChat_descriptor,
        new String[] { "ClientId", "OppoClientId", "StartTime", "ChatCount", });
    internal_static_HistoryChatAck_descriptor = getDescriptor().getMessageTypes().get(4);
    internal_static_HistoryChatAck_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_HistoryChatAck_descriptor,
        new String[] { "ClientId", "Status", "ChatList", });
    // ChatList pairs an optional Group with its list of Chat entries and is nested inside
    // HistoryChatAck.
    internal_static_ChatList_descriptor = getDescriptor().getMessageTypes().get(5);
    internal_static_ChatList_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_ChatList_descriptor,
        new String[] { "Group", "Chats", });
    // Group has seven fields, so its table lists seven names.
    internal_static_Group_descriptor = getDescriptor().getMessageTypes().get(6);
    internal_static_Group_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Group_descriptor,
        new String[] { "Uid", "GroupName", "Logo", "Type", "Ext", "CreateTime", "Sn", });
    // Login has a single field, so its table holds only one name.
    internal_static_Login_descriptor = getDescriptor().getMessageTypes().get(7);
    internal_static_Login_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Login_descriptor,
        new String[] { "ClientToken", });
    internal_static_LoginAck_descriptor = getDescriptor().getMessageTypes().get(8);
    internal_static_LoginAck_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_LoginAck_descriptor,
        new String[] { "Status", "ClientId", "ErrMsg", });
    internal_static_OfflineChat_descriptor = getDescriptor().getMessageTypes().get(9);
    internal_static_OfflineChat_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_OfflineChat_descriptor,
        new String[] { "ClientId", });
    // Cm2sresponse takes index 10 even though it is declared after Chat inside Msg's field list;
    // only the top-level declaration order counts here.
    internal_static_Cm2sresponse_descriptor = getDescriptor().getMessageTypes().get(10);
    internal_static_Cm2sresponse_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Cm2sresponse_descriptor,
        new String[] { "Status", "ServerId", });
    // Ack identifies a message by MsgID and, optionally, a ClientId.
    internal_static_Ack_descriptor = getDescriptor().getMessageTypes().get(11);
    internal_static_Ack_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Ack_descriptor,
        new String[] { "MsgID", "ClientId", });
    // Get, Result and Set all begin with a MsgExtType field, so each of their tables starts with
    // that name.
    internal_static_Get_descriptor = getDescriptor().getMessageTypes().get(12);
    internal_static_Get_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Get_descriptor,
        new String[] { "MsgExtType", "ClientId", });
    internal_static_Result_descriptor = getDescriptor().getMessageTypes().get(13);
    internal_static_Result_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Result_descriptor,
        new String[] { "MsgExtType", "Status", "ClientId", "Result", });
    // Set is the last message, at index 14; adding a message after it would need a new descriptor
    // field and a new block that reads index 15.
    internal_static_Set_descriptor = getDescriptor().getMessageTypes().get(14);
    internal_static_Set_fieldAccessorTable = new
      FieldAccessorTable(
        internal_static_Set_descriptor,
        new String[] { "MsgExtType", "ClientId", "Params", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
