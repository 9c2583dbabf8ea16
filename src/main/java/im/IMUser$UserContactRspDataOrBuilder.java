package im;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface IMUser$UserContactRspDataOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>int32 page = 1;</code>
   */
  int getPage();

  /**
   * <code>int32 page_size = 2;</code>
   */
  int getPageSize();

  /**
   * <code>int32 total = 3;</code>
   */
  int getTotal();

  /**
   * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
   */
  List<IMUser$UserContactRspData.Row> getRowsList();

  /**
   * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
   */
  IMUser$UserContactRspData.Row getRows(int index);

  /**
   * <code>repeated .im.IMUser.UserContactRspData.Row rows = 4;</code>
   */
  int getRowsCount();
}
