package im;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its builder; the list returned by either must not be
 * changed by callers.
 */
public  interface IMUser$UserBlocklistDataOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated Row rows = 1;</code>
   */
  List<IMUser$UserBlocklistData.Row> 
      getRowsList();
  /**
   * <code>repeated Row rows = 1;</code>
   */
  IMUser$UserBlocklistData.Row getRows(int index);
  /**
   * <code>repeated Row rows = 1;</code>
   */
  int getRowsCount();
}
