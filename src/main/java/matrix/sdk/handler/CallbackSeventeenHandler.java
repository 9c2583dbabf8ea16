/*
 * Writes a download's slices to disk. The FileData's id picks the pending FileMessage from
 * WChatStore, each slice is written at its offset in the file, and the slice's index joins the
 * FileMessage's received list. Once that list holds limit distinct indices, the download is
 * removed from the store along with its timeout entry.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.RandomAccessFile;

import matrix.sdk.message.DalmeliaNotice;
import matrix.sdk.message.FileMessage;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.WChatMessage$DataSlice;
import matrix.sdk.protocol.WChatMessage$FileData;
import matrix.sdk.util.WChatStore;

/**
 * A file slice received (callback "17", asked for by downloadFile): written into the download's
 * file (its path is the FileMessage's msgId; every slice but the last has the same length). The
 * client is told the progress in percent (downloadfileprogress) and, with the last missing slice,
 * the finished file (downloadfile).
 */
class CallbackSeventeenHandler implements ResponseHandler {
    @Override
    public void handle(Dalmelia$DalmeliaPacket packet) {
        WChatMessage$FileData data;
        try {
            data = WChatMessage$FileData.parseFrom(packet.getContent());
        } catch (InvalidProtocolBufferException e) {
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.logging, "bad file slice: " + e.getMessage(), ""));
            return;
        }
        WChatStore store = WChatStore.getWChatStore();
        FileMessage download = store.downloadFileMessage.get(data.getId());
        // Slices for an id with no pending download are dropped.
        if (download == null) {
            return;
        }
        for (int i = 0; i < data.getSliceCount(); i++) {
            WChatMessage$DataSlice slice = data.getSlice(i);
            byte[] bytes = slice.getData().toByteArray();
            // Indices count from 1, and the last slice is placed to end at fileLength. With
            // fileLength 2500, 1024-byte slices and limit 3, slice 2 starts at 1024 and the
            // 452-byte slice 3 starts at 2048.
            long offset = slice.getIndex() == download.limit
                    ? download.fileLength - bytes.length : (long) (slice.getIndex() - 1) * bytes.length;
            try {
                // The file is opened and closed for each slice; mode rw creates it if it is
                // missing.
                RandomAccessFile file = new RandomAccessFile(download.msgId, "rw");
                try {
                    file.seek(offset);
                    file.write(bytes);
                } finally {
                    file.close();
                }
            } catch (IOException e) {
                // A write failure skips the remaining slices and any progress notice.
                NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.exception, e, data.getId(), data.getId()));
                return;
            }
            // A repeated index is counted once, so a resent slice cannot push the count past
            // limit.
            if (!download.hasReveive.contains(slice.getIndex())) {
                download.hasReveive.add(slice.getIndex());
            }
        }
        // The percent is an integer, and Math.max keeps a limit of 0 from dividing by zero: 2 of 3
        // slices gives 66.
        int percent = download.hasReveive.size() * 100 / Math.max(download.limit, 1);
        NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.downloadfileprogress, percent, data.getId(), data.getId()));
        if (download.hasReveive.size() >= download.limit) {
            store.downloadFileMessage.remove(data.getId());
            store.timeoutList.remove(data.getId());
            NotifyCenter.clientNotifyChannel.add(new DalmeliaNotice(NoticeType.downloadfile, download, data.getId(), data.getId()));
        }
    }
}
