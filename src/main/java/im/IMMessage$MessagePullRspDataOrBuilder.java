package im;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view of one page of pulled messages. getRows(index) for an index outside
 * 0..getRowsCount()-1 is an error, and an empty page has a count of 0.
 */
@SuppressWarnings("all")
public interface IMMessage$MessagePullRspDataOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 当前页码
     * </pre>
     *
     * @return The page.
     */
    int getPage();

    /**
     * <pre>
     * 当前记录笔数
     * </pre>
     *
     * @return The pageSize.
     */
    int getPageSize();

    List<IMMessage$MessagePullRspData.Row>
    getRowsList();

    IMMessage$MessagePullRspData.Row getRows(int index);

    int getRowsCount();

    /**
     * <pre>
     * 总记录数
     * </pre>
     *
     * @return The total.
     */
    int getTotal();
}
